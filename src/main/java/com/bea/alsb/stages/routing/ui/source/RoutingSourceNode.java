/*
 * Tree node for a single route action, used among other places under a routing-table branch. It
 * wraps its XML element, fills in the service and both transforms, and starts with a request child
 * at index 0 and a response child at index 1. When built from an existing action it registers a
 * synchronizer listener; releaseResources removes that listener and setElement registers it again.
 * copy restores saved parts from a snapshot. updateDiagnostics revalidates a branch parent, so
 * route errors show up on the branch and the table.
 */
package com.bea.alsb.stages.routing.ui.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingType;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.routing.config.RouteDocument;

import org.apache.xmlbeans.XmlObject;

public class RoutingSourceNode extends StageActionSourceNode implements IStageActionParent {

    private RouteDocument.Route element;

    private RoutingSourceNode() {
        super(null);
    }

    public RoutingSourceNode(ISourceManager sm) {
	this(sm,null,null);
    }

    public RoutingSourceNode(ISourceManager sm, ISourceNode parent, BaseActionType action) {
	super(sm,parent);

	if (action != null) {
	    // changeType reinterprets the generic action as a Route so its typed accessors can be
	    // used.
	    element = (RouteDocument.Route)action.changeType(RouteDocument.Route.type);

            // listen to the synchronizer for changes to this route
            AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
	} else {
	    // A newly created element registers no synchronizer listener here; setElement adds one
	    // later.
	    element = RouteDocument.Route.Factory.newInstance();
	}

	// Missing parts are created so the transform getters used by addRequest and addResponse return
	// elements rather than null.
	if (!element.isSetService()) {
	    element.addNewService();
	}

	if (!element.isSetOutboundTransform()) {
	    element.addNewOutboundTransform();
	}

	if (!element.isSetResponseTransform()) {
	    element.addNewResponseTransform();
	}

	setActionId(element);
	addRequest();
	addResponse();
    }

    @Override
    protected void releaseResources() {
      // The listener is removed after the base release so a released node stops getting
      // synchronizer callbacks.
      super.releaseResources();
      AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    }

    private SourceNode.SynchronizerListener synchronizerListener = new SourceNode.SynchronizerListener() {

	    protected String getRefName() {
            return null;
	    }

    };

    protected ActionSeqType getActions() {
        // actions are held by the request and response children
        return null;
    }

    public void addRequest() {
        RoutingRequestSourceNode rrn = new RoutingRequestSourceNode(manager,this,element.getOutboundTransform());
	children.add(rrn);
    }

    public void addResponse() {
	RoutingResponseSourceNode rrn = new RoutingResponseSourceNode(manager,this,element.getResponseTransform());
	children.add(rrn);
    }

    public POType getPOType() {
        return new RoutingType();
    }

    /**
     * Puts newNode right after currentNode; if currentNode is not a child, indexOf gives -1 and
     * the node goes to index 0. The new node is then validated and its diagnostics are updated.
     */
    public void insert(ISourceNode currentNode,ISourceNode newNode) {
	int idx = children.indexOf(currentNode) + 1;
	children.insertElementAt(newNode,idx);
        if(element!=null) {
	    ((StageActionSourceNode)newNode).updateDiagnostics(((StageActionSourceNode)newNode).validate());
        }
    }

    @Override
    public RouteDocument.Route getElement() {
        return element;
    }

    public void setElement(XmlObject obj) {
        element = (RouteDocument.Route)obj;

        // re-register with the synchronizer for the new route
        AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
        AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);

        // copy before the children are given their elements
        copy();

        // Defaults are filled only after copy(), so a restored service or outbound transform is
        // kept and only parts that are still missing are created.
        if (!element.isSetService()) {
          element.addNewService();
        }

        if (!element.isSetOutboundTransform()) {
          element.addNewOutboundTransform();
        }

        if (!element.isSetResponseTransform()) {
          element.addNewResponseTransform();
        }

        ((RoutingRequestSourceNode)children.get(0)).setElement(element.getOutboundTransform());
        ((RoutingResponseSourceNode)children.get(1)).setElement(element.getResponseTransform());
    }

    @Override
    public void copy() {
        // Acts only while a snapshot is held. Its operation, service and outbound transform are
        // written back into element when the snapshot has them, and only those three parts are
        // taken from it; then the base copy runs and diagnostics are refreshed.
        if(copy!=null) {
	    RouteDocument.Route r = (RouteDocument.Route)copy;
	    if(r.isSetOperation()) {
		element.setOperation(r.getOperation());
	    }
	    if(r.isSetService()) {
		element.setService(r.getService());
	    }
	    if(r.isSetOutboundTransform()) {
		element.setOutboundTransform(r.getOutboundTransform());
	    }
	    super.copy();
	    updateDiagnostics(validate());
        }
    }

    /**
     * Make sure we propagate all validation diagnostics up to
     * the parent so that errors will be detected
     */
    @Override
    public void updateDiagnostics(Diagnostics diag) {
        super.updateDiagnostics(diag);

        // Only a RoutingTableBranchSourceNode parent is revalidated. Its own updateDiagnostics
        // then goes on to the routing table, so one route change refreshes both the branch and the
        // table.
        if(parent instanceof RoutingTableBranchSourceNode) {
          RoutingTableBranchSourceNode rsn = (RoutingTableBranchSourceNode)parent;
          Diagnostics r = rsn.validate();
          rsn.updateDiagnostics(r);
        }
    }
}
