package com.bea.alsb.process.common.core.internal.design.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * Base of the entities of a process model: a process model object bound to its source node when it
 * is constructed. Without a source node, the model creates one for the entity's type. The display
 * name is the object's name; subclasses that keep a name in their source override both methods.
 */
public class DefaultEntity extends DefaultProcessModelObject implements IEntity
{
	public DefaultEntity(IProcessModel processModel, ISourceNode sourceNode)
	{
		super(processModel, sourceNode);
		init(processModel, sourceNode);
	}

	public String getDisplayName()
	{
		return getName();
	}

	public void setDisplayName(String displayName)
	{
		setName(displayName);
	}
}
