/*
 * Wraps a stored flow entry document and parses its BPEL flow text on demand through
 * FlowRepository.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;

import org.apache.xmlbeans.XmlException;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

public class FlowResourceData {

	private FlowEntryDocument _entryDoc;
	private ProcessDocument   _flow;

	public FlowResourceData( FlowEntryDocument entryDoc ) {
		assert( entryDoc != null );

		this._entryDoc = entryDoc;
	}

	public FlowEntryDocument getEntry() {
		return this._entryDoc;
	}
	
	public OperationsType getOperations() {
		return _entryDoc.getFlowEntry().getOperations();
	}

	/**
	 * The parsed document is cached on the first call and never refreshed, so later edits to the
	 * entry's flow text are not reflected here.
	 */
	public ProcessDocument getFlow() throws XmlException {
		if( _flow == null ) {
			String flow = this._entryDoc.getFlowEntry().getFlow();
			_flow = FlowRepository.get().load( flow == null ? "" : flow ); //$NON-NLS-1$
		}

		return _flow;
	}

	public FlowResourceData copy() {
		FlowEntryDocument entryDoc = FlowEntryDocument.Factory.newInstance();
		entryDoc.setFlowEntry( this._entryDoc.getFlowEntry() );

		// The new instance has no cached parse, so its first getFlow parses the entry text again.
		return new FlowResourceData( entryDoc );
	}
}
