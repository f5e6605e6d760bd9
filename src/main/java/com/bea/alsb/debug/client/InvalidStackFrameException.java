package com.bea.alsb.debug.client;

import com.bea.alsb.debug.ALSBDebuggerException;

/**
 * Thrown to indicate that an operation was attempted
 * on an invalid stack frame.
 *
 */
public class InvalidStackFrameException extends ALSBDebuggerException {

    /**
     * Offers the four usual exception constructors, so callers can give a message, a cause, or
     * both.
     */
    public InvalidStackFrameException() {
    }

    public InvalidStackFrameException(String message) {
	    super(message);
    }

    public InvalidStackFrameException(String message, Throwable cause) {
	    super(message, cause);
    }

    public InvalidStackFrameException(Throwable cause) {
	    super(cause);
    }

}
