// Stands in for the application server's web-service client dispatch API (DISI): the caller's receiver of a response.
package com.oracle.webservices.api.disi;

import com.oracle.webservices.api.message.MessageContext;

public interface DispatcherResponse {
    void response(MessageContext responseContext);

    void fail(Throwable error, MessageContext responseContext);
}
