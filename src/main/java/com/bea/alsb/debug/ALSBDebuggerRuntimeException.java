package com.bea.alsb.debug;

/**
 * Unchecked failure of a debugger operation, for example a command that got no valid answer.
 */
public class ALSBDebuggerRuntimeException extends RuntimeException {

	public ALSBDebuggerRuntimeException() {
	}

	public ALSBDebuggerRuntimeException(String message) {
		super(message);
	}

	public ALSBDebuggerRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ALSBDebuggerRuntimeException(Throwable cause) {
		super(cause);
	}
}
