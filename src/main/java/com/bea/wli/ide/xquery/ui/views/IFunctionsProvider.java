package com.bea.wli.ide.xquery.ui.views;

/**
 * The functions a function browser shows: its top categories, and a node holding all functions.
 */
public interface IFunctionsProvider {

    XQueryFunctionNode[] getFunctionCategories();

    XQueryFunctionNode getAllFunctions();
}
