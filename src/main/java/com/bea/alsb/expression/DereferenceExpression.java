/*
 * Reads a value through a Reference each time it is evaluated, and it has no child expressions.
 */
package com.bea.alsb.expression;

public final class DereferenceExpression<T> extends Expression<T> {
    private final Reference<T> reference;

    public DereferenceExpression(Reference<T> reference) {
        this.reference = reference;
    }

    /**
     * Shortcut that looks the name up among the context's bindings, such as the per-element
     * variable an aggregate binds.
     */
    public DereferenceExpression(final String bindingVariableName) {
        this(new UnboundedReference<T>(bindingVariableName));
    }


    public Reference<T> getReference() {
        return reference;
    }

    protected T _evaluate(EvaluationContext context) {
        return reference.dereference(context);
    }
}
