package com.bea.alsb.core.resources.synchronizer;

import java.util.List;

public interface ISynchronizerEvent {

    /**
     * getType returns one of these two values.
     */
    public static final int SYNC_STARTED = 0;
    public static final int SYNC_COMPLETED = 1;
    
    /**
     * Gets the type of event that this represents. It will be either
     * <code>SYNC_STARTED</code> or <code>SYNC_COMPLETED</code>.
     * 
     * @return event type
     */
    int getType();
    
    /**
     * It represents the ID for this particular synchronization operation.
     * 
     * @return ID for this synchronization operation
     */
    int getID();
    
    /**
     * If the type is <code>SYNC_COMPLETED</code> then the exception
     * that was thrown to cause termination may be available or null.
     * 
     * @return exception thrown or null
     */
    Throwable getException();
    
    /**
     * Holds one delta per synchronized container. Going by the listener contract, no deltas are
     * expected on SYNC_STARTED.
     */
    List<ISynchronizerDelta> getDelta();
    
}
