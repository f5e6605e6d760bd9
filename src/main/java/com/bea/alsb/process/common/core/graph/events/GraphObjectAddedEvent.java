package com.bea.alsb.process.common.core.graph.events;

import com.bea.alsb.process.common.core.graph.IGraphObject;

import java.util.EventObject;

/**
 * An event which is sent when a graph object is added to a graph model.
 * 
 *
 */
public class GraphObjectAddedEvent extends EventObject
{
    private static final long serialVersionUID = 1L;
    
    IGraphObject parent = null;
    IGraphObject child = null;
    
    /**
     * Neither node is checked, so either getter returns null if null was passed. A null source
     * throws from EventObject.
     */
    public GraphObjectAddedEvent(Object source, IGraphObject parentNode, IGraphObject childNode)
    {
        super(source);
        parent = parentNode;
        child  = childNode;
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
