package com.bea.alsb.debug.client;

import com.bea.alsb.debug.ALSBDebuggerException;

/**
 * Thrown when a thread is asked for its frames while it is not suspended.
 */
public class IncompatibleThreadStateException extends ALSBDebuggerException {

	public IncompatibleThreadStateException() {
	}

	public IncompatibleThreadStateException(String message) {
		super(message);
	}
}
