/*
 * Shows a runtime exception value: the short display is the exception message, the full display is
 * the runtime value's toString, and the type name comes from the runtime value.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.value.IExceptionValue;

import org.eclipse.debug.core.DebugException;

public class ExceptionValue extends AbstractValue {

    private IExceptionValue _value;

    ExceptionValue(AlsbDebugTarget target, IExceptionValue value) {
        super (target);
        _value = value;
    }

    public String getValueString() throws DebugException {
        return _value.message();
    }

    public String getFullValueString() {
        return _value.toString ();
    }

    public String getModelID () {
        return "com.bea.alsb.debug.core";
    }

    public String getReferenceTypeName() throws DebugException {
        return _value.type();
    }

}
