/*
 * Immutable pairing of a response or fault with its callback options, for handing to the
 * DispatchCallback handlers.
 */
package com.bea.wli.sb.services.dispatcher.impl.callback;

import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.CallbackOptions;

/**
 * A callback context of a given response and options.
 */
public class DefaultCallbackContext<T> implements CallbackContext<T>
{
    private final T _response;
    private final CallbackOptions _options;

    public DefaultCallbackContext(T response, CallbackOptions options)
    {
        _response = response;
        // Null options become an empty CallbackOptions, so getOptions is never null. The response
        // is kept as given.
        _options = options != null ? options : new CallbackOptions();
    }

    public T getResponse()
    {
        return _response;
    }

    public CallbackOptions getOptions()
    {
        return _options;
    }
}
