package com.bea.bpel.state.messaging;

import com.bea.bpel.extensions.SoapFaultDocument;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * A fault a process or a partner raises: its name, a description, the fault message (if any) and the SOAP fault
 * it came as or goes as (if any).
 */
public interface Fault extends Serializable {
    QName getName();

    String getDescription();

    void setDescription(String description);

    Message getData();

    void setData(Message message);

    SoapFaultDocument getSoapFault();

    void setSoapFault(SoapFaultDocument soapFault);
}
