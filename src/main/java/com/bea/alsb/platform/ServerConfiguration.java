/*
 * Reports whether the server is the admin server and running.
 */
package com.bea.alsb.platform;

public interface ServerConfiguration {
    boolean isAdmin();

    boolean isRunning();    
}
