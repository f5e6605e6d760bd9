package com.bea.wli.sb.services.dispatcher.callback;

/**
 * The response (or fault) of a dispatch and its options.
 */
public interface CallbackContext<T>
{
    T getResponse();

    CallbackOptions getOptions();
}
