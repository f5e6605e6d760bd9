/*
 * Contract for turning a runtime value into a debug model value for a target. ValueFactory treats
 * a null result as no conversion and falls back to DefaultValue.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.value.IValue;

import org.eclipse.debug.core.DebugException;

public interface IValueFactory {
	IAlsbValue create (final AlsbDebugTarget target, final IValue value) throws DebugException;

}
