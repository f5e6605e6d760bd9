/*
 * Holds a Tuxedo typed buffer with the options it was made with and turns it back into bytes for
 * streams; the nested transformer goes the other way, building a buffer from any source. The
 * transformer copies its options, promotes a non-empty ENCODING entry to the character encoding,
 * and picks the buffer class from TUX_BUFFER_TYPE. Reading text back uses the caller's encoding
 * first, then the stored one, then the platform default.
 */
package com.bea.wli.sb.transports.tuxedo;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.Transformer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;

import weblogic.wtc.jatmi.TypedBuffer;
import weblogic.wtc.jatmi.TypedCArray;
import weblogic.wtc.jatmi.TypedString;
import weblogic.wtc.jatmi.TypedXML;

/**
 * A message payload as a Tuxedo typed buffer: STRING and XML buffers hold text (read and written
 * in the encoding of the options, "ENCODING", else the platform's), CARRAY buffers bytes. The
 * {@link Transformer} of the Tuxedo transport gives any payload as a buffer of the type the options
 * name ("TUX_BUFFER_TYPE", STRING when none).
 */
public class TuxedoSource implements Source
{
    private final TypedBuffer _buffer;
    private final TransformOptions _options;

    public TuxedoSource(TypedBuffer buffer, TransformOptions options)
    {
        _buffer = buffer;
        // Null options become empty ones, so getEncoding can query _options without a null check.
        _options = options == null ? new TransformOptions() : options;
    }

    public TypedBuffer getTuxedoBuffer()
    {
        return _buffer;
    }

    /** The encoding of the buffer's text; null when none is set. */
    public String getEncoding()
    {
        Object e = _options.get("ENCODING");
        // A non-empty ENCODING entry wins; an empty string or a value that is not a string falls
        // through to the options' character encoding.
        return e instanceof String && ((String) e).length() > 0 ? (String) e : _options.getCharacterEncoding();
    }

    private byte[] bytes(TransformOptions options)
    {
        if (_buffer instanceof TypedCArray)
        {
            TypedCArray c = (TypedCArray) _buffer;
            // Only the first sendSize bytes are copied, capped at the array length so the copy
            // stays inside the array: sendSize 10 with a 64-byte array gives 10 bytes.
            byte[] b = new byte[Math.min(c.sendSize, c.carray.length)];
            System.arraycopy(c.carray, 0, b, 0, b.length);
            return b;
        }
        // For text buffers the options of this call take precedence over the stored ones; with
        // neither giving an encoding, the platform charset is used.
        String encoding = options != null && options.getCharacterEncoding() != null ? options.getCharacterEncoding() : getEncoding();
        return String.valueOf(_buffer).getBytes(encoding != null ? Charset.forName(encoding) : Charset.defaultCharset());
    }

    public InputStream getInputStream(TransformOptions options)
    {
        return new ByteArrayInputStream(bytes(options));
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException
    {
        os.write(bytes(options));
    }

    /** Gives payloads as Tuxedo buffers. */
    static final class TuxedoTransformer implements Transformer
    {
        public Collection<Class<? extends Source>> getSupportedInputs()
        {
            return Collections.<Class<? extends Source>>singleton(Source.class);
        }

        public Collection<Class<? extends Source>> getSupportedOutputs()
        {
            return Collections.<Class<? extends Source>>singleton(TuxedoSource.class);
        }

        public <T extends Source> T transform(Source source, Class<T> clazz, TransformOptions options) throws TransformException
        {
            // Works on a copy, so setting the character encoding below never changes the caller's
            // options; the copy is also what the new source keeps.
            TransformOptions o = new TransformOptions(options == null ? new TransformOptions() : options);
            Object encoding = o.get("ENCODING");
            if (encoding instanceof String && ((String) encoding).length() > 0)
            {
                // Makes SourceUtils read the payload in that encoding and lets getEncoding of the
                // result find it.
                o.setCharacterEncoding((String) encoding);
            }
            Object type = o.get("TUX_BUFFER_TYPE");
            try
            {
                TypedBuffer buffer;
                // No buffer type counts as STRING.
                if (type == null || "STRING".equals(type))
                {
                    buffer = new TypedString(SourceUtils.toString(source, o));
                }
                else if ("CARRAY".equals(type))
                {
                    buffer = new TypedCArray(SourceUtils.toBytes(source, o));
                }
                else if ("XML".equals(type))
                {
                    buffer = new TypedXML(SourceUtils.toString(source, o));
                }
                else
                {
                    // Any other type name is refused, not mapped to a default.
                    throw new TransformException("The Tuxedo transport sends no buffers of type " + type);
                }
                return clazz.cast(new TuxedoSource(buffer, o));
            }
            catch (TransformException e)
            {
                // Transform failures pass through unchanged; any other failure, such as a failing
                // conversion of the payload, is wrapped with its message.
                throw e;
            }
            catch (Exception e)
            {
                throw new TransformException("The payload cannot be given as a Tuxedo buffer: " + e.getMessage(), e);
            }
        }
    }
}
