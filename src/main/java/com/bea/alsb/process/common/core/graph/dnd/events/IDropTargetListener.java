package com.bea.alsb.process.common.core.graph.dnd.events;

import java.util.EventListener;

/**
 * DropTarget listener event.
 * 
 *
 */
public interface IDropTargetListener extends EventListener
{
    /**
     * Show the target 
     */
    void showTarget();
    
    /**
     * Show the target as active
     */
    void showActiveTarget();
    
    /**
     * Set whether the drop target is available.
     * 
     * @param available If the target is available.
     */
    void setAvailable(boolean available);

}
