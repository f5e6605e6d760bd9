package com.bea.wli.sb.context;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * The message of a message context in its SOAP form: the envelope, or its headers and body (the
 * $header and $body variables), or the payload (the first element, or the text, of the body).
 * Any of them may be read or replaced; the others follow.
 */
public interface SOAPMessage extends Message
{
    String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
    String SOAP12_NAMESPACE = "http://www.w3.org/2003/05/soap-envelope";
    QName SOAP_ENVELOPE_QNAME = new QName(SOAP_NAMESPACE, "Envelope");
    QName SOAP_HEADER_QNAME = new QName(SOAP_NAMESPACE, "Header");
    QName SOAP_BODY_QNAME = new QName(SOAP_NAMESPACE, "Body");
    QName SOAP12_ENVELOPE_QNAME = new QName(SOAP12_NAMESPACE, "Envelope");
    QName SOAP12_HEADER_QNAME = new QName(SOAP12_NAMESPACE, "Header");
    QName SOAP12_BODY_QNAME = new QName(SOAP12_NAMESPACE, "Body");

    void clear();

    /** The soap:Header element (an empty one when the message has none). */
    XmlObject getHeaders() throws BindingLayerException;

    void setHeaders(XmlObject headers) throws BindingLayerException;

    /** The soap:Body element (an empty one when the message has none). */
    Source getBody() throws BindingLayerException;

    void setBody(Source body) throws BindingLayerException;

    Source getEnvelope() throws BindingLayerException;

    void setEnvelope(Source envelope) throws BindingLayerException;

    /** The payload, or null. */
    Source getPayload() throws BindingLayerException;

    void setPayload(Source payload) throws BindingLayerException;

    /** Replaces the message by content read from a transport (parsed when first needed). */
    void setContent(Content content) throws BindingLayerException;

    /** The message as content of the binding, for a transport to send. */
    Content getContent(BindingInfo info, TransformOptions options) throws IOException, BindingLayerException;

    long getMessageLength();

    void setMessageLength(long length);
}
