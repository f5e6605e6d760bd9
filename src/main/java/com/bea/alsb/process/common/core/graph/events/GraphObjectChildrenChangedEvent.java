package com.bea.alsb.process.common.core.graph.events;

import java.util.EventObject;

/**
 * An event indicating that a group of graph objects was either added, removed or changed.
 * 
 * 
 */
public class GraphObjectChildrenChangedEvent extends EventObject
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Carries only the source. Which children were added, removed or changed is not recorded.
     */
    public GraphObjectChildrenChangedEvent(Object source)
    {
        super(source);
    }
}
