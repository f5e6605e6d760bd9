/*
 * Shows graph nodes as items of a GEF outline tree and keeps that tree in step with graph change
 * events. The part registers itself as a listener on its effective node (the parent group when the
 * model is an indicator node) while it is active, and deregisters on deactivation. Children are
 * gathered from flyouts, a subclass hook and group children, with group nodes swapped for their
 * indicator nodes. Its label comes from the process model's display name, or from its PO type
 * label when there is none.
 */
package com.bea.alsb.process.common.ui.gef;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.graph.events.GraphObjectAddedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChildrenChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectInsertedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectRemovedEvent;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

public abstract class OutlineTreeEditPart extends AbstractTreeEditPart
	implements IGraphObjectChangedListener
{
	
	/**
	 * Constructor for OutlineTreeEditPart
	 * @param dfn
	 */
	public OutlineTreeEditPart(IDefaultGraphNode dfn)
	{
		super(dfn);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.EditPart#activate()
	 */
	public void activate()
	{
		// The guard makes repeated activation harmless, so the listener is never registered twice.
		if (!isActive())
		{
			super.activate();
		
			// listen for changes on the underlying graph node
			getCorrectModel().addGraphObjectChangedListener(this);
		}
	}

	protected void createEditPolicies()
	{
		// Only the top-level part, whose parent is the root, receives the root component policy.
		if (getParent() instanceof RootEditPart)
			installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
	}

	/**
	 * @see org.eclipse.gef.EditPart#deactivate()
	 */
	public void deactivate()
	{
		if (isActive())
		{
			super.deactivate();		
			// Deregisters from the same node chosen in activate, as long as the model has not
			// changed since then.
			getCorrectModel().removeGraphObjectChangedListener(this);
		}
	}

	private EditPart getEditPartForChild(Object model)
	{
		// Looks up the part the viewer registered for this model object; the registry's get yields
		// null when none is registered.
		return (EditPart) getViewer().getEditPartRegistry().get(model);
	}

	// an indicator node stands in for its parent group node
	protected IDefaultGraphNode getCorrectModel()
	{
		IDefaultGraphNode graphNode = (IDefaultGraphNode) this.getModel();
		if (graphNode instanceof GroupGraphNode.IndicatorNode)
			graphNode = (IDefaultGraphNode) graphNode.getParent();
		
		return graphNode;
	}
	
	private IProcessModelObject getProcessModel()
	{
		// Reads getModel rather than getCorrectModel, so an indicator node's own process model
		// supplies the text.
		return (IProcessModelObject) ((IDefaultGraphNode)this.getModel()).getModel();
	}
	
	protected List<IDefaultGraphNode> getModelChildren()
	{
		// Children keep this order: left flyout, right flyout, special children, then group
		// children.
		IDefaultGraphNode corModel = getCorrectModel();
		
		List<IDefaultGraphNode> list = new ArrayList<IDefaultGraphNode>();
		
		if (corModel instanceof DefaultGraphNode)
		{
			DefaultGraphNode defNode = (DefaultGraphNode)corModel;
			
			IDefaultGraphNode leftFlyout = defNode.getLeftFlyout();
			IDefaultGraphNode rightFlyout = defNode.getRightFlyout();

			if (leftFlyout != null)
				list.add(leftFlyout);
			
			if (rightFlyout != null)
				list.add(rightFlyout);
			
			// With the default hook returning null, a plain node contributes only its flyouts.
			if (getSpecialChildren(corModel) != null)
				list.addAll(getSpecialChildren(corModel));
		}
		
		// Independent of the DefaultGraphNode branch, so a node matching both types contributes
		// from each.
		if (corModel instanceof GroupGraphNode)
		{
			list.addAll(getGroupGraphNodeChildren((GroupGraphNode)corModel));
		}
		
		List<IDefaultGraphNode> finalList = new ArrayList<IDefaultGraphNode>();
		
		// Example: [left flyout, group G with indicator I] becomes [left flyout, I] when the hook
		// agrees; a group without an indicator stays itself.
		for (IDefaultGraphNode igcn: list)
		{
			if (igcn instanceof GroupGraphNode)
			{
				GroupGraphNode ggn = (GroupGraphNode)igcn;
				
				if (ggn.getIndicatorNode() != null && replaceNodeWithIndicator(ggn))
				{
					finalList.add(ggn.getIndicatorNode());
				}
				else
					finalList.add(igcn);
			}
			else
				finalList.add(igcn);
		}
		
		return finalList;
	}
	
	protected Collection<? extends IDefaultGraphNode> getGroupGraphNodeChildren(GroupGraphNode ggNode)
	{
		return ggNode.getGraphNodeChildren();
	}
	
	protected boolean replaceNodeWithIndicator(IDefaultGraphNode igcn)
	{
		// By default every group that has an indicator is shown through it; subclasses may keep
		// some groups visible.
		return true;
	}
	
	protected Collection<? extends IDefaultGraphNode> getSpecialChildren(IDefaultGraphNode corModel)
	{
		return null;
	}
	
	public void graphObjectAdded(GraphObjectAddedEvent e)
	{
		// Index -1 appends the new child part after the existing children.
		addChild(createChild(e.getChildNode()), -1);
	}

	public void graphObjectChanged(GraphObjectChangedEvent e)
	{
		// Only text changes refresh the item; other property codes are ignored.
		if (e.getPropertyCode() == GraphObjectChangedEvent.Type.TEXT)	
		{
			refresh();
		}
	}

	public void graphObjectChildrenChanged(GraphObjectChildrenChangedEvent e)
	{
		refresh();
	}

	public void graphObjectInserted(GraphObjectInsertedEvent e)
	{
	}
	
	public void graphObjectRemoveAllChildren()
	{
	}

	public void graphObjectRemoved(GraphObjectRemovedEvent e)
	{
		EditPart child = getEditPartForChild(e.getChildNode());
		
		removeChild(child);
	}

	protected String getText()
	{
		IProcessModelObject nodeModel = getProcessModel();
		
		if (nodeModel instanceof IHasDisplayName)
		{	
			String displayName = ((IHasDisplayName)nodeModel).getDisplayName();
			// A display name of null falls back to the PO type label below.
			if (displayName != null)
				return displayName;
		}

		return nodeModel.getPOType().getLabel();
	}
}
