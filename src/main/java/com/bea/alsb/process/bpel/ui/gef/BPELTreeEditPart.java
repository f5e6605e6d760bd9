/*
 * Shows BPEL process graph nodes as an outline tree, rearranging the graph's containment so the
 * tree reads as a process. A graph model shows only its start node, and the start node in turn
 * lists every node of the model. A flow shows the activities inside its branches directly, without
 * the branch nodes between them. Labels and icons come from each node's process model object, and
 * refresh runs only while the part is attached under a root edit part.
 */
package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.common.IHasBranchIndicatorLabel;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.FlowGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.IfBranchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PartnerLinkGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.StartGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.process.common.ui.gef.OutlineTreeEditPart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.swt.graphics.Image;

public class BPELTreeEditPart extends
	com.bea.alsb.process.common.ui.gef.OutlineTreeEditPart {
    
    public BPELTreeEditPart(IDefaultGraphNode node) {
	super(node);
    }

    @Override
    public void refresh() {
	// A detached part has no root up its parent chain, so refreshing it is skipped.
	if (hasRoot(this)) {
	    super.refresh();
	}
    }

    protected Collection<? extends IDefaultGraphNode> getSpecialChildren(
	    IDefaultGraphNode node) {
	// the start node lists the nodes of its graph model as its children
	if (node instanceof StartGraphNode) {
	    // Assumes a start node's parent is a graph model; the cast fails otherwise. Returning null
	    // for every other node means no special children.
	    GraphModel model = (GraphModel) node.getParent();
	    if (model != null && model.getNodes() != null) {
		return model.getNodes();
	    }
	}
	return null;
    }

    @Override
    protected Collection<? extends IDefaultGraphNode> getGroupGraphNodeChildren(
	    GroupGraphNode node) {
	// A graph model's tree child is its first child, and only when that child is the start node;
	// otherwise the model falls through to the default grouping.
	if ((Object) node instanceof GraphModel) {
	    // return only start node
	    IGraphObject child = node.getChildAt(0);
	    if (child != null && child instanceof StartGraphNode) {
		List<IDefaultGraphNode> children = new ArrayList<IDefaultGraphNode>();
		children.add((IDefaultGraphNode) child);
		return children;
	    }
	} else if ((Object) node instanceof FlowGraphNode) {
	    // Children that are not flow branch groups are dropped, so for example a flow with two
	    // branches of two activities each shows four children.
	    List<IDefaultGraphNode> children = node.getGraphNodeChildren();
	    List<IDefaultGraphNode> directChildren = new ArrayList<IDefaultGraphNode>();
            for (IDefaultGraphNode child : children) {
                if (child instanceof FlowGraphNode.FlowBranchGraphNode && (child instanceof GroupGraphNode)) {
                    directChildren.addAll(((GroupGraphNode) child).getGraphNodeChildren());
                }
            }
            return directChildren;
        }
	return super.getGroupGraphNodeChildren(node);
    }

    /**
     * Nodes in this tree are never replaced with an indicator.
     */
    protected boolean replaceNodeWithIndicator(IDefaultGraphNode node) {
        return false;
    } 
    
    protected Image getImage() {
    	try {
	    IDefaultGraphNode graphNode = ((IDefaultGraphNode) getModel());
	    DefaultGraphNode defaultGraphNode = (DefaultGraphNode) graphNode;
	    String newImageResourcePath = null;
    	// Partner links take their icon path from their own main image resource path; other nodes
    	// ask their node manager for the small canvas image id of their process model object.
    	if ((Object) defaultGraphNode instanceof PartnerLinkGraphNode) {
    	    PartnerLinkGraphNode partnerLinkGraphNode = (PartnerLinkGraphNode) (Object) defaultGraphNode;
    	    newImageResourcePath = partnerLinkGraphNode.getMainImageResourcePath();
    	}
    	String smallCanvasImageId = newImageResourcePath != null ? newImageResourcePath : defaultGraphNode.getNodeManager().getSmallCanvasImageId((IProcessModelObject) graphNode.getModel());
    	// The id is resolved to a resource through a graph image and loaded from the core plugin's
    	// bundle.
    	GraphImage image = new GraphImage(null, smallCanvasImageId);
		String imageResource = image.getImageResource();
		return SWTImages.get().getImage(imageResource, true, BPMCore.getDefault().getBundle());
    	} catch (NullPointerException e) {
    		return null;
    	}
    }
    
	/**
	 * Walks up parents one by one: for part to A to root, the first call sees A, and the call for
	 * A sees the root parent and returns true. A chain ending in a null parent returns false.
	 */
	private boolean hasRoot(EditPart editPart) {
		if (editPart == null) {
			return false;
		}
		if (editPart.getParent() instanceof RootEditPart) {
			return true;
		}
		return hasRoot(editPart.getParent());
	}

    protected String getText() {
	IDefaultGraphNode graphNode = ((IDefaultGraphNode) getModel());
	IProcessModelObject processModelObject = (IProcessModelObject) graphNode
		.getModel();
	// Only if-branch nodes whose model object offers an indicator label use it; a null label falls
	// back to the default text.
	if (processModelObject instanceof IHasBranchIndicatorLabel
		&& getModel() instanceof IfBranchGraphNode) {
	    IHasBranchIndicatorLabel hasBranchIndicatorLabel = (IHasBranchIndicatorLabel) processModelObject;
	    String branchLabel = hasBranchIndicatorLabel
		    .getIndicatorBranchLabel();
	    if (branchLabel != null) {
		return branchLabel;
	    }
	}
	return super.getText();
    }
}
