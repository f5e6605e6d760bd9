/*
 * Base source node for a branch node whose children wrap the entries of its branch table: one
 * child per branch in table order, then one child for the default branch. Subclasses decide how
 * branch and default children are built. This class keeps the table and children in step on
 * removal and when a pending snapshot is copied in. It validates the node's name through its
 * parent and maps the node to a breakpoint and debug location keyed on that name.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.debug.NodeBreakpoint;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.impl.values.XmlValueDisconnectedException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.osgi.util.NLS;

/**
 * Abstract object with shared attributes between Message-Flow branches and operational-branches.
 */
public abstract class FlowSourceNode extends SourceNode {
    /**
     * Branch node model. It is null with the manager-only constructor, leaving the node with no
     * children and no node-name in its location.
     */
    protected BranchNodeType element;
    protected RouterType routeElement;
    /**
     * Name recorded at construction and again on each validate().
     */
    protected String prevName = null;

	@SuppressWarnings("unused")
	private FlowSourceNode() {
		super(null);
	}

	public FlowSourceNode(ISourceManager manager) {
        this(manager, null, null, null);
    }

	public FlowSourceNode(ISourceManager manager, ISourceNode parent, BranchNodeType element, RouterType routerElement) {
		super(manager, parent);
		this.element = element;
		this.routeElement = routerElement;

        if (element != null) {
            prevName = element.getName();
            // Branches are added before the default, so child i wraps branch i and the default is
            // the last child; removeChild and copy rely on this order.
            for (BranchType branchType : element.getBranchTable().getBranchArray()) {
                addBranch(branchType);
            }
            addDefault(element.getBranchTable().getDefaultBranch());
            getLocation();
        }

    }

    public abstract void addBranch(BranchType branchType);

    public abstract void addDefault(DefaultBranchType defaultBranchType);

    /* (non-Javadoc)
     *  * @see com.bea.alsb.process.common.core.source.ISourceNode#addChild(com.bea.alsb.process.common.core.source.ISourceNode)
     */
    public void addChild(ISourceNode node) {
    }

    /* (non-Javadoc)
     *  * @see com.bea.alsb.process.common.core.source.ISourceNode#removeChild(com.bea.alsb.process.common.core.source.ISourceNode)
     */
    public void removeChild(ISourceNode node) {
        int index = children.indexOf(node);
        // Grandchildren are copied to a separate list first because removing them changes node's
        // own child list during the loop.
        ArrayList<ISourceNode> tempList = new ArrayList<ISourceNode>();
        tempList.addAll(node.getChildren());
        
        for (ISourceNode child : tempList)
            node.removeChild(child);
    
        ((SourceNode) node).releaseResources();
        children.remove(node);
        // Stays empty when the removed node is not a branch, so the sibling check below then
        // matches only a branch named "".
        String name = "";
        BranchTableType table = element.getBranchTable();

        //don't remove a default branch
        if (node instanceof ConditionalFlowBranchSourceNode ||
            node instanceof OperationalFlowBranchSourceNode) {
            // Only branch children own an entry in the branch array; the default branch sits
            // outside it and is left in the table. The index was taken before removal, so it still
            // points at this branch's entry.
            name = table.getBranchArray(index).getName();
            table.removeBranch(index);
        }

        // The first remaining branch with the same name is revalidated so a duplicate-name
        // diagnostic it carried can clear.
        for (ISourceNode child : children) {
            if (child instanceof ConditionalFlowBranchSourceNode || child instanceof OperationalFlowBranchSourceNode) {
                MessageFlowBranchSourceNode mfNode = (MessageFlowBranchSourceNode) child;
                if (((BranchType) mfNode.getElement()).getName().equals(name)) {
                    mfNode.updateDiagnostics(mfNode.validate());
                    break;
                }
            }
        }
        updateDiagnostics(validate());
    }

    public BranchNodeType getElement() {
        return this.element;
    }

    public void updateName(String name) {
        this.getElement().setName(name);
        // The location carries the name as node-name, so it is updated before revalidating.
        updateLocation();
        updateDiagnostics(this.validate());
    }

