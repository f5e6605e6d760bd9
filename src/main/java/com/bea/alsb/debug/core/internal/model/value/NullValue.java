/*
 * Shows a runtime null value. Both display strings are null, and only the type name is taken from
 * the runtime value.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.value.INullValue;

import org.eclipse.debug.core.DebugException;

public class NullValue extends AbstractValue {

    private INullValue _value;

    NullValue(AlsbDebugTarget target, INullValue value) {
    	super (target);
        _value = value;
    }

    public String getValueString() throws DebugException {
        return null;
    }

    public String getFullValueString() {
        return null;
    }

    public String getModelID () {
        return "com.bea.alsb.debug.core";
    }

    public String getReferenceTypeName() throws DebugException {
        return _value.type ();
    }

}
