package com.bea.wli.sb.services.dispatcher.callback;

import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.sources.Transformer;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * The options of a response: the URI that answered and the transformer of its payload.
 */
public class CallbackOptions
{
    private URI _uri;
    private Transformer _transformer;
    private MessageExchangePattern _messagePattern;
    private final Map<String, Object> _options = new HashMap<String, Object>();

    public URI getURI()
    {
        return _uri;
    }

    public void setURI(URI uri)
    {
        _uri = uri;
    }

    public Transformer getTransformer()
    {
        return _transformer;
    }

    public void setTransformer(Transformer transformer)
    {
        _transformer = transformer;
    }

    /** The message exchange pattern of the dispatch this response answers. */
    public MessageExchangePattern getMessagePattern()
    {
        return _messagePattern;
    }

    public void setMessagePattern(MessageExchangePattern messagePattern)
    {
        _messagePattern = messagePattern;
    }

    public Map<String, Object> getOptions()
    {
        return _options;
    }
}
