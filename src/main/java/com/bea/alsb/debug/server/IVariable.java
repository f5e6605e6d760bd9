/*
 * Describes a named, typed variable whose value getter may throw InvalidValueException.
 */
package com.bea.alsb.debug.server;

import com.bea.alsb.debug.IModelExtension;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.InvalidValueException;

public interface IVariable extends IModelExtension {

	String name();

	String type();
	
	IValue getValue() throws InvalidValueException;
}
