package com.bea.wli.ide.xquery.core.context;

import java.util.Collections;
import java.util.List;

/**
 * A function the XQuery text may call besides the standard ones: its prefixed name
 * ("prefix:local"), the sequence types of its parameters and of its result (e.g. "xs:string",
 * "element()").
 */
public class ContextFunction {

    private final String name;
    private final List<String> parameterTypes;
    private final String returnType;

    public ContextFunction(String name, List<String> parameterTypes, String returnType) {
        this.name = name;
        this.parameterTypes = parameterTypes == null ? Collections.<String>emptyList() : parameterTypes;
        this.returnType = returnType;
    }

    public String getName() {
        return name;
    }

    /** The prefix of the name, or null when it has none. */
    public String getPrefix() {
        int colon = name.indexOf(':');
        return colon < 0 ? null : name.substring(0, colon);
    }

    public String getLocalName() {
        return name.substring(name.indexOf(':') + 1);
    }

    public List<String> getParameterTypes() {
        return parameterTypes;
    }

    public String getReturnType() {
        return returnType;
    }

    public String toString() {
        return name + parameterTypes + " as " + returnType;
    }
}
