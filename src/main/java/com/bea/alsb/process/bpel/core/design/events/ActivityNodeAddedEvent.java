/*
 * Carries the parent and the child activity that was attached to it. EventObject keeps the firing
 * object as the event source, and the two getters return the stored references exactly as they
 * were passed in.
 */
package com.bea.alsb.process.bpel.core.design.events;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;

import java.util.EventObject;

public class ActivityNodeAddedEvent extends EventObject {
    
    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so code in the same package can read it without calling the getter.
     */
    IActivity parent = null;
    
    IActivity child = null;

    public ActivityNodeAddedEvent(Object source, IActivity parent, IActivity child) {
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
