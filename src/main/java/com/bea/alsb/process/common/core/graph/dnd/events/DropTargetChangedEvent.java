package com.bea.alsb.process.common.core.graph.dnd.events;

import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;

import java.util.EventObject;

/**
 * Fired if the container or target is invalidated.
 * 
 *
 */
public class DropTargetChangedEvent extends EventObject
{    
	/**
	 * UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	  * The drop target that was changed or updated.
	  */
	 IGraphDropTarget target = null;
    
    /**
     * Stock constructor
     * 
     * @param source The source object
     * @param target The drop target that was changed.
     */
    public DropTargetChangedEvent(Object source, IGraphDropTarget target)
    {
        // EventObject throws IllegalArgumentException on a null source. The target is not checked,
        // so it may be null.
        super(source);
        this.target = target;
    }
    
    /**
     * Get the drop target that was changed.
     * 
     * @return The drop target that was changed. 
     */
    public IGraphDropTarget getDropTarget()
    {
        // Returns null if the event was built with a null target.
        return target;
    }
}
