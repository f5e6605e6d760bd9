/*
 * Keeps a SOAP message in one of four states and converts lazily between its packed form (raw
 * content or a whole envelope) and its unpacked form (Header element, Body element and payload).
 * The readers getHeaders, getBody, getPayload and getEnvelope parse or build only the part they
 * need, moving the state through unpack, unpackHeaders, unpackBody or pack. The writers validate
 * the new part and then drop whichever other form it makes stale. Parsing goes through the
 * message's transformer and the content's parse options, converting between SOAP 1.1 and 1.2 when
 * the content's version differs from the message's, and raw content is released once it has been
 * parsed. getContent turns the current form back into content for an outgoing binding, or passes
 * the original content through when ContentFactory allows it.
 */
package com.bea.wli.sb.context;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.MessageId;
import com.bea.wli.sb.errors.InvalidEnvelopeDocument;
import com.bea.wli.sb.messages.RouterCatalog;
import com.bea.wli.sb.messages.RouterLogger;
import com.bea.wli.sb.sources.JSONSource;
import com.bea.wli.sb.sources.JavaObjectSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.util.ContentTypeUtils;
import com.bea.wli.sb.util.SystemProperties;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.IOException;
import java.io.PrintStream;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlTokenSource;

import weblogic.utils.io.UnsyncByteArrayOutputStream;

public class SOAPMessageImpl implements SOAPMessage
{
    /**
     * Used for every document this class creates with a factory, so the built headers, bodies,
     * envelopes and invalid-envelope details are all unsynchronized XmlBeans stores.
     */
    private static final XmlOptions UNSYNC_XML = new XmlOptions().setUnsynchronized();

    // When the property "com.bea.wli.sb.kernel.charsetRequired" is true (the default),
    // getContent() uses UTF-8 if no character encoding was given.
    private static boolean charsetRequired = Boolean.parseBoolean(System.getProperty("com.bea.wli.sb.kernel.charsetRequired", "true"));

    /**
     * PACKED_ONLY: the raw content or _envelope is the only form and is not yet split. UNPACKED:
     * headers and body point into _envelope's own tree, so both forms agree. UNPACKED_ONLY:
     * headers, body or payload are current and there is no envelope; non-SOAP content also waits
     * here until parseCheckPayload reads it. UNPACKED_HDR: headers were read through _unpackedHdr
     * while the body still waits inside it.
     */
    private static enum State {PACKED_ONLY, UNPACKED, UNPACKED_ONLY, UNPACKED_HDR};
    /**
     * Decides which parse or build step each accessor runs; writers change it so that the form
     * they make stale is not served again.
     */
    private State _packedState;

    /**
     * Supplies this message's SOAP version, the transformer used for every parse, and the source
     * and object repositories used for references.
     */
    private final Message.Properties _msg;

    // The underlying raw content. If the message is locally created,
    // _content remains NULL.
    private Content _content;
    /**
     * Copied from the content in setContent and kept when releaseSource drops the content, so
     * getContent can still label rebuilt content with it; only clear() resets it.
     */
    private String _contentID;

    /**
     * Starts as an empty UNPACKED message with no content, so getEnvelope on a fresh instance
     * yields an envelope holding only an empty Body.
     */
    public SOAPMessageImpl(Message.Properties message) {
        _msg = message;
        _content = null;
        _contentID = null;
        _packedState = State.UNPACKED;
        _envelope = null;
        _headers = null;
        _body = null;
        _payload = null;
        _unpackedHdr = null;
    }

    /**
     * NOTE: _packedState is initialized as UNPACKED, so the message starts
     * out without an envelope; the envelope is built from the headers and
     * the body when it is requested.
     */

    private XmlObject _envelope;
    /**
     * Root Header element of this message's SOAP version, or null when the message has no headers.
     */
    private XmlObject _headers;
    /**
     * The Body element; null means it still has to be generated from _payload.
     */
    private XmlObject _body;
    /**
     * Derived from _body's first child or text, or set directly; null after setBody so that
     * getPayload derives it again.
     */
    private Source _payload;

    // length of the message in bytes
    private long _msgLength;

    /**
     * Holds the headers-first parse of the content between unpackHeaders and unpackBody;
     * releaseSource closes it and sets it to null.
     */
    private UnpackedHeaderState _unpackedHdr;

    /**
     * Resets to an empty UNPACKED message and closes any header parse; _msgLength is left as it
     * was.
     */
    public void clear() {
        releaseSource();
        _contentID = null;
        _packedState = State.UNPACKED;
        _envelope = null;
        _headers = null;
        _body = null;
        _payload = null;
    }

