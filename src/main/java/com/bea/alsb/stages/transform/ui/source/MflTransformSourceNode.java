/*
 * Wraps one MFL transform action's XML element as a source-tree node. Nodes built from a loaded
 * action, or given a new element through setElement, register a synchronizer listener that reports
 * the MFL resource reference, if any, of the element currently held; releaseResources unregisters
 * it. New nodes start as XML-to-non-XML transforms with an empty source expression.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.MflTransformType;
import com.bea.alsb.ui.common.Utils;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.MflTransformDocument;

import org.apache.xmlbeans.XmlObject;

public class MflTransformSourceNode extends StageActionSourceNode {
	
	private MflTransformDocument.MflTransform element;

	@SuppressWarnings("unused")
	private MflTransformSourceNode() {
		super(null);
	}
	
	public MflTransformSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public MflTransformSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			element = (MflTransformDocument.MflTransform)aType.changeType(MflTransformDocument.MflTransform.type);
			// The listener field is already set here, since field initializers execute right after
			// the superclass constructor returns.
			AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
		} else {
			element = MflTransformDocument.MflTransform.Factory.newInstance();
			element.addNewSourceExpr();
			element.setType(MflTransformDocument.MflTransform.Type.XML_TO_NON_XML);
		}
		setActionId(element);
	}

	protected void releaseResources() {
		super.releaseResources();
		// remove synchronizer listener
		AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
	}
	
	public POType getPOType() {
		return new MflTransformType();
	}

	public MflTransformDocument.MflTransform getElement() {
		return element;
	}

	public void setElement(XmlObject aElement) {
		this.element = (MflTransformDocument.MflTransform)aElement;
		// re-register the synchronizer listener for the new element
		AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
		AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
		// The field is assigned first and the listener re-registered before copy() runs, so both
		// see the new element.
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

	// Synchronizer listener
	
	private SynchronizerListener synchronizerListener = 
		new SourceNode.SynchronizerListener() {
		// Reads the element field at call time, so after setElement it reports the new element's
		// resource. Without a resource it returns null, and a freshly created transform has none
		// because the constructor never adds one.
		protected String getRefName() {
			if (element.isSetMflResource() == true) {
				return Utils.convertToString(element.getMflResource().getRef());	
			}
			return null;
		}
	};
	
}
