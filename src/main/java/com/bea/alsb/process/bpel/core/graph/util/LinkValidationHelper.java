/*
 * Decides whether a link may join two activities in a BPEL design and maps each rejection to a
 * localized message. isSourceTargetValid runs its checks in a fixed order and returns the first
 * failing code, so when several rules are broken only one is reported; isLinkNameValid checks the
 * name on its own. The model checks walk the activities' parent chains and the links of the
 * source's ancestor flow, while the cycle check walks the graph nodes and links of the
 * FlowGraphNode that shows that flow. Callers pass the resulting codes to getErrorMessage for
 * display.
 */
package com.bea.alsb.process.bpel.core.graph.util;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.bpel.core.internal.design.common.LoopActivityParent;
import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.FlowGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Validation logic for a new link between two activities in the design
 * diagram.
 */

public class LinkValidationHelper {
    
    /**
     * VALID is the only success value; every other constant has a message key of the same name in
     * getErrorMessage.
     */
    public static enum VALIDATION_CODE {
        NULL_LINKNAME,
        SOURCE_TARGET_SAME,
        LINK_EXISTED,
        DUPLICATE_NAME,
        CROSS_REPEATABLE_BOUNDARY,
        NOT_OUTBOUND_WHEN_CROSSING_FAULT,
        SAME_SCOPE_WHEN_CROSSING_FAULT,
        CYCLIC_ERROR,
        CONTAINMENT_ERROR,
        VALID
    }
    
    /**
     * Every check returns early, so the order decides which code a caller sees when several rules
     * fail.
     */
    public static VALIDATION_CODE isSourceTargetValid(IActivity sourceActivity, IActivity targetActivity, IDefaultGraphNode sourceNode, IDefaultGraphNode targetNode) {

        VALIDATION_CODE validationCode;

        if (sourceActivity == targetActivity) {
            return VALIDATION_CODE.SOURCE_TARGET_SAME;
        }

        // A link is refused if either end is a forEach or a LoopActivityParent, even when the
        // other end is a plain activity.
        if (isRepeatableActivity(sourceActivity) || isRepeatableActivity(targetActivity)) {
            return VALIDATION_CODE.CROSS_REPEATABLE_BOUNDARY;
        }

        // Only a link already running from this source to this target counts; a link in the
        // opposite direction is not matched here.
        if (linkExisted(sourceActivity, targetActivity)) {
            return VALIDATION_CODE.LINK_EXISTED;
        }
        
        if (isContainmentRelation(sourceActivity, targetActivity)) {
            return VALIDATION_CODE.CONTAINMENT_ERROR;
        }

        // Rejects any target that sits under a catch or catch-all below its nearest flow, whatever
        // the source is.
        if (!isOutboundForFault(sourceActivity, targetActivity)) {
            return VALIDATION_CODE.NOT_OUTBOUND_WHEN_CROSSING_FAULT;
        }

        if (isSameScopeWhenOutboundFault(sourceActivity, targetActivity)) {
            return VALIDATION_CODE.SAME_SCOPE_WHEN_CROSSING_FAULT;
        }

        // Runs last because it is the only check that walks graph nodes and graph links rather
        // than the model.
        if (isInfiniteLoop( sourceNode, targetNode )) {
            return VALIDATION_CODE.CYCLIC_ERROR;
        }

        validationCode = VALIDATION_CODE.VALID;

        return validationCode;
    }

    /**
     * Null and empty names give NULL_LINKNAME; otherwise the name must not already be used by a
     * link in the source's ancestor flow.
     */
    public static VALIDATION_CODE isLinkNameValid(String linkName, IActivity sourceActivity, IActivity targetActivity) {

        VALIDATION_CODE validationCode = VALIDATION_CODE.VALID;
        if (linkName == null || linkName.length() == 0) {
            return VALIDATION_CODE.NULL_LINKNAME;
        }
        else {
        	if (nameDuplicated(linkName, sourceActivity)) {
        		return VALIDATION_CODE.DUPLICATE_NAME;
        	}
        }

        return validationCode;
    }
    
