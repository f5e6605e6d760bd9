/*
 * Builds the message context of each request a proxy service receives and, after an unhandled
 * error, turns that context's message into a fault reply. createMessageContext names the message
 * and records the $inbound endpoint. It unwraps a multipart payload into its root part and
 * $attachments, reads a byte payload into bytes, and parses it under the proxy's request binding.
 * It then picks the operation, which for a WSDL binding may read the parsed body. The finished
 * context and this layer are stored in the dispatch options, and withAttachments packs a content
 * and $attachments back into a multipart/related message.
 */
package com.bea.wli.sb.context;

import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.service.ProxyService;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.services.metadata.bindings.WsBinding;
import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.GenericHeaders;
import com.bea.wli.sb.sources.JavaObjectSource;
import com.bea.wli.sb.sources.JaxRSSource;
import com.bea.wli.sb.sources.MessageContextSource;
import com.bea.wli.sb.sources.MimeSource;
import com.bea.wli.sb.sources.MimeSourceCollection;
import com.bea.wli.sb.sources.PassThruSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.util.Guid;

import java.util.Map;

import javax.mail.internet.ContentType;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlOperation;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.soap11.SoapBinding;
import weblogic.wsee.wsdl.soap11.SoapBindingOperation;

/**
 * The inbound binding layer of a proxy service. The message context it makes is kept in the
 * dispatch's options (under MESSAGE_CONTEXT), where the reply finds it.
 */
public class InboundBindingLayerImpl implements InboundBindingLayer
{
    /** The key of the message context in the options of the inbound dispatch. */
    public static final String MESSAGE_CONTEXT = MessageContext.class.getName();

    /**
     * These texts are compared with the selector's type; SOAP body is the default when a binding
     * has no selector or the selector has no type.
     */
    private static final String SOAP_BODY = "SOAP body";
    private static final String SOAP_ACTION = "SOAP action";
    private static final String TRANSPORT_HEADER = "transport header";

    private final ProxyService _service;
    private final ServiceMetadata _metadata;
    /**
     * Both forms come from the metadata's binding once, at construction.
     */
    private final BindingInfo _request;
    private final BindingInfo _response;

    public InboundBindingLayerImpl(ProxyService service, ServiceMetadata metadata)
    {
        _service = service;
        _metadata = metadata;
        _request = BindingInfo.of(metadata.getBinding(), true);
        _response = BindingInfo.of(metadata.getBinding(), false);
    }

    public BindingInfo getBindingInfo(boolean request)
    {
        return request ? _request : _response;
    }

    public MessageContext createMessageContext(SourceRepository sources, ObjectRepository objects, Transformer transformer,
                                               DispatchContext inbound) throws PipelineException
    {
        RequestMessage request = inbound.getRequest();
        DispatchOptions options = inbound.getOptions();
        // A request without a message ID gets a fresh GUID, which also names the message content.
        String id = request.getMessageID() != null ? request.getMessageID() : Guid.generateGuid();
        MessageContextImpl mc = new MessageContextImpl(id, _request.isSoap12(), transformer, sources, objects);
        // Only a one-way exchange is request-only; every other pattern is treated as
        // request-response.
        TransportInfo.Mode mode = options.getMessageExchangePattern() == MessageExchangePattern.ONE_WAY
            ? TransportInfo.Mode.REQUEST_ONLY : TransportInfo.Mode.REQUEST_RESPONSE;
        String uri = options.getURI() == null ? null : options.getURI().toString();
        RequestMetaData rmd;
        try
        {
            // Metadata of another type fails this cast, and the catch below wraps that failure in
            // a PipelineException.
            rmd = (RequestMetaData) request.getMetaData();
            mc.setInbound(new InboundEndpoint(_service.getRef(), _service.getProviderId(), mode, uri, rmd, null));
            Source payload = request.getPayload();
            // A pass-through payload with a multipart content type is turned into a message
            // source, so its root part and attachments can be taken apart below.
            if (payload instanceof PassThruSource && com.bea.wli.sb.util.ContentTypeUtils.isMultipart(SourceUtils.getSourceContentType(payload)))
            {
                // a multipart request (the transport's content handler passes it on unread): its root part and attachments
                payload = transformer.transform(payload, MessageContextSource.class, null);
            }
            if (payload instanceof MessageContextSource)
            {
                // Attachments are taken before the payload is replaced by the root message, which
                // no longer carries them.
                attachments(mc, (MessageContextSource) payload, sources);
                payload = ((MessageContextSource) payload).getMessage();
            }
            payload = bytesOf(payload);
            if (payload != null)
            {
                TransformOptions parse = new TransformOptions();
                // The transport's character encoding, when given, is passed to the parse options
                // for the bytes.
                if (rmd != null && rmd.getCharacterEncoding() != null)
                {
                    parse.setCharacterEncoding(rmd.getCharacterEncoding());
                }
                mc.getMessage().setContent(ContentFactory.getMessageContent(id, payload, _request, parse));
            }
            // An operation named in the dispatch options wins. Selection runs only after the
            // content is set, because the body-element selector reads the parsed body.
            mc.setOperation(options.getOperation() != null ? options.getOperation() : selectOperation(mc, rmd));
        }
        catch (PipelineException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new PipelineException(e);
        }
        // The options are filled only after the context is fully built, so a failure above leaves
        // them untouched.
        options.getOptions().put(MESSAGE_CONTEXT, mc);
        options.getOptions().put(InboundBindingLayer.class.getName(), this);
        return mc;
    }

