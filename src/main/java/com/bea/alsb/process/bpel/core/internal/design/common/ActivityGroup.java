package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;
import java.util.List;

/**
 * A group to gather entities into a group.
 */
public class ActivityGroup 
	extends DefaultActivity
	implements IEntityGroup
{

    /**
     * Constructs a new ActivityGroup.
     * @param processModel the process model
     * @param node the underlying [interface] node.
     */
	public ActivityGroup(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}

    /**
     * Gets the entities in this group.
     * @return the entities in this group
     */
	public List<IEntity> getEntities()
	{
		// The entities are the IEntity children, in child order.
		return getChildren(IEntity.class);
	}

    /**
     * Adds an entity to this group.
     * @param entity the entity to add
     */
    public void addEntity(IEntity entity)
    {
		addProcessModelObject(entity);
    }

    /**
     * Removes an entity from this group.
     * @param entity the entity to remove
     */
    public void removeEntity(IEntity entity)
    {
		removeProcessModelObject(entity);
    }

    /**
     * Adds the given entities to this group.
     * @param entities the entities to add
     */
	public void addEntities(Collection<IEntity> entities)
	{
		// A null collection is ignored. Each entity is added in iteration order.
		if (entities != null)
		{
			for (IEntity entity : entities)
			{
				addEntity(entity);
			}
		}
		
	}

    /**
     * {@inheritDoc}
     */
	public void insertEntity(IEntity beforeEntity, IEntity entity)
	{
		insertProcessModelObject(beforeEntity, entity);		
	}

    /**
     * {@inheritDoc}
     */
	public void replaceEntity(IEntity oldEntity, IEntity newEntity)
	{
		// replace an object
		replaceProcessModelObject(oldEntity, newEntity);		
	}

    /**
     * {@inheritDoc}
     */
	public void insertEntities(IEntity beforeEntity, Collection<IEntity> entities)
	{
		// Each inserted entity becomes the anchor for the next one, so later entities are placed
		// relative to it rather than to the original anchor.
		if (entities != null)
		{
			for (IEntity entity : entities)
			{
				insertEntity(beforeEntity, entity);
				beforeEntity = entity;
			}
		}
		
	}
}
