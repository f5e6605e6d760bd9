/*
 * Lays out a loop activity as a group whose indicator node heads a chain through each child in
 * order. A back edge then runs from the last child down, across to the right, up, and into the
 * indicator's right port. Three port decorations carry that back edge, and their positions are
 * computed from the group size, the right gap, the status and breakpoint widths, and the
 * indicator's position. Layout widens the group by the right gap plus the loop right gap to make
 * room for the edge, and centering shifts the three ports by the same indent as the children.
 * Expanded, the group shows only a blank main image and a collapse control; collapsed, it shows
 * the full node face.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.AssignUtils;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.common.Utils;
import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class LoopGraphNode extends BPELEntityGroupGraphNode
{
	/**
	 * Gap from the right side of last non loop indicator node to right side of loop
	 */
	protected int LOOP_RIGHT_GAP   = 10;

	/**
	 * Gap from the bottom of the loop indicator node to lower loop link
	 */
	protected int LOOP_BOTTOM_GAP  = 15;

	/**
	 * Ports of the back edge in the order the links visit them: below the last node, at the bottom
	 * right, and at the top right level with the indicator. They are created in
	 * initPortDecorations, so getPortDecorations and postCreateLinks need that to have run first.
	 */
	protected PortDecoration mBottomLoopPort;
	protected PortDecoration mBottomRightLoopPort;
	protected PortDecoration mTopRightLoopPort;
		
	public LoopGraphNode(AbstractGraphObject graphModel, INodeManager nodeManager, IActivity process)
    {
        super(graphModel, nodeManager, process);
    }
    
    protected int getLoopRightGap()
    {
        return LOOP_RIGHT_GAP;
    }
    
    protected int getRightGap()
    {
    	return super.getRightGap();
    }

    /**
     * Gap from the bottom of the loop indicator node to lower loop link
     */
    protected int getLoopBottomGap()
    {
        return LOOP_BOTTOM_GAP;
    }
    
    protected IndicatorNode createIndicatorNode()
    {
    	return new LoopIndicatorNode(mProcess, nodeManager);
    }
    
    protected boolean linkIndicatorBefore()
	{
		return true;
	}
    
    protected boolean linkIndicatorAfter()
	{
		return false;
	}
    
    protected void initPortDecorations(ImageGroup group)
    {
    	super.initPortDecorations(group);
    	// All three ports use this group for both x and y sizing; getPortDecorations later
    	// replaces the bottom port's x component with the indicator.
    	mBottomLoopPort = new BottomLoopPortDecoration(this, this, this);
    	mBottomRightLoopPort = new BottomRightLoopPortDecoration(this, this, this);
    	mTopRightLoopPort = new TopRightLoopPortDecoration(this, this, this);
    }
    
    public List<PortDecoration> getPortDecorations()
    {
		// Binds the bottom port's x component to the current indicator on every call, so it
		// follows whatever mIndicatorNode holds at that time.
		mBottomLoopPort.setComponents(mIndicatorNode, this);
		List <PortDecoration> portDecorations = super.getPortDecorations();

		// The loop ports are appended after the ports the parent class returns.
		portDecorations.add(mBottomLoopPort);
		portDecorations.add(mBottomRightLoopPort);
		portDecorations.add(mTopRightLoopPort);
		
		return portDecorations;
    }
    
    public boolean canBeCenteredInParent()
    {
		return Utils.canBeCenteredInParent(this);
	}
    
    protected List<DecorationComposite> getDecorations()
    {
		List<DecorationComposite> decorations;
		
		// Collapsed: the full face with breakpoint, border, status, text and expand control, with
		// the main image switched to the large canvas image for this activity and the status
		// decoration placed against that image.
		if(isCollapsed())
		{
			decorations = new ArrayList<DecorationComposite>();
			decorations.add(breakpoint);
			decorations.add(border);
			decorations.add(mainImage);
			decorations.add(status);
			decorations.add(text);
			status.setComponents(mainImage.getDecoration(), mainImage.getDecoration());
			decorations.add(expand);
			mainImage.getDecoration().setImageResource( nodeManager.getLargeCanvasImageId( mProcess ));
		}
		else
		{
			// Expanded: the main image becomes a blank dot pinned at the origin, so the group
			// draws no icon of its own and keeps only the collapse control.
			decorations = new ArrayList<DecorationComposite>();
			decorations.add(mainImage);
			decorations.add(collapse);
	
			mainImage.getDecoration().setImageResource(CLEAR_DOT);
			mainImage.setLocation(new Point(0,0));
		}
		
        return decorations;
	}
	
	protected void preCreateLinks(List<IMutableGraphObject> nodes, List<IGraphLink> edges)
	{		
		super.preCreateLinks( nodes, edges );
		// The node list then holds the indicator ahead of the children that createLinks appends.
		nodes.add(mIndicatorNode);
	}
	
	protected void createLinks(List<IMutableGraphObject> nodes, List<IGraphLink> links)
	{		
		// With no children the indicator stays alone, and the only links are the back edge from
		// postCreateLinks.
		if (mNodes == null)
		{
			return;			
		}		

		IDefaultGraphNode sourceNode = mIndicatorNode;

		int nodeCount = this.mNodes.size();
		for (int index = 0; index < nodeCount; index++)
		{
			IDefaultGraphNode targetNode = this.mNodes.get(index);

			nodes.add(targetNode);
			
			// Only a null indicator leaves this false, and then the first child gets no incoming
			// link.
			if (sourceNode != null)
			{
				links.add(new GraphLink(this, sourceNode.getOutputPort(),
						targetNode.getInputPort(), true, true));
			}

			sourceNode = targetNode;
		}
	}
	
	IDefaultGraphNode getLastNode()
	{
		// Falls back to the indicator when there are no children, so the back edge then runs from
		// the indicator's output to its own right port.
		return mNodes == null || mNodes.size() == 0 ? mIndicatorNode :  mNodes.get( mNodes.size() - 1);
	}

	protected void postCreateLinks(List<IMutableGraphObject> objects, List<IGraphLink> links)
	{
		
		IDefaultGraphNode lastNode = getLastNode();		
		
		// Builds the back edge as four segments: last node output to the bottom port, across to
		// the bottom-right port, up to the top-right port, and into the indicator's right port.
		links.add(new GraphLink(this, lastNode.getOutputPort(), mBottomLoopPort.getDecoration(), false, null, true));

		links.add(new GraphLink(this, mBottomLoopPort.getDecoration(), mBottomRightLoopPort.getDecoration(), false, null, false));
		
		links.add(new GraphLink(this, mBottomRightLoopPort.getDecoration(), mTopRightLoopPort.getDecoration(), false, null, false));
		
		links.add(new GraphLink(this, mTopRightLoopPort.getDecoration(), mIndicatorNode.getRightPort(), true, null, false));
	}
	
	/**
	 * @see com.bea.alsb.process.common.core.graph.IGraphObject#handleMouseDoubleClick(int, java.awt.Point)
	 */
	public void handleMouseDoubleClick(int xMouse, Point mousePos)
	{
		// A double-click on the indicator or one of its descendants goes to the indicator;
		// anything else, and any double-click while collapsed, gets the usual group handling.
		if ((getGraphModel().getUnderMouseCursor() != this) && !isCollapsed())
		{
			IDefaultGraphNode indicatorNode = getIndicatorNode();

			if (indicatorNode != null)
			{
				IGraphObject node = getGraphModel().getUnderMouseCursor();

				// Walks up from the object under the cursor until it reaches the indicator or this
				// group; stopping at this group keeps the walk from leaving the loop.
				while (node != indicatorNode)
				{
					node = node.getParent();

					if (node == this)
					{
						break;
					}
				}

				if (node == indicatorNode)
				{
					indicatorNode.handleMouseDoubleClick(xMouse, mousePos);
					return;
				}
			}
		}

		super.handleMouseDoubleClick(xMouse, mousePos);
	}
	
	
	public boolean canInsertChild(final IGraphObject parent, final IProcessModelObject missingActivity) {
		return AssignUtils.canInsertChild(this, parent, missingActivity);
	}

	public void insertChild(final IGraphObject parent, final IProcessModelObject missingActivity) {
		AssignUtils.insertChild(this, parent, missingActivity);
	}
	
	protected void layoutGroupDecorators( ILayoutContext context)
	{
		// Widens the group before the parent lays out its decorators while keeping the height: a
		// width of 180 with a right gap of 10 and the loop right gap of 10 becomes 200.
		int width = mSize.width + 
						getRightGap() + 
						getLoopRightGap();
		int height = mSize.height;
		mSize.setSize(new Dimension(width,height));	
		
		super.layoutGroupDecorators( context );
	}
	
	protected void adjustDecoratorsAfterComputingChildrenSizes(ILayoutContext context)
	{
		// Stores the points computed by getRelativeLocation as the two right-side ports'
		// locations. This happens after the children's sizes are known, because those points
		// depend on the group and indicator sizes.
		Point bottomRightLoopPortLocation = new Point(mBottomRightLoopPort.getRelativeLocation());
		mBottomRightLoopPort.setLocation(bottomRightLoopPortLocation);

		Point topRightLoopPortLocation = new Point(mTopRightLoopPort.getRelativeLocation());
		mTopRightLoopPort.setLocation(topRightLoopPortLocation);
	}
	
	protected int centerIndicatorChildren()
	{
		// Shifts the three loop ports by the same indent as the centered children so the back edge
		// stays aligned with them; an indent of 12 moves each port 12 to the right.
		int indent = super.centerIndicatorChildren();
		
		mBottomLoopPort.getLocation().x += indent;
		mBottomRightLoopPort.getLocation().x += indent;
		mTopRightLoopPort.getLocation().x += indent;
		
		return indent;
	}
	
	protected class LoopIndicatorNode extends IndicatorNode
	{
        public LoopIndicatorNode(IProcessModelObject mModelObject, final INodeManager manager)
        {
            super(LoopGraphNode.this.getGraphModel(), LoopGraphNode.this, manager, mModelObject);

            // The indicator cannot be selected itself, and setSelection forwards any selection to
            // the loop group.
            GraphConstants.setSelectable(attributes, false);
        }

        protected List<DecorationComposite> getDecorations()
        {
            List<DecorationComposite> decorations = new ArrayList<DecorationComposite>();
            // Only the main image is drawn for the indicator.
            decorations.add(mainImage);
            return decorations;
        }
        
        public void	setSelection( boolean isSelected )
        {
        	mParent.setSelection(isSelected);
        }

        public void handleMouseMove(int xMouse, Point mousePos)
        {
        	if (mParent != null)
        	{
        		// The parent handles the move first; setting the cursor object afterwards leaves
        		// the indicator recorded, which the group's handleMouseDoubleClick uses to route
        		// double-clicks here.
        		mParent.handleMouseMove(xMouse, mousePos);
        	}
        	
        	getGraphModel().setUnderMouseCursor(this);
        }
	}
	
	protected class BottomRightLoopPortDecoration extends PortDecoration
	{
		public BottomRightLoopPortDecoration(DefaultGraphNode node, AbstractGraphObject xComponent, AbstractGraphObject yComponent)
		{
			super(node, xComponent, yComponent);
		}

		public Point getRelativeLocation()
		{	
			// With the right-breakpoint-symmetry preference on, the port moves further left by the
			// title breakpoint's width.
			boolean rightBreakpointSymmetry = CorePlugin.getDefault().getPreferenceStore().getBoolean("com.bea.alsb.process.common.core.preferences.GROUP_RIGHT_BREAKPOINT_SYMMETRY");
			int additionalOffset = 0;
			if (rightBreakpointSymmetry)
			{
				additionalOffset = titleBreakpoint.getSize().width;
			}

			int statusWidth = status.getSize().width;
			
			// x sits half the status width inside the right gap: with width 200, right gap 10, no
			// symmetry and status width 16, x is 200-10-0-8 = 182. y is the group height minus the
			// loop bottom gap.
			return new Point(xComponent.getSize().width - getRightGap() - additionalOffset - statusWidth/2, yComponent.getSize().height - getLoopBottomGap());
		}
	}

	protected class TopRightLoopPortDecoration extends PortDecoration
	{
		public TopRightLoopPortDecoration(DefaultGraphNode node, AbstractGraphObject xComponent, AbstractGraphObject yComponent)
		{
			super(node, xComponent, yComponent);
		}

		public Point getRelativeLocation()
		{	
			boolean rightBreakpointSymmetry = CorePlugin.getDefault().getPreferenceStore().getBoolean("com.bea.alsb.process.common.core.preferences.GROUP_RIGHT_BREAKPOINT_SYMMETRY");
			int additionalOffset = 0;
			if (rightBreakpointSymmetry)
			{
				additionalOffset = titleBreakpoint.getSize().width;
			}

			int statusWidth = status.getSize().width;
			
			// Same x as the bottom-right port, so the segment between them is vertical. y is the
			// indicator's vertical middle: an indicator at y 20 with height 30 gives 35.
			return new Point(xComponent.getSize().width - getRightGap() - additionalOffset - statusWidth/2, mIndicatorNode.getLocation().y + mIndicatorNode.getSize().height/2);
		}
	}
	
	protected class BottomLoopPortDecoration extends PortDecoration
	{
		public BottomLoopPortDecoration(DefaultGraphNode node, AbstractGraphObject xComponent, AbstractGraphObject yComponent)
		{
			super(node, xComponent, yComponent);
		}

		public Point getRelativeLocation()
		{
			IDefaultGraphNode node = getLastNode();
			
			// x is the last node's own x plus its center offset, so the port lines up under that
			// node. y matches the bottom-right port, so the next segment is horizontal.
			return new Point(node.getLocation().x + node.getXCenterLocation().x, yComponent.getSize().height - getLoopBottomGap());
		}
	}	
}