    public XmlObject getHeaders()
        throws BindingLayerException
    {
        // Only the headers are parsed from packed content, so the body can still be deferred to
        // unpackBody.
        if (_packedState == State.PACKED_ONLY) {
            unpackHeaders();
        }
        // No headers exist: an empty Header element of the message's SOAP version is created in a
        // new document and kept, so edits made to the returned object stay in this message.
        if (_headers == null) {
            XmlObject obj = XmlObject.Factory.newInstance(UNSYNC_XML);
            XmlCursor cursor = obj.newCursor();
            try {
                // Starting at the end of the empty document makes the new Header its root element.
                cursor.toEndDoc();
                if (!_msg.isSoap12()) {
                    cursor.beginElement(SOAP_HEADER_QNAME);
                }
                else {
                    cursor.beginElement(SOAP12_HEADER_QNAME);
                }
                // Move back to the start of the new header element.
                cursor.toParent();
                _headers = cursor.getObject();
            }
            finally {
                cursor.dispose();
            }
            // Optimization: if the only data we had was _content
            // (which still needs to be packed), this is not needed
            // any longer.
            if (_packedState == State.UNPACKED) {
                clearPacked();
            }
        }
        return _headers;
    }

    /**
     * Like getHeaders() but does not return an empty document if
     * the headers are null.
     */
    XmlObject getUnpackedHeaders()
        throws BindingLayerException
    {
        if (_packedState == State.PACKED_ONLY) {
            unpackHeaders();
        }
        return _headers;
    }

    /**
     * @param newHeaders
     * the new headers, whose root must be the soap:Header element of the
     * message's SOAP version; null removes the headers.
     */
    public void setHeaders(XmlObject newHeaders)
        throws BindingLayerException
    {
        XmlObject headers;
        if (newHeaders == null) {
            headers = null;
        }
        else {
            // The root of the new value must be the Header element of this message's SOAP version;
            // for example, a 1.1 Header set on a 1.2 message fails with a wrong-type assignment
            // error.
            if (!_msg.isSoap12()) {
                headers = ContextUtils.getRootElement(newHeaders, SOAP_HEADER_QNAME);
            }
            else {
                headers = ContextUtils.getRootElement(newHeaders, SOAP12_HEADER_QNAME);
            }
            if (headers == null) {
                throw ContextUtils.newAssignFailedWrongType("header",
                    _msg.isSoap12() ? SOAP12_HEADER_QNAME
                                    : SOAP_HEADER_QNAME,
                    null);
            }
        }

        // Each state drops what the new headers make stale. PACKED_ONLY is first unpacked so the
        // envelope's body survives, then, as with UNPACKED, the envelope is discarded and the
        // state becomes UNPACKED_ONLY.
        switch (_packedState) {
        case PACKED_ONLY:
            // Parse the envelope before the source is released.
            unpack();
            // fallthru
        case UNPACKED:
            clearPacked();
            break;
        // Headers-first parse: only the raw content is dropped; _unpackedHdr stays open because
        // unpackBody still reads the body from it.
        case UNPACKED_HDR:
            _content = null;
            break;
        // There is no envelope here that could go stale.
        case UNPACKED_ONLY:
        default:
            break;
        }
        _headers = headers;
    }

    public Source getBody()
        throws BindingLayerException
    {
        // A packed message is fully unpacked because the body is needed.
        if (_packedState == State.PACKED_ONLY) {
            unpack();
        }
        else if (_packedState == State.UNPACKED_HDR) {
            // Explicit call to getBody() when headers are parsed lazily.
            unpackBody();
        }
        // No body yet: one is built in a new document from the current payload, or left empty when
        // there is none, and kept as _body.
        if (_body == null) {
            XmlObject obj = XmlObject.Factory.newInstance(UNSYNC_XML);
            XmlCursor cursor = obj.newCursor();
            try {
                cursor.toEndDoc();
                _body = generateBody(cursor);
            }
            finally {
                cursor.dispose();
            }
            // Optimization: if the only data we had was _content
            // (which still needs to be packed), this is not needed
            // any longer.
            if (_packedState == State.UNPACKED) {
                clearPacked();
            }
        }

        return new XmlObjectSource(_body);
    }

    public void setBody(Source newBody)
        throws BindingLayerException
    {
        XmlObject body;
        if (newBody == null) {
            body = null;
        }
        else {
            XmlObjectSource xmlSrc = null;
            try {
                // Any source is first converted to XML by the message's transformer; a conversion
                // failure surfaces as BindingLayerException.
                xmlSrc = _msg.getTransformer().transform(newBody, XmlObjectSource.class, null);
            }
            catch (TransformException e) {
                throw new BindingLayerException(e);
            }
            // The root must be the soap:Body element of the message's SOAP version.
            if (!_msg.isSoap12()) {
                body = ContextUtils.getRootElement(xmlSrc.getXmlObject(), SOAP_BODY_QNAME);
            }
            else {
                body = ContextUtils.getRootElement(xmlSrc.getXmlObject(), SOAP12_BODY_QNAME);
            }
            if (body == null) {
            throw ContextUtils.newAssignFailedWrongType("body",
                _msg.isSoap12() ? SOAP12_BODY_QNAME
                                : SOAP_BODY_QNAME,
                null);
            }
        }

        // Same invalidation as setHeaders, except that a headers-first parse is ended too
        // (clearPacked closes _unpackedHdr) because its pending body is replaced, and in
        // UNPACKED_ONLY any unread content is released since the new body replaces it.
        switch (_packedState) {
        case PACKED_ONLY:
            // Parse the envelope before the source is released.
            unpack();
            // fallthru
        case UNPACKED:
        case UNPACKED_HDR:
            clearPacked();
            break;
        case UNPACKED_ONLY:
            releaseSource();
            break;
        }
        _body = body;
        // The payload is derived again from the new body on the next getPayload.
        _payload = null;
    }