    protected void copy() {
        if (copy != null) {
            // The snapshot's name, context, type and branch table replace the element's; its
            // comment is copied only when set, so an existing comment survives when the snapshot
            // has none.
            BranchNodeType copyElement = (BranchNodeType) copy;
            element.setName(copyElement.getName());
            element.setContext(copyElement.getContext());
            element.setName(copyElement.getName());
            element.setType(copyElement.getType());
            if (copyElement.isSetComment()) {
                element.setComment(copyElement.getComment());
            }

            element.setBranchTable(copyElement.getBranchTable());

            int i = 0;
            // Child i is rebound to branch i of the new table, then the last child is rebound to
            // the default branch.
            for (BranchType branchType : element.getBranchTable().getBranchArray()) {
                ISourceNode node = children.get(i);
                if (node instanceof ConditionalFlowBranchSourceNode) {
                    ((ConditionalFlowBranchSourceNode) node).setElement(branchType, element, routeElement);
                } else if (node instanceof OperationalFlowBranchSourceNode) {
                    ((OperationalFlowBranchSourceNode) node).setElement(branchType, routeElement);
                }
                i++;
            }
            DefaultBranchType defBranchType = element.getBranchTable().getDefaultBranch();
            ISourceNode node = children.lastElement();
            if (node instanceof ConditionalFlowDefaultSourceNode) {
                ((ConditionalFlowDefaultSourceNode) node).setElement(defBranchType, routeElement);
            } else {
                ((OperationalFlowDefaultSourceNode) node).setElement(defBranchType, routeElement);
            }

            copy = null;
        }
        // The cached location is dropped so it is rebuilt with the possibly changed name.
        location = null;
        getLocation();
    }

    public Diagnostics validate() {
        // The parent must be a MessageFlowBranchSourceNode; its flow-name validator checks this
        // node against the parent's flows.
        prevName = element.getName();
        MessageFlowBranchSourceNode parent = (MessageFlowBranchSourceNode) getParent();
        return parent.getFlowNameValidator().validate(this, parent.getFlows());
    }

    public String getPerformToggleBreakpointMsg() {
        MessageFlowBranchSourceNode parent = StageActionSourceNodeUtils.findFirstMessageFlowBranch(this);
        // Returns a message when the name appears more than once among the flow names of the
        // nearest message-flow branch, since breakpoints here are keyed by name; otherwise returns
        // null.
        if (parent.isDupe(parent.getFlowNameList(), element.getName())) {
            return NLS.bind(NodesSourceMessages.NodeToggleBreakpoint_message, NodesSourceMessages.NodeToggleBreakpoint_Branch_title);
        }
        return null;
    }

    protected IBreakpoint createBreakpoint() throws CoreException {
        // The breakpoint is keyed by the kind "branch" and the node's current name.
        return new NodeBreakpoint(manager.getResource(), "branch", element.getName());
    }

    @Override
    public void updateBreakpoint(IBreakpoint breakpoint) {
        // An XmlValueDisconnectedException means the element is no longer attached to its XML
        // document, so the breakpoint is deleted instead of updated.
        try {
            super.updateBreakpoint(breakpoint);
            NodeBreakpoint bp = (NodeBreakpoint) breakpoint;
            bp.update("branch", element.getName());
        } catch (XmlValueDisconnectedException e) {
            try {
                breakpoint.delete();
            } catch (CoreException e1) {
                CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to delete breakpoint", e1);
                e1.printStackTrace();
            }
        } catch (CoreException e) {
            CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to update breakpoint", e);
            e.printStackTrace();
        }
    }

    public ILocation getLocation() {
        if (location == null) {
            // Example: a branch named Choose yields location-type=branch and node-name=Choose; the
            // location is cached until it is reset to null.
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("location-type", "branch");
            if (element != null)
                attributes.put("node-name", element.getName());
            location = new Location("com.bea.alsb.pipeline.debug", getRef(), attributes);
        }
        return location;
    }

    @Override
    protected String getBreakpointType() {
        return "com.bea.alsb.process.messageflow.core.nodeBreakpointMarker";
    }

    @SuppressWarnings({"EmptyCatchBlock"})
    @Override
    public ISourceNode getSourceNodeFor(ILocation location) {
        try {
            // check if a breakpoint on pipeline level (or nodeBreakpoint)
            String attribute = location.attributes().get("node-name");
            // Only node-name is compared; a different name returns null, a disconnected element
            // returns null without logging, and other exceptions are logged.
            if (!element.getName().equals(attribute)) {
                return null;
            }

            return this;
        } catch (XmlValueDisconnectedException xmlExx) {
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Error locating breakpoint", e);
        }
        return null;
    }
}
