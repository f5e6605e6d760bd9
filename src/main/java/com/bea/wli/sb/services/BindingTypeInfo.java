package com.bea.wli.sb.services;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportException;

import javax.xml.namespace.QName;

/**
 * What a transport needs to know of the binding of a service: its kind, the WSDL binding or the
 * message types of a messaging service.
 */
public interface BindingTypeInfo
{
    enum BindingTypeEnum
    {
        SOAP, XML, MIXED, ABSTRACT_SOAP, ABSTRACT_XML, REST, NATIVE_REST
    }

    /** The type of one side of a messaging service. */
    enum MessageTypeEnum
    {
        NONE, BINARY, TEXT, XML, MFL, JAVA
    }

    BindingTypeEnum getType() throws TransportException;

    /** The WSDL of a WSDL-based service, or null. */
    Ref getWsdlRef() throws TransportException;

    QName getBindingName() throws TransportException;

    QName getPortName() throws TransportException;

    MessageTypeEnum getRequestMessageType() throws TransportException;

    MessageTypeEnum getResponseMessageType() throws TransportException;

    /** The resource typing the request of a messaging service (a schema or MFL), or null. */
    Ref getRequestRef() throws TransportException;

    Ref getResponseRef() throws TransportException;

    boolean hasRMPolicy() throws TransportException;

    boolean hasRequestResponseOperations() throws TransportException;

    boolean hasWSSecurityPolicy() throws TransportException;

    boolean isWSICompliant() throws TransportException;

    /** Whether a REST service is typed by a WADL. */
    default boolean isWadlBased() throws TransportException
    {
        return false;
    }
}