    public Source getEnvelope()
        throws BindingLayerException
    {
        // A headers-first parse is completed first so that the body exists; this leaves the state
        // UNPACKED_ONLY, which the next branch then packs.
        if (_packedState == State.UNPACKED_HDR) {
            unpackBody();
        }
        // Headers and body are current but there is no envelope, so a new one is built from them.
        if (_packedState == State.UNPACKED_ONLY) {
            pack();
        }
        else if (_envelope == null) {
            // In PACKED_ONLY with content this parses the content into _envelope; in other states
            // it does nothing.
            parseCheckEnvelope();
            // Nothing was parsed from the content: build the envelope.
            if (_envelope == null) {
                pack();
            }
        }
        return new XmlObjectSource(_envelope);
    }

    public void setEnvelope(Source newEnvelope)
        throws BindingLayerException
    {
        // Non-XML sources are converted to XML first; null clears the envelope through the same
        // private path.
        if (newEnvelope != null) {
            XmlObjectSource xmlSrc = null;
            try {
                xmlSrc = _msg.getTransformer().transform(newEnvelope, XmlObjectSource.class, null);
            }
            catch (TransformException e) {
                throw new BindingLayerException(e);
            }
            setEnvelope(xmlSrc.getXmlObject());
        }
        else {
            setEnvelope((XmlObject) null);
        }
    }

    private void setEnvelope(XmlObject newEnvelope)
            throws BindingLayerException
        {
            XmlObject envelope;

            if (newEnvelope == null) {
                envelope = null;
            }
            else {
                // The below implicitly checks for unqualified envelope requirement!
                QName expectedQN = _msg.isSoap12()? SOAP12_ENVELOPE_QNAME : SOAP_ENVELOPE_QNAME;
                envelope = ContextUtils.getRootElement(newEnvelope, expectedQN);
                // The root is not the expected Envelope: the error carries an InvalidEnvelope
                // detail naming the actual root, e.g. a root Foo with no namespace gives only
                // localpart Foo, while a non-empty namespace is added as well.
                if (envelope == null) {
                    CatalogMessage m = RouterCatalog.messageNotSoap(expectedQN.toString());
                    InvalidEnvelopeDocument.InvalidEnvelope invalidEnv = null;
                    // When the root name cannot be read, the error is thrown with no detail.
                    QName actualQN = ContextUtils.getQName(newEnvelope);
                    if (actualQN != null) {
                        InvalidEnvelopeDocument.InvalidEnvelope invalidEnvelope = InvalidEnvelopeDocument.Factory
                                .newInstance(UNSYNC_XML).addNewInvalidEnvelope();
                        invalidEnvelope.setLocalpart(actualQN.getLocalPart());
                        String ns = actualQN.getNamespaceURI();
                        if (ns != null && ns.length() > 0) {
                            invalidEnvelope.setNamespace(ns);
                        }
                        invalidEnv = invalidEnvelope;
                    }
                    throw ContextUtils.newException(m, (XmlObject) invalidEnv, null);
                }
            }

            // When packed, the new envelope replaces the raw content, which is released. Otherwise
            // the headers, body and payload are dropped and the state becomes PACKED_ONLY, so the
            // next reader unpacks from this envelope.
            if (_packedState == State.PACKED_ONLY) {
                releaseSource();
            }
            else {
                clearUnpacked();
            }

            _envelope = envelope;
        }

    /**
     * @return the payload, or null if there is none.
     */
    public Source getPayload()
        throws BindingLayerException
    {
        // The payload is cached; a null payload is computed again on each call, e.g. when the body
        // is empty.
        if (_payload == null) {
            if (_packedState == State.PACKED_ONLY) {
                unpack();
            }
            else if (_packedState == State.UNPACKED_HDR) {
                unpackBody();
            }
            // With a body, its first child element becomes an XML payload; without one, non-empty
            // text becomes a string payload, and an empty body leaves the payload null.
            if (_body != null) {
                XmlCursor cursor = _body.newCursor();
                try {
                    if (cursor.toFirstChild()) {
                        // retrieve the XML
                        _payload = new XmlObjectSource(cursor.getObject());
                    }
                    else {
                        // no child element: use the text of the body
                        String s = cursor.getTextValue();
                        if ((s != null) && (s.length() > 0))
                            _payload = new StringSource(s);
                    }
                }
                finally {
                    cursor.dispose();
                }
            }
            else if (_content != null) {
                parseCheckPayload();
            }
        }
        return _payload;
    }

