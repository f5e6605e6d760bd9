/*
 * Serializes an XQuery sequence supplied by a subclass as XML, either onto a caller's stream or
 * buffered in memory as an input stream; both paths go through writeTo, which asks getSequence for
 * the sequence on every call.
 */
package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.xquery.XQException;
import javax.xml.xquery.XQSequence;

/**
 * A payload given as an XQuery sequence (built on demand by {@link #getSequence()}); it is
 * written as the serialized sequence.
 */
public abstract class XQJSource implements Source
{
    public abstract XQSequence getSequence() throws IOException;

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        // The whole serialization is buffered before the stream is returned, so its size is
        // bounded only by memory.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeTo(bos, options);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        XQSequence seq = getSequence();
        try
        {
            Properties p = new Properties();
            p.setProperty("method", "xml");
            p.setProperty("omit-xml-declaration", "yes");
            String enc = options == null ? null : options.getCharacterEncoding();
            // Null options, or options with no character encoding, fall back to utf-8.
            p.setProperty("encoding", enc == null ? "utf-8" : enc);
            seq.writeSequence(os, p);
        }
        catch (XQException e)
        {
            throw new TransformException("Failed to serialize the XQuery sequence", e);
        }
    }
}
