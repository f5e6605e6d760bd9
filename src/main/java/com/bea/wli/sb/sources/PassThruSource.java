package com.bea.wli.sb.sources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A payload that is passed on unchanged: it is read and written with the options it was made
 * with, whatever options the reader gives.
 */
public class PassThruSource implements ContentTypeAwareSource
{
    private final Source _source;
    private final TransformOptions _options;

    private PassThruSource(Source source, TransformOptions options)
    {
        _source = source;
        _options = options;
    }

    /** The source itself when it is a pass-through source already. */
    public static Source getInstance(Source source, TransformOptions options)
    {
        if (source instanceof PassThruSource || source == null)
        {
            return source;
        }
        return new PassThruSource(source, options);
    }

    public Source getSource()
    {
        return _source;
    }

    public TransformOptions getOptions()
    {
        return _options;
    }

    public String getContentType()
    {
        return SourceUtils.getSourceContentType(_source);
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        return _source.getInputStream(_options);
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        _source.writeTo(os, _options);
    }
}
