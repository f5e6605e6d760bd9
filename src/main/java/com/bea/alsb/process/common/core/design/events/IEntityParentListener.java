package com.bea.alsb.process.common.core.design.events;

import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;

/**
 * A listener that will listen for events related to BPEL entities.
 */
public interface IEntityParentListener extends IProcessModelObjectListener {
    
    /**
     * Used for notifying listeners that the child of an entity for a parent
     * has changed.
     * 
     * @param parent the parent
     * @param child the new child
     */
    void nodeSet(IEntityParent parent, IEntity child);

}
