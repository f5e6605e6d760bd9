/*
 * Immutable holder of the four parts of a dispatch, each set once in the constructor and returned
 * unchanged by the DispatchContext getters.
 */
package com.bea.wli.sb.services.dispatcher.impl;

import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;

/**
 * A dispatch context of given parts.
 */
public class DefaultDispatchContext implements DispatchContext
{
    private final SourceMetadata _sourceMetadata;
    private final RequestMessage _request;
    private final DispatchOptions _options;
    private final DispatchCallback _callback;

    public DefaultDispatchContext(SourceMetadata sourceMetadata, RequestMessage request, DispatchOptions options,
                                  DispatchCallback callback)
    {
        _sourceMetadata = sourceMetadata;
        _request = request;
        // A null options argument is replaced with a new DispatchOptions, so getOptions never
        // returns null and readers need no null check. The source metadata, request and callback
        // are stored as given and may be null.
        _options = options != null ? options : new DispatchOptions();
        _callback = callback;
    }

    public SourceMetadata getSourceMetadata()
    {
        return _sourceMetadata;
    }

    public RequestMessage getRequest()
    {
        return _request;
    }

    public DispatchOptions getOptions()
    {
        return _options;
    }

    public DispatchCallback getCallback()
    {
        return _callback;
    }
}