    public void setPayload(Source newPayload)
        throws BindingLayerException
    {
        // Only XML, string and JSON payloads are accepted, the three kinds generateBody can place
        // into a body; null is allowed and leads to an empty body.
        if ((newPayload != null)
            && !(newPayload instanceof XmlObjectSource)
            && !(newPayload instanceof StringSource)
            && !(newPayload instanceof JSONSource))
        {
            throw new IllegalArgumentException("Unsupported payload source: " + newPayload.getClass().getName());
        }

        // Same invalidation as setBody: the envelope is dropped and any content or headers-first
        // parse is released, leaving the state UNPACKED_ONLY.
        switch (_packedState) {
        case PACKED_ONLY:
            // Parse the envelope before the source is released.
            unpack();
            // fallthru
        case UNPACKED:
        case UNPACKED_HDR:
            clearPacked();
            break;
        case UNPACKED_ONLY:
            releaseSource();
            break;
        }
        if (newPayload instanceof XmlObjectSource) {
            // Keep only the root element of the XML.
            XmlObject xml = ((XmlObjectSource)newPayload).getXmlObject();
            // The content type is carried over to the new source wrapping the root element; a
            // source holding a null XmlObject yields a null payload.
            String contentType = ((XmlObjectSource) newPayload).getContentType();
            _payload = ((xml == null)? null :
                new XmlObjectSource(ContextUtils.getRootElement(xml, null), contentType));
        }
        else {
            _payload = newPayload;
        }
        // The body is rebuilt from the payload when it is requested.
        _body = null;
    }

    public void setContent(Content content)
        throws BindingLayerException
    {
        // Any earlier parts, state and header parse are discarded before the new content is
        // attached; null content leaves an empty UNPACKED message.
        clear();
        if (content != null) {
            _content = content;
            _contentID = _content.getContentID();

            // SOAP content is parsed lazily as an envelope.
            if (_content.getBindingInfo().getType() == BindingInfo.Type.SOAP) {
                _packedState = State.PACKED_ONLY;
            }
            else {
                // payload is copied from _content in getPayload()
                _packedState = State.UNPACKED_ONLY;
            }
        }
    }

    /**
     * Returns the message as content of the given binding.
     * <P>
     * If no conversion is needed, the underlying content is passed through.
     * Otherwise new content is built from the envelope (SOAP bindings) or
     * from the payload (other bindings), resolving binary and Java content
     * references through the repositories.
     *
     * @return the content, or null if there is nothing to return
     */
    public Content getContent(BindingInfo info, TransformOptions options)
        throws IOException, BindingLayerException
    {
        // Perform pass through if possible
        if (ContentFactory.canPassThroughContent(_content, info, options)) {
            // Content from the source binding goes out unchanged when ContentFactory allows it,
            // with no parse at all.
            return ContentFactory.getPassThruContent(_content, info, options, _msg.getSourceRepository());
        }

        // Default the character encoding to UTF-8 if charsetRequired is set.
        String charset = (options == null)? null : options.getCharacterEncoding();
        // With no encoding given and charsetRequired on, UTF-8 is used; a caller's non-null
        // options object gets the encoding set on it in place, and a null one is replaced by a new
        // TransformOptions.
        if ((charset == null) && charsetRequired) {
            if (options == null) {
                options = new TransformOptions();
            }
            charset = "utf-8";
            options.setCharacterEncoding(charset);
        }

        // SOAP binding: the whole envelope is sent, built or parsed as needed by getEnvelope.
        if (info.getType() == BindingInfo.Type.SOAP) {
            // We do this since the envelope might be modified
            // while the payload might be that of the underlying raw content.
            Object o = ((XmlObjectSource) getEnvelope()).getXmlObject();
            // The envelope is converted when this message's SOAP version differs from the target
            // binding's, e.g. a 1.1 message sent over a 1.2 binding gets a 1.2 envelope.
            if (!_msg.isSoap12() && info.isSoap12()) {
                o = ContextUtils.createSoap12EnvelopeFromSoap11((XmlObject) o);
            }
            else if (_msg.isSoap12() && !info.isSoap12()) {
                o = ContextUtils.createSoap11EnvelopeFromSoap12((XmlObject) o);
            }
            // A null conversion result falls through to return null.
            if (o != null) {
                return ContentFactory.getMessageContent(_contentID, new XmlObjectSource((XmlObject) o),
                    info, _msg.getSourceRepository(), _msg.getObjectRepository(), options);
            }
        }
        else {
            // Other bindings carry only the payload; the SOAP headers are not part of the result.
            Source payload = getPayload();
            if (payload != null) {
                // String and JSON payloads are converted directly, without the repositories.
                if (!(payload instanceof XmlObjectSource)) {
                    return ContentFactory.getMessageContent(_contentID, payload, info, options);
                }
                else {
                    XmlObject xobj = ((XmlObjectSource) payload).getXmlObject();
                    if (info.getType() != BindingInfo.Type.JAVA) {
                        // A payload referring to a registered binary source
                        // is converted from that source.
                        String ref = ContextUtils.checkBinaryContentRef(xobj);
                        if (ref != null) {
                            Source source = _msg.getSourceRepository().lookupSource(ref);
                            if (source != null) {
                                return ContentFactory.getMessageContent(_contentID, source, info, options);
                            }
                        }
                        return ContentFactory.getMessageContent(_contentID, (XmlObjectSource) payload,
                            info, _msg.getSourceRepository(), _msg.getObjectRepository(), options);
                    }
                    // Convert only if ref/object exists.
                    String ref = ContextUtils.checkJavaContentRef(xobj);
                    if (ref == null) {
                        throw ContextUtils.newException(RouterCatalog.javaContentMissing(), null);
                    }
                    Object obj = null;
                    // A lookup failure is treated like a missing object, so the method returns
                    // null instead of throwing.
                    try {
                        obj = _msg.getObjectRepository().lookupObject(ref);
                    }
                    catch (Exception e) {
                        // a failed lookup is treated as a missing object
                    }
                    if (obj != null) {
                        // The found object is wrapped as a one-element Java source.
                        JavaObjectSource source = new JavaObjectSource(new Object[] {obj});
                        return ContentFactory.getMessageContent(_contentID, source, info, options);
                    }
                }
            }
        }
        // Reached when there is no payload, when a version conversion gave null, or when the
        // referenced Java object was not found.
        return null;
    }

