/*
 * Compresses the wrapped source's content as it is written. writeTo streams the source through a
 * gzip or deflate encoder from CompressionUtil, and getInputStream runs writeTo into memory and
 * returns those bytes.
 */
package com.bea.wli.sb.transports.http.compression;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A payload written compressed: the content of the source it wraps, encoded in the algorithm
 * (gzip or deflate).
 */
public class CompressionSource implements Source
{
    private final Source _source;
    private final String _algorithm;

    public CompressionSource(Source source, String algorithm)
    {
        _source = source;
        _algorithm = algorithm;
    }

    public Source getSource()
    {
        return _source;
    }

    public String getAlgorithm()
    {
        return _algorithm;
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        // The whole compressed payload is held in memory before the stream is returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        writeTo(baos, options);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        // The wrapper stops the encoder's close from closing the caller's stream. An unsupported
        // algorithm throws IOException here, before anything is written.
        OutputStream cos = CompressionUtil.getCompressingOutputStream(new NonClosingOutputStream(os), _algorithm);
        try
        {
            _source.writeTo(cos, options);
        }
        finally
        {
            // Closing in finally finishes the encoding, writing the gzip or deflate trailer, even
            // when the source fails; through the wrapper it only flushes os.
            cos.close();
        }
    }

    /** Closing the compressing stream finishes it, not the stream under it. */
    private static final class NonClosingOutputStream extends java.io.FilterOutputStream
    {
        NonClosingOutputStream(OutputStream os)
        {
            super(os);
        }

        public void write(byte[] b, int off, int len) throws IOException
        {
            out.write(b, off, len);
        }

        /**
         * Flushes instead of closing, so the caller's stream stays open after the compressed data.
         */
        public void close() throws IOException
        {
            out.flush();
        }
    }
}