    /**
     * The attachments of a multipart message as $attachments: each one's MIME headers and its body
     * (the XML of an XML part, the text of a text part, else a reference to its binary content).
     */
    static void attachments(MessageContextImpl mc, MessageContextSource message, SourceRepository sources)
        throws Exception
    {
        // The body element's name lies in the namespace of the attachments document.
        QName body = new QName(AttachmentsDocument.type.getDocumentElementName().getNamespaceURI(), "body");
        for (MimeSource part : message.getAttachments().getParts())
        {
            // Each MIME part gets its own attachment element, even one without headers.
            XmlCursor c = ((AttachmentsType) mc.getAttachments()).addNewAttachment().newCursor();
            try
            {
                // Moving to the end token of the new, empty attachment puts the cursor inside it,
                // so each insert below becomes its next child.
                c.toEndToken();
                // Headers follow the order of the schema's element properties, each looked up by
                // the property's local name. A missing header is skipped, and the body element is
                // written last.
                for (SchemaProperty p : AttachmentType.type.getElementProperties())
                {
                    String value = part.getHeaders().getHeader(p.getName().getLocalPart());
                    if (value != null && !p.getName().equals(body))
                    {
                        c.insertElementWithText(p.getName(), value);
                    }
                }
                // beginElement leaves the cursor inside the new body element, so the text or XML
                // below goes into it.
                c.beginElement(body);
                // Lowercasing makes the tests below case-insensitive; a part without a content
                // type falls to the binary branch.
                String type = part.getContentType() == null ? "" : part.getContentType().toLowerCase();
                byte[] bytes = SourceUtils.toBytes(part.getContent(), null);
                // Example: "text/plain; charset=ISO-8859-1" is lowercased, has no xml, and is
                // decoded as iso-8859-1; "text/xml" or "application/soap+xml" go to the XML branch
                // instead.
                if (type.startsWith("text/") && !type.contains("xml"))
                {
                    String charset = new javax.mail.internet.ContentType(type).getParameter("charset");
                    c.insertChars(new String(bytes, charset == null ? "UTF-8" : charset));
                    // continue leaves the try block, so the finally still disposes of the cursor.
                    continue;
                }
                // An XML part is parsed and copied in. Any other part is registered in the source
                // repository, and the XML returned for the registration is copied instead of the
                // bytes.
                XmlCursor from = type.contains("xml") ? XmlObject.Factory.parse(new java.io.ByteArrayInputStream(bytes)).newCursor()
                    : sources.registerSource(part.getContent()).newCursor();
                // From a document the copy starts at its document element, so no document node is
                // inserted.
                if (from.isStartdoc())
                {
                    from.toFirstChild();
                }
                from.copyXml(c);
                from.dispose();
            }
            finally
            {
                c.dispose();
            }
        }
    }

