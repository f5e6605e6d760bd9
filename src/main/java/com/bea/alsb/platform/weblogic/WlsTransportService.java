/*
 * Builds a fixed registry of transport protocols keyed by scheme and answers lookups from it, and
 * can also make new base protocols that are not registered. The http and https entries are
 * HTTPProtocol instances, whose constructors read cluster front-end settings from the domain
 * configuration, so this constructor needs that configuration to be reachable.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.Protocol;
import com.bea.alsb.platform.ProtocolManager;
import com.bea.alsb.platform.TransportService;
import com.bea.alsb.platform.weblogic.protocols.HTTPProtocol;

public class WlsTransportService implements TransportService {
    private ProtocolManager mgr;

    public WlsTransportService() {
        
        this.mgr =
            new ProtocolManager("com.bea.alsb.platform.weblogic.protocols");
        this.mgr.setProtocol("http", new HTTPProtocol("http", false));
        this.mgr.setProtocol("https", new HTTPProtocol("https", true));
        // The tunneling schemes map to plain base protocols that report "https" or "http" as their
        // scheme, not to HTTPProtocol.
        this.mgr.setProtocol("https-tunneling", new WlsBaseProtocol("https", true));
        this.mgr.setProtocol("http-tunneling",  new WlsBaseProtocol("http", false));
        
        this.mgr.setProtocol("t3", new WlsBaseProtocol("t3", false));
        this.mgr.setProtocol("t3s", new WlsBaseProtocol("t3s", true));
        this.mgr.setProtocol("iiop", new WlsBaseProtocol("iiop", false));
        this.mgr.setProtocol("iiops", new WlsBaseProtocol("iiops", true));
        this.mgr.setProtocol("jms", new WlsBaseProtocol("jms", false));
    }

    public Protocol newBaseProtocol(String scheme, boolean isSSL) {
        return new WlsBaseProtocol(scheme, isSSL);
    }

    public Protocol getProtocol(String scheme) {
        return this.mgr.getProtocol(scheme);
    }
}
