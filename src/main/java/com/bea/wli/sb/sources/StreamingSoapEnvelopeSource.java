package com.bea.wli.sb.sources;

import com.bea.wli.sb.util.SourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Reads a SOAP envelope from a stream in one pass: the headers first, then the body is left for
 * the caller to parse from {@link #getReader()}, positioned on the Body element.
 */
public class StreamingSoapEnvelopeSource implements Source
{
    private static final String SOAP11_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SOAP12_NS = "http://www.w3.org/2003/05/soap-envelope";

    private static final XMLInputFactory XIF = XMLInputFactory.newInstance();
    static
    {
        XIF.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        XIF.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    }

    private final Source _source;
    private final boolean _isSoap12;
    private final String _charset;
    private final boolean _trackDetails;
    private XMLStreamReader _reader;
    private Map<String, String> _envelopeNamespaces;
    private boolean _headersRead;

    public StreamingSoapEnvelopeSource(Source source, boolean isSoap12, String charset, boolean trackDetails)
    {
        _source = source;
        _isSoap12 = isSoap12;
        _charset = charset;
        _trackDetails = trackDetails;
    }

    private String ns()
    {
        return _isSoap12 ? SOAP12_NS : SOAP11_NS;
    }

    /** The reader of the envelope, positioned on the Envelope element once opened. */
    public synchronized XMLStreamReader getReader() throws IOException, TransformException, XMLStreamException
    {
        if (_reader == null)
        {
            TransformOptions options = new TransformOptions().setCharacterEncoding(_charset);
            Source src = _source;
            if (_trackDetails)
            {
                TrackPayloadDetailsSource t = new TrackPayloadDetailsSource(_source, options);
                TrackPayloadDetails.ThreadLocal.set(t.getDetails());
                src = t;
            }
            InputStream in = src.getInputStream(options);
            _reader = _charset != null ? XIF.createXMLStreamReader(in, _charset) : XIF.createXMLStreamReader(in);
            while (_reader.hasNext() && _reader.getEventType() != XMLStreamConstants.START_ELEMENT)
            {
                _reader.next();
            }
            QName root = _reader.getEventType() == XMLStreamConstants.START_ELEMENT ? _reader.getName() : null;
            if (root == null || !ns().equals(root.getNamespaceURI()) || !"Envelope".equals(root.getLocalPart()))
            {
                throw new TransformException("The message is no SOAP envelope: root element " + root);
            }
            _envelopeNamespaces = new LinkedHashMap<String, String>();
            for (int i = 0; i < _reader.getNamespaceCount(); i++)
            {
                String p = _reader.getNamespacePrefix(i);
                _envelopeNamespaces.put(p == null ? "" : p, _reader.getNamespaceURI(i));
            }
        }
        return _reader;
    }

    /** The namespaces declared on the Envelope element. */
    public Map<String, String> getEnvelopeNamespaces()
    {
        return _envelopeNamespaces;
    }

    /**
     * The Header element, or null when the envelope has none. Afterwards the reader stands on the
     * Body element.
     */
    public synchronized XmlObject getHeaders() throws Exception
    {
        XMLStreamReader r = getReader();
        if (_headersRead)
        {
            throw new IllegalStateException("The headers have been read already");
        }
        _headersRead = true;
        r.nextTag();
        XmlObject headers = null;
        if (r.getEventType() == XMLStreamConstants.START_ELEMENT && "Header".equals(r.getLocalName())
            && ns().equals(r.getNamespaceURI()))
        {
            XmlOptions opts = new XmlOptions().setUnsynchronized();
            opts.setLoadAdditionalNamespaces(_envelopeNamespaces);
            headers = XmlObject.Factory.parse(r, SourceUtils.getXmlOptionsObjectWithEntitySize(opts));
            while (r.getEventType() != XMLStreamConstants.START_ELEMENT && r.getEventType() != XMLStreamConstants.END_ELEMENT
                   && r.hasNext())
            {
                r.next();
            }
        }
        if (r.getEventType() != XMLStreamConstants.START_ELEMENT || !"Body".equals(r.getLocalName()))
        {
            throw new TransformException("The SOAP envelope has no Body");
        }
        return headers;
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        return _source.getInputStream(options);
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        _source.writeTo(os, options);
    }
}
