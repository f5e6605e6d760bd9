// Stands in for the application server's web-service client dispatch API (DISI): names the transport requests go out on.
package com.oracle.webservices.api.disi;

import javax.xml.ws.WebServiceFeature;

/**
 * Carries the transport and enabled flag chosen on its builder, which starts enabled; getID gives
 * the fixed ID.
 */
public class ClientTransportFeature extends WebServiceFeature {
    public static final String ID = "com.oracle.webservices.api.disi.ClientTransportFeature";

    private final ClientRequestTransport transport;

    private ClientTransportFeature(ClientRequestTransport transport, boolean enabled) {
        this.transport = transport;
        this.enabled = enabled;
    }

    public ClientRequestTransport getClientRequestTransport() {
        return transport;
    }

    @Override
    public String getID() {
        return ID;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ClientRequestTransport transport;
        private boolean enabled = true;

        public Builder clientRequestTransport(ClientRequestTransport transport) {
            this.transport = transport;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ClientTransportFeature build() {
            return new ClientTransportFeature(transport, enabled);
        }
    }
}
