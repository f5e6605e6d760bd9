/*
 * Carries Java objects as a payload and serializes them, in array order, through one
 * ObjectOutputStream when they are read as bytes; getInputStream buffers that whole output in
 * memory.
 */
package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Java objects as a payload (e.g. for Java callouts and the Java binding); written out, the
 * objects are serialized in order.
 */
public class JavaObjectSource implements Source
{
    private final Object[] _objects;

    public JavaObjectSource(Object[] objects)
    {
        // Null becomes an empty array, so a write then yields only the object stream header.
        _objects = objects == null ? new Object[0] : objects;
    }

    public Object[] getObjects()
    {
        return _objects;
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeTo(bos, options);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        ObjectOutputStream oos = new ObjectOutputStream(os);
        for (Object o : _objects)
        {
            // Null elements are written as null references; a non-serializable object stops the
            // write with a TransformException, possibly after earlier objects have already reached
            // the stream.
            if (o != null && !(o instanceof Serializable))
            {
                throw new TransformException("Java object of " + o.getClass().getName() + " is not serializable");
            }
            oos.writeObject(o);
        }
        // The stream is flushed but not closed, so the caller's stream stays open.
        oos.flush();
    }
}
