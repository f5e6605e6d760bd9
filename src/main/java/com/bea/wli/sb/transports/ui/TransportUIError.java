package com.bea.wli.sb.transports.ui;

import com.bea.alsb.presentation.UIError;

/**
 * A validation error of a transport's configuration form: the field it belongs to (null for the
 * whole form) and its message.
 */
public class TransportUIError extends UIError {

    public TransportUIError(String name, String message) {
        super(name, message);
    }

    /** A confirmation error asks the user to confirm the value instead of failing. */
    public TransportUIError(String name, String message, boolean confirmation) {
        super(name, message, confirmation);
    }
}
