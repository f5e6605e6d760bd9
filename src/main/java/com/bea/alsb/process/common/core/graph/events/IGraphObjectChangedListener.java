package com.bea.alsb.process.common.core.graph.events;

import java.util.EventListener;

/**
 * Listener of graph objects changed events.
 */
public interface IGraphObjectChangedListener extends EventListener
{
    /**
     * A graph object changed event.
     * 
     * @param event The event that was fired.
     */
    void graphObjectChanged(GraphObjectChangedEvent event);
    
    /**
     * A graph object added event.
     * 
     * @param event The event that was fired.
     */
    void graphObjectAdded(GraphObjectAddedEvent event);
    
    /**
     * A graph object inserted event.
     * 
     * @param event The event that was fired.
     */
    void graphObjectInserted(GraphObjectInsertedEvent event);
    
    /**
     * A graph object removed event.
     * 
     * @param event The event that was fired.
     */
    void graphObjectRemoved(GraphObjectRemovedEvent event);
    
    /**
     * A graph object children changed event.
     * 
     * @param event The event that was fired.
     */
    void graphObjectChildrenChanged(GraphObjectChildrenChangedEvent event);
    
    /**
     * All children should be removed.
     */
    void graphObjectRemoveAllChildren();
}
