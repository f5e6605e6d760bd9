/*
 * Declares a process model object that holds an ordered list of entities and lets callers append,
 * insert before a given entity, remove or replace them, one at a time or as a collection.
 */
package com.bea.alsb.process.common.core.design.common;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;

import java.util.Collection;
import java.util.List;

/**
 * This interface is implemented by any object that groups other entities.
 */
public interface IEntityGroup extends IProcessModelObject {
    public List<IEntity> getEntities();
    public void addEntity(IEntity entity);
    public void removeEntity(IEntity entity);
    /**
     * The new entity is placed ahead of before; insertEntities does the same for a whole
     * collection.
     */
    public void insertEntity(IEntity entity, IEntity before);
    public void addEntities(Collection<IEntity> entities);
    public void insertEntities(IEntity before, Collection<IEntity> entities);
    public void replaceEntity(IEntity oldNode, IEntity newNode);
}
