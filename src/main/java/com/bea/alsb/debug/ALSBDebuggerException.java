package com.bea.alsb.debug;

/**
 * Base of the checked exceptions of the debugger.
 */
public class ALSBDebuggerException extends Exception {

	public ALSBDebuggerException() {
	}

	public ALSBDebuggerException(String message) {
		super(message);
	}

	public ALSBDebuggerException(String message, Throwable cause) {
		super(message, cause);
	}

	public ALSBDebuggerException(Throwable cause) {
		super(cause);
	}
}
