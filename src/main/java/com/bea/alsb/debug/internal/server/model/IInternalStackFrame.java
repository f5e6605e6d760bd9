package com.bea.alsb.debug.internal.server.model;

import com.bea.alsb.debug.server.IStackFrame;

/**
 * A frame of a program thread as the debugger keeps it: an active frame wraps the runtime's frame,
 * an inactive one is a copy that no longer reaches the runtime.
 */
public interface IInternalStackFrame extends IStackFrame {

	boolean isActive();

	/**
	 * The handle of the thread the frame was entered on; null for an inactive frame.
	 */
	ProgramThreadHandle handle();

	void dispose();
}
