package com.bea.alsb.debug.client;

import java.util.List;

/**
 * Represents a thread in the debugged program.  Provides access
 * to status information and stack frames for the program thread.
 *
 */
public interface IProgramThread extends IALSBDebuggerObject {

	
	/**
	 * Return the id of this thread.
	 */
	int id();
	
	/**
	 * Is the executing program thread suspended.
	 */
	boolean isSuspended();
	
	/**
	 * Is the program thread suspended at a breakpoint.
	 */
	boolean isAtBreakPoint() throws IncompatibleThreadStateException;
	
	/**
	 * Resume the program thread from it's suspended state.
	 */
	void resume();
	
	/**
	 * Return the number of stack frames in the current thread.
	 */
	int frameCount() throws IncompatibleThreadStateException;
	
	/**
	 * Return the stack frame at the given which must be between
	 * 0 and frameCount - 1 (inclusive).
	 * <p>
	 * Frame #0 represents the stack frame at the top of the stack.
	 */
	IStackFrame frame(int frameNo) throws IncompatibleThreadStateException;
	
	/**
	 * Return all stack frames available on the thread.
	 */
	List<IStackFrame> frames() throws IncompatibleThreadStateException;
}
