/*
 * Models a multipart MIME message as a root part, made of headers and content, plus the attachment
 * parts and the content type of the whole. Writing emits the opening boundary, the root headers, a
 * blank line and the root content. It then passes the boundary to the attachment collection
 * through the options, so a boundary line precedes each attachment, and ends with the closing
 * boundary. getInputStream runs the same writing into a memory buffer.
 */
package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.mail.internet.ContentType;

/**
 * A multipart (MIME) message: the root part and the attachments after it, with the content type
 * of the whole (whose "boundary" parameter separates the parts when it is written).
 */
public class MessageContextSource implements ContentTypeAwareSource
{
    private final ContentType _contentType;
    private final Headers _rootHeaders;
    private final Source _message;
    private final MimeSourceCollection _attachments;

    private MessageContextSource(ContentType contentType, Headers rootHeaders, Source message,
                                 MimeSourceCollection attachments)
    {
        _contentType = contentType;
        // Missing headers or attachments become empty ones, so writeTo can iterate them without
        // null checks.
        _rootHeaders = rootHeaders == null ? new GenericHeaders() : rootHeaders;
        _message = message;
        _attachments = attachments == null ? new MimeSourceCollection(new ArrayList<MimeSource>()) : attachments;
    }

    public static MessageContextSource getInstance(ContentType contentType, Headers rootHeaders, Source message,
                                                   MimeSourceCollection attachments)
    {
        return new MessageContextSource(contentType, rootHeaders, message, attachments);
    }

    /** The content of the root part. */
    public Source getMessage()
    {
        return _message;
    }

    public Headers getMessageHeaders()
    {
        return _rootHeaders;
    }

    public MimeSourceCollection getAttachments()
    {
        return _attachments;
    }

    public String getContentType()
    {
        return _contentType.toString();
    }

    public ContentType getMimeContentType()
    {
        return _contentType;
    }

    String getBoundary()
    {
        String b = _contentType.getParameter("boundary");
        // A content type with no boundary parameter falls back to a fixed boundary string.
        return b == null ? "MIME_Boundary" : b;
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeTo(bos, options);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        String boundary = getBoundary();
        // Boundary and header lines are encoded as ISO-8859-1, one byte per character.
        os.write(("--" + boundary + "\r\n").getBytes("iso-8859-1"));
        for (Iterator<String> it = _rootHeaders.getHeaderNames(); it.hasNext(); )
        {
            String name = it.next();
            for (String v : _rootHeaders.getHeaderValues(name))
            {
                os.write((name + ": " + v + "\r\n").getBytes("iso-8859-1"));
            }
        }
        os.write("\r\n".getBytes("iso-8859-1"));
        // Builds a copy of the options without EXCLUDE_HEADERS for the root content and the
        // attachments, so a caller excluding headers does not strip the attachments' own headers.
        TransformOptions partOptions = new TransformOptions(options);
        partOptions.remove("EXCLUDE_HEADERS");
        if (_message != null)
        {
            _message.writeTo(os, partOptions);
        }
        // BOUNDARY is set only after the root content is written, so the root content never sees
        // it and the attachment collection uses it to separate its parts.
        partOptions.put("BOUNDARY", boundary);
        _attachments.writeTo(os, partOptions);
        // The closing boundary starts on a new line and ends with "--"; with no attachments it
        // follows the root content directly.
        os.write(("\r\n--" + boundary + "--\r\n").getBytes("iso-8859-1"));
    }
}
