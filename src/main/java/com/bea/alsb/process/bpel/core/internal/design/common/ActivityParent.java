/*
 * Holds at most one activity as the entity of a parent node, keeps a documentation child for its
 * description, and tells entity-parent listeners when the activity slot changes. setEntity removes
 * existing activity children before adding the new one. The overridden child-inserted and
 * child-removed hooks then check whether the first activity changed and, if so, call nodeSet on
 * each registered IEntityParentListener. Each listener is registered twice, in the local list for
 * nodeSet and in the base object's listener set for generic model events, so adding and removing
 * must stay paired.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.common.IDocumentationNode;
import com.bea.alsb.process.bpel.core.design.common.IHasDocument;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.IEntityParentListener;
import com.bea.alsb.process.common.core.source.ISourceNode;

import javax.swing.event.EventListenerList;

/**
 * The base class of entity parents which has one entity.
 */
public class ActivityParent 
	extends BPELDefaultProcessModelObject 
	implements IEntityParent, IHasDocument
{

	/**
	 * Stores listeners as alternating class and listener entries, which is why fireActivityNodeSet
	 * steps through the array by two.
	 */
	protected EventListenerList eventListeners = new EventListenerList();

    /**
     * Constructs a new ActivityParent.
     * @param processModel the process model
     * @param node the underlying [interface] node.
     */
	public ActivityParent(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}

    /**
     * {@inheritDoc}
     */
	public void setEntity(IEntity entity)
	{		
		// replace the old entity 
		IEntity oldEntity = getEntity();
		// Loops rather than removing once, so that when several activity children exist, all are
		// taken out before the new entity is added.
		while (oldEntity != null)
		{
			removeProcessModelObject(oldEntity);
			oldEntity = getEntity();
		}
		
		// A null entity leaves the parent without an activity, so setEntity(null) just clears it.
		if (entity != null)
		{
			addProcessModelObject(entity);
		}
	}
	
    /**
     * {@inheritDoc}
     */
	public IEntity getEntity() 
	{
		// Only IActivity children count; a documentation child is skipped, and with several
		// activities the first one is reported.
		return (IEntity)getFirstChild(IActivity.class);
	}

    /**
     * {@inheritDoc}
     */
	public void addEntityParentListener(IEntityParentListener entityParentListener)
	{
		eventListeners.add(IEntityParentListener.class, entityParentListener);
		
		// Also registered with the base object so the same listener receives the generic child
		// events; removeEntityParentListener undoes both registrations.
		addProcessModelObjectListener(entityParentListener);
	}
	
    /**
     * {@inheritDoc}
     */
	public void removeEntityParentListener(IEntityParentListener entityParentListener)
	{
		eventListeners.remove(IEntityParentListener.class, entityParentListener);
		
		removeProcessModelObjectListener(entityParentListener);
	}
	
    @Override
    protected void fireChildRemoved(IProcessModelObject child)
    {
    	super.fireChildRemoved(child);
    	
    	boolean fireActivityNodeSet = false;
		
		// Notify only when the removed child was an activity and no activity remains, so listeners
		// then receive nodeSet with a null entity; removing one of two activities stays silent.
		if (child instanceof IActivity)
		{
			IActivity existingChild = getFirstChild(IActivity.class);
			if (existingChild == null)
			{
				fireActivityNodeSet = true;
			}
		}
		
		if (fireActivityNodeSet)
		{
			fireActivityNodeSet();
		}
    }
	
    @Override
    protected void fireChildInserted(IProcessModelObject previousSibling, IProcessModelObject child)
    {
    	super.fireChildInserted(previousSibling, child);
		
		// Notify only when the inserted activity became the first activity, since inserting after
		// an existing one does not change getEntity.
		if (child instanceof IActivity && child == getFirstChild(IActivity.class))
		{
			fireActivityNodeSet();
		}
    }


    private void fireActivityNodeSet()
    {
		if (eventListeners != null)
		{
			Object[] listeners = eventListeners.getListenerList();
			
			// Process the listeners first to last, notifying those
			// that are interested in this event
			for (int i = 0; i < listeners.length; i += 2)
			{
				// Each matching listener receives this parent and the current entity, which may be
				// null after a removal.
				if (listeners[i] == IEntityParentListener.class)
				{
					((IEntityParentListener)listeners[i + 1]).nodeSet(this, getEntity());
				}
			}
		}
    }
    
    /**
     * {@inheritDoc}
     */
	public String getDescription()
	{
		// The description lives in the first documentation child; without one the description is
		// null.
		IDocumentationNode documentationNode = this.getFirstChild(IDocumentationNode.class);
		if (documentationNode != null)
		{
			return documentationNode.getDocument();
		}
		else
		{
			return null;
		}
	}

    /**
     * {@inheritDoc}
     */
	public void setDescription(String description)
	{
		IDocumentationNode documentationNode = this.getFirstChild(IDocumentationNode.class);
		// Creates the documentation node on first use, so even a null description leaves a
		// documentation child behind.
		if (documentationNode == null)
		{
			ProcessModel bpelModel = (ProcessModel)processModel;
			documentationNode = (IDocumentationNode)bpelModel.createProcessModelObject(NodeCode.NC_DOCUMENT_CODE, false);
    		insertProcessModelObject(null, documentationNode);	
		}
		if (documentationNode != null)
		{
			documentationNode.setDocument(description);
		}	
	}
}
