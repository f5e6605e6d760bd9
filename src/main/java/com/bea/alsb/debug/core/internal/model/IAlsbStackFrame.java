/*
 * Extends the Eclipse stack frame with an active flag, the debugger location and a map of string
 * attributes.
 */
package com.bea.alsb.debug.core.internal.model;

import com.bea.alsb.debug.ILocation;

import java.util.Map;

import org.eclipse.debug.core.model.IStackFrame;

public interface IAlsbStackFrame extends IStackFrame {
	
	public boolean isActive ();
	public ILocation getLocation ();
	public Map <String, String> getAttributes ();

}
