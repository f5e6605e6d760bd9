/*
 * Wraps one replace action's XML element as a source-tree node, either retyping a loaded action or
 * creating a new Replace, then stamping the action id on it. It keeps no listener and no nested
 * action sequence.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.ReplaceType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.ReplaceDocument;

import org.apache.xmlbeans.XmlObject;

public class ReplaceSourceNode extends StageActionSourceNode {
	
	private ReplaceDocument.Replace element;

	@SuppressWarnings("unused")
	private ReplaceSourceNode() {
		super(null);
	}
	
	public ReplaceSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public ReplaceSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			element = (ReplaceDocument.Replace)aType.changeType(ReplaceDocument.Replace.type);
		} else {
			element = ReplaceDocument.Replace.Factory.newInstance();
			// Only the expression child is pre-created for a new Replace; a loaded action's
			// children are kept as they are.
			element.addNewExpr();
		}
		setActionId(element);
	}

	public POType getPOType() {
		return new ReplaceType();
	}

	public ReplaceDocument.Replace getElement() {
		return element;
	}

	/**
	 * Passing null stores null, since casting null succeeds; getElement then returns null.
	 */
	public void setElement(XmlObject aElement) {
		this.element = (ReplaceDocument.Replace)aElement;
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

}
