package com.bea.wli.sb.services.dispatcher;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;

/**
 * One dispatch of a request to a service: who sends it, the request, the options and the callback
 * the response or fault goes to.
 */
public interface DispatchContext
{
    /** What is known of the sender of the request. */
    interface SourceMetadata
    {
        /** The service (or pipeline) that sends, or null for a transport. */
        Ref getRef();

        boolean isTransactional();

        CommunicationPattern getCommunicationPattern();
    }

    SourceMetadata getSourceMetadata();

    RequestMessage getRequest();

    DispatchOptions getOptions();

    DispatchCallback getCallback();
}
