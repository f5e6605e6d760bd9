package com.bea.bpel.compiler;

/**
 * A process, or a part of it, cannot be turned into something the engine runs.
 */
public class CompilerException extends Exception {
    private static final long serialVersionUID = 1L;

    public CompilerException(String message) {
        super(message);
    }

    public CompilerException(String message, Throwable cause) {
        super(message, cause);
    }
}
