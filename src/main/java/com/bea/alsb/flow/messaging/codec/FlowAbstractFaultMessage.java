/*
 * Adapts a flow-engine Fault to the codec's abstract fault interface, passing name, description
 * and SOAP fault reads and writes through to the wrapped object. The fault's data, when present,
 * is wrapped in a FlowAbstractMessage once, at construction. If the Fault's data is replaced
 * later, getMessage still returns that first wrapper. SOAP faults are held in a SoapFaultDocument
 * whose SoapFaultType carries either of two alternative fault elements.
 */
package com.bea.alsb.flow.messaging.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.xml.XmlObjectDataHandler;
import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.extensions.SoapFaultType;
import com.bea.bpel.state.messaging.Fault;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class FlowAbstractFaultMessage implements IAbstractFaultMessage<XmlObject> {

	private static XmlObjectDataHandler DATA_HDLR = new XmlObjectDataHandler();

	private Fault _fault;

	private IAbstractMessage<XmlObject, Object> _data;

	public FlowAbstractFaultMessage(Fault fault) {
		_fault = fault;

		// hasMessage is false exactly when the fault had no data at construction.
		if (fault.getData() != null) {
			_data = new FlowAbstractMessage(fault.getData());
		}
	}

	public Fault getFault() {
		return _fault;
	}

	public QName getName() {
		return _fault.getName();
	}

	public String getDescription() {
		return _fault.getDescription();
	}

	public void setDescription(String description) {
		_fault.setDescription(description);
	}

	public boolean hasMessage() {
		return _data != null;
	}

	public IAbstractMessage<XmlObject, Object> getMessage() {
		return _data;
	}

	public void setMessage(IAbstractMessage abstractMessage) {
		throw new UnsupportedOperationException("NYI");
	}

	/**
	 * True only if the document, its SoapFault element and one of the two fault alternatives are
	 * all present.
	 */
	public boolean hasSoapFault() {
		SoapFaultDocument soapFaultDoc = _fault.getSoapFault();
		if (soapFaultDoc == null) {
			return false;
		}

		SoapFaultType soapFaultType = soapFaultDoc.getSoapFault();
		if (soapFaultType == null) {
			return false;
		}

		return soapFaultType.isSetFault() || soapFaultType.isSetFault2();
	}

	/**
	 * Call hasSoapFault first: a missing document or SoapFault element makes this throw
	 * NullPointerException. It returns the first fault alternative, then the second, and otherwise
	 * null.
	 */
	public XmlObject getSoapFault() {
		SoapFaultDocument soapFaultDoc = _fault.getSoapFault();
		SoapFaultType soapFaultType = soapFaultDoc.getSoapFault(); //already checked for null above in hasSoapFault()

		return soapFaultType.isSetFault() ?
				soapFaultType.getFault():
				soapFaultType.isSetFault2() ? soapFaultType.getFault2() : null;
	}

	/**
	 * A null argument leaves any existing SOAP fault unchanged. Otherwise a fresh document
	 * replaces the old one, and the data handler adds the given XML as a child of its SoapFault
	 * element.
	 */
	public void setSoapFault(XmlObject soapFault) throws CodecException {
		if (soapFault == null) {
			return;
		}

		SoapFaultDocument soapFaultDoc = SoapFaultDocument.Factory.newInstance();
		SoapFaultType soapFaultType = soapFaultDoc.addNewSoapFault();

		DATA_HDLR.addChild(soapFaultType, soapFault);

		_fault.setSoapFault(soapFaultDoc);
	}
}
