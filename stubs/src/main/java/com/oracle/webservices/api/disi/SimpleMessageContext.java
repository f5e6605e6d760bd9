// Stands in for the application server's web-service message API: a message held as bytes or as a SAAJ message.
package com.oracle.webservices.api.disi;

import com.oracle.webservices.api.message.ContentType;
import com.oracle.webservices.api.message.MessageContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Holds a message as a SAAJ message or as bytes read fully from a stream, with plain maps for
 * properties and satellites; the SAAJ form is parsed from the bytes on first request and then
 * kept, and the content type falls back to UTF-8 XML of the SOAP version.
 */
class SimpleMessageContext implements MessageContext {
    private final boolean soap12;
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private final Map<Class<?>, Object> satellites = new LinkedHashMap<Class<?>, Object>();
    private SOAPMessage soapMessage;
    private byte[] bytes;
    private String contentType;

    SimpleMessageContext(boolean soap12) {
        this.soap12 = soap12;
    }

    SimpleMessageContext(boolean soap12, SOAPMessage message) {
        this.soap12 = soap12;
        this.soapMessage = message;
    }

    SimpleMessageContext(boolean soap12, InputStream in, String contentType) {
        this.soap12 = soap12;
        this.contentType = contentType;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            this.bytes = out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean supports(Object key) {
        return properties.containsKey(key);
    }

    public Object get(Object key) {
        return properties.get(key);
    }

    public Object put(String key, Object value) {
        return properties.put(key, value);
    }

    /**
     * A satellite is found by its exact class first, then by the earliest added one that is an
     * instance of the type.
     */
    public <T> T getSatellite(Class<T> type) {
        Object s = satellites.get(type);
        if (s == null) {
            for (Object o : satellites.values()) {
                if (type.isInstance(o)) {
                    s = o;
                    break;
                }
            }
        }
        return type.cast(s);
    }

    public void addSatellite(Object satellite) {
        satellites.put(satellite.getClass(), satellite);
    }

    public <T> void addSatellite(Class<T> type, T satellite) {
        satellites.put(type, satellite);
    }

    private String defaultContentType() {
        return soap12 ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
    }

    private static ContentType contentType(final String value) {
        return new ContentType() {
            public String getContentType() {
                return value;
            }
        };
    }

    public ContentType getContentType() {
        if (soapMessage != null) {
            String[] ct = soapMessage.getMimeHeaders().getHeader("Content-Type");
            return contentType(ct != null && ct.length > 0 ? ct[0] : defaultContentType());
        }
        return contentType(contentType != null ? contentType : defaultContentType());
    }

    public ContentType writeTo(OutputStream out) throws IOException {
        if (soapMessage != null) {
            try {
                if (soapMessage.saveRequired()) {
                    soapMessage.saveChanges();
                }
                soapMessage.writeTo(out);
            } catch (SOAPException e) {
                throw new IOException(e);
            }
        } else if (bytes != null) {
            out.write(bytes);
        }
        return getContentType();
    }

    public SOAPMessage getAsSOAPMessage() throws SOAPException {
        if (soapMessage == null) {
            MessageFactory factory = MessageFactory.newInstance(
                    soap12 ? SOAPConstants.SOAP_1_2_PROTOCOL : SOAPConstants.SOAP_1_1_PROTOCOL);
            if (bytes == null || bytes.length == 0) {
                soapMessage = factory.createMessage();
            } else {
                MimeHeaders headers = new MimeHeaders();
                headers.addHeader("Content-Type", getContentType().getContentType());
                try {
                    soapMessage = factory.createMessage(headers, new ByteArrayInputStream(bytes));
                } catch (IOException e) {
                    throw new SOAPException(e);
                }
            }
        }
        return soapMessage;
    }
}
