/*
 * Reports that a child activity was detached from a parent. The event stores both references and
 * the source unchanged, and listeners read them through the two getters.
 */
package com.bea.alsb.process.bpel.core.design.events;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;

import java.util.EventObject;

public class ActivityNodeRemovedEvent extends EventObject {
    
    private static final long serialVersionUID = 1L;

    IActivity parent = null;
    
    IActivity child = null;

    /**
     * EventObject throws IllegalArgumentException if source is null, so every event needs a
     * non-null source.
     */
    public ActivityNodeRemovedEvent(Object source, IActivity parent, IActivity child) {
        super(source);
        this.parent = parent;
        this.child = child;
    }
    
    public IActivity getParentNode() {
        return this.parent;
    }
    
    public IActivity getChildNode() {
        return this.child;
    }
}
