package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Text held in memory; it is written in the encoding the options give (UTF-8 by default).
 */
public class StringSource implements ContentTypeAwareSource
{
    private final String _string;
    private final String _contentType;

    public StringSource(String string)
    {
        this(string, null);
    }

    public StringSource(String string, String contentType)
    {
        _string = string == null ? "" : string;
        _contentType = contentType;
    }

    public String getString()
    {
        return _string;
    }

    public String getContentType()
    {
        return _contentType;
    }

    private byte[] bytes(TransformOptions options) throws UnsupportedEncodingException
    {
        String enc = options == null ? null : options.getCharacterEncoding();
        return _string.getBytes(enc == null ? "utf-8" : enc);
    }

    public InputStream getInputStream(TransformOptions options) throws IOException
    {
        return new ByteArrayInputStream(bytes(options));
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException
    {
        os.write(bytes(options));
    }

    public String toString()
    {
        return _string;
    }
}
