package com.bea.alsb.debug.client;

import com.bea.alsb.debug.IModelExtension;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.InvalidValueException;

/**
 * Provides information about variable or static field in the debugged program.
 *
 */
public interface IVariable extends IALSBDebuggerObject, IModelExtension {
	
	/**
	 * Access the variable name.
	 */
	String name();
	
	/**
	 * Access the variable type.
	 */
	String type();
	
	/**
	 * Access the stack frame associated with this variable.
	 */
	IStackFrame frame();
	
	/**
	 * Access a proxy object which can be used to query the
	 * value of the variable.
	 */
	IValue getValue() throws InvalidStackFrameException, InvalidValueException;
	
}
