/*
 * Function-browser extension that returns the category tree and the flat function list built once
 * by CustomXPathFunctionsManager. It keeps no state, so every instance returns the same shared
 * lists.
 */
package com.bea.alsb.ui.resources.xquery.functions;

import com.bea.wli.ide.xquery.ui.views.IFunctionsProviderExtension;
import com.bea.wli.ide.xquery.ui.views.XQueryFunctionNode;

import java.util.List;

public class CustomXPathFunctionsProvider implements IFunctionsProviderExtension
{
    public CustomXPathFunctionsProvider()
    {
    }

    public List<XQueryFunctionNode> getFunctionCategories()
    {
        return CustomXPathFunctionsManager.getCategoryNodes();
    }

    public List<XQueryFunctionNode> getAllFunctions()
    {
        return CustomXPathFunctionsManager.getAllFunctionNodes();
    }
}
