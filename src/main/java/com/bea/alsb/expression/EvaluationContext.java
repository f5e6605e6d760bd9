/*
 * Carries the mutable state shared across one evaluation: named variable bindings, functions
 * registered by name, and a boolean short-circuit flag fixed at construction.
 */
package com.bea.alsb.expression;

import com.bea.alsb.expression.function.Function;

import java.util.HashMap;
import java.util.Map;

public final class EvaluationContext {
    private final boolean enableBooleanShortcircuit;
    private final Map<String, Object> bindings;
    private final Map<String, Function> functionMap;

    public EvaluationContext(final boolean enableBooleanShortcircuit) {
        this.enableBooleanShortcircuit = enableBooleanShortcircuit;
        bindings = new HashMap<String, Object>();
        functionMap = new HashMap<String, Function>();
    }


    /**
     * Overwrites any earlier value under the same id, and unbind removes the entry rather than
     * restoring a previous value.
     */
    public void bind(final String id, Object value) {
        bindings.put(id, value);
    }

    public void unbind(final String id) {
        bindings.remove(id);
    }

    public Object getBoundValue(final String id) {
        return bindings.get(id);
    }

    public void registerFunction(final Function aFunction) {
        // Keyed by the descriptor's name, so a second function with the same name replaces the
        // first.
        functionMap.put(aFunction.getFunctionDescriptor().getName(), aFunction);
    }

    public Function getFunction(final String functionName) {
        return functionMap.get(functionName);
    }


    public boolean enableBooleanShortcircuit() {
        return enableBooleanShortcircuit;
    }
}
