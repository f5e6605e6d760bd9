/*
 * Carries the event source plus one property code naming which aspect of a graph object changed.
 */
package com.bea.alsb.process.common.core.graph.events;

import java.util.EventObject;

/**
 * An event for a graph object that was changed. 
 *
 */
public class GraphObjectChangedEvent extends EventObject
{
    /**
     * Kinds of change; some name visual properties, others ask for work such as repaint, refresh
     * or starting an edit.
     */
    public enum Type
    {
        TEXT,
        IMAGE,
        COMPONENT,
        BK_COLOR,
        FOREGROUND_COLOR,
        SCROLL,
        REPAINT,
        BORDER_COLOR,
        LINKS_CHANGED,
        SIZE,
        ITALIC,
        REQUEST_UI_START_EDIT,
        VIEW_PROPERTIES,
        REFRESH
    }
    
   /**
	 * UID.
	 */
	private static final long serialVersionUID = 1L;
	
	private Type propertyCode;
   
   public GraphObjectChangedEvent(Object source, Type propertyCode)
   {
       super(source);
       this.propertyCode = propertyCode;
   }
   
   public Type getPropertyCode()
   {
       return propertyCode;
   }
}
