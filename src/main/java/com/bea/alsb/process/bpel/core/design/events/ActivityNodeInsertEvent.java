/*
 * Describes a child activity inserted under a parent, placed relative to a sibling activity.
 * EventObject holds the source, and each of the three activities is returned exactly as it was
 * passed in.
 */
package com.bea.alsb.process.bpel.core.design.events;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;

import java.util.EventObject;

public class ActivityNodeInsertEvent extends EventObject {
    
    private static final long serialVersionUID = 1L;

    IActivity parent = null;
    
    /**
     * Reference activity for placing the child. The event records no direction, so where the child
     * goes relative to this sibling is defined outside this class.
     */
    IActivity sibling = null;
    
    IActivity child = null;

    public ActivityNodeInsertEvent(Object source, IActivity parent, IActivity sibling, IActivity child) {
        super(source);
        this.parent = parent;
        this.sibling = sibling;
        this.child = child;
    }
    
    public IActivity getParentNode() {
        return this.parent;
    }
    
    public IActivity getSiblingNode() {
        return this.sibling;
    }
    
    public IActivity getChildNode() {
        return this.child;
    }
}
