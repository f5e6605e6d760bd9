/*
 * Does the same merge as SBXQueryContextProvider, but on the snippet provider base, for editor
 * inputs that are not files. Custom XPath namespaces and functions are combined with the caller's,
 * and SQL support is turned on.
 */
package com.bea.alsb.ui.resources.xquery.compiler;

import com.bea.alsb.ui.resources.xquery.functions.CustomXPathFunctionsManager;
import com.bea.wli.ide.xquery.core.context.ContextFunction;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SBXQuerySnippetContextProvider extends XQuerySnippetContextProvider {

    @Override
    public void setContext(Map<String, String> namespaces,
            List<String> variables, List<ContextFunction> functions) {
        
        Map<String, String> allNamespaces = new HashMap<String, String>();
        // The caller's namespaces are applied after the custom ones, so a prefix defined in both
        // keeps the caller's URI.
        CustomXPathFunctionsManager.getPrefixMapping(allNamespaces);
        if (namespaces != null) {
            allNamespaces.putAll(namespaces);
        }
        
        List<ContextFunction> allFunctions = new ArrayList<ContextFunction>();
        // Copied into a fresh list, since the manager's list is unmodifiable and must not be added
        // to.
        allFunctions.addAll(CustomXPathFunctionsManager.getXPathFunctions()); 
        if (functions != null) {
            allFunctions.addAll(functions);
        }
        
        this.setNamespaces(allNamespaces);
        // Only namespaces and functions are merged; variables go through unchanged.
        this.setVariables(variables);
        this.setFunctions(allFunctions);
        this.setAllowSQL(true);
    }
    
}
