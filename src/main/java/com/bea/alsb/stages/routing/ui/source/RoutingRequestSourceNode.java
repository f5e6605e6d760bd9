/*
 * Tree node for the request half of a route. It wraps the outbound-transform action sequence
 * passed in by its parent, builds child nodes from it under the "stage" key, and reports REQUEST
 * as its pipeline type. getActions and getElement both return that same sequence.
 */
package com.bea.alsb.stages.routing.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.IOutbound;
import com.bea.alsb.process.messageflow.core.source.IPipelineType;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.routing.ui.types.RequestActionType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.stages.config.ActionSeqType;

import org.apache.xmlbeans.XmlObject;

public class RoutingRequestSourceNode extends StageActionSourceNode implements IOutbound, IPipelineType, IStageActionParent {

    private ActionSeqType element;

    private RoutingRequestSourceNode() {
	super(null);
    }

    public RoutingRequestSourceNode(ISourceManager sm) {
	this(sm,null,null);
    }

    public RoutingRequestSourceNode(ISourceManager sm, ISourceNode parent, ActionSeqType list) {
	super(sm,parent);
	element = list;
	// Children are built once from the list passed in; the one-argument constructor passes a null
	// list.
	this.addChildren("stage",element);
    }

    protected ActionSeqType getActions() {
	return element;
    }

    public POType getPOType() {
	return new RequestActionType();
    }

    public ActionSeqType getElement() {
	return element;
    }

    public void setElement(XmlObject obj) {
	// Replacing the element does not rebuild the child nodes; copy() runs right after the swap.
	element = (ActionSeqType)obj;
	copy();
    }

    public PipelineTypeType.Enum getPipelineType() {
	return PipelineTypeType.REQUEST;
    }

}
