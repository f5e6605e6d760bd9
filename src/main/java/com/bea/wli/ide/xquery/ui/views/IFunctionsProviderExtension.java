package com.bea.wli.ide.xquery.ui.views;

import java.util.List;

/**
 * Functions a plug-in adds to the function browser: its categories, and all its functions.
 */
public interface IFunctionsProviderExtension {

    List<XQueryFunctionNode> getFunctionCategories();

    List<XQueryFunctionNode> getAllFunctions();
}
