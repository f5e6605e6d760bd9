/*
 * Maps protocol names to offline protocols in a fixed table filled at construction, and answers
 * lookups from that table. Each entry's address is the local host on port 7001 or 7002, chosen by
 * its SSL flag.
 */
package com.bea.alsb.platform.offline;

import com.bea.alsb.platform.Protocol;
import com.bea.alsb.platform.ProtocolManager;
import com.bea.alsb.platform.TransportService;

public class OfflineTransportService implements TransportService {

    private ProtocolManager mgr;
    
    public OfflineTransportService() {
        mgr = new ProtocolManager();
        mgr.setProtocol("http", 
                        newBaseProtocol("http", false));
        mgr.setProtocol("https", 
                        newBaseProtocol("https", true));
        // Tunneling names reuse the plain scheme, so their addresses match those of http and https
        // although the entries are separate objects.
        mgr.setProtocol("http-tunneling", 
                        newBaseProtocol("http", false));
        mgr.setProtocol("https-tunneling", 
                        newBaseProtocol("https",true));
        mgr.setProtocol("t3", 
                        newBaseProtocol("t3", false));
        mgr.setProtocol("t3s", 
                        newBaseProtocol("t3s",true));
        mgr.setProtocol("iiop", 
                        newBaseProtocol("iiop",false));
        mgr.setProtocol("iiops", 
                        newBaseProtocol("iiops",true));
        mgr.setProtocol("jms", 
                        newBaseProtocol("jms",false));
    }
    
    @Override
    public Protocol newBaseProtocol(String scheme, 
                                    boolean isSSL) {
        return new OfflineBaseProtocol(scheme, isSSL);
    }
    
    /**
     * Only the names set in the constructor, such as "t3s", are filled here. The result for any
     * other name depends on ProtocolManager.
     */
    @Override
    public Protocol getProtocol(String protocolName) {
        return mgr.getProtocol(protocolName);
    }
    
}
