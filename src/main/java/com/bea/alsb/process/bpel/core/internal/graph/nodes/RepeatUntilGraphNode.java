/*
 * Draws a repeat-until loop. The body nodes are chained top to bottom into the indicator node,
 * which comes last. A loop-back path returns from beside the indicator up the right side and
 * across into the first body node's input. That path is four links through four port decorations,
 * created in initPortDecorations and placed relative to this node, the indicator and the first
 * node. Extra space above the first node holds the top segment, none is kept below, and when there
 * are no body nodes the indicator stands in as the first node.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IRepeatUntil;
import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

public class RepeatUntilGraphNode extends LoopGraphNode 
{
    
    /**
     * Created in initPortDecorations; getPortDecorations and centerIndicatorChildren both use it,
     * so that method must have run first.
     */
    protected TopLoopPortDecoration mTopLoopPort;    
    
    protected int LOOP_BOTTOM_GAP = 0;
    protected int LOOP_TOP_GAP = 5;    
    /**
     * Together with LOOP_TOP_GAP this puts the top loop segment 45 - 5 = 40 above the first node,
     * inside the extra space getTopNodeGap adds.
     */
    protected int LOOP_TOP_NODE_GAP = 45;
    /**
     * Returned by getLoopRightGap.
     */
    protected int LOOP_RIGHT_GAP = 10;    

	public RepeatUntilGraphNode(
			AbstractGraphObject graphObject, 
			INodeManager nodeManager,
			IRepeatUntil model) 
	{
		super(graphObject, nodeManager, model);
	}
	
	/**
	 * The indicator is built on the same process model and node manager as this node.
	 */
	protected GroupGraphNode.IndicatorNode createIndicatorNode()
	{
        return new RepeatUntilIndicatorNode(mProcess, nodeManager);
	}
    
    protected class RepeatUntilIndicatorNode extends LoopIndicatorNode 
    {

        public RepeatUntilIndicatorNode(
            IProcessModelObject processModel,
            INodeManager nodeManager) 
        {
            super(processModel, nodeManager);
        }

    }

    /**
     * Appends the top port to the inherited list so it is handed out with the other ports.
     */
    public List<PortDecoration> getPortDecorations() 
    {
        List<PortDecoration> decos = super.getPortDecorations();

        decos.add(mTopLoopPort);

        return decos;
    }
    
    /**
     * The inherited setup runs first, then the three loop ports are replaced by this class's
     * versions; every port uses this node as parent and as both x and y component.
     */
    protected void initPortDecorations(ImageGroup imageGroup) 
    {
        super.initPortDecorations(imageGroup);
        
        mBottomLoopPort = new BottomLoopPortDecoration(this, this, this);
        mBottomRightLoopPort = new BottomRightLoopPortDecoration(this, this, this);
        mTopRightLoopPort = new TopRightLoopPortDecoration(this, this, this);
        mTopLoopPort = new TopLoopPortDecoration(this, this, this);
    }

    protected class BottomLoopPortDecoration extends PortDecoration 
    {
        public BottomLoopPortDecoration(
                DefaultGraphNode parent,
                AbstractGraphObject xComponent,
                AbstractGraphObject yComponent) 
        {
            super(parent, xComponent, yComponent);
        }

        /**
         * x is xComponent's x plus its width; y is the indicator's vertical middle, e.g. an
         * indicator at y 200 and 30 high gives 215.
         */
        public Point getRelativeLocation() 
        {
            return new Point(
                    xComponent.getLocation().x + xComponent.getSize().width, 
                    mIndicatorNode.getLocation().y + mIndicatorNode.getSize().height/2);
        }

    }
    
    protected class BottomRightLoopPortDecoration extends PortDecoration 
    {
        public BottomRightLoopPortDecoration(
                DefaultGraphNode parent,
                AbstractGraphObject xComponent,
                AbstractGraphObject yComponent) 
        {
            super(parent, xComponent, yComponent);
        }

        /**
         * x sits in from the right by the right gap, by the title breakpoint width (only with the
         * GROUP_RIGHT_BREAKPOINT_SYMMETRY preference on) and by half the status width. For
         * example, width 300, gap 10, breakpoint 16 and status 20 give 264. y matches the bottom
         * port, so that segment is horizontal.
         */
        public Point getRelativeLocation() 
        {
            int titleWidth = 0;
            if (CorePlugin.getDefault().getPreferenceStore().getBoolean("com.bea.alsb.process.common.core.preferences.GROUP_RIGHT_BREAKPOINT_SYMMETRY")) 
            {
                Dimension titleBreakpointSize = titleBreakpoint.getSize();
                titleWidth = titleBreakpointSize.width;
            }
            Dimension statusSize = status.getSize();

            return new Point(xComponent.getSize().width - getRightGap() - titleWidth - statusSize.width/2, 
                    mIndicatorNode.getLocation().y + mIndicatorNode.getSize().height/2);
        }

    }

    protected class TopRightLoopPortDecoration extends PortDecoration 
    {
        public TopRightLoopPortDecoration(
                DefaultGraphNode parent,
                AbstractGraphObject xComponent,
                AbstractGraphObject yComponent) 
        {
            super(parent, xComponent, yComponent);
        }

        /**
         * Same x as the bottom-right port, so the segment between them is vertical; y is 40 above
         * the first node, e.g. a first node at y 100 gives 60.
         */
        public Point getRelativeLocation() 
        {
            IDefaultGraphNode firstNode = getFirstNode();
            int titleWidth = 0;
            if (CorePlugin.getDefault().getPreferenceStore().getBoolean("com.bea.alsb.process.common.core.preferences.GROUP_RIGHT_BREAKPOINT_SYMMETRY")) 
            {
                Dimension titleBreakpointSize = titleBreakpoint.getSize();
                titleWidth = titleBreakpointSize.width;
            }
            Dimension statusSize = status.getSize();
            return new Point(xComponent.getSize().width - getRightGap() - titleWidth - statusSize.width/2, 
                    firstNode.getLocation().y - LOOP_TOP_NODE_GAP + LOOP_TOP_GAP);
        }

    }
    
    protected class TopLoopPortDecoration extends PortDecoration 
    {
        public TopLoopPortDecoration(
                DefaultGraphNode parent,
                AbstractGraphObject xComponent,
                AbstractGraphObject yComponent) 
        {
            super(parent, xComponent, yComponent);
        }

        /**
         * x is the first node's x plus its horizontal center offset; y copies the top-right port's
         * y, so the top segment is horizontal and ends above the first node.
         */
        public Point getRelativeLocation() 
        {
            IDefaultGraphNode firstNode = getFirstNode();
            return new Point(firstNode.getLocation().x + firstNode.getXCenterLocation().x,
                    mTopRightLoopPort.getLocation().y);
        }

    }
    
    protected int getLoopRightGap() 
    {
        return LOOP_RIGHT_GAP;
    }
    
    /**
     * Adds LOOP_TOP_NODE_GAP to the base gap so the top segment fits above the first node.
     */
    protected int getTopNodeGap() 
    {
        return TOP_NODE_GAP + LOOP_TOP_NODE_GAP;
    }

    /**
     * No extra space is kept below the indicator, either inside the loop or at the bottom of the
     * group.
     */
    protected int getLoopBottomGap() 
    {
        return 0;
    }

    protected int getBottomGap() 
    {
        return 0;
    }

	/**
	 * Adds the body nodes as children, links each to the next and then the last to the indicator's
	 * input; for example, nodes A, B, C give A to B, B to C and C to the indicator. With no body
	 * nodes, nothing is added here.
	 */
	protected void createLinks(List<IMutableGraphObject> children, List<IGraphLink> links) 
	{
        if(mNodes != null && mNodes.size() > 0) 
        {
            IDefaultGraphNode prev = null;

            int count = mNodes.size();
            for(int i = 0; i < count; i++) 
            {
                IDefaultGraphNode component = mNodes.get(i);
                children.add(component);

                if(prev != null)
                	links.add(new GraphLink(this, prev.getOutputPort(),	component.getInputPort(), true, true));

                prev = component;
            }
                	
            links.add(new GraphLink(this, prev.getOutputPort(), mIndicatorNode.getInputPort(), true, true));                
        }
	}

	/**
	 * Closes the loop with four links: bottom port to bottom-right, up to top-right, across to
	 * top, and down into the first node's input; only that last link sets both flags to true, as
	 * the body links do.
	 */
	protected void postCreateLinks(List<IMutableGraphObject> children, List<IGraphLink> links) 
	{
		// Same choice as getFirstNode: the indicator stands in when there are no body nodes.
		IDefaultGraphNode firstNode = mNodes != null && mNodes.size() != 0 ? mNodes.get(0) : (IDefaultGraphNode)mIndicatorNode;
		
		links.add(new GraphLink(this, mBottomLoopPort.getDecoration(), mBottomRightLoopPort.getDecoration(), false, null, false));
		links.add(new GraphLink(this, mBottomRightLoopPort.getDecoration(), mTopRightLoopPort.getDecoration(), false, null, false));
		links.add(new GraphLink(this, mTopRightLoopPort.getDecoration(), mTopLoopPort.getDecoration(), false, null, false));
		links.add(new GraphLink(this, mTopLoopPort.getDecoration(), firstNode.getInputPort(), true, null, true));
	}
	
	/**
	 * The indicator is linked after the body and not before it, matching the chain built in
	 * createLinks.
	 */
	protected boolean linkIndicatorBefore() 
	{
		return false;
	}
	
	protected boolean linkIndicatorAfter() 
	{
		return true;
	}
	
	/**
	 * Package-private; the top-right and top port decorations call it while positioning.
	 */
	IDefaultGraphNode getFirstNode() 
	{
		return mNodes != null && mNodes.size() != 0 ? mNodes.get(0) : (IDefaultGraphNode)mIndicatorNode;
	}

	/**
	 * Moves the top port by the same horizontal amount the inherited centering returns, writing
	 * into the Point from getLocation, so the port stays over the first node.
	 */
	protected int centerIndicatorChildren() 
	{
		int adj = super.centerIndicatorChildren(); 
        
        mTopLoopPort.getLocation().x += adj;
       
        return adj;
	}
}
