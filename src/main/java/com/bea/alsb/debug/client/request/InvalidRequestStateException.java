package com.bea.alsb.debug.client.request;

import com.bea.alsb.debug.ALSBDebuggerException;

/**
 * Thrown when a deleted request is enabled or disabled.
 */
public class InvalidRequestStateException extends ALSBDebuggerException {

	public InvalidRequestStateException(String message) {
		super(message);
	}
}
