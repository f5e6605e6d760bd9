/*
 * Converts the three core runtime value kinds (null, string and exception) into their debug model
 * wrappers, testing them in that order. Any other kind yields null, which ValueFactory then
 * replaces with a DefaultValue.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.value.IExceptionValue;
import com.bea.alsb.debug.value.INullValue;
import com.bea.alsb.debug.value.IStringValue;
import com.bea.alsb.debug.value.IValue;

public class CoreValueFactory implements IValueFactory {

	public IAlsbValue create(final AlsbDebugTarget target, final IValue value) {
		if (value instanceof INullValue) {
			return new NullValue(target, (INullValue) value);
		} else if (value instanceof IStringValue) {
			return new StringValue(target, (IStringValue) value);
		} else if (value instanceof IExceptionValue) {
			return new ExceptionValue(target, (IExceptionValue) value);
		}
		return null;
	}

}
