/*
 * A design entity that holds other entities as its children, with each add, remove, insert and
 * replace passed to the generic process-model-object operations of DefaultEntity. getEntities
 * returns the children that are IEntity instances, and the bulk methods loop over the
 * single-entity ones.
 */
package com.bea.alsb.process.common.core.internal.design.common;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;
import java.util.List;

public class EntityGroup extends DefaultEntity implements IEntityGroup {

  public EntityGroup(IProcessModel processModel, ISourceNode processSource) {
    super(processModel, processSource);
  }
  
  public List<IEntity> getEntities() {
    return getChildren(IEntity.class);     
  }

  public void addEntity(IEntity entity) {
    addProcessModelObject(entity);
  }
  
  public void removeEntity(IEntity entity) {
    removeProcessModelObject(entity);
  }

  public void addEntities(Collection<IEntity> entities) {
    // A null collection is ignored; an empty one adds nothing.
    if (entities != null) {
      for (IEntity entity : entities) {
        addEntity(entity);
      }
    }
  }

  public void insertEntity(IEntity before, IEntity entity) {
    insertProcessModelObject(before, entity);
  }

  public void replaceEntity(IEntity oldEntity, IEntity newEntity) {
    replaceProcessModelObject(oldEntity, newEntity);
  }

  /**
   * Each entity is inserted with the one inserted just before it as the reference, so the
   * collection keeps its own order. For example, after=A with [B, C] calls insertEntity(A, B) and
   * then insertEntity(B, C).
   */
  public void insertEntities(IEntity after, Collection<IEntity> entities) {
    if (entities != null) {
      IEntity prevEntity = after;
      for (IEntity entity : entities) {
        insertEntity(prevEntity, entity);
        prevEntity = entity;
      }
    }
  }
  
}
