/*
 * Wraps a runtime value that no factory converted, displaying it through the value's own toString,
 * with the core model id and a generic type name. The short and the full display strings are the
 * same text.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.value.IValue;

import org.eclipse.debug.core.DebugException;

/**
 * Fallback value type used when no ValueFactory is registered
 * for the value's model.
 */
public final class DefaultValue extends AbstractValue {

    private final IValue _value;

    /**
     * Package-private, so only classes in this package, such as ValueFactory, can create it.
     */
    DefaultValue(final AlsbDebugTarget target, final IValue value) {
        super (target);
        _value = value;
    }

    public String getValueString() throws DebugException {
        return getFullValueString();
    }

    public String getFullValueString() {
        return _value.toString ();
    }

    public String getModelID () {
        return "com.bea.alsb.debug.core";
    }

    public String getReferenceTypeName() throws DebugException {
        return "com.bea.alsb.debug.core.ANY";
    }

}
