/*
 * Winged group node whose children are all the IEntity children of its model, with a BPEL-specific
 * status decoration built over the main image. It overrides image layout, location update and
 * parent resizing as empty methods, and its border points as null, so those inherited steps do
 * nothing for this node.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.decorator.BPELStatusImageDecoration;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.WingedGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

public class LogicFlyoutGroupGraphNode extends WingedGraphNode
{
	public LogicFlyoutGroupGraphNode(AbstractGraphObject graphContainer, INodeManager nodeManager,
			IProcessModelObject processModelObject)
	{
		super(graphContainer, nodeManager, processModelObject);
	}

	protected List<? extends IProcessModelObject> getProcessModelChildren()
	{
		return mProcess.getChildren(IEntity.class);
	}

	protected StatusImageDecoration createStatusImage(DefaultGraphNode.ImageGroup imageGroup)
	{
		// The status decoration receives the main image decoration for both of its components,
		// along with the model object.
		return new BPELStatusImageDecoration(imageGroup, mainImage.getDecoration(), mainImage
				.getDecoration(), mProcess);
	}

	/**
	 * These empty overrides mean no image placement, no location update and no parent resize
	 * happen for this node.
	 */
	protected void layoutImage(ILayoutContext layoutContext)
	{
	}

	protected void updateLocation()
	{
	}

	protected void updateParentSize(Dimension newSize)
	{
	}

	protected List<Point> getBorderPoints()
	{
		// Returns null rather than a list of points.
		return null;
	}
}
