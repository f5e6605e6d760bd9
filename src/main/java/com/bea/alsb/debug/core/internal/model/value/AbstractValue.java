/*
 * Base for leaf values shown in the variables view. It reports no child variables and always
 * reports the value as allocated, leaving the display strings, type name and model id to
 * subclasses.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugElement;
import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IVariable;

/**
 * Base implementation for values.
 */
public abstract class AbstractValue extends AlsbDebugElement implements
		IAlsbValue {

	protected AbstractValue(AlsbDebugTarget target) {
		super(target);
	}

	public boolean hasVariables() throws DebugException {
		return false;
	}

	public IVariable[] getVariables() throws DebugException {
		// A new empty array on each call, consistent with hasVariables returning false.
		return new IVariable[] {};
	}

	public boolean isAllocated() throws DebugException {
		// true unless overridden.
		return true;
	}
}