    /**
     * Parses the envelope and sets the header and body pointers.
     * This method also detects if headers are present.
     */
    private void unpack()
        throws BindingLayerException
    {
        // Requires PACKED_ONLY. If neither content nor an envelope yields an envelope, the message
        // becomes empty and UNPACKED.
        assert _packedState == State.PACKED_ONLY;
        parseCheckEnvelope();
        if (_envelope == null) {
            clear();
        }
        else {
            XmlCursor cursor = _envelope.newCursor();
            try {
                boolean soap11 = false;
                QName qname = cursor.getName();
                // Either SOAP version's Envelope is accepted here; the Header and Body names
                // checked below follow the envelope's own namespace.
                if (SOAP_ENVELOPE_QNAME.equals(qname)) {
                    soap11 = true;
                }
                else if (!SOAP12_ENVELOPE_QNAME.equals(qname)) {
                    clear();
                    QName expectedQN = _msg.isSoap12() ? SOAP12_ENVELOPE_QNAME
                                                       : SOAP_ENVELOPE_QNAME;
                    CatalogMessage m = RouterCatalog.messageNotSoap(expectedQN.toString());
                    throw ContextUtils.newException(m, null);
                }
                // An Envelope without children has no Body; the message is cleared before the
                // error is thrown.
                if (!cursor.toFirstChild()) {
                    clear();
                    throw ContextUtils.newException(RouterCatalog.missingSoapBody(), null);
                }
                // An optional leading Header is taken; if it is the only child, toNextSibling
                // fails and leaves the cursor on the Header, so the Body check below rejects the
                // envelope.
                if ((soap11 ? SOAP_HEADER_QNAME : SOAP12_HEADER_QNAME).equals(cursor.getName())) {
                    _headers = cursor.getObject();
                    cursor.toNextSibling();
                }

                if (!(soap11 ? SOAP_BODY_QNAME : SOAP12_BODY_QNAME).equals(cursor.getName())) {
                    clear();
                    throw ContextUtils.newException(RouterCatalog.missingSoapBody(), null);
                }
                // _headers and _body now point into the envelope tree, which is why the state
                // becomes UNPACKED: both forms agree.
                _body = cursor.getObject();
                _payload = null;

                _packedState = State.UNPACKED;
            } finally {
                cursor.dispose();
            }
        }
    }

    /**
     * Parses only the headers of the content, leaving the body
     * for {@link #unpackBody()}. Without content, the envelope
     * is unpacked with {@link #unpack()}.
     */
    private void unpackHeaders()
        throws BindingLayerException
    {
        // Requires PACKED_ONLY. Without content, a set envelope is fully unpacked; with neither,
        // nothing changes and the state stays PACKED_ONLY.
        assert _packedState == State.PACKED_ONLY;
        if (_content == null) {
            if (_envelope != null) {
                unpack();
            }
        }
        else {
            Source content = _content.getSource();
            // Content with no source is left packed with no headers.
            if (content != null) {
                try {
                    // UnpackedHeaderState reads the headers ahead of the body and stays open for
                    // unpackBody.
                    _unpackedHdr = new UnpackedHeaderState(_content, _msg.getSourceRepository(), _msg.getObjectRepository());
                    Object headers = _unpackedHdr.getHeaders();
                    QName expectedQN;
                    if (headers != null) {
                        // Headers in the content's SOAP version are converted to the message's
                        // version before their root is checked.
                        if (_msg.isSoap12() && !_unpackedHdr.isSoap12()) {
                            headers = ContextUtils.createSoap12HeaderFromSoap11((XmlObject) headers);
                        }
                        else if (!_msg.isSoap12() && _unpackedHdr.isSoap12()) {
                            headers = ContextUtils.createSoap11HeaderFromSoap12((XmlObject) headers);
                        }
                        // The below implicitly checks for unqualified header requirements!
                        expectedQN = _msg.isSoap12()? SOAP12_HEADER_QNAME : SOAP_HEADER_QNAME;
                        _headers = ContextUtils.getRootElement((XmlTokenSource) headers, expectedQN);
                    }
                    else {
                        _headers = null;
                    }
                }
                catch (BindingLayerException e) {
                    clear();
                    throw e;
                }
                catch (Exception e) {
                    clear();
                    throw new BindingLayerException(e);
                }
                // The raw content is still held; the body is read later by unpackBody.
                _packedState = State.UNPACKED_HDR;
            }
        }
    }

