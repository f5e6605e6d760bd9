/*
 * Shows a process model object as a group graph node whose children are entities. Inserts and
 * child listings go through a FlattenEntities helper when the model is an IEntityParent, and
 * straight to the model as an IEntityGroup otherwise. setProcessNode, called from the constructor,
 * swaps the model and rebuilds that helper with this node as its listener. The listener callbacks
 * reopen the node and, where an entity is supplied, scroll to it. cleanup detaches from the model
 * and disposes the helper.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities;

import java.util.ArrayList;
import java.util.List;

/**
 *   Base class for all graph nodes that have Ast Context of IEntityParent
 */
public class EntityGroupGraphNode extends GroupGraphNode implements FlattenEntities.Listener {
	/**
	 * Non-null only while mProcess is an IEntityParent; setProcessNode replaces it and cleanup
	 * disposes of it.
	 */
	protected FlattenEntities mFlattenEntities = null;

	/**
	 * Create an EntityGroupGraphNode
	 */
	public EntityGroupGraphNode(AbstractGraphObject graphContext, INodeManager nodeManager, IProcessModelObject node) {
		super(graphContext, nodeManager, node);
		// Builds the FlattenEntities helper for the model; without this call the field stays null
		// and inserts take the IEntityGroup branch.
		setProcessNode(node);
	}

	/**
	 * Insert an entity before context
	 */
	public void insertEntity(IEntity context, IEntity entity) {
		// The fallback branch needs mProcess to be an IEntityGroup, since the cast throws
		// ClassCastException for any other model.
		if (mFlattenEntities != null) {
			mFlattenEntities.insert(context, entity);
		}
		else {
			IEntityGroup eg = (IEntityGroup) mProcess;
			eg.insertEntity(context, entity);
		}
	}

	public boolean canInsertChild(IGraphObject context, IProcessModelObject node) {
		IProcessModelObject contextNode = null;
		// A context equal to mIndicatorNode counts as no context, so only the node's type is
		// checked.
		if (context != null && context != mIndicatorNode) {
			contextNode = (IProcessModelObject) context.getModel();
			// Rejects the case where the context's model is the node being inserted (inserting
			// entity A next to A) or where that model is not an entity.
			if (contextNode == node || !(contextNode instanceof IEntity)) {
				return false;
			}
		}

		// Any non-entity node is refused, even with no context.
		return node instanceof IEntity;
	}

	public void insertChild(IGraphObject context, IProcessModelObject node) {
		IProcessModelObject contextNode = null;
		// Uses a null context when there is no context, when it is the indicator node, when its
		// model is null, or when its model is this group's own model. In all these cases the
		// entity is inserted without a target entity.
		if (context != null && context != mIndicatorNode && (contextNode = (IProcessModelObject) context.getModel()) != null && contextNode != getModel()) {
			assert (contextNode instanceof IEntity) : "Error must be entity";
			insertEntity((IEntity) contextNode, (IEntity) node);
			return;
		}
		insertEntity(null, (IEntity) node);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities.Listener#entitiesChanged(com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities,
	 * com.bea.alsb.process.common.core.design.entities.IEntity)
	 */
	public void entitiesChanged(FlattenEntities source, IEntity removedEntity) {
		reopen();
		if (removedEntity != null) {
			scrollNewObject((IProcessModelObject) removedEntity);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities.Listener#entityInserted(com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities,
	 * com.bea.alsb.process.common.core.design.entities.IEntity, com.bea.alsb.process.common.core.design.entities.IEntity)
	 */
	public void entityInserted(FlattenEntities source, IEntity parent, IEntity newEntity) {
		reopen();
		scrollNewObject((IProcessModelObject) newEntity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities.Listener#entityParentPropertyChanged(com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities,
	 * com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent)
	 */
	public void entityParentPropertyChanged(FlattenEntities source, ProcessObjectPropertyChangeEvent event) {
		// Forwards the helper's parent property change to this node's own property handling.
		propertyChanged(event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities.Listener#entityRemoved(com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities,
	 * com.bea.alsb.process.common.core.design.entities.IEntity)
	 */
	public void entityRemoved(FlattenEntities source, IEntity oldEntity) {
		reopen();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities.Listener#entityReplaced(com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities,
	 * com.bea.alsb.process.common.core.design.entities.IEntity, com.bea.alsb.process.common.core.design.entities.IEntity)
	 */
	public void entityReplaced(FlattenEntities source, IEntity oldEntity, IEntity newEntity) {
		reopen();
		scrollNewObject((IProcessModelObject) newEntity);
	}

	/**
	 * Cleanup all resources and references.
	 */
	public void cleanup() {
		super.cleanup();
		if (mProcess != null) {
			// Detaches from the model before disposing of the helper; nulling the helper makes a
			// second cleanup skip that block.
			mProcess.removeProcessModelObjectListener(this);
		}
		if (mFlattenEntities != null) {
			mFlattenEntities.removeListener(this);
			mFlattenEntities.cleanup();
			mFlattenEntities = null;
		}
	}

	/**
	 * Set the process node to edit.
	 * 
	 * @param node
	 */
	public void setProcessNode(IProcessModelObject node) {
		// The listener is removed only when the model really changes; passing the current node
		// keeps it.
		if (mProcess != null && mProcess != node)
			mProcess.removeProcessModelObjectListener(this);
		mProcess = node;
		// The old helper is disposed of even when the node is unchanged, so each call leaves a
		// fresh FlattenEntities, or none if the model is not an IEntityParent.
		if (mFlattenEntities != null) {
			mFlattenEntities.removeListener(this);
			mFlattenEntities.cleanup();
			mFlattenEntities = null;
		}
		if (mProcess instanceof IEntityParent) {
			mFlattenEntities = new FlattenEntities((IEntityParent) mProcess);
			mFlattenEntities.addListener(this);
		}
	}

	/**
	 * Plain delegation to the superclass.
	 */
	public void childInserted(IProcessModelObject source, IProcessModelObject newChild, IProcessModelObject currentChild) {
		super.childInserted(source, newChild, currentChild);
	}

	public void childRemoved(IProcessModelObject source, IProcessModelObject oldChild) {
		super.childRemoved(source, oldChild);
	}

	public void childReplaced(IProcessModelObject source, IProcessModelObject oldChild, IProcessModelObject newChild) {
		super.childReplaced(source, oldChild, newChild);
	}

	/**
	 * Return the list of child nodes to be drawn for the parent node.
	 */
	protected List<? extends IProcessModelObject> getProcessModelChildren() {
		// Builds a new list on each call so that removing flyout groups does not alter the
		// helper's or model's lists. Flyout groups are removed whichever source filled it.
		List<IProcessModelObject> childNodes = new ArrayList<IProcessModelObject>();
		if (mFlattenEntities != null) {
			childNodes.addAll(mFlattenEntities.getActivities());
		}
		else {
			childNodes.addAll((List<? extends IProcessModelObject>) mProcess.getChildren(IEntity.class));
		}
		// remove any flyout groups
		childNodes.removeAll(mProcess.getChildren(IFlyoutGroup.class));

		return childNodes;
	}
}
