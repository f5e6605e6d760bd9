/*
 * Context provider for XQuery files that merges the custom XPath extension namespaces and
 * functions into the context the caller passes, then turns on SQL support. Both lists are rebuilt
 * on each setContext call, so nothing from an earlier call carries over.
 */
package com.bea.alsb.ui.resources.xquery.compiler;

import com.bea.alsb.ui.resources.xquery.functions.CustomXPathFunctionsManager;
import com.bea.wli.ide.xquery.core.context.ContextFunction;
import com.bea.wli.ide.xquery.core.context.XQueryContextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;

public class SBXQueryContextProvider extends XQueryContextProvider {

    public SBXQueryContextProvider(IResource xqueryResource) {
        super(xqueryResource);
    }

    @Override
    public void setContext(Map<String, String> namespaces,
            List<String> variables, List<ContextFunction> functions) {
        
        Map<String, String> allNamespaces = new HashMap<String, String>();
        // Custom prefixes are added first, so if the caller maps the same prefix, putAll below
        // replaces the custom mapping with the caller's.
        CustomXPathFunctionsManager.getPrefixMapping(allNamespaces);
        if (namespaces != null) {
            allNamespaces.putAll(namespaces);
        }
        
        List<ContextFunction> allFunctions = new ArrayList<ContextFunction>();
        // A new list is needed because getXPathFunctions returns an unmodifiable list; extension
        // functions come before the caller's functions.
        allFunctions.addAll(CustomXPathFunctionsManager.getXPathFunctions()); 
        if (functions != null) {
            allFunctions.addAll(functions);
        }
        
        this.setNamespaces(allNamespaces);
        // Variables are passed through as given, including null.
        this.setVariables(variables);
        this.setFunctions(allFunctions);
        this.setAllowSQL(true);
    }

}
