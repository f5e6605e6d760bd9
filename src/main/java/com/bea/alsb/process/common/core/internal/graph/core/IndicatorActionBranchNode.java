/*
 * Draws an action branch topped by an indicator node that carries the branch's main image and
 * breakpoint, with a read-only title and the child nodes stacked below it. The inner
 * ActionBranchIndicatorNode forwards removal, mouse moves and selection to the enclosing node,
 * which holds the selected flag, while the enclosing setSelection delegates back to the indicator.
 * IndicatorActionBranchLayout is the expanded layout: it stacks indicator, title and children
 * vertically, lifts all but the indicator by Y_GAP through fixupLocations, then sizes the node and
 * places ports and flyouts. initDecorations and initPortDecorations must run before
 * getGroupDecorations and getPortDecorations, which call setComponents on the fields they create.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.decorator.BottomCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.TitleTextDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.TopCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;
import com.bea.alsb.process.common.core.internal.graph.layout.VerticalLayout;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IndicatorActionBranchNode extends ActionBranchNode 
{
	public IndicatorActionBranchNode(
			AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject modelObject)
	{
		super(parent, nodeManager, modelObject);
	}
	
	protected GroupGraphNode.IndicatorNode createIndicatorNode()
	{
		return new ActionBranchIndicatorNode(this.getGraphModel(), this, this.nodeManager);
	}

	public void setSelection(boolean selected) {
		// Selection is handled by the indicator node; when it is an ActionBranchIndicatorNode, it
		// updates the enclosing node's mSelected flag and the graph model's selection.
		this.mIndicatorNode.setSelection(selected);
	}
	@Override
	protected IGraphObjectLayout getExpandedLayout() {
		return new IndicatorActionBranchLayout();
	}

	@Override
	protected List<DecorationComposite> getDecorations() {
		// The branch has no plain decorations of its own: the title is returned from
		// getGroupDecorations and the images belong to the indicator node.
		return Collections.<DecorationComposite>emptyList();
	}

	@Override
	protected void initDecorations(ImageGroup imageGroup) {
		this.titleText = new TitleTextDecoration(imageGroup, this, this);
		this.titleText.getDecoration().setReadOnly(true);
	}

	@Override
	protected List<GroupDecorationComposite> getGroupDecorations() {
		List<GroupDecorationComposite> decorators = new ArrayList<GroupDecorationComposite>();
		// Binds the title to this node and to the indicator's main image each time the list is
		// built.
		this.titleText.setComponents(this, this.mIndicatorNode.mainImage.getDecoration());
		decorators.add(this.titleText);
		
		
		return decorators;
	}

	@Override
	protected void initPortDecorations(ImageGroup imageGroup) {
		this.input = new TopCenterPortDecoration(this, imageGroup, imageGroup);
		this.output = new BottomCenterPortDecoration(this, imageGroup, imageGroup);
		// innerTop starts as a bottom-center port like output; the layout then moves it down by
		// the indicator's height.
		this.innerTop = new BottomCenterPortDecoration(this, imageGroup, imageGroup);
		
	}

	@Override
	public List<PortDecoration> getPortDecorations() {
		List<PortDecoration> decorators = new ArrayList<PortDecoration>();
		this.input.setComponents(this.titleText.getDecoration(), this);
		this.output.setComponents(this.titleText.getDecoration(), this);
		// Unlike input and output, which span the title and the whole node, innerTop is anchored
		// to the title alone.
		this.innerTop.setComponents(this.titleText.getDecoration(), this.titleText.getDecoration());

		decorators.add(this.input);
		decorators.add(this.output);
		decorators.add(this.innerTop);
		
		return decorators;
	}
	
	/**
	 * Returns the vertical center of the indicator's main image, or null before an indicator
	 * exists; e.g. indicator at (5,20), image offset y 4 and height 30 give (5, 20+4+15) = (5,39).
	 * The same cached Point is updated and returned on every call.
	 */
	public Point getYCenterLocation()
	{
		if(this.mIndicatorNode!=null)
		{
			if (mCenterYLoc==null)
			{
				mCenterYLoc = new Point();
			}
			
			Point loc = this.mIndicatorNode.getLocation();
			Point d= this.mIndicatorNode.getMainImageLocation();
			int y = loc.y + d.y +
			       (this.mIndicatorNode.getMainImageSize().height/2);
			mCenterYLoc.setLocation(loc.x, y);
			return mCenterYLoc;
		}
		else
		{
			return null;
		}

	}
	
	protected Dimension getTextGroupDim() 
	{
		return new Dimension(titleText.getSize().width, titleText.getSize().height);
	}

	protected void layoutRightFlyoutImage(ILayoutContext context) 
	{
		rightFlyoutImage.updateIcon();
		rightFlyoutImage.layout(context);
		// Places the flyout just right of the main image; its y aligns its bottom with the image
		// height, e.g. a 32-high image and a 16-high flyout give y 16.
		int x = this.mIndicatorNode.getLocation().x + this.mIndicatorNode.mainImage.getLocation().x + this.mIndicatorNode.mainImage.getSize().width + 0;
		int y = this.mIndicatorNode.mainImage.getSize().height-rightFlyoutImage.getSize().height;
		rightFlyoutImage.setLocation(new Point(x, y));
	}

	/**
	 * Subclasses can override this to offset the vertical stack built by the layout.
	 */
	protected int getIndicatorNodeYOffset() {
		return 0;
	}
	
	public IGraphPort getLeftPort() {
		return mIndicatorNode.getLeftPort();
	}
	
	public IGraphPort getRightPort() {
		return mIndicatorNode.getRightPort();
	}

	/**
	 * Expects the indicator at index 0; removing it from the list only stops it being shifted,
	 * e.g. a title at y 60 moves to 60 - Y_GAP and the stack height drops by the same amount.
	 */
	protected void fixupLocations(ArrayList<IMutableGraphObject> nodes, Dimension size) 
	{
		//Remove the indicator node since it's going to be at the very top of us
		nodes.remove(0);

		//Shift the remaining nodes up
		for(IMutableGraphObject node : nodes){
			node.getLocation().y -= Y_GAP;
		}
		size.height -= Y_GAP;

		//Fixup current location
		this.titleText.getLocation().y += 0;
	}
	
	/**
	 * Indicator that stands for the whole branch: its actions and state go to the enclosing node.
	 */
	protected class ActionBranchIndicatorNode extends IndicatorNode 
	{
		public ActionBranchIndicatorNode(IGraphModel graph, AbstractGraphObject parent,	INodeManager nodeManager) 
		{
			this(graph, parent, nodeManager, null);
		}
		
		public ActionBranchIndicatorNode(IGraphModel graph, AbstractGraphObject parent,
				INodeManager nodeManager, IProcessModelObject modelObject)
		{
			super(graph, parent, nodeManager, modelObject);
		}

		/**{@inheritDoc}
		 */
		public void removeNode()
		{
			// Removing the indicator removes the whole branch.
			IndicatorActionBranchNode.this.removeNode();
		}
		
		protected List<DecorationComposite> getDecorations()
		{
			List<DecorationComposite> decorations = new ArrayList<DecorationComposite>();
			decorations.add(this.mainImage);
			decorations.add(this.breakpoint);
			return decorations;
		}

		/**{@inheritDoc}
		 */
		protected void initPortDecorations(ImageGroup imageGroup)
		{
			super.initPortDecorations(imageGroup);
		}
		
		/**
		 * Selection state is kept on the enclosing branch node
		 */
		public void setSelection(boolean selected) {
			// Decorations and the model's selection are touched only when the flag actually
			// changes, so repeated calls with the same value do nothing.
			boolean update = IndicatorActionBranchNode.this.mSelected != selected; 
			IndicatorActionBranchNode.this.mSelected = selected;
			
			if(update)
			{
				for (DecorationComposite decoration : this.getDecorations())
					decoration.setSelection(selected);
				
				// This also re-binds the title's components through getGroupDecorations.
				for (DecorationComposite decoration : IndicatorActionBranchNode.this.getGroupDecorations())
					decoration.setSelection(selected);

				if(selected)
					getGraphModel().addToSelection(IndicatorActionBranchNode.this, true);
				else
					getGraphModel().removeFromSelection(IndicatorActionBranchNode.this, true);
				IndicatorActionBranchNode.this.updateBorderColor();
			}
		}
		
		/*****@overide
		 * @see com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode.IndicatorNode#handleMouseMove(int, java.awt.Point)
		 */
		public void handleMouseMove(int modifiers, Point position)
		{
			// Mouse moves go to the parent so the branch reacts as one node.
			this.getParent().handleMouseMove(modifiers, position);
		}

	}

	protected class IndicatorActionBranchLayout implements IGraphObjectLayout 
	{

		@Override
		public Dimension layout(List<? extends IMutableGraphObject> object, ILayoutContext context) 
		{
			// Writes the enclosing node's size and location, starting each pass from zero.
			mSize = new Dimension(0,0);
			setLocation(new Point(0,0));
			int extraWidthDueToGroupDecorator = 0;
			// An empty branch gets a deeper top edge; with Y_GAP 20 it is 30 instead of 20.
			int topEdge = (mNodes == null || mNodes.size() ==0)?(int) (Y_GAP * 1.5):Y_GAP;

			//layout the group image decorator objects
			mImageGroupCell.layout(context);
			initGroupDecorators(context);

			Dimension textDim = getTextGroupDim();
			
			ArrayList<IMutableGraphObject> layoutableObjects = new ArrayList<IMutableGraphObject>();
			// The indicator must come first, since fixupLocations drops index 0 before shifting
			// the rest.
			layoutableObjects.add(mIndicatorNode);
			layoutableObjects.add(titleText.getDecoration());
			if (mNodes != null && mNodes.size() > 0)
				layoutableObjects.addAll(mNodes);
				
			// 1: center alignment
			VerticalLayout verticalNodeLayout = new VerticalLayout(Y_GAP, 1);
			verticalNodeLayout.setYOffset(getIndicatorNodeYOffset());
			Dimension childrenSize = verticalNodeLayout.layout(layoutableObjects, context);
			
			//fixup the locations since this layout is different than our parents
			fixupLocations(layoutableObjects, childrenSize);

			// The node height is the top edge plus the stacked height already reduced by Y_GAP.
			int height = topEdge + childrenSize.height;

			int width = extraWidthDueToGroupDecorator;
			
			// The dimensions are copied so centerText cannot change childrenSize or textDim.
			GroupChild leftImage = new GroupGraphNode.GroupChild(IndicatorActionBranchNode.this, new Dimension(childrenSize));
			GroupChild rightImage = new GroupGraphNode.GroupChild(IndicatorActionBranchNode.this, new Dimension(textDim));

			//Center the text group based the bounds of childrenSize not this node
			int xTextCentered = centerText(leftImage, rightImage, context);
			width += xTextCentered;
			
			//now update the group node size
			mSize.setSize(new Dimension(width, height));
			
			//layout the ports
			layoutPorts(context);
			
			// Drops the inner top port below the indicator so inner connections start under it.
			innerTop.getLocation().y +=mIndicatorNode.getSize().height;
			
			//After layout we find the center X location for this node
			//We will center all Fly out and ports on CenterX
			mCenterXloc = new Point(input.getLocation().x, 0);
			
			//layout the flyouts
			Dimension flyoutSize = layoutFlyouts(mSize, context);
			
			//Figure out overall height for this node
			if (mSize.height < flyoutSize.height)
			{
				// When the flyouts are taller than the node, the bottom gap is added below them.
				mSize.setSize(flyoutSize.width, flyoutSize.height + getBottomGap());
			}
			else
			{
				mSize.setSize(flyoutSize);
			}

			return mSize;
		}
	}

}
