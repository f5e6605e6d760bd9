/*
 * Declares thread life-cycle callbacks: enter and fork return a thread handle that step, stepped
 * and exit then take with a frame.
 */
package com.bea.alsb.debug.server;

public interface IEventManager {

	public static enum StackBehavior {
		stack, require
	}

	IProgramThread enter(IStackFrame stack, StackBehavior behavior);

	IProgramThread fork(IProgramThread thread, IStackFrame stack);

	void step(IProgramThread thread, IStackFrame stack);

	void stepped(IProgramThread thread, IStackFrame stack);

	void exit(IProgramThread thread, IStackFrame stack);
}
