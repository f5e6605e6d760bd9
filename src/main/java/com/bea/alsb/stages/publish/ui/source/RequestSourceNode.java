/*
 * Wraps an action sequence as a source node for the request pipeline, with its children built from
 * that sequence under the name "stage". The same sequence is both the node's element and the
 * actions it gives the base class, and getPipelineType always reports REQUEST. setElement swaps in
 * a new sequence and then calls copy.
 */
package com.bea.alsb.stages.publish.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.IOutbound;
import com.bea.alsb.process.messageflow.core.source.IPipelineType;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.publish.ui.types.RequestActionType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.stages.config.ActionSeqType;

import org.apache.xmlbeans.XmlObject;

public class RequestSourceNode extends StageActionSourceNode implements IOutbound, IPipelineType, IStageActionParent {

	private ActionSeqType element;

	@SuppressWarnings("unused")
	private RequestSourceNode() {
		super(null);
	}

	public RequestSourceNode(ISourceManager manager) {
		this(manager, null, null);
	}

	public RequestSourceNode(ISourceManager manager, ISourceNode parent, ActionSeqType element) {
		super(manager, parent);
		this.element = element;
		
		// Children come from the sequence passed in. The one-argument constructor passes null
		// here.
		addChildren("stage", this.element);
	}

	public POType getPOType() {
		return new RequestActionType();
	}

	protected ActionSeqType getActions() {
		return element;
	}

	public ActionSeqType getElement() {
		return element;
	}

	public void setElement(XmlObject element) {
		this.element = (ActionSeqType) element;
		copy();
	}

	public PipelineTypeType.Enum getPipelineType() {
		return PipelineTypeType.REQUEST;
	}

}
