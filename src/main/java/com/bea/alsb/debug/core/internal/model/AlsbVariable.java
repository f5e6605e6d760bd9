/*
 * Presents one runtime variable to the Eclipse variables view. Name, type and model id are read
 * from the runtime variable, and each getValue call converts its current value through the shared
 * ValueFactory. The variable is read-only: modification is reported unsupported, verification
 * always fails, and both setValue methods do nothing.
 */
package com.bea.alsb.debug.core.internal.model;

import com.bea.alsb.debug.client.IVariable;
import com.bea.alsb.debug.core.DebugCore;
import com.bea.alsb.debug.core.internal.model.value.ValueFactory;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;

public final class AlsbVariable extends AlsbDebugElement implements IAlsbVariable {

	private final IVariable _variable;
	
	public AlsbVariable (final AlsbDebugTarget target, final IVariable variable) {
		super (target);
		_variable = variable;
	}

	public String getModelID () {
		return _variable.modelID();
	}
	
	public String getName() throws DebugException {
		return _variable.name ();
	}

	public String getReferenceTypeName() throws DebugException {
		return _variable.type ();
	}

	public IAlsbValue getValue() throws DebugException {
		try {
			// A new value object is built on every call, and a null runtime value or any failure
			// in the factory becomes a DebugException.
			return ValueFactory.instance ().create((AlsbDebugTarget)getDebugTarget(), _variable.getValue ());
		} catch (Exception e) {
			throw new DebugException (DebugCore.newStatus("Debug Exception:", e));
		}
	}

	public boolean hasValueChanged() throws DebugException {
		return false;
	}

	public void setValue(String expression) throws DebugException {
	}

	public void setValue(IValue value) throws DebugException {
	}

	public boolean supportsValueModification() {
		return false;
	}

	public boolean verifyValue(String expression) throws DebugException {
		return false;
	}

	public boolean verifyValue(IValue value) throws DebugException {
		return false;
	}

}
