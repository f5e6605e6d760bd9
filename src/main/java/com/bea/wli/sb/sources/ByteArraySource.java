package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Binary data held in memory.
 */
public class ByteArraySource implements ContentTypeAwareSource
{
    private final byte[] _bytes;
    private final String _contentType;

    public ByteArraySource(byte[] bytes)
    {
        this(bytes, null);
    }

    /** The given range of the array (copied). */
    public ByteArraySource(byte[] bytes, int offset, int length)
    {
        this(java.util.Arrays.copyOfRange(bytes, offset, offset + length), null);
    }

    public ByteArraySource(byte[] bytes, String contentType)
    {
        _bytes = bytes == null ? new byte[0] : bytes;
        _contentType = contentType;
    }

    public byte[] getBytes()
    {
        return _bytes;
    }

    public String getContentType()
    {
        return _contentType;
    }

    public InputStream getInputStream(TransformOptions options)
    {
        return new ByteArrayInputStream(_bytes);
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException
    {
        os.write(_bytes);
    }

    public String toString()
    {
        return "[ByteArraySource length=" + _bytes.length + "]";
    }
}
