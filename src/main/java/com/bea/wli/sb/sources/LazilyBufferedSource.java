package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A single-use source buffered in memory the first time it is read, so it can be read again.
 */
public class LazilyBufferedSource implements ContentTypeAwareSource
{
    private final Source _source;
    private final TransformOptions _options;
    private final String _contentType;
    private final boolean _keepOriginalOptions;
    private byte[] _buffer;

    /**
     * @param options the options the wrapped source is read with (null for the reader's)
     * @param keepOriginalOptions when true the wrapped source is always read with the given options
     */
    public LazilyBufferedSource(Source source, TransformOptions options, String contentType,
                                boolean keepOriginalOptions)
    {
        _source = source;
        _options = options;
        _contentType = contentType;
        _keepOriginalOptions = keepOriginalOptions;
    }

    public String getContentType()
    {
        return _contentType;
    }

    private synchronized byte[] buffer(TransformOptions options) throws IOException, TransformException
    {
        if (_buffer == null)
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            _source.writeTo(bos, _keepOriginalOptions || options == null ? _options : options);
            _buffer = bos.toByteArray();
        }
        return _buffer;
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        return new ByteArrayInputStream(buffer(options));
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        os.write(buffer(options));
    }
}
