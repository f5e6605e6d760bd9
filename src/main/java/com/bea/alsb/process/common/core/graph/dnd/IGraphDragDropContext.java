package com.bea.alsb.process.common.core.graph.dnd;

import com.bea.alsb.process.common.core.graph.IGraphObject;

import java.awt.Point;

/**
 * A simple interface representing a drag and drop graphical operation
 * context. 
 * 
 *
 */
public interface IGraphDragDropContext
{   
    /**
     * Get the graph object at the location to be targeted.
     * 
     * @param location The location to get a graph object at.
     * @return The graph object or null if there is no graph object
     * at the given point.
     */
    public IGraphObject getGraphObject(Point location);
}
