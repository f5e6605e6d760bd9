/*
 * Shows partner links that have no myRole as a stack of child nodes, and draws dashed-style links
 * from selected activities to them. Each time a model child is inserted or removed,
 * showOrRemovePartnerGraphLinks first clears every partner graph link, both those on the child
 * nodes and those in mPartnerGraphLinks. It then rebuilds them for the current selection. If this
 * group is collapsed, a selected node is linked to the group's right port. If it is expanded, the
 * matching child node draws its own links. The group also rejects insertions and removes itself
 * when no PartnerLink child remains.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivityWithPartnerLinks;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLinks;
import com.bea.alsb.process.bpel.core.internal.design.partnerlinks.PartnerLink;
import com.bea.alsb.process.bpel.core.internal.design.partnerlinks.PartnerLinks;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PartnerLinkGroupNode extends BPELGroupGraphNode
{
	/**
	 * Expanded layout: runs the inherited group layout, left-aligns the children afterwards, and
	 * returns mSize as left by that layout.
	 */
	protected class DeclarationGroupLayout extends GroupGraphNode.GroupLayout
	{
		protected DeclarationGroupLayout()
		{
			super();
		}
		
		public Dimension layout(List<? extends IMutableGraphObject> children, ILayoutContext context)
		{
            super.layout(children, context);
            alignLeft();
            return mSize;
		}
	}

	/**
	 * Links drawn from selected nodes to this group while it is collapsed; null until
	 * createPartnerGraphLink first adds one, and emptied on every refresh.
	 */
	List<GraphLink> mPartnerGraphLinks;
	
	/**
	 * Returned by getNodeGap to the inherited layout code.
	 */
	private static final int NODE_GAP = 5;
	
	
	public PartnerLinkGroupNode(
			AbstractGraphObject graphObject,
			INodeManager nodeManager,
			IProcessModelObject processModel) 
	{
		super(graphObject, nodeManager, processModel);
	}
    
    /**
     * Rejects every insertion; insertChild below matches this by doing nothing.
     */
    public boolean canInsertChild(IGraphObject child, IProcessModelObject child2) {
        return false;
    }

    public void insertChild(IGraphObject target, IProcessModelObject targetModel) {
    
    }

    /**
     * Builds a new list on each call: empty unless the model is a PartnerLinks, otherwise only the
     * partner links whose myRole name is null, in model order.
     */
    protected List<? extends IProcessModelObject> getProcessModelChildren() 
	{
		List<IProcessModelObject> partnerLinks = new ArrayList<IProcessModelObject>();
		
		if(mProcess instanceof PartnerLinks) 
		{
            for (IPartnerLink partnerLink : ((PartnerLinks) mProcess).getPartnerLinks())
            {
                //Only partner links without a myRole are shown in this group.
                if (partnerLink.getMyRoleName() == null)
                {
                    partnerLinks.add(partnerLink);
                }
            }
		    return partnerLinks;
		}
		
		return partnerLinks;
	}
	
	protected void initDecorations(ImageGroup imageGroup) 
	{
		// The inherited setup runs first, and titleText is checked afterwards because it may still
		// be null.
		super.initDecorations(imageGroup);
		
		if(titleText != null)
			titleText.getDecoration().setReadOnly(true);	//the group title is not editable
	}
	
	/**
	 * Adds each child node to children but creates no links between them, so the expanded group is
	 * an unconnected stack; every mNodes entry must be a PartnerLinkGraphNode or the cast fails.
	 */
	protected void createLinks(List<IMutableGraphObject> children, List<IGraphLink> links)
	{
		int linkNodeCount;
		
		if(mNodes != null) 
		{
			linkNodeCount = mNodes.size();
			for(int i = 0; i < linkNodeCount; ++i)
				children.add((PartnerLinkGraphNode)mNodes.get(i));
			
		}
	}
	
	/**
	 * Overrides the inherited hook with no work, so no further links are added.
	 */
	protected void postCreateLinks(List<IMutableGraphObject> children, List<IGraphLink> links) 
	{
	}
	
	protected int getNodeGap() 
	{
		return NODE_GAP;
	}
	
	/**
	 * The superclass update runs first so links are rebuilt against the changed children; the
	 * count checks every PartnerLink child, including ones with a myRole that this group does not
	 * list.
	 */
	public void childRemoved(IProcessModelObject receiver, IProcessModelObject removedChild)
	{
		super.childRemoved(receiver, removedChild);
		showOrRemovePartnerGraphLinks();

		if (receiver.getChildCount(PartnerLink.class) == 0)
			removeNode();
	}
	
	/**
	 * Same order as childRemoved, but an insert never removes the group.
	 */
	public void childInserted(IProcessModelObject receiver, IProcessModelObject insertedChild, IProcessModelObject linkBeforeChild) 
	{
        super.childInserted(receiver, insertedChild, linkBeforeChild);
        showOrRemovePartnerGraphLinks();
	}
	
    /**
     * Returns mNodes itself, not a copy, and it may be null.
     */
    public List<IDefaultGraphNode> getLinkNodes()
    {
        return mNodes;
    }
    
	protected IGraphObjectLayout getExpandedLayout()
	{
		return new DeclarationGroupLayout();
	}
    
    
    /**
     * Rebuilds partner graph links for the current selection by first dropping all of them and
     * then, for each selected node that names a partner link, drawing either one link to this
     * group or the matching child's own links.
     */
    public void showOrRemovePartnerGraphLinks()
    {
        List<IDefaultGraphNode> linkNodes = getLinkNodes();

        if (linkNodes != null)
        {
            for (IDefaultGraphNode linkNode : linkNodes)
            {
                // Every child is cast to PartnerLinkGraphNode; any other node type fails here.
                PartnerLinkGraphNode partnerLinkGraphNode = (PartnerLinkGraphNode) linkNode;
                
                //Remove the existing graph links of this node before they are shown again.
                partnerLinkGraphNode.removePartnerGraphLinks();

            }
        }

        // The group's own links, drawn while it was collapsed, go as well.
        if (mPartnerGraphLinks != null)
        {
            for (GraphLink link : mPartnerGraphLinks)
                link.cleanup();
            // cleanup runs on each link before the list is emptied, so the list never keeps links
            // that were already cleaned up.
            mPartnerGraphLinks.clear();
        }
        
        // Raw cast: the selection is assumed to hold only DefaultGraphNode entries.
        List<DefaultGraphNode> selectedNodes = (List<DefaultGraphNode>) (List) graphModel.getSelectedNodes();
        for(DefaultGraphNode node : selectedNodes)
        {
            // A communication activity gives the partner link it uses, a partner link gives its
            // own name; any other selected node keeps null and is skipped.
            String itemLinkName = null;
            if (node.getModel() instanceof ICommunication)
            {
                itemLinkName = ((ICommunication) node.getModel()).getPartnerLinkName();
            }
            else if (node.getModel() instanceof IPartnerLink)
            {
                itemLinkName = ((IPartnerLink) node.getModel()).getName();
            }
            if (itemLinkName!=null)
            {
                // The search starts at this group's parent; null means no match and the node gets
                // no link.
                PartnerLinkGraphNode.MatchingNode matchingNode = findMatchingLinkNode(itemLinkName, this);
                if (matchingNode == null)
                    continue;
                
                
                // 1 means the name matched while this group is collapsed; -1 means a child node
                // matched while it is expanded.
                int state = matchingNode.getState();
                
                if (matchingNode.getNode() instanceof PartnerLinkGroupNode)
                {
                    if (state == 1)
                    {
                        IGraphPort rightPort = ((PartnerLinkGroupNode) matchingNode.getNode()).getRightPort();
                        
                        //Only show graph links when the Partner Links Group Node is collapsed.
                        createPartnerGraphLink(node.getLeftLinkPort(), rightPort);
                    }
                }
                else if (matchingNode.getNode() instanceof PartnerLinkGraphNode)
                {
                    // In the expanded group, the matching child node draws its own links instead
                    // of this group.
                    if (state == -1)
                    {
                        ((PartnerLinkGraphNode) matchingNode.getNode()).showPartnerGraphLinks();
                    }
                }
            }
        }
    }
    
    /**
     * Does nothing when targetPort is null; otherwise the link is owned by this group and kept in
     * mPartnerGraphLinks so the next refresh can clean it up.
     */
    public void createPartnerGraphLink(IGraphPort sourcePort, IGraphPort targetPort)
    {
        if (targetPort == null)
            return;
        
        GraphLink newLink = new GraphLink(this, sourcePort, targetPort, false, PartnerLinkGraphNode.LINK_COLOR, false);
        newLink.configureLineStyle(2, 3);
        newLink.fireLinkChangeEvent();
        if (mPartnerGraphLinks == null)
            mPartnerGraphLinks = new ArrayList<GraphLink>();
        mPartnerGraphLinks.add(newLink);
    }
    
    /**
     * Climbs from component's parent. At each ancestor whose model is an IActivityWithPartnerLinks
     * it searches this group, and climbs further if nothing is found. It returns null at the top
     * or at a parent that is neither a DefaultGraphNode nor a GraphModel. The lookup always runs
     * on this group's own model, whichever ancestor triggered it.
     */
    private PartnerLinkGraphNode.MatchingNode findMatchingLinkNode(String partnerlinkName, DefaultGraphNode component) 
    {
        IMutableGraphObject parent = component.getParent();

        if (parent == null)
            return null;

        if (parent instanceof DefaultGraphNode || parent instanceof GraphModel) 
        {
            if (((DefaultGraphNode) parent).getModel() instanceof IActivityWithPartnerLinks) 
            {
                PartnerLinkGraphNode.MatchingNode matchingNode = findInPartnerGroup(partnerlinkName);
                if (matchingNode != null)
                    return matchingNode;
            }
            return findMatchingLinkNode(partnerlinkName, (DefaultGraphNode)parent);
        }
        return null;
    }
    
    /**
     * If the group is collapsed, a name match among model partner links without a myRole returns
     * this group with state 1. If it is expanded, a match among the child nodes' partner links
     * returns that node with -1. For example, a selected communication activity naming "orders" in
     * an expanded group yields the "orders" child node with -1.
     */
    private PartnerLinkGraphNode.MatchingNode findInPartnerGroup(String partnerLinkName)
    {
        IPartnerLinks model = (IPartnerLinks) this.getModel();
        if (model.getPartnerLinks().size() == 0)
            return null;
        
        if (((ICollapsable) model).isCollapsed())
        {
            for (IPartnerLink partnerLink : model.getPartnerLinks())
            {
                if (partnerLink.getName().equals(partnerLinkName))
                {
                    if (partnerLink.getMyRoleName() == null)
                        return new PartnerLinkGraphNode.MatchingNode(this, 1);
                }
            }
        }
        else
        {
            List<IDefaultGraphNode> linkNodes = getLinkNodes();
            if (linkNodes == null)
                return null;

            for (IDefaultGraphNode linkNode : linkNodes)
            {
                // Child nodes with no partner link are skipped rather than compared.
                if (linkNode instanceof PartnerLinkGraphNode && ((PartnerLinkGraphNode)linkNode).getPartnerLink()!=null && ((PartnerLinkGraphNode)linkNode).getPartnerLink().getName().equals(partnerLinkName))
                {
                    return new PartnerLinkGraphNode.MatchingNode(linkNode, -1);
                }
            }
        }
        return null;
    }
    
    /**
     * When the group is collapsed, the breakpoint decoration is taken out of the inherited list
     * before it is returned.
     */
    protected List<DecorationComposite> getDecorations()
    {
        List<DecorationComposite> decorations = super.getDecorations();

        if (isCollapsed())
        {
            decorations.remove(breakpoint);
        }

        return decorations;
    }

    /**
     * Returns a new list with only the title and the status decoration, and rebinds status to this
     * node on every call.
     */
    protected List<GroupDecorationComposite> getGroupDecorations() 
    {
        List<GroupDecorationComposite> groupDecorations = new ArrayList<GroupDecorationComposite>();
        
        groupDecorations.add(titleText);
        groupDecorations.add(status);
        status.setComponents(this, this);
        
        return groupDecorations;
    }
	
}
