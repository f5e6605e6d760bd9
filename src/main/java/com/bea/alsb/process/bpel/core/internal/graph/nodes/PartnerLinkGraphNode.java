/*
 * Draws a partner link as an icon with its name and a right-side port, and on demand connects that
 * port to activities that use a partner link of the same name. showPartnerGraphLinks clears the
 * old links and rebuilds the match list by walking graph children from the great-grandparent node,
 * or from the whole graph model when that node sits directly under it. It then draws one colored
 * link per usable match. Collapsed groups and collapsed handler flyouts are searched through their
 * process model, so matches hidden in them are recorded with a collapsed state. Created links are
 * kept in mPartnerGraphLinks and cleaned up on rebuild, removal and cleanup.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.decorator.SimpleTextDecoration;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.design.handler.IEntityWithDataFlyout;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GraphPort;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.MainImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.RightCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class PartnerLinkGraphNode extends BPELDefaultGraphNode 
{
	public static final String LINK_IMAGE_SRC = "resources/images/graph/external_service_16x16.gif";
	/**
	 * Color of every link made by createPartnerGraphLink; LINK_WIDTH is passed as the second
	 * argument to configureLineStyle.
	 */
	public static final Color  LINK_COLOR = new Color( 153, 204, 255 );
	public static final int 	LINK_WIDTH = 3;
	
	private RightCenterPortDecoration mRightLinkPort;
    /**
     * Readonly text displayed on canvas.
     */
    protected SimpleTextDecoration mPartnerLinkText;
	private boolean mSelected;	
	
	/**
	 * Matches from the last fillupMatchingNodesList call, null until the first one and cleared
	 * rather than replaced afterwards. A node may appear more than once here with different
	 * states.
	 */
	protected List<MatchingNode> list = null;
	
	/**
	 * Links created for the matches; created lazily and emptied, not discarded, by
	 * removePartnerGraphLinks.
	 */
	protected List<GraphLink> mPartnerGraphLinks;
	
	private PartnerLinkGraphNode mTargetPartnerLinkNode ;
	
	public PartnerLinkGraphNode(AbstractGraphObject graphModel, INodeManager nodeManager, IPartnerLink process)
    {
		super(graphModel, nodeManager, process);
		// Dereferences mPartnerLinkText without a null check, so the text decoration must already
		// exist by this point in construction.
		refreshPartnerLinkName();
	}
	
	protected void initDecorations(ImageGroup group)
	{
		mainImage = new MainImageDecoration(group, group, group, LINK_IMAGE_SRC);
		mPartnerLinkText = new SimpleTextDecoration(group, mainImage.getDecoration(), mainImage.getDecoration());
	}

	protected List<DecorationComposite> getDecorations()
   	{
	  	List<DecorationComposite> decorations = new ArrayList<DecorationComposite>();
	  	decorations.add(mainImage);
	  	decorations.add(mPartnerLinkText);
	  	return decorations;
   	}
		
   	public List<PortDecoration> getPortDecorations()
	{
		List<PortDecoration> portDecorations = new ArrayList<PortDecoration>();
		portDecorations.add(mRightLinkPort);
        return portDecorations;
	}
   	
   	protected void initPortDecorations(ImageGroup group)
    {
    	// Reads mPartnerLinkText, so it must run after initDecorations; the port is placed against
    	// the name text rather than the icon.
    	mRightLinkPort = new RightCenterPortDecoration(this, mPartnerLinkText.getDecoration(), mPartnerLinkText.getDecoration());
    }
   	
   	private void refreshPartnerLinkName()
	{
   		// With no model, the text keeps whatever it already shows.
   		if( null == mProcess )
   		{
   			return;
   		}
		mPartnerLinkText.getDecoration().setText( ((IPartnerLink)mProcess).getName());
	}
 	
    public void handleMouseMove(int xMouse, Point mousePos)
    {
    	if( null != mPartnerLinkText )
		{
			mPartnerLinkText.getDecoration().setBackground(HOVER_COLOR);
			mPartnerLinkText.getDecoration().setForeground(TEXT_HOVER_FOREGROUND_COLOR);
			
		}  
 
    	// After highlighting the text, records this node as both the current move selection and
    	// the object under the cursor.
    	getGraphModel().setCurrentMoveSelection(this);
    	getGraphModel().setUnderMouseCursor(this);
    }
    
    public void clearPreviousMove()
	{
		if( null != mPartnerLinkText )
		{
				// Restores the selected background while the node is still selected, and otherwise
				// clears it.
				mPartnerLinkText.getDecoration().setBackground( mSelected ? SELECTED_COLOR : null);
				mPartnerLinkText.getDecoration().setForeground(DEFAULT_TEXT_FOREGROUND_COLOR);
		}
	}
    
    public void showPartnerGraphLinks()
    {
    	// Old links are removed first so repeated calls do not stack links from earlier runs.
    	removePartnerGraphLinks();
    	fillupMatchingNodesList( );
    	IGraphPort targetPort ;
    	int state;
    	IGraphObject node;
    	
    	for(MatchingNode matchingnode : this.list)
    	{
    		node = matchingnode.getNode();
        	 
        	state = matchingnode.getState();
        	
        	// Pick branches never get a link.
        	if( node instanceof PickBranchGraphNode )
        	{
        		continue;
        	}

        	targetPort = null;

        	// nodes matched only inside collapsed handlers get no link
        	switch (state)
        	{
        		case MatchingNode.COLLAPSED_IN_HANDLERS:
        			break;
        		default:
        			// Every other state, including COLLAPSED_IN_GROUP and COLLAPSED_IN_BOTH, links
        			// to the node's left link port; a node listed twice this way gets two links.
        			targetPort = ((DefaultGraphNode)node).getLeftLinkPort();
        			break;
        	}
        	// With a null target port, createPartnerGraphLink returns without creating anything.
        	createPartnerGraphLink(mRightLinkPort.getDecoration(), targetPort);
    	}
    }
    
    public void createPartnerGraphLink(IGraphPort sourcePort, IGraphPort targetPort)
	{
		if (targetPort == null)
        {
			return;
        }

		GraphLink graphLink = null; 
		
        // Each link gets the fixed color and width and fires a change event before it is kept for
        // later removal.
        graphLink = new GraphLink(this, sourcePort, targetPort, false, LINK_COLOR, false);
        graphLink.configureLineStyle(2,LINK_WIDTH);
        graphLink.fireLinkChangeEvent();
        
        addToPartnerGraphLinks(graphLink);
    }
    
    public void addToPartnerGraphLinks(GraphLink edge)
	{
		if (mPartnerGraphLinks == null)
		{
			mPartnerGraphLinks = new ArrayList<GraphLink>();
		}

		mPartnerGraphLinks.add(edge);
	}
    
    public void removePartnerGraphLinks()
	{
		if (mPartnerGraphLinks == null)
		{
			return;
		}

		for (GraphLink edge : mPartnerGraphLinks)
		{
			// Each link is cleaned up before the list is emptied; the list object stays for the
			// next rebuild.
			edge.cleanup();
			edge = null;
		}

		mPartnerGraphLinks.clear();
	}
    
    protected void fillupMatchingNodesList( )
    {
    	if(null == list)
    	{
    		list = new ArrayList<MatchingNode>();
    	}
    	else
    	{
    		list.clear();
    	}
		String partnerLinkName = ((IPartnerLink)this.mProcess).getName();
		// Starts the search three levels up, and this cast requires that ancestor to be a
		// DefaultGraphNode.
		DefaultGraphNode currentNode = ((DefaultGraphNode)this.getParent().getParent().getParent());
		
		// if the parent is the graph model, search all of the model's children
		
		if(currentNode.getParent() instanceof BPELGraphModel)
		{
			BPELGraphModel model = (BPELGraphModel)currentNode.getParent();
			findRelevantNodes(model,partnerLinkName,list);
		}
		else
		{
			findRelevantNodes(currentNode,partnerLinkName,list);
		}
		
	  }
     
  private void findRelevantNodes(final IDefaultGraphNode currentNode, 
                                   final String partnerLinkName, 
                                   final List<MatchingNode> list)
    {
    	// Depth-first walk over graph children that skips entries which are not IDefaultGraphNode.
    	List children = currentNode.getChildren();
    	
    	IGraphObject curr;
    	boolean  isMatchFound;
    	boolean isGroupMatch ;
    	boolean isHandlerMatch ;
    	
    	for (Object obj :children)
    	{
    		if (obj == null || !(obj instanceof IDefaultGraphNode))
    		{
    			continue;
    		}
    		
    		curr = (IGraphObject)obj;
    		
	    	// A collapsed node's hidden content is searched in its process model: non-handler
	    	// model children for a collapsed group, and handler children for a collapsed flyout.
	    	if (isGroupCollapsed(curr) || isHandlersCollapsed(curr))
	    	{
	    		isGroupMatch = false;
	    		isHandlerMatch = false;
	    		
	    		List<IProcessModelObject> currModelchildren;
	    		if (isGroupCollapsed(curr))
	    		{
	    			currModelchildren = getModelChildren( (IProcessModelObject)curr.getModel(), partnerLinkName, true);
	    			isGroupMatch = hasMatchingDescendant(currModelchildren, partnerLinkName);
		   		}	
	    		
	    		if (isHandlersCollapsed(curr))
	    		{
	    			currModelchildren = getModelChildren( (IProcessModelObject)curr.getModel(), partnerLinkName, false);
	    			isHandlerMatch = hasMatchingDescendant(currModelchildren, partnerLinkName);
	    		}	
					    		
	    		// A match in both collapsed parts is recorded once as COLLAPSED_IN_BOTH. The
	    		// node's own model is not tested and its graph children are not walked.
	    		if ((isGroupCollapsed(curr) && isGroupMatch) && (isHandlersCollapsed(curr) && isHandlerMatch))
	    		{
	    			list.add(new MatchingNode(curr, MatchingNode.COLLAPSED_IN_BOTH));
	    			continue;
	    		}
	    		else if (isGroupCollapsed(curr) && isGroupMatch 
	    			&& (!(curr instanceof FlowGraphNode.FlowBranchGraphNode)))
	    		{
	    			list.add(new MatchingNode(curr, MatchingNode.COLLAPSED_IN_GROUP));
	    		}

	    		if (isHandlersCollapsed(curr))
	    		{	
	    			if (isHandlerMatch)
	    			{
	    				list.add(new MatchingNode(curr, MatchingNode.COLLAPSED_IN_HANDLERS));
	    			}
	    			
	    			// With the flyout collapsed, the node's own model is also tested; with only
	    			// the group collapsed, it is not.
	    			if (isAMatch( ((DefaultGraphNode) curr).getModel(), partnerLinkName))
	    			{
	    				list.add(new MatchingNode(curr, MatchingNode.NOT_COLLAPSED));
	    			}
	    		}
	    		
	    		// Graph children are walked in every collapsed case except COLLAPSED_IN_BOTH.
	    		findRelevantNodes((DefaultGraphNode)curr,partnerLinkName,list);
	    	}
	    	else 
	    	{
	    		// A node that is not collapsed is tested on its own model, and then its graph
	    		// children are walked.
	    		isMatchFound = isAMatch(((DefaultGraphNode)curr).getModel(), partnerLinkName);
	    		if (isMatchFound)
	    		{	
	    			list.add(new MatchingNode(curr, MatchingNode.NOT_COLLAPSED));
	    		}
	    		findRelevantNodes( (DefaultGraphNode)curr,partnerLinkName,list);
	    	}
    	}
    }
    
    protected boolean isAMatch(IProcessModelObject base, String partnerLinkName)
    {
    	boolean match = false;
    	
    	// Only ICommunication models can match, and a null partner link name on either side never
    	// matches.
    	if (base instanceof ICommunication)
    	{
    		ICommunication temp = (ICommunication)base;
    		
    		if (temp != null && temp.getPartnerLinkName() != null
					&& temp.getPartnerLinkName().equals(partnerLinkName))
			{
				match = true;
			}
    	}
    	
    	return match;
    }
    
    private List<IProcessModelObject> getModelChildren(IProcessModelObject curr, String partnerLinkName, 
    												boolean excludeHandlers )
    {
    	// Only direct model children are split here, and hasMatchingDescendant searches below
    	// them. With excludeHandlers true every child except IFaultHandlers is kept; with false
    	// only IFaultHandlers are kept.
    	ArrayList<IProcessModelObject> currModelChildren = new ArrayList<IProcessModelObject>();
    	
    	List<? extends IProcessModelObject> currChildren = curr.getChildren();
    	
    	for (IProcessModelObject child : currChildren)
    	{
    		if (excludeHandlers)
    		{
    			if (!isModelAHandler(child))
    			{
    				currModelChildren.add(child);
    			}
    		}
    		else
    		{
    			if (isModelAHandler(child))
    			{
    				currModelChildren.add(child);
    			}
    		}
    	}
    	
    	return currModelChildren;
    }
    
    protected boolean isModelAHandler(IProcessModelObject base)
    {
    	return (base instanceof IFaultHandlers);
    }
    
    private boolean hasMatchingDescendant(List<? extends IProcessModelObject> children, String partnerLinkName)
    {
    	// Holds the result of searching the previous child's subtree, and a true value returns at
    	// the start of the next iteration or at the end if it came from the last child. For
    	// children A and B where only A's subtree matches, B is never examined. An empty list
    	// gives false.
    	boolean notFound = false;
    	
    	for (IProcessModelObject child : children)
    	{
    		if (notFound)
    		{
    			return true;
    		}
    		
    		if (child instanceof ICommunication)
    		{
    			ICommunication temp = (ICommunication)child;
    			
    			if (temp != null && temp.getPartnerLinkName() != null
					&& temp.getPartnerLinkName().equals(partnerLinkName))
    			{
    				return true;
    			}
    		}
    		notFound = hasMatchingDescendant(child.getChildren(), partnerLinkName);
    	}
    	
    	return notFound;
    }
    
    private boolean isGroupCollapsed(IGraphObject node)
	{
		// Only models implementing ICollapsable can count as collapsed groups.
		if (node.getModel() instanceof ICollapsable)
		{
			if ( ((ICollapsable)node.getModel()).isCollapsed())
			{
				return true;
			}
		}
		return false;
	}
    
    private boolean isHandlersCollapsed(IGraphObject node)
   	{
   		// Collapsed flyout state comes from IEntityWithDataFlyout models; other models are never
   		// treated as having collapsed handlers.
   		if (node.getModel() instanceof IEntityWithDataFlyout)
   		{
   			if ( ((IEntityWithDataFlyout)node.getModel()).isDataFlyoutCollapsed())
   			{
   				return true;
   			}
   		}
   		return false;
   	}
    
    
    public void setSelection( boolean isSelected )
	{
    	boolean temp = mSelected;
		mSelected = isSelected;
		
		// Text colors change only when the selection actually flips, while the parent is told on
		// every call.
		if( temp != isSelected ) //if need to switch selection
		{
			if( null != mPartnerLinkText )
			{
				mPartnerLinkText.getDecoration().setBackground( isSelected ? SELECTED_COLOR : null); 
				mPartnerLinkText.getDecoration().setForeground(DEFAULT_TEXT_FOREGROUND_COLOR);
			}		
			
		}
		super.setSelection(isSelected);
	}
    
    public void showOrRemovePartnerGraphLinks(boolean showFlag)
    {
    	if (showFlag)
    	{
    		showPartnerGraphLinks();
    	}
    	else
    	{
    		removePartnerGraphLinks();
    	}
    }
    
    public IPartnerLink getPartnerLink()
	{
    	return (IPartnerLink)mProcess;
	}
   
    public GraphPort getLeftLinkPort()
    {
        // Returns the right-center port, so callers asking for this node's left link port get the
        // port that partner links start from.
        return mRightLinkPort.getDecoration();
    }
       
    public void propertyChanged(ProcessObjectPropertyChangeEvent evt)
	{
		super.propertyChanged(evt);
	    // A rename of this partner link refreshes the text only. A NAME change from any source
	    // rebuilds and shows the partner links, whether or not they were showing.
	    if (evt.getSource() == mProcess && evt.getPropType() == ProcessObjectPropertyChangeEvent.PropType.PARTNERLINK_NAME)
		{
			mPartnerLinkText.getDecoration().setText(( (IPartnerLink)mProcess).getName() );
		}
		else if( evt.getPropType() == ProcessObjectPropertyChangeEvent.PropType.NAME )
		{
			showOrRemovePartnerGraphLinks(true);
		}
	}
    
    public  GraphText getGraphText()
	{
    	return mPartnerLinkText.getDecoration();
	}
   
	public String getToolTipText()
	{
		// The tooltip is the displayed name text.
		return 	mPartnerLinkText.getDecoration().getText();
	}
	
	public List<MatchingNode> getMatchingNodeList()
	{
		return this.list;
	}
	
	public Point getXCenterLocation()
	{
		// Horizontal center at the top edge: a width of 40 gives (20, 0).
		return new Point(getSize().width/2, 0);		
	}
	
	public static class MatchingNode
    {
		/**
		 * States recorded per match; showPartnerGraphLinks skips only COLLAPSED_IN_HANDLERS.
		 */
		public static final int COLLAPSED_IN_HANDLERS = 0;
		public static final int COLLAPSED_IN_GROUP = 1;
		public static final int COLLAPSED_IN_BOTH = 2;
		public static final int NOT_COLLAPSED = -1;
		
		
    	private IGraphObject mNode;
    	private int mState;
    	
    	public MatchingNode(IGraphObject node, int state)
    	{
    		mNode = node;
    		mState = state;
    	}
    	
    	public IGraphObject getNode()
    	{
    		return mNode;
    	}
    	
    	public int getState()
    	{
    		return mState;
    	}
    }
    
	public void cleanup()
	{
		// Partner links are released before the parent's cleanup runs.
		removePartnerGraphLinks();	
		super.cleanup();
	}
	
	public String getMainImageResourcePath()
	{
		return mainImage.getDecoration().getImageResource();
	}
	
}
