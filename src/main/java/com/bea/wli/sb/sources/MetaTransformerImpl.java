/*
 * Converts a payload to a requested source class. transform returns a source that is already of
 * that class, and unwraps a pass-through source to convert its inner source with the options it
 * carries. It then offers the request to the added transformers in the order they were added. Only
 * when none declares both the source's class as an input and the target as an output does it fall
 * back to the built-in conversions, which serialize the source to bytes or text, parse XML into
 * XmlObject, DOM or SAAJ form, or split multipart payloads with JavaMail. The list of added
 * transformers is guarded by the instance lock and copied before use, so conversions run outside
 * the lock.
 */
package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.mail.Header;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/**
 * The transformer of the bus: converts between the built-in source classes (bytes, text, streams,
 * XmlObject, DOM, SAAJ, MIME multipart, JSON), and hands other conversions to the transformers
 * added to it.
 */
public class MetaTransformerImpl implements Transformer
{
    /**
     * The target classes builtIn handles; both supported-class sets start from these.
     */
    private static final List<Class<? extends Source>> BUILT_IN;
    static
    {
        List<Class<? extends Source>> l = new ArrayList<Class<? extends Source>>();
        l.add(ByteArraySource.class);
        l.add(StringSource.class);
        l.add(StreamSource.class);
        l.add(XmlObjectSource.class);
        l.add(DOMSource.class);
        l.add(SAAJSource.class);
        l.add(MessageContextSource.class);
        l.add(MimeSource.class);
        l.add(JSONSource.class);
        BUILT_IN = Collections.unmodifiableList(l);
    }

    /**
     * Guarded by this instance's lock; transform works on a copy.
     */
    private final List<Transformer> _transformers = new ArrayList<Transformer>();
    /**
     * Only stored and returned by isShared; no conversion reads it.
     */
    private final boolean _shared;

    private MetaTransformerImpl(boolean shared)
    {
        _shared = shared;
    }

    /**
     * @param shared whether the transformer serves the whole process (the transport manager's) or
     *               one message flow
     */
    public static MetaTransformerImpl newDefaultTransformer(boolean shared)
    {
        return new MetaTransformerImpl(shared);
    }

    public boolean isShared()
    {
        return _shared;
    }

    public synchronized void addTransformer(Transformer t)
    {
        _transformers.add(t);
    }

    public synchronized Collection<Class<? extends Source>> getSupportedInputs()
    {
        Set<Class<? extends Source>> s = new LinkedHashSet<Class<? extends Source>>(BUILT_IN);
        // Source itself is added to the inputs but not to the outputs, so any source counts as
        // readable, while the outputs name concrete classes.
        s.add(Source.class);
        for (Transformer t : _transformers)
        {
            s.addAll(t.getSupportedInputs());
        }
        return s;
    }

    public synchronized Collection<Class<? extends Source>> getSupportedOutputs()
    {
        Set<Class<? extends Source>> s = new LinkedHashSet<Class<? extends Source>>(BUILT_IN);
        for (Transformer t : _transformers)
        {
            s.addAll(t.getSupportedOutputs());
        }
        return s;
    }

