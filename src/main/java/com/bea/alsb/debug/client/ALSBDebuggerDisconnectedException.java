package com.bea.alsb.debug.client;

import com.bea.alsb.debug.ALSBDebuggerRuntimeException;
import com.bea.alsb.debug.internal.Messages;

/**
 * Thrown when a debugger connection is used after it was disconnected or lost.
 */
public class ALSBDebuggerDisconnectedException extends ALSBDebuggerRuntimeException {

	public ALSBDebuggerDisconnectedException() {
		super(Messages.DEBUGGER_DISCONNECTED.get());
	}

	public ALSBDebuggerDisconnectedException(Throwable cause) {
		super(Messages.DEBUGGER_DISCONNECTED.get(), cause);
	}
}
