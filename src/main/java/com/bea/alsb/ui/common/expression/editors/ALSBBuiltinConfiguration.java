package com.bea.alsb.ui.common.expression.editors;

import com.bea.alsb.ui.resources.xquery.functions.CustomXPathFunctionsManager;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;

public class ALSBBuiltinConfiguration {

    /**
     * Gives the provider the custom XPath function set from CustomXPathFunctionsManager.
     */
    public void configure(XQuerySnippetContextProvider contextProvider) {
        contextProvider.setFunctions(CustomXPathFunctionsManager.getXPathFunctions());
        // Allow the use of 'select' literal in the XQuery text.
        contextProvider.setAllowSQL(true);
    }

}
