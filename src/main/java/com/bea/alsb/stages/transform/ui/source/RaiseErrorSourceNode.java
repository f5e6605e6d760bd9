/*
 * Wraps one raise-error action's XML element as a source-tree node, either retyping a loaded
 * action or starting from an empty Error element, and stamping the action id on whichever it ends
 * up with. It registers no synchronizer listener and holds no nested action sequence.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.RaiseErrorType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.ErrorDocument;

import org.apache.xmlbeans.XmlObject;

public class RaiseErrorSourceNode extends StageActionSourceNode {
	
	private ErrorDocument.Error element;

	@SuppressWarnings("unused")
	private RaiseErrorSourceNode() {
		super(null);
	}
	
	public RaiseErrorSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public RaiseErrorSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			element = (ErrorDocument.Error)aType.changeType(ErrorDocument.Error.type);
		} else {
			element = ErrorDocument.Error.Factory.newInstance();
		}
		setActionId(element);
	}

	public POType getPOType() {
		return new RaiseErrorType();
	}

	public ErrorDocument.Error getElement() {
		return element;
	}

	/**
	 * An object of another type throws ClassCastException at the cast, leaving the field unchanged
	 * and copy() not called.
	 */
	public void setElement(XmlObject aElement) {
		this.element = (ErrorDocument.Error)aElement;
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

}
