/*
 * Wraps one reply action's XML element, taken from the shared stage config rather than the
 * transform config, as a source-tree node. A loaded action is retyped to Reply; without one an
 * empty Reply is created. setActionId then runs on that element, and the node keeps no nested
 * action sequence.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.ReplyType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.ReplyDocument;

import org.apache.xmlbeans.XmlObject;

public class ReplySourceNode extends StageActionSourceNode {
	
	private ReplyDocument.Reply element;

	@SuppressWarnings("unused")
	private ReplySourceNode() {
		super(null);
	}
	
	public ReplySourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public ReplySourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			element = (ReplyDocument.Reply)aType.changeType(ReplyDocument.Reply.type);
		} else {
			element = ReplyDocument.Reply.Factory.newInstance();
		}
		setActionId(element);
	}

	/**
	 * Returns a new ReplyType on each call; nothing is cached.
	 */
	public POType getPOType() {
		return new ReplyType();
	}

	public ReplyDocument.Reply getElement() {
		return element;
	}

	/**
	 * The field is assigned before copy() runs, so copy() sees the new element.
	 */
	public void setElement(XmlObject aElement) {
		this.element = (ReplyDocument.Reply)aElement;
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

}
