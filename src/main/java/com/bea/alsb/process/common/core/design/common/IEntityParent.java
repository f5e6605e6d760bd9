package com.bea.alsb.process.common.core.design.common;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.IEntityParentListener;

/**
 * Entities with this interface as a parent may only have one child.
 */
public interface IEntityParent extends IProcessModelObject {
    
    /**
     * Holds at most one child entity. Setting a new one takes the place of the current one;
     * listeners learn of it through nodeSet.
     */
    public void setEntity(IEntity entity);
    public IEntity getEntity();
    
    public void addEntityParentListener(IEntityParentListener listener);
    public void removeEntityParentListener(IEntityParentListener listener);
    
}