    /**
     * Parses the body after the headers were parsed by
     * {@link #unpackHeaders()}. The envelope is dropped.
     */
    private void unpackBody()
        throws BindingLayerException
    {
        // Requires UNPACKED_HDR. The body root is checked against the content's version,
        // converted, and then checked against the message's version.
        assert _packedState == State.UNPACKED_HDR;
        Object bodyObj = null;
        try {
            XmlObject body;
            QName expectedQN;
            if (_unpackedHdr != null) {
                body = _unpackedHdr.getBody();
                expectedQN = _unpackedHdr.isSoap12() ? SOAP12_BODY_QNAME
                                                     : SOAP_BODY_QNAME;
                bodyObj = ContextUtils.getRootElement(body, expectedQN);
                if (bodyObj == null) {
                    // no body element: drop the message
                    clear();
                    return;
                }
                if (_msg.isSoap12() && !_unpackedHdr.isSoap12()) {
                    bodyObj = ContextUtils.createSoap12BodyFromSoap11((XmlObject) bodyObj);
                }
                else if (!_msg.isSoap12() && _unpackedHdr.isSoap12()) {
                    bodyObj = ContextUtils.createSoap11BodyFromSoap12((XmlObject) bodyObj);
                }
            }
            expectedQN = _msg.isSoap12() ? SOAP12_BODY_QNAME
                                         : SOAP_BODY_QNAME;
            body = ContextUtils.getRootElement((XmlTokenSource) bodyObj, expectedQN);
            _body = body;
            _payload = null;
            // Releases the header parse and the content and sets the state to UNPACKED_ONLY; there
            // is no envelope until pack runs.
            clearPacked();
        }
        catch (BindingLayerException e) {
            clear();
            throw e;
        }
        catch (Exception e) {
            clear();
            throw new BindingLayerException(e);
        }
    }

    private void pack()
        throws BindingLayerException
    {
        // Builds a new document for the message's SOAP version: Envelope, then Header only when
        // _headers is set, then Body.
        XmlObject msg = XmlObject.Factory.newInstance(UNSYNC_XML);
        XmlCursor cursor = msg.newCursor();
        try {
            cursor.toEndDoc();
            if (!_msg.isSoap12()) {
                cursor.beginElement(SOAP_ENVELOPE_QNAME);
            }
            else {
                cursor.beginElement(SOAP12_ENVELOPE_QNAME);
            }
            if (_headers != null) {
                // add the soap:Header element
                if (!_msg.isSoap12()) {
                    cursor.beginElement(SOAP_HEADER_QNAME);
                }
                else {
                    cursor.beginElement(SOAP12_HEADER_QNAME);
                }
                cursor.toParent();
                // set copies the old header's contents into the new element, and _headers is
                // repointed at that copy inside the envelope.
                _headers = cursor.getObject().set(_headers);
                // Move past the header element so the body follows it.
                cursor.toEndToken();
                // toEndToken moves onto the Header's end and toNextToken past it, so the cursor
                // sits inside the Envelope right after the Header.
                cursor.toNextToken();
            }

            // No body: one is generated from the payload at the cursor.
            if (_body == null) {
                _body = generateBody(cursor);
            }
            else {
                // add the soap:Body element
                if (!_msg.isSoap12()) {
                    cursor.beginElement(SOAP_BODY_QNAME);
                }
                else {
                    cursor.beginElement(SOAP12_BODY_QNAME);
                }
                cursor.toParent();
                // Same copy as for the header; _body now points into the new envelope.
                _body = cursor.getObject().set(_body);
            }
        }
        finally {
            cursor.dispose();
        }

        _envelope = msg;
        // Headers, body and envelope now share one tree, hence UNPACKED.
        _packedState = State.UNPACKED;
    }

    /**
     * Drops the raw content, header parse and envelope, leaving headers, body and payload as the
     * only form (UNPACKED_ONLY); used whenever a change or a lazy step makes the envelope stale.
     */
    private void clearPacked() {
        releaseSource();
        _envelope = null;

        _packedState = State.UNPACKED_ONLY;
    }

    /**
     * Drops the headers, body and payload, so that the envelope
     * becomes the only representation of the message.
     */
    private void clearUnpacked() {
        releaseSource();
        _headers = null;
        _body = null;
        _payload = null;

        _packedState = State.PACKED_ONLY;
    }

