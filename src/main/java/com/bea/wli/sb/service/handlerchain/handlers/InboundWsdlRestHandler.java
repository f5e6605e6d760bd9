/*
 * Holds, as a nested class, an in-memory abstract message: named XML parts plus lists of SOAP
 * headers and attachments, filled and read through the codec's abstract message interface.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.message.IAbstractMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * The WSDL side of REST services: the abstract messages of WSDL operations that REST requests and
 * responses are translated to and from.
 */
public final class InboundWsdlRestHandler
{
    /**
     * Never instantiated; the class only groups the nested message type.
     */
    private InboundWsdlRestHandler()
    {
    }

    /**
     * An abstract message of parts (those set, unless a subclass gives its own); SOAP headers and
     * attachments are kept as they are set.
     */
    public static class DefaultAbstractMessage implements IAbstractMessage<XmlObject, Object>
    {
        /**
         * Insertion order is kept, so parts come back in the order they were first set; setting a
         * name again replaces its value and keeps its place.
         */
        private final Map<String, XmlObject> _parts = new LinkedHashMap<String, XmlObject>();
        private final List<XmlObject> _headers = new ArrayList<XmlObject>();
        private final List<Object> _attachments = new ArrayList<Object>();

        public void setPart(String name, XmlObject part) throws CodecException
        {
            // Goes through getParts, so a subclass that overrides getParts changes where setPart
            // and getPart store and read.
            getParts().put(name, part);
        }

        public XmlObject getPart(String name) throws CodecException
        {
            return getParts().get(name);
        }

        public Map<String, XmlObject> getParts() throws CodecException
        {
            return _parts;
        }

        public boolean hasSoapHeaders()
        {
            return !_headers.isEmpty();
        }

        public List<XmlObject> getSoapHeaders()
        {
            // The live list is returned, so changes made by the caller change the message.
            return _headers;
        }

        public void setSoapHeaders(List<XmlObject> headers)
        {
            // The elements are copied in, so later changes to the caller's list do not reach the
            // message; null simply empties the headers.
            _headers.clear();
            if (headers != null)
            {
                _headers.addAll(headers);
            }
        }

        public void addSoapHeader(XmlObject header)
        {
            _headers.add(header);
        }

        public boolean hasAttachments()
        {
            return !_attachments.isEmpty();
        }

        public List<Object> getAttachments()
        {
            return _attachments;
        }

        public void setAttachments(List<Object> attachments)
        {
            // Same rule as for headers: the old attachments are dropped, null leaves none, and the
            // given list is copied.
            _attachments.clear();
            if (attachments != null)
            {
                _attachments.addAll(attachments);
            }
        }

        public void addAttachment(Object attachment)
        {
            _attachments.add(attachment);
        }
    }
}
