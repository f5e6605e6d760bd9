/*
 * Wraps one Java callout action's XML element as a source-tree node and keeps a synchronizer
 * listener registered while the node holds a loaded or replaced element. The listener reports the
 * archive reference from whatever element the node holds at the time, and releaseResources removes
 * it.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.JavaCalloutType;
import com.bea.alsb.ui.common.Utils;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.JavaCalloutDocument;

import org.apache.xmlbeans.XmlObject;

public class JavaCalloutSourceNode extends StageActionSourceNode {
	
	private JavaCalloutDocument.JavaCallout element;

	/**
	 * Private and not called within this class, so nodes come only from the public constructors.
	 */
	@SuppressWarnings("unused")
	private JavaCalloutSourceNode() {
		super(null);
	}
	
	public JavaCalloutSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public JavaCalloutSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			element = (JavaCalloutDocument.JavaCallout)aType.changeType(JavaCalloutDocument.JavaCallout.type);
			// The listener field is initialized right after the superclass constructor returns,
			// before this line runs, so it is not null here. A node built without an action gets
			// no registration until setElement.
			AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
		} else {
			element = JavaCalloutDocument.JavaCallout.Factory.newInstance();
			// A new callout starts with an empty archive element, so getRefName's call to
			// getArchive() has an element to read.
			element.addNewArchive();
		}
		setActionId(element);
	}

	protected void releaseResources() {
		super.releaseResources();
		// remove synchronizer listener
		AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
	}
	
	public POType getPOType() {
		return new JavaCalloutType();
	}

	public JavaCalloutDocument.JavaCallout getElement() {
		return element;
	}

	public void setElement(XmlObject aElement) {
		this.element = (JavaCalloutDocument.JavaCallout)aElement;
		// re-register the synchronizer listener for the new element
		AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
		AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

	// Synchronizer listener
	
	private SynchronizerListener synchronizerListener = 
		new SourceNode.SynchronizerListener() {
		protected String getRefName() {
			return Utils.convertToString(element.getArchive().getRef());
		}
	};
	
}
