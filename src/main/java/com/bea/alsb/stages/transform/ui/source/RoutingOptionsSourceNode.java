/*
 * Wraps one routing-options action's XML element as a source-tree node. Built from a loaded
 * action, it retypes that action to RoutingOptions; built without one, it creates an empty element
 * with no children. setActionId runs on the result in both cases, and getActions reports no nested
 * sequence.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.RoutingOptionsType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.RoutingOptionsDocument;

import org.apache.xmlbeans.XmlObject;

public class RoutingOptionsSourceNode extends StageActionSourceNode {
	
	private RoutingOptionsDocument.RoutingOptions element;

	@SuppressWarnings("unused")
	private RoutingOptionsSourceNode() {
		super(null);
	}
	
	public RoutingOptionsSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public RoutingOptionsSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			// Retyping rather than creating keeps the loaded action's XML under this node.
			element = (RoutingOptionsDocument.RoutingOptions)aType.changeType(RoutingOptionsDocument.RoutingOptions.type);
		} else {
			element = RoutingOptionsDocument.RoutingOptions.Factory.newInstance();
		}
		setActionId(element);
	}

	public POType getPOType() {
		return new RoutingOptionsType();
	}

	public RoutingOptionsDocument.RoutingOptions getElement() {
		return element;
	}

	/**
	 * Any other XmlObject type fails the cast with ClassCastException before the field or copy()
	 * is touched.
	 */
	public void setElement(XmlObject aElement) {
		this.element = (RoutingOptionsDocument.RoutingOptions)aElement;
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

}
