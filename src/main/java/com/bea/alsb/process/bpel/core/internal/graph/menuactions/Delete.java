/*
 * Defines the menu action that deletes selected graph nodes and flow links as an undoable step.
 * refresh enables it when every selected node passes the checks, or when no nodes but at least one
 * flow link are selected. undoablePerform removes each selected node through handleRemoveNode,
 * then deletes each selected flow link by detaching its target, its source and then the link model
 * itself. getConfirmationMessage supplies the text shown before the deletion.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.core.FlowGraphLink;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.FinishGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.IfBranchBaseGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.StartGraphNode;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.util.Iterator;
import java.util.List;

public class Delete extends Undoable
{
	public Delete(BPELGraphModel model)
	{
		super(model, "delete", null);
	}

	public void refresh()
	{
		BPELGraphModel graph = (BPELGraphModel) model;
		List selobjs = graph.getSelectedNodes();
		// Flow links are consulted only when no node is selected, so links selected alongside
		// nodes never affect whether the action is enabled.
		List sellinks = graph.getSelectedFlowLinks();

		// A single node that fails any check disables the whole action. For example, a selection
		// of one activity plus the start node stays disabled.
		if (selobjs.size() > 0)
		{
			for (Iterator it = selobjs.iterator(); it.hasNext();)
			{
				DefaultGraphNode n = (DefaultGraphNode) it.next();

				/*
				 * Start node cannot be deleted.
				 */
				if (n instanceof StartGraphNode)
				{
					setEnabled(false);

					return;
				}
				else if (n instanceof FinishGraphNode
					&& n.getModel() == null)
				{
					setEnabled(false);

					return;
				}
				else if (n.getModel() != null
					&& n.getModel() instanceof IProcess)
				{
					setEnabled(false);

					return;
				}
				else if ((Object) n instanceof IfBranchBaseGraphNode.IfBranchIndicatorNode)
				{
					setEnabled(false);

					return;
				}
				else if (n.getModel() != null 
                    && n.getModel() instanceof IUserActions
                    && !((IUserActions)n.getModel()).canDelete())
				{
					setEnabled(false);

					return;
				}
			}

			// Reached only when every selected node passed all the checks above.
			setEnabled(true);

			return;
		}
		else if (sellinks.size() > 0)
		{
			setEnabled(true);

			return;
		}

		setEnabled(false);
	}

	public void undoablePerform()
	{
		GraphModel graph = (GraphModel) model;
		BPELGraphModel bpelGraph = (BPELGraphModel) model;
		List selobjs = graph.getSelectedNodes();
		List sellinks = bpelGraph.getSelectedFlowLinks();

		if (selobjs.size() > 0)
		{
			for (Iterator it = selobjs.iterator(); it.hasNext();)
			{
				DefaultGraphNode n = (DefaultGraphNode) it.next();
				handleRemoveNode(n);
			}
		}

		// Links are deleted after the nodes, whether or not any nodes were selected, so a mixed
		// selection removes both.
		if (sellinks.size() > 0)
		{
			for (Iterator it = sellinks.iterator(); it.hasNext();)
			{
				FlowGraphLink n = (FlowGraphLink) it.next();
				deleteFlowLink(n);
			}

			return;
		}
	}

	/**
	 * Protected hook, so a subclass can change how a single node is removed. By default it
	 * delegates to the node itself.
	 */
	protected void handleRemoveNode(DefaultGraphNode n)
	{
		n.removeNode();
	}

	private void deleteFlowLink(FlowGraphLink link)
	{
		if (link == null)
		{
			return;
		}

		// The link's model is cast to ILink without a type check, so a FlowGraphLink's model is
		// expected to be an ILink.
		ILink linkModel = (ILink) link.getModel();

		if (linkModel != null)
		{
			ISource source = linkModel.getLinkSource();
			ITarget target = linkModel.getLinkTarget();

			// The target and source endpoints are removed before the link model. Each is
			// null-guarded, so a partly connected link can still be deleted.
			if (target != null)
			{
				target.removeFromParent();
			}

			if (source != null)
			{
				source.removeFromParent();
			}

			linkModel.removeFromParent();
		}
	}

	public String getConfirmationMessage()
	{
		// The "confirmDelete" key falls back to the key text itself if the bundle lacks it.
		return MenuActionMessages.getString("confirmDelete");
	}
}
