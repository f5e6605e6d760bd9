/*
 * Debug sink with an enabled check and message logging, optionally with a throwable.
 */
package com.bea.alsb.common.logging;

public interface IDebugLogger {
    public boolean enabled();

    public void debug(String message);
    
    public void debug(String message, Throwable e);
}
