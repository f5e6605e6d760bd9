/*
 * Wraps one rename action's XML element as a source-tree node. A loaded action is retyped to
 * Rename; otherwise an empty Rename is created with no child elements added. Either way
 * setActionId runs on the resulting element, and getActions reports no nested sequence.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.RenameType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.RenameDocument;

import org.apache.xmlbeans.XmlObject;

public class RenameSourceNode extends StageActionSourceNode {
	
	private RenameDocument.Rename element;

	@SuppressWarnings("unused")
	private RenameSourceNode() {
		super(null);
	}
	
	/**
	 * Delegates with no parent and no action, which selects the new-element branch of the
	 * three-argument constructor.
	 */
	public RenameSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public RenameSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			element = (RenameDocument.Rename)aType.changeType(RenameDocument.Rename.type);
		} else {
			element = RenameDocument.Rename.Factory.newInstance();
		}
		setActionId(element);
	}

	public POType getPOType() {
		return new RenameType();
	}

	public RenameDocument.Rename getElement() {
		return element;
	}

	public void setElement(XmlObject aElement) {
		this.element = (RenameDocument.Rename)aElement;
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

}
