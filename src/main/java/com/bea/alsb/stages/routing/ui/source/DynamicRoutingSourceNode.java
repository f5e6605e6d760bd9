/*
 * Tree node for a dynamic route action that wraps its XML element and starts with two children: a
 * request node over the outbound transform and a response node over the response transform, added
 * in that order. The constructor converts a given action to the dynamic-route type, or creates a
 * fresh element, and fills in any missing service and transform parts before adding the children.
 * setElement relies on that order, reaching the request child at index 0 and the response child at
 * index 1. The node holds no action list of its own.
 */
package com.bea.alsb.stages.routing.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.routing.ui.types.DynamicRoutingType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.routing.config.DynamicRouteDocument;

import org.apache.xmlbeans.XmlObject;

public class DynamicRoutingSourceNode extends StageActionSourceNode implements IStageActionParent {

    private DynamicRouteDocument.DynamicRoute element;

    /**
     * Passes a null manager and never sets element.
     */
    private DynamicRoutingSourceNode() {
	super(null);
    }

    public DynamicRoutingSourceNode(ISourceManager sm) {
	this(sm,null,null);
    }

    public DynamicRoutingSourceNode(ISourceManager sm, ISourceNode parent, BaseActionType action) {
	super(sm,parent);
        if(action!=null) {
	  // changeType reinterprets the generic action as a DynamicRoute so its typed accessors can be
	  // used.
	  element = (DynamicRouteDocument.DynamicRoute)action.changeType(DynamicRouteDocument.DynamicRoute.type);
        } else {
	  element = DynamicRouteDocument.DynamicRoute.Factory.newInstance();
        }
	// Missing parts are created here so the transform getters used by addRequest and addResponse
	// return elements rather than null.
	if (!element.isSetService()) {
	    element.addNewService();
	}
	if (!element.isSetOutboundTransform()) {
	    element.addNewOutboundTransform();
	}
	if (!element.isSetResponseTransform()) {
	    element.addNewResponseTransform();
	}
	super.setActionId(element);
	addRequest();
	addResponse();
    }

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
	return new DynamicRoutingType();
    }

    /**
     * Puts newNode right after currentNode; if currentNode is not a child, indexOf gives -1 and
     * the node goes to index 0. The new node is cast to StageActionSourceNode, validated, and its
     * diagnostics are updated.
     */
    public void insert(ISourceNode currentNode,ISourceNode newNode) {
	int idx = children.indexOf(currentNode) + 1;
	children.insertElementAt(newNode,idx);
	if(element!=null) {
	    ((StageActionSourceNode)newNode).updateDiagnostics(((StageActionSourceNode)newNode).validate());
	}
    }

    @Override
    public DynamicRouteDocument.DynamicRoute getElement() {
	return element;
    }

    public void setElement(XmlObject obj) {
	// Rebinds the children by position to the new element's transforms and then calls copy(). The
	// casts assume the request node is still at index 0 and the response node is at index 1.
	element = (DynamicRouteDocument.DynamicRoute)obj;
	((RoutingRequestSourceNode)children.get(0)).setElement(element.getOutboundTransform());
	((RoutingResponseSourceNode)children.get(1)).setElement(element.getResponseTransform());
	copy();
    }

}
