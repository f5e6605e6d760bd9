/*
 * Declares a paired set and get of one untyped object.
 */
package com.bea.alsb.debug.server;

public interface IALSBAffinityHandler {

	void set(Object object);
	
	Object get();
}
