/*
 * Resolves a value by looking up its id among the context's bindings and casting it unchecked to
 * T, so an unbound id yields null.
 */
package com.bea.alsb.expression;

import java.util.Random;

public final class UnboundedReference<T> implements Reference<T>{
    private final String id;

    public UnboundedReference(String id) {
        this.id = id;
    }

    @SuppressWarnings({"UnusedDeclaration", "CanBeFinal"})
    public UnboundedReference() {
        // A random id matches no binding unless a caller reads it through getId and binds a value
        // under it.
        this.id = Long.toString(new Random().nextLong());
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public T dereference(EvaluationContext context) {
        return (T)context.getBoundValue(id);
    }
}
