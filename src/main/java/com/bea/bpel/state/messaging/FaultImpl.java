/*
 * Holds a fault whose name is fixed when it is made, while its description, data and SOAP fault
 * can be set afterwards. The SOAP fault starts unset and only the setter fills it. The text form
 * comes from MessageSerializer.
 */
package com.bea.bpel.state.messaging;

import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.utils.messaging.MessageSerializer;

import javax.xml.namespace.QName;

/**
 * A fault as the engine makes and passes it.
 */
public class FaultImpl implements Fault {
    /**
     * Fixes the serialized form's version, as Fault extends Serializable.
     */
    private static final long serialVersionUID = 1L;

    private final QName name;
    private String description;
    private Message data;
    /**
     * Not taken by the constructor; null until setSoapFault is called.
     */
    private SoapFaultDocument soapFault;

    public FaultImpl(QName name, String description, Message data) {
        this.name = name;
        this.description = description;
        this.data = data;
    }

    public QName getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Message getData() {
        return data;
    }

    public void setData(Message data) {
        this.data = data;
    }

    public SoapFaultDocument getSoapFault() {
        return soapFault;
    }

    public void setSoapFault(SoapFaultDocument soapFault) {
        this.soapFault = soapFault;
    }

    public String toString() {
        // The text form is whatever MessageSerializer makes of the whole fault.
        return MessageSerializer.serialize(this);
    }
}