    private static boolean nameDuplicated(String linkName, IActivity sourceActivity) {
        IFlow flow = sourceActivity.getAncestorFlow();
        List<? extends ILink> links = flow.getLinks();
        for (ILink link : links) {
        	// The comparison is case-sensitive, so "Link1" and "link1" count as different names.
        	if (linkName != null && linkName.equals(link.getName())) {
        		return true;
        	}
        }
        
        return false;
    }

    private static boolean linkExisted(IActivity sourceActivity, IActivity targetActivity) {
        IFlow flow = sourceActivity.getAncestorFlow();

        List<? extends ILink> links = flow.getLinks();
        for (ILink link : links) {
        	// Links with no connection are skipped, and only the first connection of each link is
        	// compared.
        	if (link.getConnections().size() < 1) continue;
            ISource source = ((ILink.Connection)link.getConnections().get(0)).getSource();
            ITarget target = ((ILink.Connection)link.getConnections().get(0)).getTarget();

            if (source.getActivity() == sourceActivity && target.getActivity() == targetActivity) {
                return true;
            }

        }

        return false;
    }

    private static boolean isRepeatableActivity(IActivity activity) {
        if (activity instanceof IForEach || activity instanceof LoopActivityParent) {
            return true;
        }

        return false;
    }

    private static boolean isOutboundForFault(IProcessModelObject sourceActivity, IProcessModelObject targetActivity) {

        if (isParentACatch(targetActivity)) {
            return false;
        }

        return true;
    }
    
