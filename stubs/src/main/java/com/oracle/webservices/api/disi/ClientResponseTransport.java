// Stands in for the application server's web-service client dispatch API (DISI): where a transport hands its response back.
package com.oracle.webservices.api.disi;

import com.oracle.webservices.api.message.MessageContext;

import java.io.InputStream;

import javax.xml.soap.SOAPMessage;

public interface ClientResponseTransport {
    MessageContext createContext();

    MessageContext createContext(SOAPMessage message);

    MessageContext createContext(InputStream in, String contentType);

    void response(MessageContext responseContext);

    void fail(Throwable error, MessageContext responseContext);
}
