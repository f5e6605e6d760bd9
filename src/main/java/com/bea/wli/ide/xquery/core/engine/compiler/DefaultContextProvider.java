package com.bea.wli.ide.xquery.core.engine.compiler;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The namespaces every XQuery text may use without declaring them: those of the language and of
 * the engine's own function library.
 */
public class DefaultContextProvider {

    public static final String FN_BEA_NAMESPACE = "http://www.bea.com/xquery/xquery-functions";

    private static final Map<String, String> NAMESPACES;

    static {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("xml", "http://www.w3.org/XML/1998/namespace");
        map.put("xs", "http://www.w3.org/2001/XMLSchema");
        map.put("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        map.put("fn", "http://www.w3.org/2005/xpath-functions");
        map.put("local", "http://www.w3.org/2005/xquery-local-functions");
        map.put("xdt", "http://www.w3.org/2004/07/xpath-datatypes");
        map.put("fn-bea", FN_BEA_NAMESPACE);
        NAMESPACES = Collections.unmodifiableMap(map);
    }

    public DefaultContextProvider() {
    }

    /** Prefix to namespace. */
    public Map<String, String> getNamespaces() {
        return NAMESPACES;
    }
}
