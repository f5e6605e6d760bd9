package com.bea.alsb.debug.client;

import com.bea.alsb.debug.ILocatable;
import com.bea.alsb.debug.IModelExtension;

import java.util.List;
import java.util.Map;

/**
 * One frame of a suspended program thread.
 */
public interface IStackFrame extends IALSBDebuggerObject, ILocatable, IModelExtension {

	/**
	 * The thread the frame belongs to.
	 */
	IProgramThread thread();

	/**
	 * Position of the frame in its thread; 0 is the top.
	 */
	int index();

	/**
	 * Whether the frame still gives access to the runtime state (its variables).
	 */
	boolean isActive();

	Map<String, String> attributes();

	List<IVariable> variables() throws InvalidStackFrameException;

	IVariable variable(String name) throws InvalidStackFrameException;
}
