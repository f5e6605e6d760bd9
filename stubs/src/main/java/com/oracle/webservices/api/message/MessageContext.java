// Stands in for the application server's web-service message API: a message with its properties and satellites.
package com.oracle.webservices.api.message;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public interface MessageContext {

    boolean supports(Object key);

    Object get(Object key);

    Object put(String key, Object value);

    <T> T getSatellite(Class<T> type);

    void addSatellite(Object satellite);

    <T> void addSatellite(Class<T> type, T satellite);

    ContentType getContentType();

    ContentType writeTo(OutputStream out) throws IOException;

    SOAPMessage getAsSOAPMessage() throws SOAPException;
}