    /**
     * The content with $attachments after it as a multipart/related message: the content its root
     * part, then each attachment with its MIME headers and its body (the XML, the text, or the
     * binary content it refers to); the content as it is when $attachments holds none.
     */
    static Content withAttachments(MessageContext mc, Content content) throws Exception
    {
        AttachmentType[] all = ((AttachmentsType) ((MessageContextImpl) mc).getAttachments()).getAttachmentArray();
        // No content, or an empty $attachments, leaves the content as it is.
        if (content == null || all.length == 0)
        {
            return content;
        }
        java.util.List<MimeSource> parts = new java.util.ArrayList<MimeSource>();
        for (AttachmentType a : all)
        {
            GenericHeaders headers = new GenericHeaders();
            Source body = null;
            XmlCursor c = a.newCursor();
            // Children are read in order, and a text body's charset comes from the Content-Type
            // header read so far. This works because attachments() writes the body after all
            // headers.
            for (boolean more = c.toFirstChild(); more; more = c.toNextSibling())
            {
                String name = c.getName().getLocalPart();
                XmlCursor b = c.newCursor();
                if (!"body".equals(name))
                {
                    headers.addHeader(name, c.getTextValue());
                }
                else if (!b.toFirstChild())
                {
                    String type = headers.getHeader("Content-Type");
                    String charset = type == null ? null : new ContentType(type).getParameter("charset");
                    body = new ByteArraySource(c.getTextValue().getBytes(charset == null ? "UTF-8" : charset));
                }
                else
                {
                    // A binary-content child is resolved by its ref attribute through the
                    // context's source repository. Any other child element is serialized, outer
                    // element included, as UTF-8 bytes.
                    body = "binary-content".equals(b.getName().getLocalPart())
                        ? mc.getSourceRepository().lookupSource(b.getAttributeText(new QName("ref")))
                        : new ByteArraySource(b.getObject().xmlText(new XmlOptions().setSaveOuter()).getBytes("UTF-8"));
                }
                b.dispose();
            }
            c.dispose();
            parts.add(new MimeSource(headers, body));
        }
        ContentType type = new ContentType("multipart", "related", null);
        // A new UID for each message gives each message its own boundary.
        type.setParameter("boundary", "MIME_Boundary_" + Guid.generateUID());
        // The type parameter is the root content's base type; for example, "text/xml;
        // charset=utf-8" gives type=text/xml.
        type.setParameter("type", new ContentType(content.getContentType()).getBaseType());
        GenericHeaders root = new GenericHeaders();
        root.addHeader("Content-Type", content.getContentType());
        MessageContextSource m = MessageContextSource.getInstance(type, root, content.getSource(), new MimeSourceCollection(parts));
        // The new content keeps the original's content ID, binding and parse options, but carries
        // the multipart message and its content type.
        return new Content(content.getContentID(), m, content.getBindingInfo(), content.getParseOptions(), m.getContentType(),
            m.getAttachments());
    }

    /**
     * A payload of bytes (read from a stream) as its bytes, or null when there are none; any other
     * payload (XML, Java objects, MIME parts, another flow's message) as it is.
     */
    private static Source bytesOf(Source payload) throws Exception
    {
        // A form-data REST request is not unwrapped here and goes to the general byte reading
        // below.
        if (payload instanceof JaxRSSource && ((JaxRSSource) payload).getEntityType() != JaxRSSource.EntityTypeEnum.FORM_DATA)
        {
            // a REST request's message is its entity (its parameters are in the request metadata)
            Source entity = (Source) ((JaxRSSource) payload).getEntity();
            byte[] bytes = entity == null ? new byte[0] : SourceUtils.toBytes(entity, null);
            // An empty or missing entity gives null, so no content is set on the message.
            return bytes.length == 0 ? null : new ByteArraySource(bytes, ((JaxRSSource) payload).getContentType());
        }
        // These sources are passed on without being read into bytes.
        if (payload == null || payload instanceof XmlObjectSource || payload instanceof JavaObjectSource
            || payload instanceof MimeSource || payload instanceof PassThruSource || payload instanceof MessageContextSource)
        {
            return payload;
        }
        byte[] bytes = SourceUtils.toBytes(payload, null);
        // A zero-length payload gives null, so the message is left without content.
        return bytes.length == 0 ? null : new ByteArraySource(bytes, SourceUtils.getSourceContentType(payload));
    }

