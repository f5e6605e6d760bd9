/*
 * Represents one MIME part as a set of headers plus a content source and writes it in wire form:
 * each header value as a "Name: value" line in ISO-8859-1, a blank line, then the content. The
 * EXCLUDE_HEADERS option drops the header block, and the same options, EXCLUDE_HEADERS included,
 * are passed on to the content.
 */
package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * One MIME part: its headers and its content. Written with the option EXCLUDE_HEADERS only the
 * content is written; otherwise the headers come first, then an empty line and the content.
 */
public class MimeSource implements ContentTypeAwareSource
{
    private final Headers _headers;
    private final Source _content;

    public MimeSource(Headers headers, Source content)
    {
        // Null headers become an empty set, so a write then yields only the blank separator line
        // before the content.
        _headers = headers == null ? new GenericHeaders() : headers;
        _content = content;
    }

    public Headers getHeaders()
    {
        return _headers;
    }

    public Source getContent()
    {
        return _content;
    }

    public String getContentType()
    {
        // The content type is read from the part's own headers, not from the content source.
        return _headers.getHeader("Content-Type");
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        // With headers excluded, the content's own stream is returned without a memory copy;
        // without content, the buffered path below yields an empty stream.
        if (options != null && options.hasOption("EXCLUDE_HEADERS") && _content != null)
        {
            return _content.getInputStream(options);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeTo(bos, options);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        if (options == null || !options.hasOption("EXCLUDE_HEADERS"))
        {
            for (Iterator<String> it = _headers.getHeaderNames(); it.hasNext(); )
            {
                String name = it.next();
                for (String v : _headers.getHeaderValues(name))
                {
                    os.write((name + ": " + v + "\r\n").getBytes("iso-8859-1"));
                }
            }
            os.write("\r\n".getBytes("iso-8859-1"));
        }
        // A part without content writes only its header block.
        if (_content != null)
        {
            _content.writeTo(os, options);
        }
    }
}
