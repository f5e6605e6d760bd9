/*
 * Base for read-only variables shown inside a value. Subclasses supply the name and the value,
 * while this class reports an empty type name, no change and no way to modify the value.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugElement;
import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.IAlsbVariable;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;

/**
 * A variable local to a value (a part of a message...): named and valued by the subclass, untyped and
 * read-only.
 */
public abstract class AbstractLocalVariable extends AlsbDebugElement implements IAlsbVariable {

	protected AbstractLocalVariable(AlsbDebugTarget debugTarget) {
		super(debugTarget);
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

	/**
	 * Both setValue overloads do nothing, and both verifyValue overloads return false, matching
	 * supportsValueModification returning false.
	 */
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