    /**
     * The operation of a request to a WSDL-based proxy: the only one, or the one the binding's
     * selector finds by the body's element, the SOAP action or a transport header; null when none
     * matches.
     */
    private String selectOperation(MessageContext mc, RequestMetaData rmd) throws Exception
    {
        // Only a WSDL-based binding has operations to choose from; any other proxy gets null
        // unless the options named one.
        if (!(_metadata.getBinding() instanceof WsBinding))
        {
            return null;
        }
        WsdlBinding wb = ((WsBinding) _metadata.getBinding()).getWsdlBinding();
        Map<QName, WsdlBindingOperation> ops = wb.getOperations();
        // With a single operation, that one is chosen without looking at the message.
        if (ops.size() == 1)
        {
            return ops.keySet().iterator().next().getLocalPart();
        }
        String type = SOAP_BODY;
        String locator = null;
        // The map keeps the selector's mapping order; a later mapping with the same value replaces
        // an earlier one.
        Map<String, String> mapping = new java.util.LinkedHashMap<String, String>();
        BindingType bt = _service.getBindingType();
        if (bt instanceof SoapBindingType && ((SoapBindingType) bt).getSelector() != null)
        {
            SoapSelectorType sel = ((SoapBindingType) bt).getSelector();
            type = sel.getType() == null ? SOAP_BODY : sel.getType().toString();
            locator = sel.getLocator();
            for (SoapSelectorType.Mapping m : sel.getMappingArray())
            {
                mapping.put(m.getValue(), m.getOperation());
            }
        }
        else if (bt instanceof XmlBindingType && ((XmlBindingType) bt).getSelector() != null)
        {
            XmlSelectorType sel = ((XmlBindingType) bt).getSelector();
            type = sel.getType() == null ? SOAP_BODY : sel.getType().toString();
            locator = sel.getLocator();
            for (XmlSelectorType.Mapping m : sel.getMappingArray())
            {
                mapping.put(m.getValue(), m.getOperation());
            }
        }
        if (SOAP_ACTION.equals(type) || TRANSPORT_HEADER.equals(type))
        {
            // A SOAP action selector always reads the SOAPAction header. A transport header
            // selector reads the header its locator names, or SOAPAction when it has none.
            String name = SOAP_ACTION.equals(type) || locator == null ? "SOAPAction" : locator;
            Object v = rmd == null || rmd.getHeaders() == null ? null : rmd.getHeaders().getHeader(name);
            // Example: a header value "urn:getQuote" sent in double quotes is unquoted to
            // urn:getQuote before lookup.
            String value = v == null ? null : unquote(v.toString());
            if (value == null)
            {
                return null;
            }
            // An explicit mapping takes precedence over the soapAction declared in the WSDL
            // binding.
            if (mapping.containsKey(value))
            {
                return mapping.get(value);
            }
            for (WsdlBindingOperation op : ops.values())
            {
                SoapBindingOperation sop = SoapBindingOperation.narrow(op);
                if (sop != null && value.equals(sop.getSoapAction()))
                {
                    return op.getName().getLocalPart();
                }
            }
            return null;
        }
        QName element = bodyElement(mc);
        if (element == null)
        {
            return null;
        }
        // QName.toString gives the {namespace}local form, so only a mapping value written that way
        // can match.
        String key = element.toString();
        if (mapping.containsKey(key))
        {
            return mapping.get(key);
        }
        SoapBinding sb = SoapBinding.narrow(wb);
        // An operation without its own style takes the binding's style, or document when neither
        // gives one.
        String defaultStyle = sb == null || sb.getStyle() == null ? "document" : sb.getStyle();
        for (WsdlBindingOperation op : ops.values())
        {
            SoapBindingOperation sop = SoapBindingOperation.narrow(op);
            String style = sop != null && sop.getStyle() != null ? sop.getStyle() : defaultStyle;
            if ("rpc".equals(style))
            {
                // For rpc style only local names are compared: the body's element against the
                // operation's name.
                if (element.getLocalPart().equals(op.getName().getLocalPart()))
                {
                    return op.getName().getLocalPart();
                }
                continue;
            }
            // A document-style operation matches when a part of its port-type input declares the
            // body's element. Operations without such an input are skipped.
            WsdlOperation pop = wb.getPortType().getOperations().get(op.getName());
            if (pop == null || pop.getInput() == null)
            {
                continue;
            }
            for (WsdlPart part : pop.getInput().getParts().values())
            {
                if (element.equals(part.getElement()))
                {
                    return op.getName().getLocalPart();
                }
            }
        }
        // The first match in the map's iteration order wins; no match gives null.
        return null;
    }

