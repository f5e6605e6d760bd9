/*
 * Keeps a single service instance in a static field, created lazily under class-level
 * synchronization. stop clears that instance, and a later getService call creates a fresh one.
 */
package com.bea.alsb.core.internal.namespace;

import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.INamespaceService;
import com.bea.wli.sb.stages.config.StageContextType;

public class NamespaceService implements INamespaceService {
    private static NamespaceService SERVICE;
    
    private NamespaceService() {
        
    }

    public static synchronized void start() {
        if (SERVICE  == null) {
            SERVICE = new NamespaceService();
        }
    }
    
    public static synchronized void stop() {
        if (SERVICE != null) {
            SERVICE = null;
        }
    }
    
    public static synchronized INamespaceService getService() {
        if (SERVICE  == null) {
            start();
        }
        
        return SERVICE;
    }

    /**
     * Builds a new context on each call; nothing is cached or shared between calls.
     */
    public INamespaceContext createNamespaceContext(StageContextType context) {
        return new NamespaceContext(context);
    }
}