    /**
     * Adds a soap:Body element at the cursor and fills it from the payload.
     * On exit, the cursor is on the new body element.
     *
     * @return the soap:Body element
     */
    private XmlObject generateBody(XmlCursor cursor)
        throws BindingLayerException
    {
        // beginElement leaves the cursor inside the new Body, where the payload is inserted.
        cursor.beginElement(_msg.isSoap12() ? SOAP12_BODY_QNAME
                                            : SOAP_BODY_QNAME);

        // Reads the payload from unread content first when the state is UNPACKED_ONLY; otherwise
        // it does nothing.
        parseCheckPayload();

        if (_payload instanceof XmlObjectSource) {
            XmlCursor payloadCursor = ((XmlObjectSource) _payload).getXmlObject().newCursor();
            try {
                // A document-level payload is entered at its root element, so the element itself,
                // not the document node, is copied.
                if (payloadCursor.isStartdoc()) {
                    payloadCursor.toFirstChild();
                }
                XBeanUtils.copyXmlDocProperties(payloadCursor, cursor);

                // The payload's root element is copied into the Body at the cursor, which stays
                // inside the Body for the toParent below.
                payloadCursor.copyXml(cursor);
            }
            finally {
                payloadCursor.dispose();
            }
        } else if (_payload != null) {
            if (_payload instanceof StringSource) {
                cursor.insertChars(((StringSource) _payload).getString());
            }
            else if (_payload instanceof JSONSource) {
                // JSON goes into the body as text, using the source's toString form.
                cursor.insertChars(_payload.toString());
            }
            else {
                throw new IllegalStateException("Unsupported payload source: "
                    + _payload.getClass().getName());
            }
        }

        // Move back to the body element.
        cursor.toParent();
        return cursor.getObject();
    }

    @Override
    public String toString() {
        // Debug text: the state plus each non-null form; the payload is serialized, and if writing
        // fails its stack trace appears in the text instead.
        StringBuilder buf = new StringBuilder(100);
        buf.append("[SOAPMessage packedState=");
        buf.append(_packedState);

        if (_envelope != null) {
            buf.append(", \nenvelope=");
            buf.append(_envelope);
        }
        if (_headers != null) {
            buf.append(", \nheaders=");
            buf.append(_headers);
        }
        if (_body != null) {
            buf.append(", \nbody=");
            buf.append(_body);
        }
        if (_payload != null) {
            buf.append(", \npayload=");
            UnsyncByteArrayOutputStream baos = new UnsyncByteArrayOutputStream();
            try {
                _payload.writeTo(baos, null);
            }
            catch (Exception e) {
                e.printStackTrace(new PrintStream(baos));
            }
            buf.append(baos.toString());
        }
        buf.append("\n]");
        return buf.toString();
    }

    private void releaseSource() {
        // Drops the raw content and closes any header parse; a close failure is logged and not
        // rethrown, and _unpackedHdr is set to null either way.
        if (_content != null) {
            _content = null;
        }
        try {
            if (_unpackedHdr != null) {
                _unpackedHdr.close();
            }
        } catch (Exception e) {
            RouterLogger.runtimeError("SOAPMessageImpl.releaseSource",
                e);
            return;
        } finally {
            _unpackedHdr = null;
        }
    }

    private void parseCheckEnvelope()
        throws BindingLayerException
    {
        // Only packed messages that still hold raw content are parsed; finally releases the
        // content whether parsing succeeds or fails, so it is parsed at most once.
        if ((_packedState == State.PACKED_ONLY) && (_content!=null)) {
            try {
                Source content = _content.getSource();
                if (content != null) {
                    //pass the parse options as a parameter.
                    XmlObjectSource xmlSource =
                        _msg.getTransformer().transform(content, XmlObjectSource.class, _content.getParseOptions());
                    // A null parse result leaves _envelope null; getEnvelope then builds a new
                    // envelope and unpack clears the message.
                    if (xmlSource != null) {
                        Object xmlObject = xmlSource.getXmlObject();
                        // The parsed XML is passed to the content along with both repositories.
                        _content.deref((XmlObject) xmlObject, _msg.getSourceRepository(), _msg.getObjectRepository());
                        // The parsed length is recorded only in resilient mode.
                        if (SystemProperties.isResilient()) {
                            setMessageLength(xmlSource.getMessageLength());
                        }

                        // Converts to the message's SOAP version when the content's binding uses
                        // the other version.
                        if (_msg.isSoap12() && !_content.getBindingInfo().isSoap12()) {
                            xmlObject = ContextUtils.createSoap12EnvelopeFromSoap11((XmlObject) xmlObject);
                        }
                        else if (!_msg.isSoap12() && _content.getBindingInfo().isSoap12()) {
                            xmlObject = ContextUtils.createSoap11EnvelopeFromSoap12((XmlObject) xmlObject);
                        }
                        // Validates the root; since the state is PACKED_ONLY, this also releases
                        // the content.
                        setEnvelope((XmlObject) xmlObject);
                    }
                }
            }
            catch (BindingLayerException e) {
                // Failure empties the message. A binding error carrying the one code checked here,
                // and any other throwable, become unmarshal errors; other binding errors pass
                // through unchanged.
                clear();
                if (MessageId.format("382000").equals(e.getErrorCode()))
                {
                    throw ContextUtils.newUnmarshallError(e.getLocalizedMessage(), e);
                }
                else {
                    throw e;
                }
            }
            catch (Throwable t) {
                clear();
                throw ContextUtils.newUnmarshallError(t.getLocalizedMessage(), t);
            }
            finally {
                releaseSource();
            }
        }
    }

