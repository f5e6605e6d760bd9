/*
 * Base checked exception for the resource exception types, with the standard four constructor
 * shapes.
 */
package com.bea.alsb.core.resources.exceptions;

public class ResourceException extends Exception {

    public ResourceException() {
    }
    
    public ResourceException(String message) {
        super(message);
    }

    public ResourceException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message as its own; a null cause gives a null message and cause.
     */
    public ResourceException(Throwable cause) {
        super(cause==null ? null : cause.getMessage(), cause);
    }
    
}