    /**
     * Returns true, meaning an error, when the source sits in a catch below its flow and both ends
     * share one enclosing scope; a source outside any catch never fails here.
     */
    private static boolean isSameScopeWhenOutboundFault(IBPELProcessModelObject sourceActivity, IBPELProcessModelObject targetActivity) {
        if (isParentACatch(sourceActivity) )  {
            if (targetActivity.getEnclosingScope() == sourceActivity.getEnclosingScope()) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Checks both directions, source above target and target above source; each loop moves up one
     * level before comparing, so comparisons start at the grandparent of the starting object.
     */
    private static boolean isContainmentRelation(IBPELProcessModelObject source, IBPELProcessModelObject target) {
        IProcessModelObject parent = source.getParent();
        
        while (parent != null) {
            parent = parent.getParent();
            if (parent == target) {
                return true;
            }
        }

        parent = target.getParent();
        
        while (parent != null) {
            parent = parent.getParent();
            if (parent == source) {
                return true;
            }
        }
        
        return false;
    }
    
    private static boolean isInfiniteLoop( IDefaultGraphNode sourceNode, IDefaultGraphNode targetNode) {
        IFlow flow = ((IBPELProcessModelObject)sourceNode.getModel()).getAncestorFlow();
        IGraphObject graphObj = sourceNode.getParent();
        FlowGraphNode flowGraphNode = null;
       
        // Climbs from the source node to the graph object whose model is the source activity's
        // ancestor flow; the cast requires that object to be a FlowGraphNode.
        while ( graphObj != null ) {
            if ( graphObj.getModel() == flow ) {
                flowGraphNode = (FlowGraphNode)graphObj;
                break;
            }
            
            graphObj = graphObj.getParent();
        }
        
        List links = getLinksFromFlowGraphNode( flowGraphNode);
        
        // Adding a link from source to target closes a cycle if source is already reachable from
        // target: with links A to B and B to C, a new link C to A starts the search at A, reaches
        // B, then C, and is refused.
        if (isReachable( targetNode, sourceNode, new ArrayList<BPELDefaultGraphNode>(), links )) {
            return true;
        }
        
        return false;
    }

    /**
     * Depth-first search over the given links; a node is recorded in visitedNodes only after a
     * search from it has failed, so each dead end is explored once.
     */
    private static boolean isReachable( IDefaultGraphNode start, IDefaultGraphNode target, List<BPELDefaultGraphNode> visitedNodes, List<? extends IGraphLink> links) {
        List<BPELDefaultGraphNode> nextNodeList = findNextNodes(start, links);
        
        for (BPELDefaultGraphNode nextNode : nextNodeList) {
            
            if (nextNode == target) {
                return true;
            }

            if (!visitedNodes.contains( nextNode)) {
                boolean reachable = isReachable(nextNode, target, visitedNodes, links);
                
                if (reachable) {
                    return true;
                }
                else {
                    visitedNodes.add(nextNode);
                }
            }
        }
        
        return false;
    }

    /**
     * Returns the nodes that links lead to from the given node, matched by the owner of each
     * link's output port; indicator and flow branch nodes are excluded, so the search never passes
     * through them.
     */
    private static List<BPELDefaultGraphNode> findNextNodes(IDefaultGraphNode node, List<? extends IGraphLink> links) {
        List<BPELDefaultGraphNode> nodeList = new ArrayList<BPELDefaultGraphNode>();
        
        Iterator<? extends IGraphLink> iter = links.iterator();
        while (iter.hasNext()) {
            IGraphLink link = (IGraphLink)iter.next();
            
            if (link.getOutputPort().getParent() == node) {
                // links into indicator nodes and flow branch nodes are not followed
                if (link.getInputPort().getParent() instanceof GroupGraphNode.IIndicatorNode ||
                    link.getInputPort().getParent() instanceof FlowGraphNode.FlowBranchGraphNode) {
                    continue;
                }
                nodeList.add((BPELDefaultGraphNode)link.getInputPort().getParent());
            }
        }
        
        return nodeList;
    }
    
    /**
     * Gathers the flow node's own links plus those of each flow branch child; links held by other
     * children are not included.
     */
    private static List<? extends IGraphLink> getLinksFromFlowGraphNode(FlowGraphNode flowNode) {
        List<IGraphLink> list = new ArrayList<IGraphLink>();
        list.addAll(flowNode.getLinks());
        
        Iterator iter = flowNode.getChildren().iterator();
        while (iter.hasNext()) {
            IMutableGraphObject  childNode = (IMutableGraphObject )iter.next();

            if (childNode instanceof FlowGraphNode.FlowBranchGraphNode) {
                list.addAll(((FlowGraphNode.FlowBranchGraphNode)childNode).getLinks());
            }
        }
        
        return list;
    }

    /**
     * Walks up from the activity and stops at the first IFlow, so a catch or catch-all only counts
     * when it lies between the activity and its nearest enclosing flow; an activity with no flow
     * above it has all its ancestors checked.
     */
    private static boolean isParentACatch(IProcessModelObject targetActivity) {
        IProcessModelObject parent = targetActivity.getParent();

        while (parent != null && !(parent instanceof IFlow)) {
            if (parent instanceof IBPELCatch || parent instanceof IBPELCatchAll) {
                return true;
            }
            parent = parent.getParent();
        }

        return false;
    }
    
    public static String getErrorMessage(VALIDATION_CODE code) {
        // VALID, null and any code not listed below leave the message as the empty string.
        String errorMessage = "";
        if (code == VALIDATION_CODE.NULL_LINKNAME) {
            errorMessage = MenuActionMessages.getString("NULL_LINKNAME");
        }
        else if (code == VALIDATION_CODE.SOURCE_TARGET_SAME) {
            errorMessage = MenuActionMessages.getString("SOURCE_TARGET_SAME");
        }
        else if (code == VALIDATION_CODE.LINK_EXISTED) {
            errorMessage = MenuActionMessages.getString("LINK_EXISTED");
        }
        else if (code == VALIDATION_CODE.DUPLICATE_NAME) {
        	errorMessage = MenuActionMessages.getString("DUPLICATE_NAME");
        }
        else if (code == VALIDATION_CODE.CROSS_REPEATABLE_BOUNDARY) {
            errorMessage = MenuActionMessages.getString("CROSS_REPEATABLE_BOUNDARY");
        }
        else if (code == VALIDATION_CODE.NOT_OUTBOUND_WHEN_CROSSING_FAULT) {
            errorMessage = MenuActionMessages.getString("NOT_OUTBOUND_WHEN_CROSSING_FAULT");
        }
        else if (code == VALIDATION_CODE.SAME_SCOPE_WHEN_CROSSING_FAULT) {
            errorMessage = MenuActionMessages.getString("SAME_SCOPE_WHEN_CROSSING_FAULT");
        }
        else if (code == VALIDATION_CODE.CONTAINMENT_ERROR) {
            errorMessage = MenuActionMessages.getString("CONTAINMENT_ERROR");
        }
        else if (code == VALIDATION_CODE.CYCLIC_ERROR) {
            errorMessage = MenuActionMessages.getString("CYCLIC_ERROR");
        }

        return errorMessage;
    }

}
