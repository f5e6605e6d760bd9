package com.bea.wli.sb.context;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.XmlObjectSource;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Builds the content a message is sent as, for a binding.
 */
public final class ContentFactory
{
    private ContentFactory()
    {
    }

    /** The content type of a message of the binding. */
    public static String contentTypeOf(BindingInfo info, String charset)
    {
        String ct;
        switch (info.getType())
        {
        case SOAP:
            ct = info.isSoap12() ? "application/soap+xml" : "text/xml";
            break;
        case XML:
        case MFL:
            ct = "text/xml";
            break;
        case TEXT:
            ct = "text/plain";
            break;
        case JAVA:
            ct = "application/x-java-serialized-object";
            return ct;
        default:
            return "application/octet-stream";
        }
        return charset == null ? ct : ct + "; charset=" + charset;
    }

    /**
     * Whether unread content can be sent on as it is: it is of the binding (and SOAP version) asked
     * for, so nothing of it needs to be read.
     */
    public static boolean canPassThroughContent(Content content, BindingInfo info, TransformOptions options)
    {
        if (content == null || content.getSource() == null || info == null)
        {
            return false;
        }
        BindingInfo own = content.getBindingInfo();
        if (own.getType() != info.getType() || own.isSoap12() != info.isSoap12())
        {
            return false;
        }
        String wanted = options == null ? null : options.getCharacterEncoding();
        return wanted == null || content.getCharacterEncoding() == null || wanted.equalsIgnoreCase(content.getCharacterEncoding());
    }

    /** The unread content given as content of the binding. */
    public static Content getPassThruContent(Content content, BindingInfo info, TransformOptions options,
                                             SourceRepository sources)
    {
        return new Content(content.getContentID(), content.getSource(), info,
            content.getParseOptions() != null ? content.getParseOptions() : options, content.getContentType(),
            content.getAttachments());
    }

    /** Content of an XML message (a SOAP envelope or an XML payload). */
    public static Content getMessageContent(String contentID, XmlObjectSource xml, BindingInfo info,
                                            SourceRepository sources, ObjectRepository objects, TransformOptions options)
    {
        xml = detached(xml);
        String charset = options == null ? null : options.getCharacterEncoding();
        return new Content(contentID, xml, info, options, contentTypeOf(info, charset), null);
    }

    /** Content of any other payload (text, bytes, Java objects...). */
    public static Content getMessageContent(String contentID, Source source, BindingInfo info, TransformOptions options)
    {
        String charset = options == null ? null : options.getCharacterEncoding();
        String ct = com.bea.wli.sb.sources.SourceUtils.getSourceContentType(source);
        return new Content(contentID, source, info, options, ct != null ? ct : contentTypeOf(info, charset), null);
    }

    /**
     * An element inside a larger document (the payload in the body) as a document of its own, so
     * that it carries only the namespace declarations it uses.
     */
    private static XmlObjectSource detached(XmlObjectSource xml)
    {
        XmlCursor c = xml.getXmlObject().newCursor();
        try
        {
            if (!c.isStart())
            {
                return xml;
            }
            XmlCursor parent = c.newCursor();
            boolean nested = parent.toParent() && !parent.isStartdoc();
            parent.dispose();
            if (!nested)
            {
                return xml;
            }
            XmlObject doc = XmlObject.Factory.newInstance();
            XmlCursor to = doc.newCursor();
            to.toNextToken();
            c.copyXml(to);
            to.dispose();
            return new XmlObjectSource(doc);
        }
        finally
        {
            c.dispose();
        }
    }
}
