package com.bea.alsb.core.resources.synchronizer;

import java.util.EventListener;

/**
 * A synchronization reports syncStarted and then syncCompleted. A listener pairs the two calls by
 * their shared event ID.
 */
public interface ISynchronizerListener extends EventListener {

    /**
     * Called when a synchronization process is starting. The event should
     * indicate the sync ID for this operation but should not include any
     * deltas nor an exception thrown.
     * 
     * @param event
     */
    void syncStarted(ISynchronizerEvent event);

    /**
     * Called when a synchronization process has completed. The event should
     * indicate the sync ID for this operation and any deltas that were
     * generated. An exception may also be given if one was thrown.
     * 
     * @param event
     */
    void syncCompleted(ISynchronizerEvent event);
}
