// Stands in for the application server's web-service client dispatch API (DISI): the transport a client request is sent on.
package com.oracle.webservices.api.disi;

import com.oracle.webservices.api.message.MessageContext;

public interface ClientRequestTransport {
    void request(MessageContext requestContext, ClientResponseTransport responseTransport);
}
