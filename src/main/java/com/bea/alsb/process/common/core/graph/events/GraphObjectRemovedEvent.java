package com.bea.alsb.process.common.core.graph.events;

import com.bea.alsb.process.common.core.graph.IGraphObject;

import java.util.EventObject;

/**
 * An event which is sent when a graph object is removed from a graph model.
 * 
 *
 */
public class GraphObjectRemovedEvent extends EventObject
{
    private static final long serialVersionUID = 1L;
    
    IGraphObject parent = null;
    IGraphObject child = null;
    
    /**
     * The parent is the node the child was removed from. Neither is checked, so either getter can
     * return null.
     */
    public GraphObjectRemovedEvent(Object source, IGraphObject parentNode, IGraphObject childNode)
    {
        super(source);
        parent = parentNode;
        child = childNode;
    }
    
    public IGraphObject getParentNode()
    {
        return parent;
    }

    public IGraphObject getChildNode()
    {
        return child;
    }
}
