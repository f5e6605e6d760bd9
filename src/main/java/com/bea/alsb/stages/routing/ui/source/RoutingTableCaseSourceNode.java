/*
 * Tree node for one case of a routing table: a CaseType holding an operator, a value and a list of
 * routes, each route shown as a RoutingSourceNode child in the same order. The constructor gives a
 * case at least one route, and insert keeps the XML routes in line with the children by inserting
 * a route at the same index. setElement and createElement first restore from a snapshot through
 * copy, default the operator to EQUALS and the value to an empty string, and rebind children to
 * routes by position. validate flags a missing operator or an empty value as cannot-commit errors.
 */
package com.bea.alsb.stages.routing.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingTableCaseType;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.stages.config.OperatorType;
import com.bea.wli.sb.stages.routing.config.CaseType;
import com.bea.wli.sb.stages.routing.config.RouteDocument;

import java.util.Locale;

import org.apache.xmlbeans.XmlObject;

import stages.routing.RoutingText;

public class RoutingTableCaseSourceNode extends RoutingTableBranchSourceNode {

    private CaseType element;

    private RoutingTableCaseSourceNode() {
	super(null);
    }

    public RoutingTableCaseSourceNode(ISourceManager sm) {
	this(sm,null,null);
    }

    public RoutingTableCaseSourceNode(ISourceManager sm, ISourceNode parent, CaseType action) {
	super(sm,parent);
	element = action;
	if(element!=null) {
	    // An empty case gets one route, so the case starts with at least one route node to show.
	    if(element.sizeOfRouteArray()==0) {
		element.addNewRoute();
	    }
	    for(RouteDocument.Route route:element.getRouteArray()) {
		this.addChild(route);
	    }
        }
    }

    /**
     * newNode must be a RoutingSourceNode. It is backed by a route newly inserted into the case XML
     * at the same position as the node.
     */
    public void insert(ISourceNode currentNode,ISourceNode newNode) {
	// If currentNode is not a child, indexOf gives -1 and both the node and its XML route go in at
	// index 0.
	int idx = children.indexOf(currentNode) + 1;
	children.insertElementAt(newNode,idx);
        if(element!=null) {
	    RoutingSourceNode rsn = (RoutingSourceNode)newNode;
	    rsn.setElement(element.insertNewRoute(idx));
	    rsn.updateDiagnostics(rsn.validate());
        }
    }

    public POType getPOType() {
	return new RoutingTableCaseType();
    }

    @Override
    public CaseType getElement() {
	return element;
    }

    /**
     * Unlike setElement, when the element has no routes a new one is created and bound to the
     * first child, which gets its action id reset and its diagnostics refreshed; the first child
     * must be a RoutingSourceNode.
     */
    public void createElement(CaseType action) {
	element = action;
	copy();
	if(element.getOperator()==null) {
	    element.setOperator(OperatorType.EQUALS);
	}
	if(element.getValue()==null) {
	    element.setValue("");
	}
	if(element.sizeOfRouteArray()==0) {
	    RoutingSourceNode rsn = (RoutingSourceNode)children.get(0);
	    rsn.setElement(element.addNewRoute());
	    rsn.setActionId(rsn.getElement());
	    rsn.updateDiagnostics(rsn.validate());
	}
    }

    public void setElement(XmlObject obj) {
	element = (CaseType)obj;
	copy();
	if(element.getOperator()==null) {
	    element.setOperator(OperatorType.EQUALS);
	}
	if(element.getValue()==null) {
	    element.setValue("");
	}
	int idx = 0;
	// Children are rebound by index, so there must be at least as many children as routes or
	// get(idx) throws.
	for(RouteDocument.Route action:element.getRouteArray()) {
	    RoutingSourceNode rsn = (RoutingSourceNode)children.get(idx);
	    rsn.setElement(action);
	    idx++;
	}
    }

    @Override
    public void copy() {
	// When a snapshot is held, its operator, value and whole route array replace the element's,
	// and each route is rebound to the child at the same index, skipping children that are not
	// route nodes. For example, a snapshot with two routes rebinds children 0 and 1. The snapshot
	// is then cleared before the base copy runs.
	if(copy!=null) {

	    CaseType type = (CaseType)copy;
            element.setOperator(type.getOperator());
            element.setValue(type.getValue());

            element.setRouteArray(type.getRouteArray());

            int idx = 0;
            for(RouteDocument.Route r:element.getRouteArray()) {
                ISourceNode o = children.get(idx);
                if(o instanceof RoutingSourceNode) {
                    RoutingSourceNode rsn = (RoutingSourceNode)children.get(idx);
                    rsn.setElement(r);
                }
                idx++;
            }
            copy = null;
	}
	super.copy();
    }

    @Override
    public Diagnostics validate() {
	ServiceObject so = (ServiceObject)manager.getModel();
	// The model is cast to ServiceObject to tie the diagnostics to its service reference; when
	// element is null, nothing is added.
	Diagnostics diag = new Diagnostics(so.getServiceRef());
	if(element!=null) {

	    // null operator
	    if(element.getOperator()==null) {
		diag.add(Diagnostic.mkCannotCommit(0,null,RoutingText.VAL_NO_CASE_OPERATOR.get(Locale.getDefault(),new Object[]{""}),null));
	    }

	    // empty value
	    String value = element.getValue(); 
	    // A null value and a zero-length value are treated the same, so the empty-string default
	    // set by setElement still fails validation.
	    if(value==null || value.length()==0) {
		diag.add(Diagnostic.mkCannotCommit(0,null,RoutingText.VAL_NO_CASE_VALUE.get(Locale.getDefault(),new Object[]{""}),null));
	    }
	}

	return diag;
    }


}
