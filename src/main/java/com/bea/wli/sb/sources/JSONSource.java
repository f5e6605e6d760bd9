/*
 * Holds a JSON payload as text and writes it out as bytes in the character encoding of the
 * transform options, or in UTF-8 when none is given; the message length is only stored and
 * returned, and no conversion uses it.
 */
package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A JSON payload, kept as its text.
 */
public class JSONSource implements ContentTypeAwareSource
{
    private final String _json;
    private long _messageLength;

    public JSONSource(String json)
    {
        // Null becomes an empty payload, so getJSON, toString and the byte output never see null.
        _json = json == null ? "" : json;
    }

    public String getJSON()
    {
        return _json;
    }

    public String getContentType()
    {
        return "application/json";
    }

    public void setMessageLength(long length)
    {
        _messageLength = length;
    }

    public long getMessageLength()
    {
        return _messageLength;
    }

    private byte[] bytes(TransformOptions options) throws IOException
    {
        String enc = options == null ? null : options.getCharacterEncoding();
        // An unsupported encoding name makes getBytes throw UnsupportedEncodingException, which is
        // an IOException, out of getInputStream and writeTo.
        return _json.getBytes(enc == null ? "utf-8" : enc);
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
        return _json;
    }
}
