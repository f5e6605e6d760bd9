package com.bea.wli.sb.context;

import com.bea.wli.sb.sources.MimeSource;
import com.bea.wli.sb.sources.MimeSourceCollection;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * A message as a transport carries it: its source, the binding it is written in, its content type
 * and character encoding, and the attachments of a multipart message (referred to from the XML by
 * binary-content elements "cid:Content-ID").
 */
public class Content
{
    private final String _contentID;
    private final Source _source;
    private final BindingInfo _bindingInfo;
    private final TransformOptions _parseOptions;
    private final String _contentType;
    private final MimeSourceCollection _attachments;

    public Content(String contentID, Source source, BindingInfo bindingInfo, TransformOptions parseOptions,
                   String contentType, MimeSourceCollection attachments)
    {
        _contentID = contentID;
        _source = source;
        _bindingInfo = bindingInfo;
        _parseOptions = parseOptions;
        _contentType = contentType;
        _attachments = attachments;
    }

    public String getContentID()
    {
        return _contentID;
    }

    public Source getSource()
    {
        return _source;
    }

    public BindingInfo getBindingInfo()
    {
        return _bindingInfo;
    }

    /** The options the source is parsed with (its character encoding among them), or null. */
    public TransformOptions getParseOptions()
    {
        return _parseOptions;
    }

    public String getCharacterEncoding()
    {
        return _parseOptions == null ? null : _parseOptions.getCharacterEncoding();
    }

    public String getContentType()
    {
        return _contentType;
    }

    /** The attachments after the root part, or null. */
    public MimeSourceCollection getAttachments()
    {
        return _attachments;
    }

    /**
     * Makes the binary-content references of the parsed message resolvable: each reference
     * "cid:X" to an attachment whose Content-ID is X (with or without angle brackets) registers that
     * attachment's content in the source repository under the reference.
     */
    public void deref(XmlObject xml, SourceRepository sources, ObjectRepository objects)
    {
        if (xml == null || _attachments == null || _attachments.size() == 0 || !(sources instanceof SourceRepositoryImpl))
        {
            return;
        }
        XmlCursor c = xml.newCursor();
        try
        {
            while (!c.toNextToken().isEnddoc())
            {
                if (c.isStart() && "binary-content".equals(c.getName().getLocalPart()))
                {
                    String ref = c.getAttributeText(new javax.xml.namespace.QName("ref"));
                    if (ref != null && ref.startsWith("cid:"))
                    {
                        String id = ref.substring(4);
                        for (MimeSource part : _attachments.getParts())
                        {
                            String cid = part.getHeaders().getHeader("Content-ID");
                            if (cid != null && (cid.equals(id) || cid.equals("<" + id + ">")))
                            {
                                ((SourceRepositoryImpl) sources).registerSource(ref, part.getContent());
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            c.dispose();
        }
    }

    public String toString()
    {
        return "[Content " + _bindingInfo + " " + _contentType + "]";
    }
}
