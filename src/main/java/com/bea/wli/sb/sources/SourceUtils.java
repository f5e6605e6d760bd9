package com.bea.wli.sb.sources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers on sources.
 */
public final class SourceUtils
{
    /** The text of the error a stream raises when its content is longer than announced. */
    public static final String INVALID_CONTENT_LENGTH = "Invalid content length";

    private SourceUtils()
    {
    }

    /** The content type a source carries itself, or null. */
    public static String getSourceContentType(Source source)
    {
        if (source instanceof ContentTypeAwareSource)
        {
            return ((ContentTypeAwareSource) source).getContentType();
        }
        return null;
    }

    /** Whether the deepest cause of the error is a content longer than its declared length. */
    public static boolean isRootcauseInvalidContentLength(Throwable t)
    {
        Throwable root = t;
        while (root != null && root.getCause() != null && root.getCause() != root)
        {
            root = root.getCause();
        }
        return root != null && root.getMessage() != null && root.getMessage().contains(INVALID_CONTENT_LENGTH);
    }

    /** The content of a source as bytes. */
    public static byte[] toBytes(Source source, TransformOptions options) throws IOException, TransformException
    {
        if (source instanceof ByteArraySource)
        {
            return ((ByteArraySource) source).getBytes();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        source.writeTo(bos, options);
        return bos.toByteArray();
    }

    /** The content of a source as text in the options' encoding (UTF-8 by default). */
    /** The XML the source holds (an XmlObjectSource's own XML, else its bytes parsed). */
    public static org.apache.xmlbeans.XmlObject toXML(Source source) throws Exception
    {
        if (source instanceof XmlObjectSource)
        {
            return ((XmlObjectSource) source).getXmlObject();
        }
        InputStream in = source.getInputStream(null);
        try
        {
            return org.apache.xmlbeans.XmlObject.Factory.parse(in);
        }
        finally
        {
            in.close();
        }
    }

    public static String toString(Source source, TransformOptions options) throws IOException, TransformException
    {
        if (source instanceof StringSource)
        {
            return ((StringSource) source).getString();
        }
        String enc = options == null ? null : options.getCharacterEncoding();
        return new String(toBytes(source, options), enc == null ? "utf-8" : enc);
    }

    /** Reads a stream to its end and closes it. */
    public static byte[] readAll(InputStream in) throws IOException
    {
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) >= 0)
            {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        }
        finally
        {
            in.close();
        }
    }
}