    private static String unquote(String s)
    {
        // After trimming, one pair of enclosing double quotes is removed. A lone quote character
        // is shorter than two and stays.
        s = s.trim();
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
        {
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }

    /** The name of the first element of the message's body, or null. */
    private static QName bodyElement(MessageContext mc) throws Exception
    {
        Source body = mc.getMessage().getBody();
        if (!(body instanceof XmlObjectSource))
        {
            return null;
        }
        XmlCursor c = ((XmlObjectSource) body).getXmlObject().newCursor();
        try
        {
            // The body's XML holds the Body element itself, so its first child is the payload
            // element. The document step applies only when the object is a document.
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            return c.toFirstChild() ? c.getName() : null;
        }
        finally
        {
            c.dispose();
        }
    }

    /**
     * Replaces the message of the context by the fault of an error the flow did not handle: a SOAP
     * fault for a SOAP proxy (its detail the $fault), the $fault itself in the body otherwise.
     */
    public void setFaultReply(MessageContext mc)
    {
        FaultType fault = mc.getFault();
        String code = fault == null ? null : fault.getErrorCode();
        String reason = fault == null ? null : fault.getReason();
        // Example: code "E1" with reason "Failed" gives "E1: Failed", a code alone gives "E1", and
        // a reason alone gives the reason. With neither, String.valueOf gives the text "null".
        String text = code == null ? String.valueOf(reason) : reason == null ? code : code + ": " + reason;
        // The fault's form follows the response binding, while the SOAP version follows the
        // context's message.
        boolean soap = _response.getType() == BindingInfo.Type.SOAP;
        boolean soap12 = mc.isSoap12();
        String env = soap12 ? SOAPMessage.SOAP12_NAMESPACE : SOAPMessage.SOAP_NAMESPACE;
        XmlObject body = XmlObject.Factory.newInstance();
        XmlCursor c = body.newCursor();
        try
        {
            // Stepping past the start-document token makes the Body the document element.
            c.toNextToken();
            c.beginElement(new QName(env, "Body", "soapenv"));
            if (soap)
            {
                c.beginElement(new QName(env, "Fault", "soapenv"));
                if (soap12)
                {
                    c.beginElement(new QName(env, "Code", "soapenv"));
                    // insertElementWithText leaves the cursor after the inserted element, still
                    // inside the open parent.
                    c.insertElementWithText(new QName(env, "Value", "soapenv"), "soapenv:Receiver");
                    // Stepping past Code's end token makes Reason a sibling of Code inside Fault
                    // rather than its child.
                    c.toNextToken();
                    c.beginElement(new QName(env, "Reason", "soapenv"));
                    c.insertElementWithText(new QName(env, "Text", "soapenv"), text);
                    c.toNextToken();
                    c.beginElement(new QName(env, "Detail", "soapenv"));
                }
                else
                {
                    // The SOAP 1.1 fault children are written without a namespace.
                    c.insertElementWithText("faultcode", "soapenv:Server");
                    c.insertElementWithText("faultstring", text);
                    c.beginElement("detail");
                }
            }
            // The $fault goes into the innermost open element: the Detail or detail of a SOAP
            // fault, or the Body itself for any other binding. With no fault, that element stays
            // empty.
            if (fault != null)
            {
                XmlCursor f = fault.newCursor();
                try
                {
                    f.copyXml(c);
                }
                finally
                {
                    f.dispose();
                }
            }
        }
        finally
        {
            c.dispose();
        }
        try
        {
            XmlCursor b = body.newCursor();
            b.toFirstChild();
            // The document's first child is the Body built above, which becomes the message's new
            // body.
            XmlObject bodyElement = b.getObject();
            b.dispose();
            mc.getMessage().setBody(new XmlObjectSource(bodyElement));
        }
        catch (BindingLayerException e)
        {
            // the message stays as it is; the reply is still marked as a failure
        }
    }
}
