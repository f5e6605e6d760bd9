/*
 * Wraps one resume action's XML element, from the shared stage config, as a source-tree node. It
 * retypes a loaded action to Resume or starts from an empty one, then stamps the action id; it
 * registers no listener and holds no nested actions.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.ResumeType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.ResumeDocument;

import org.apache.xmlbeans.XmlObject;

public class ResumeSourceNode extends StageActionSourceNode {
	
	private ResumeDocument.Resume element;

	/**
	 * Private and not called within this class, so every node comes through a public constructor
	 * and gets an element.
	 */
	@SuppressWarnings("unused")
	private ResumeSourceNode() {
		super(null);
	}
	
	public ResumeSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public ResumeSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			element = (ResumeDocument.Resume)aType.changeType(ResumeDocument.Resume.type);
		} else {
			element = ResumeDocument.Resume.Factory.newInstance();
		}
		setActionId(element);
	}

	public POType getPOType() {
		return new ResumeType();
	}

	/**
	 * Returns the held element itself, so changes made through it reach this node's XML.
	 */
	public ResumeDocument.Resume getElement() {
		return element;
	}

	public void setElement(XmlObject aElement) {
		this.element = (ResumeDocument.Resume)aElement;
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

}
