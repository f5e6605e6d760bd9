/*
 * Holds the attachment parts of a multipart message in a private list and writes them one after
 * another, each with its headers. When the BOUNDARY option is set, each part is preceded by CRLF,
 * two hyphens, the boundary and CRLF; the closing boundary is left to the caller.
 */
package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The parts of a multipart message after its root part (the attachments). Written out, the parts
 * follow each other separated by the boundary of the options ("BOUNDARY"), each with its headers.
 */
public class MimeSourceCollection implements Source
{
    private final List<MimeSource> _parts;

    public MimeSourceCollection(List<MimeSource> parts)
    {
        // The list is copied, so later changes to the caller's list do not reach the parts.
        _parts = parts == null ? new ArrayList<MimeSource>() : new ArrayList<MimeSource>(parts);
    }

    public List<MimeSource> getParts()
    {
        // Returns a read-only view, so the parts can only be set through the constructor.
        return Collections.unmodifiableList(_parts);
    }

    public int size()
    {
        return _parts.size();
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeTo(bos, options);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        String boundary = options == null ? null : (String) options.get("BOUNDARY");
        TransformOptions partOptions = new TransformOptions(options);
        // EXCLUDE_HEADERS is removed for the parts, since each part has to carry its own headers
        // after its boundary line.
        partOptions.remove("EXCLUDE_HEADERS");
        for (MimeSource part : _parts)
        {
            // Without a BOUNDARY option, the parts are written back to back with no separator.
            if (boundary != null)
            {
                os.write(("\r\n--" + boundary + "\r\n").getBytes("iso-8859-1"));
            }
            part.writeTo(os, partOptions);
        }
    }
}
