/*
 * Defines an undoable menu action that toggles the collapsed state of a single selected group
 * node. refresh enables it only for a group whose model is collapsible and is not the process
 * itself, and labels it "expand" or "collapse" from the node's current state. undoablePerform
 * flips that state.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;

public class ExpandCollapse extends Undoable
{
	public ExpandCollapse(BPELGraphModel model)
	{
		super(model, "expand", null);
	}

	/**
	 * Returns null when the selection is not exactly one group node.
	 */
	private GroupGraphNode getGroupGraphNode()
	{
		GroupGraphNode gn = null;
		DefaultGraphNode node = getSingleSelectedDefaultGraphNode();

		if (node instanceof GroupGraphNode)
		{
			gn = (GroupGraphNode) node;
		}

		return gn;
	}

	public void refresh()
	{
		GroupGraphNode gn = getGroupGraphNode();

		if (gn != null)
		{
			IProcessModelObject nmo = gn.getModel();

			if (nmo == null || nmo instanceof IProcess)
			{
				setEnabled(false);

				return;
			}
			else if (nmo instanceof ICollapsable)
			{
				// The label names the opposite of the current state. A collapsed group shows
				// "expand", since perform would expand it.
				if (gn.isCollapsed())
				{
					setLabel(MenuActionMessages.getString("expand"));
				}
				else
				{
					setLabel(MenuActionMessages.getString("collapse"));
				}

				setEnabled(true);

				return;
			}
			else
			{
				setEnabled(false);

				return;
			}
		}

		setEnabled(false);
	}

	public void undoablePerform()
	{
		// The model type is not checked again here; perform relies on refresh having enabled the
		// action only for collapsible models.
		GroupGraphNode gn = getGroupGraphNode();
		
		if (gn != null) 
		{
			if (gn.isCollapsed()) 
			{
				gn.setCollapsed(false);
			}
			else 
			{
				gn.setCollapsed(true);
			}
		}
	}
}
