/*
 * Represents a request-side action sequence, such as a service callout's request transform, as a
 * source-tree node whose child stages come from that sequence. Unlike single-action nodes,
 * getActions returns the held sequence, and the node reports itself as a request pipeline.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.IOutbound;
import com.bea.alsb.process.messageflow.core.source.IPipelineType;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.RequestActionType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.stages.config.ActionSeqType;

import org.apache.xmlbeans.XmlObject;

public class RoutingRequestSourceNode extends StageActionSourceNode implements IOutbound,IPipelineType,IStageActionParent {

	private ActionSeqType element;

	@SuppressWarnings("unused")
	private RoutingRequestSourceNode() {
		super(null);
	}
	
	public RoutingRequestSourceNode( ISourceManager aManager ) {
		// With no sequence given, element stays null and addChildren receives null.
		this(aManager,null,null);		
	}
	
	public RoutingRequestSourceNode( ISourceManager aManager, ISourceNode aParent, ActionSeqType aElement ) {
		super(aManager,aParent);
		element = aElement;
		addChildren( "stage", aElement );
	}
	
	public POType getPOType() {
		return new RequestActionType();
	}

	public ActionSeqType getElement() {
		return element;
	}

	/**
	 * Only the field is replaced here; the children built in the constructor from the previous
	 * sequence are not rebuilt.
	 */
	public void setElement(XmlObject aElement) {
		this.element = (ActionSeqType)aElement;
		copy();		
	}

	protected ActionSeqType getActions() {
		return element;
	}

	public PipelineTypeType.Enum getPipelineType() {
		// Fixed at REQUEST; the response-side counterpart returns RESPONSE.
		return PipelineTypeType.REQUEST;
	}

}