    /**
     * Reads the payload from the underlying content according to the
     * binding type of the content. Only acts while the message is
     * UNPACKED_ONLY and has content.
     */
    private void parseCheckPayload()
        throws BindingLayerException
    {
        // Only UNPACKED_ONLY messages with raw content are read; finally releases the content
        // whatever the outcome.
        if ((_packedState == State.UNPACKED_ONLY) && (_content != null)) {
            try {
                Source payload = null;
                Source content = _content.getSource();
                if (content != null) {
                    BindingInfo bi = _content.getBindingInfo();
                    // Binary content is registered in the source repository, and the XML reference
                    // it returns becomes the payload.
                    if (bi.getType() == BindingInfo.Type.BINARY) {
                        payload = new XmlObjectSource(_msg.getSourceRepository().registerSource(content));
                    }
                    else if (bi.getType() == BindingInfo.Type.XML) {
                        // XML content is parsed, passed to the content with the repositories and
                        // kept as an XML payload, with its length recorded in resilient mode.
                        XmlObjectSource xmlSrc = _msg.getTransformer().transform(content,
                                                    XmlObjectSource.class, _content.getParseOptions());
                        if (xmlSrc != null) {
                            XmlObject xml = xmlSrc.getXmlObject();
                            _content.deref(xml, _msg.getSourceRepository(), _msg.getObjectRepository());

                            payload = new XmlObjectSource(xml);
                            if (SystemProperties.isResilient()) {
                                setMessageLength(xmlSrc.getMessageLength());
                            }
                        }
                    }
                    else if (bi.getType() == BindingInfo.Type.TEXT) {
                        // Text content becomes a string payload.
                        payload = _msg.getTransformer().transform(content,
                                                StringSource.class, _content.getParseOptions());
                    }
                    else if (bi.getType() == BindingInfo.Type.JAVA) {
                        // Java content: only the first object is registered, and the reference XML
                        // returned for it becomes the payload.
                        JavaObjectSource javaSource = _msg.getTransformer().transform(content,
                                                JavaObjectSource.class, _content.getParseOptions());
                        payload = new XmlObjectSource(_msg.getObjectRepository().registerObject(javaSource.getObjects()[0]));
                    }
                    else if (bi.getType() == BindingInfo.Type.NATIVE_REST) {
                        // REST content is read by content type: JSON, text and XML are parsed, and
                        // any other type is registered as a raw source.
                        String contentType = _content.getContentType();
                        if (ContentTypeUtils.isJson(contentType)) {
                            payload = _msg.getTransformer().transform(content, JSONSource.class, _content.getParseOptions());
                            if (SystemProperties.isResilient() && payload != null) {
                                setMessageLength(((JSONSource) payload).getMessageLength());
                            }
                        }
                        else if (ContentTypeUtils.isText(contentType)) {
                            payload = _msg.getTransformer().transform(content, StringSource.class, _content.getParseOptions());
                        }
                        else if (ContentTypeUtils.isXml(contentType)) {
                            payload = _msg.getTransformer().transform(content, XmlObjectSource.class, _content.getParseOptions());
                            if (SystemProperties.isResilient() && payload != null) {
                                setMessageLength(((XmlObjectSource) payload).getMessageLength());
                            }
                        }
                        else {
                            // other content types are registered as a raw source
                            payload = new XmlObjectSource(_msg.getSourceRepository().registerSource(content));
                        }
                    }
                    else {
                        // any other binding type is registered as a raw source
                        payload = new XmlObjectSource(_msg.getSourceRepository().registerSource(content));
                    }
                }
                // Stored through setPayload, which checks its type, keeps only an XML root
                // element, drops the body and releases the content; a null result leaves no
                // payload.
                setPayload(payload);
            }
            catch (BindingLayerException e) {
                clear();
                if (MessageId.format("382000").equals(e.getErrorCode()))
                {
                    throw ContextUtils.newUnmarshallError(e.getLocalizedMessage(), e);
                }
                else {
                    throw e;
                }
            }
            catch (Throwable t) {
                clear();
                throw ContextUtils.newUnmarshallError(t.getLocalizedMessage(), t);
            }
            finally {
                releaseSource();
            }
        }
    }

    /**
     * Stays 0 unless a parse in resilient mode or a caller sets it; clear() does not reset it.
     */
    public long getMessageLength() {
        return _msgLength;
    }

    public void setMessageLength(long msgLength) {
        _msgLength=msgLength;
    }
}
