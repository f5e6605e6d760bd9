package com.bea.alsb.debug.value;

import com.bea.alsb.debug.ALSBDebuggerException;

/**
 * Thrown when a value cannot be read or written.
 */
public class InvalidValueException extends ALSBDebuggerException {

	public InvalidValueException(String message) {
		super(message);
	}

	public InvalidValueException(String message, Throwable cause) {
		super(message, cause);
	}
}
