/*
 * Callbacks invoked when a tracked server is added, changed or removed.
 */
package com.bea.alsb.server.core;

public interface IAlsbServerLifecycleListener
{
    void serverAdded(IAlsbServer server);
    void serverChanged(IAlsbServer server);
    void serverRemoved(IAlsbServer server);
}
