/*
 * Shows a runtime string value. The short and full display strings are the same toString of the
 * runtime value, so nothing is shortened here, and the type name comes from the runtime value.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.value.IStringValue;

import org.eclipse.debug.core.DebugException;

public class StringValue extends AbstractValue {

	private IStringValue _value;

	StringValue(AlsbDebugTarget target, IStringValue value) {
		super(target);
		_value = value;
	}

	public String getValueString() throws DebugException {
		return _value.toString();
	}

	public String getFullValueString() {
		return _value.toString();
	}

	public String getModelID() {
		return "com.bea.alsb.debug.core";
	}

	public String getReferenceTypeName() throws DebugException {
		return _value.type();
	}

}
