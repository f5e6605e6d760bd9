package com.bea.alsb.debug.value;

import com.bea.alsb.debug.IModelExtension;

public interface IValue extends IModelExtension {
	
    String TYPE_ANY = "com.bea.alsb.debug.core.ANY";
	
	/**
	 * Providers match this name as a string to choose how the value is read and written.
	 */
	String type();
		
	String toString();// should display values of internal representations
}
