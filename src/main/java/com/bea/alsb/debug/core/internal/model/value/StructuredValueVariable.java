/*
 * Wraps an already built value as a nameless, read-only variable, taking its debug target from
 * that value. The name and type name are empty strings and the model id is null. Modification is
 * unsupported and both setValue methods do nothing, so the variable only holds and exposes the
 * value.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugElement;
import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.core.internal.model.IAlsbVariable;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;

public class StructuredValueVariable extends AlsbDebugElement implements
		IAlsbVariable {

	protected IAlsbValue _value;

	public StructuredValueVariable(IAlsbValue value) {
		// The cast expects the value to belong to an AlsbDebugTarget; any other target type fails
		// here with ClassCastException.
		super((AlsbDebugTarget) value.getDebugTarget());
		_value = value;
	}

	public String getModelID() {
		// the model id is not known for a structured value variable
		return null;
	}

	public IAlsbValue getValue() throws DebugException {
		// The same value instance is returned on every call and is never read again from the
		// runtime.
		return _value;
	}

	public String getName() throws DebugException {
		return "";
	}

	public String getReferenceTypeName() throws DebugException {
		return "";
	}

	public boolean hasValueChanged() throws DebugException {
		return false;
	}

	public boolean supportsValueModification() {
		return false;
	}

	public void setValue(String expression) throws DebugException {
	}

	public void setValue(IValue value) throws DebugException {
	}

	public boolean verifyValue(String expression) throws DebugException {
		return false;
	}

	public boolean verifyValue(IValue value) throws DebugException {
		return false;
	}

}
