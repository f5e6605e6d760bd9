/*
 * Draws a wing on the right side of its parent node, with a flyout image at the parent's right
 * port joined to a box beside the parent. layoutImage places the image, updateLocation moves the
 * wing past the parent's width, getBorderPoints traces the outline from the image to the box, and
 * updateParentSize reports the combined size. Each method casts the parent to IDefaultGraphNode.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.image.FlyoutImage;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.common.core.internal.graph.image.RightFlyoutImage;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class RightWingGraphNode extends WingedGraphNode
{
	FlyoutImage image;

	@Override
	protected boolean hasImage()
	{
		return true;
	}

	
	@Override
	protected GraphImage getImage()
	{
		return image;
	}
	public RightWingGraphNode( AbstractGraphObject parent,
	      INodeManager nodeManager, IProcessModelObject modelObject )
	{
		super( parent, nodeManager, modelObject );
		// Like a graph node's own flyout images, it starts without a model.
		image = new RightFlyoutImage( this, null );
	}

	@Override
	protected void layoutImage(ILayoutContext context)
	{
		IDefaultGraphNode parentNode = (IDefaultGraphNode)getParent();
		image.layout(context);
		int x = parentNode.getSize().width;
		int y = 10;
		if(parentNode.getRightPort()!=null)
		{
			x = parentNode.getRightPort().getLocation().x;
			// Centers the image vertically on the right port; without a port it sits at the
			// parent's right edge, 10 down.
			y = parentNode.getRightPort().getLocation().y - (image.getSize().height/2);
		}
		image.setLocation(new Point(x,y));
	}

	/**{@inheritDoc}
	 */
	@Override
	protected List<Point> getBorderPoints()
	{
		IDefaultGraphNode parentNode = (IDefaultGraphNode)getParent();
		Dimension parentDim = parentNode.getSize();
		Point flyoutLocation = image.getLocation();
		Dimension flyoutDim = image.getSize();
		Dimension dim = getSize();
		// The outline runs from the image's top middle to the wing's edge, around the box, and
		// back to the image's bottom middle.
		int rightEdge = parentDim.width + this.getLeftGap();

		List<Point> points = new ArrayList<Point>();
		points.add(new Point(flyoutLocation.x + ( flyoutDim.width / 2), flyoutLocation.y));
		points.add(new Point(rightEdge, flyoutLocation.y));
		points.add(new Point(rightEdge, 0));
		points.add(new Point(rightEdge + dim.width, 0));
		points.add(new Point(rightEdge + dim.width, getSize().height));
		points.add(new Point(rightEdge, getSize().height));
		points.add(new Point(rightEdge, flyoutLocation.y + flyoutDim.height));
		points.add(new Point(flyoutLocation.x + (flyoutDim.width / 2), flyoutLocation.y + flyoutDim.height));
		
		return points;
	}

	@Override
	protected void updateLocation()
	{
		IDefaultGraphNode parentNode = (IDefaultGraphNode)getParent();
		Dimension parentDim = parentNode.getSize();
		// Shifts the wing right by the parent's width plus the left gap.
		int offset = parentDim.width + getLeftGap();
		setLocation(new Point(getLocation().x + offset, getLocation().y));
	}
	
	protected void updateParentSize(Dimension originalParentSize)
	{
		IDefaultGraphNode parentNode = (IDefaultGraphNode)getParent();
		
		// Fills in the caller's Dimension: widths add and the taller height wins, e.g. parent
		// 200x80 and wing 120x150 give 320x150.
		originalParentSize.width = parentNode.getSize().width + mSize.width;
		originalParentSize.height = Math.max(parentNode.getSize().height, mSize.height);
	}
	
	protected List<IMutableGraphObject> getNonLinkedObjects()
	{
		return  super.getNonLinkedObjects();
	}

}
