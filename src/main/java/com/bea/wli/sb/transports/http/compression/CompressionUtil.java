package com.bea.wli.sb.transports.http.compression;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The content codings of HTTP compression: gzip and deflate.
 */
public final class CompressionUtil
{
    public static final String GZIP = "gzip";
    public static final String DEFLATE = "deflate";

    private CompressionUtil()
    {
    }

    /** The stream decoding the content coding given (gzip, x-gzip or deflate); the stream itself for none or another. */
    public static InputStream getDecompressingInputStream(InputStream is, String contentEncoding) throws IOException
    {
        if (is == null || contentEncoding == null)
        {
            return is;
        }
        String enc = contentEncoding.trim().toLowerCase();
        if (GZIP.equals(enc) || "x-gzip".equals(enc))
        {
            return new GZIPInputStream(is);
        }
        if (DEFLATE.equals(enc))
        {
            return new InflaterInputStream(is);
        }
        return is;
    }

    /** The stream encoding what is written to it in the algorithm given (gzip or deflate). */
    public static OutputStream getCompressingOutputStream(OutputStream os, String algorithm) throws IOException
    {
        String alg = algorithm == null ? "" : algorithm.trim().toLowerCase();
        if (GZIP.equals(alg) || "x-gzip".equals(alg))
        {
            return new GZIPOutputStream(os);
        }
        if (DEFLATE.equals(alg))
        {
            return new DeflaterOutputStream(os);
        }
        throw new IOException("Unsupported compression algorithm: " + algorithm);
    }
}