    /**
     * True when a declared input is the source's class or a supertype of it, so a transformer that
     * declares Source reads every source.
     */
    private static boolean reads(Collection<Class<? extends Source>> inputs, Class<?> c)
    {
        for (Class<? extends Source> k : inputs)
        {
            if (k.isAssignableFrom(c))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a declared output is the requested class or a subtype of it, so a request for
     * Source itself is met by any output.
     */
    private static boolean produces(Collection<Class<? extends Source>> outputs, Class<?> c)
    {
        for (Class<? extends Source> k : outputs)
        {
            if (c.isAssignableFrom(k))
            {
                return true;
            }
        }
        return false;
    }

    public <T extends Source> T transform(Source source, Class<T> clazz, TransformOptions options)
        throws TransformException
    {
        // A null source is refused before any lookup, so no transformer receives null.
        if (source == null)
        {
            throw new TransformException("No source to transform to " + clazz.getName());
        }
        if (clazz.isInstance(source))
        {
            return clazz.cast(source);
        }
        // A pass-through source is converted from its inner source with its own options, and with
        // the caller's only when it has none; getInstance never wraps one pass-through source in
        // another, so this recursion goes one level deep.
        if (source instanceof PassThruSource)
        {
            PassThruSource p = (PassThruSource) source;
            return transform(p.getSource(), clazz, p.getOptions() != null ? p.getOptions() : options);
        }
        // Copying under the lock lets the added transformers run without holding it; a transformer
        // added meanwhile affects only later calls.
        List<Transformer> added;
        synchronized (this)
        {
            added = new ArrayList<Transformer>(_transformers);
        }
        for (Transformer t : added)
        {
            // The first matching transformer decides: its result or exception is final, and later
            // transformers and the built-ins are not tried. Once JavaSourceTransformer is added,
            // for example, a request from XmlObjectSource to JavaObjectSource goes to it.
            if (produces(t.getSupportedOutputs(), clazz) && reads(t.getSupportedInputs(), source.getClass()))
            {
                return t.transform(source, clazz, options);
            }
        }
        try
        {
            return clazz.cast(builtIn(source, clazz, options));
        }
        catch (TransformException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new TransformException("Failed to transform " + source.getClass().getName() + " to " + clazz.getName()
                + ": " + e.getMessage(), e);
        }
    }

    private Source builtIn(Source source, Class<?> clazz, TransformOptions options) throws Exception
    {
        // The content type comes from the source and, failing that, from a Content-Type string in
        // the options; it is carried into byte, string, SAAJ, multipart and MIME results.
        String contentType = SourceUtils.getSourceContentType(source);
        if (contentType == null && options != null && options.get("Content-Type") instanceof String)
        {
            contentType = (String) options.get("Content-Type");
        }
        // Targets are matched by exact class, so asking for a subclass or superclass of a built-in
        // class ends in the exception at the end.
        if (clazz == ByteArraySource.class)
        {
            return new ByteArraySource(SourceUtils.toBytes(source, options), contentType);
        }
        if (clazz == StringSource.class)
        {
            return new StringSource(SourceUtils.toString(source, options), contentType);
        }
        // The stream comes straight from the source's getInputStream and is not buffered here.
        if (clazz == StreamSource.class)
        {
            return new StreamSource(source.getInputStream(options));
        }
        // The JSON is the source's text, taken without any check that it parses.
        if (clazz == JSONSource.class)
        {
            return new JSONSource(SourceUtils.toString(source, options));
        }
        if (clazz == XmlObjectSource.class)
        {
            if (source instanceof DOMSource)
            {
                return XmlObjectSource.getInstance(((DOMSource) source).getNode(), options);
            }
            if (source instanceof SAAJSource)
            {
                return XmlObjectSource.getInstance(((SAAJSource) source).getSOAPMessage().getSOAPPart(), options);
            }
            // A multipart message converts through its root content only, so attachments are left
            // out of the XML view.
            if (source instanceof MessageContextSource)
            {
                return transform(((MessageContextSource) source).getMessage(), XmlObjectSource.class, options);
            }
            if (source instanceof StringSource)
            {
                return XmlObjectSource.getInstance(((StringSource) source).getString(), options);
            }
            // Any other source is parsed from its byte stream.
            return XmlObjectSource.getInstance(source.getInputStream(options), options);
        }
        if (clazz == DOMSource.class)
        {
            // An XmlObjectSource without an XmlObject falls through to parsing its byte stream.
            if (source instanceof XmlObjectSource && ((XmlObjectSource) source).getXmlObject() != null)
            {
                return new DOMSource(((XmlObjectSource) source).getXmlObject().newDomNode());
            }
            if (source instanceof SAAJSource)
            {
                return new DOMSource(((SAAJSource) source).getSOAPMessage().getSOAPPart());
            }
            if (source instanceof MessageContextSource)
            {
                return transform(((MessageContextSource) source).getMessage(), DOMSource.class, options);
            }
            return new DOMSource(parseDom(source.getInputStream(options), options));
        }
        if (clazz == SAAJSource.class)
        {
            MimeHeaders headers = new MimeHeaders();
            // The dynamic-protocol factory chooses SOAP 1.1 or 1.2 from this Content-Type, so
            // bytes with no known content type are read as text/xml in UTF-8, that is, as SOAP
            // 1.1.
            headers.addHeader("Content-Type", contentType == null ? "text/xml; charset=utf-8" : contentType);
            MessageFactory mf = MessageFactory.newInstance(SOAPConstants.DYNAMIC_SOAP_PROTOCOL);
            SOAPMessage m = mf.createMessage(headers, new ByteArrayInputStream(SourceUtils.toBytes(source, options)));
            // Reading the envelope makes the SOAP part parse now, so malformed input fails inside
            // transform rather than on a later use.
            m.getSOAPPart().getEnvelope();
            return new SAAJSource(m);
        }
        if (clazz == MessageContextSource.class)
        {
            return parseMultipart(source, contentType, options);
        }
        if (clazz == MimeSource.class)
        {
            GenericHeaders h = new GenericHeaders();
            if (contentType != null)
            {
                h.addHeader("Content-Type", contentType);
            }
            // The MIME part gets a Content-Type header only when a content type is known; its
            // content is the source's full bytes.
            return new MimeSource(h, new ByteArraySource(SourceUtils.toBytes(source, options), contentType));
        }
        // Reached for targets outside the built-in classes, such as JavaObjectSource or Source
        // itself.
        throw new TransformException("No transformation of " + source.getClass().getName() + " to " + clazz.getName());
    }

    private static Document parseDom(InputStream in, TransformOptions options) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // Entity references are not expanded and external general and parameter entities are not
        // loaded, so the parse reads only the given stream.
        dbf.setExpandEntityReferences(false);
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        try
        {
            org.xml.sax.InputSource is = new org.xml.sax.InputSource(in);
            // An encoding in the options overrides the parser's own detection from the bytes.
            if (options != null && options.getCharacterEncoding() != null)
            {
                is.setEncoding(options.getCharacterEncoding());
            }
            return db.parse(is);
        }
        finally
        {
            // The stream is closed whether or not the parse succeeds.
            in.close();
        }
    }

    /**
     * Splits a multipart payload into a MessageContextSource: each body part becomes a MimeSource
     * with all its headers and its decoded content, the part named by the start parameter becomes
     * the root, and the others become the attachments.
     */
    private static MessageContextSource parseMultipart(Source source, String contentType, TransformOptions options)
        throws Exception
    {
        if (contentType == null)
        {
            throw new TransformException("The content type of a multipart message is unknown");
        }
        // A malformed content type throws a ParseException here, and transform wraps it in a
        // TransformException.
        ContentType ct = new ContentType(contentType);
        if (!"multipart".equalsIgnoreCase(ct.getPrimaryType()))
        {
            throw new TransformException("Not a multipart message: " + contentType);
        }
        MimeMultipart mp = new MimeMultipart(new ByteArrayDataSource(SourceUtils.toBytes(source, options), contentType));
        String start = ct.getParameter("start");
        // The root defaults to the first part. With start="<b>" and parts whose Content-IDs are
        // <a>, <b> and <c>, index 1 becomes the root and <a>, <c> the attachments; the match is
        // exact, and if several parts match, the last one wins.
        int root = 0;
        List<MimeSource> parts = new ArrayList<MimeSource>();
        for (int i = 0; i < mp.getCount(); i++)
        {
            MimeBodyPart part = (MimeBodyPart) mp.getBodyPart(i);
            GenericHeaders h = new GenericHeaders();
            for (Enumeration<?> e = part.getAllHeaders(); e.hasMoreElements(); )
            {
                Header header = (Header) e.nextElement();
                h.addHeader(header.getName(), header.getValue());
            }
            if (start != null && start.equals(part.getContentID()))
            {
                root = i;
            }
            // Raw bytes are read before any transfer encoding is undone, so decoding happens only
            // in the step below.
            byte[] bytes = SourceUtils.readAll(part.getRawInputStream());
            String cte = part.getEncoding();
            // Identity encodings (binary, 8bit, 7bit) keep the raw bytes; others such as base64
            // are decoded and the Content-Transfer-Encoding header is dropped, so the stored
            // headers match the decoded content.
            if (cte != null && !cte.equalsIgnoreCase("binary") && !cte.equalsIgnoreCase("8bit") && !cte.equalsIgnoreCase("7bit"))
            {
                bytes = SourceUtils.readAll(javax.mail.internet.MimeUtility.decode(new ByteArrayInputStream(bytes), cte));
                h.removeHeader("Content-Transfer-Encoding");
            }
            parts.add(new MimeSource(h, new ByteArraySource(bytes, part.getContentType())));
        }
        if (parts.isEmpty())
        {
            throw new TransformException("The multipart message has no part");
        }
        // Removing the root from the list leaves the remaining parts in their original order as
        // the attachments.
        MimeSource rootPart = parts.remove(root);
        return MessageContextSource.getInstance(ct, rootPart.getHeaders(), rootPart.getContent(),
            new MimeSourceCollection(parts));
    }
}
