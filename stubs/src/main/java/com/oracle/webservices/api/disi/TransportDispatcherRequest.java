// Stands in for the application server's web-service client dispatch API (DISI): a dispatcher request over a client transport.
package com.oracle.webservices.api.disi;

import com.oracle.webservices.api.disi.context.ClientRequestPropertySet;
import com.oracle.webservices.api.message.MessageContext;

import java.io.InputStream;

import javax.xml.soap.SOAPMessage;

/**
 * Each new context gets a ClientRequestPropertySet holding the port's endpoint address; request
 * passes the message to the transport, forwards its response or failure to the caller's receiver,
 * and returns null.
 */
class TransportDispatcherRequest implements DispatcherRequest {
    private final ClientRequestTransport transport;
    private final String endpointAddress;
    private final boolean soap12;

    TransportDispatcherRequest(ClientRequestTransport transport, String endpointAddress, boolean soap12) {
        this.transport = transport;
        this.endpointAddress = endpointAddress;
        this.soap12 = soap12;
    }

    private MessageContext init(SimpleMessageContext ctx) {
        ClientRequestPropertySet props = new ClientRequestPropertySet();
        props.setEndpointAddress(endpointAddress);
        ctx.addSatellite(ClientRequestPropertySet.class, props);
        return ctx;
    }

    public MessageContext createContext() {
        return init(new SimpleMessageContext(soap12));
    }

    public MessageContext createContext(SOAPMessage message) {
        return init(new SimpleMessageContext(soap12, message));
    }

    public MessageContext createContext(InputStream in, String contentType) {
        return init(new SimpleMessageContext(soap12, in, contentType));
    }

    public Object request(MessageContext requestContext, final DispatcherResponse response) {
        final boolean soap = soap12;
        transport.request(requestContext, new ClientResponseTransport() {
            public MessageContext createContext() {
                return new SimpleMessageContext(soap);
            }

            public MessageContext createContext(SOAPMessage message) {
                return new SimpleMessageContext(soap, message);
            }

            public MessageContext createContext(InputStream in, String contentType) {
                return new SimpleMessageContext(soap, in, contentType);
            }

            public void response(MessageContext responseContext) {
                response.response(responseContext);
            }

            public void fail(Throwable error, MessageContext responseContext) {
                response.fail(error, responseContext);
            }
        });
        return null;
    }
}
