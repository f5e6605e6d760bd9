/*
 * Records an insertion into a graph model as its source plus parent, sibling and child nodes,
 * fixed at construction and read back through getters.
 */
package com.bea.alsb.process.common.core.graph.events;

import com.bea.alsb.process.common.core.graph.IGraphObject;

import java.util.EventObject;

/**
 * An event which is sent when a graph object is inserted into a graph model.
 * 
 *
 */
public class GraphObjectInsertedEvent extends EventObject
{
    private static final long serialVersionUID = 1L;
    
    IGraphObject parent = null;
    /**
     * Neighbour node given alongside the parent; null is stored as passed, since the constructor
     * does no checks.
     */
    IGraphObject sibling = null;
    IGraphObject child = null;
    
    public GraphObjectInsertedEvent(Object source, IGraphObject parentNode, IGraphObject siblingNode, IGraphObject childNode)
    {
        super(source);
        parent = parentNode;
        sibling = siblingNode;
        child = childNode;
    }
    
    public IGraphObject getParentNode()
    {
        return parent;
    }

    public IGraphObject getSiblingNode()
    {
        return sibling;
    }

    public IGraphObject getChildNode()
    {
        return child;
    }
}
