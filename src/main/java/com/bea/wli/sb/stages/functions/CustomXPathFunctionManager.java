package com.bea.wli.sb.stages.functions;

import com.bea.wli.sb.xquery.config.XqueryFunctionsDocument;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import weblogic.xml.query.xdbc.XQType;

/**
 * The custom XPath functions that expressions of message flows may call.
 */
public abstract class CustomXPathFunctionManager
{
    private static CustomXPathFunctionManager INSTANCE;

    protected CustomXPathFunctionManager()
    {
    }

    /** Installs the process's manager. */
    protected static synchronized void install(CustomXPathFunctionManager manager)
    {
        INSTANCE = manager;
    }

    public static synchronized CustomXPathFunctionManager get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The custom XPath function manager is not initialized");
        }
        return INSTANCE;
    }

    /** A custom function as the XQuery compiler sees it: its prefixed name and its types. */
    public static class FunctionNameAndParameters
    {
        public final String name;
        public final XQType[] params;
        public final XQType returnType;

        public FunctionNameAndParameters(String name, XQType[] params, XQType returnType)
        {
            this.name = name;
            this.params = params;
            this.returnType = returnType;
        }
    }

    /** The custom functions, by category and group, as the function browsers show them. */
    public abstract XqueryFunctionsDocument getXqueryFunctionsDocument();

    /** Every custom function's name and types. */
    public abstract Collection<FunctionNameAndParameters> getAllFunctionNamesAndParameters();

    /** Adds the prefixes of the custom functions' names and their namespaces to the map. */
    public abstract void addFunctionNamespacesToMap(Map<String, String> prefixToNamespace);

    /** The title of a category in the locale; its id when it has none. */
    public abstract String getCategoryName(String categoryId, Locale locale);

    /** The title of a group in the locale; its id when it has none. */
    public abstract String getGroupName(String groupId, Locale locale);
}
