package com.bea.alsb.debug.core.internal.model;

import org.eclipse.debug.core.model.IValue;

/**
 * Interface to extend functionality of IValue
 */
public interface IAlsbValue extends IValue {

	/**
	 * The values in this package all report the model ID under which CoreValueFactory is
	 * registered.
	 */
	String getModelID ();

	/**
	 * Returns the fullset of string representation of the value.
	 * This method will be invoked to provide the full value string on
	 * the variable view in case <code>getValueString</code> returns
	 * a limited set.
	 * 
	 * @return full value string
	 */
	String getFullValueString ();
}
