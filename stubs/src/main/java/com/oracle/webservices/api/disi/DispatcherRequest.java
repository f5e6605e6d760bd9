// Stands in for the application server's web-service client dispatch API (DISI): sends requests to one port.
package com.oracle.webservices.api.disi;

import com.oracle.webservices.api.message.MessageContext;

import java.io.InputStream;

import javax.xml.soap.SOAPMessage;

public interface DispatcherRequest {
    MessageContext createContext();

    MessageContext createContext(SOAPMessage message);

    MessageContext createContext(InputStream in, String contentType);

    /** Sends the request; the response or failure goes to the given receiver. */
    Object request(MessageContext requestContext, DispatcherResponse response);
}
