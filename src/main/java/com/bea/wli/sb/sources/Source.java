package com.bea.wli.sb.sources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A message payload in one representation (bytes, text, XML, DOM, MIME, SAAJ, Java objects...).
 * Its content can be read as a stream or written out; the {@link Transformer} turns one
 * representation into another.
 */
public interface Source
{
    InputStream getInputStream(TransformOptions options) throws IOException, TransformException;

    void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException;
}
