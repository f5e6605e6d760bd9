package com.bea.alsb.debug.client;

/**
 * Base interface for debugger objects.
 *
 */
public interface IALSBDebuggerObject {
    /**
     * Return the debugger associated with this object.
     */
    IALSBDebugger debugger();
    
    /**
     * Return the string representation of this object.
     */
    public String toString();

}
