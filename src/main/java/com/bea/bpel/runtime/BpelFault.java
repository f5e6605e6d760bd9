package com.bea.bpel.runtime;

import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.FaultImpl;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * A fault raised in a running instance, on its way to the nearest handler that catches it. It carries either a
 * message (WSDL faults) or an element (thrown from an element variable), and the SOAP fault it came with.
 */
public class BpelFault extends Exception {
    private static final long serialVersionUID = 1L;

    private final QName name;
    private final Message messageData;
    private final XmlObject elementData;
    private final SoapFaultDocument soapFault;

    public BpelFault(QName name, String description) {
        this(name, description, null, null, null, null);
    }

    public BpelFault(QName name, String description, Throwable cause) {
        this(name, description, null, null, null, cause);
    }

    public BpelFault(QName name, String description, Message messageData, XmlObject elementData,
                     SoapFaultDocument soapFault, Throwable cause) {
        super(description, cause);
        this.name = name;
        this.messageData = messageData;
        this.elementData = elementData;
        this.soapFault = soapFault;
    }

    /** The fault as it came from a partner or a caller. */
    public static BpelFault from(Fault fault) {
        return new BpelFault(fault.getName(), fault.getDescription(), fault.getData(), null, fault.getSoapFault(), null);
    }

    public QName getName() {
        return name;
    }

    public Message getMessageData() {
        return messageData;
    }

    public XmlObject getElementData() {
        return elementData;
    }

    public SoapFaultDocument getSoapFault() {
        return soapFault;
    }

    /** The fault as the engine hands it to callers. */
    public Fault toFault() {
        FaultImpl fault = new FaultImpl(name, getMessage(), messageData);
        fault.setSoapFault(soapFault);
        return fault;
    }

    public String toString() {
        return "fault " + name + (getMessage() == null ? "" : ": " + getMessage());
    }
}
