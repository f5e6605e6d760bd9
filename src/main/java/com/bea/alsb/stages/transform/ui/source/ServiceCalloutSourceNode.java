/*
 * Wraps a service callout action as a source-tree node and adds two children in order, a
 * request-side node and then a response-side node, built from the callout's request and response
 * transforms. The constructor makes sure the service and both transforms exist first, and
 * setElement later hands the new element's transforms to those same children. A synchronizer
 * listener is registered for loaded or replaced elements and removed in releaseResources.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.ServiceCalloutType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.WsCalloutDocument;

import org.apache.xmlbeans.XmlObject;

public class ServiceCalloutSourceNode extends StageActionSourceNode implements IStageActionParent {
	
	private WsCalloutDocument.WsCallout element;

	@SuppressWarnings("unused")
	private ServiceCalloutSourceNode() {
		super(null);
	}
	
	public ServiceCalloutSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public ServiceCalloutSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			element = (WsCalloutDocument.WsCallout)aType.changeType(WsCalloutDocument.WsCallout.type);
			AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
		} else {
			element = WsCalloutDocument.WsCallout.Factory.newInstance();
			element.addNewRequest();
			element.addNewResponse();
			element.addNewService();
		}
		// These checks also cover loaded actions, so addRequest and addResponse always receive an
		// existing transform.
		if ( element.getService() == null ) {
			element.addNewService();
		}
		if ( !element.isSetRequestTransform() ) {
			element.addNewRequestTransform();
		}
		if ( !element.isSetResponseTransform() ) {
			element.addNewResponseTransform();
		}
		setActionId(element);
		// The request child is added before the response child; setElement casts children 0 and 1
		// on the basis of that order.
		addRequest();		
		addResponse();
	}
	
	protected void releaseResources() {
		super.releaseResources();
		// remove synchronizer listener
		AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
	}

	public void addRequest() {
		RoutingRequestSourceNode child = new RoutingRequestSourceNode( manager,this,element.getRequestTransform() );
		children.add( child );
		child.updateDiagnostics( child.validate() );
	}

	public void addResponse() {
		RoutingResponseSourceNode child = new RoutingResponseSourceNode( manager, this, element.getResponseTransform() );
		children.add( child );
		child.updateDiagnostics( child.validate() );
	}

	public POType getPOType() {
		return new ServiceCalloutType();
	}
	
	/**
	 * indexOf gives -1 for a neighbor not in the list, so the child goes to index 0; with children
	 * [request, response] and the response as neighbor, it goes to index 2. Inserting at 0 or 1
	 * moves the request and response nodes that setElement expects at those positions.
	 */
	public void insert( ISourceNode aNeighbor, ISourceNode aChild ) {
		int indx = children.indexOf( aNeighbor );
		children.insertElementAt(aChild,indx+1);
	}

	public WsCalloutDocument.WsCallout getElement() {
		return element;
	}

	public void setElement(XmlObject aElement) {
		this.element = (WsCalloutDocument.WsCallout)aElement;
		// re-register the synchronizer listener for the new element
		AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
		AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
		((RoutingRequestSourceNode)children.get(0)).setElement(element.getRequestTransform());
		((RoutingResponseSourceNode)children.get(1)).setElement(element.getResponseTransform());
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}
	
	// Synchronizer listener
	
	private SynchronizerListener synchronizerListener = 
		new SourceNode.SynchronizerListener() {
		// Always null, so no reference is reported for this node.
		protected String getRefName() {
			return null;
		}
	};
	
}
