/*
 * Lazily creates one process-wide notification manager, registers it as a workspace listener, and
 * forwards handler registration to it. Stopping unregisters and discards that manager, so handlers
 * added before stop are not carried over to the manager a later start creates.
 */
package com.bea.alsb.core.resources.events;

import org.eclipse.core.resources.ResourcesPlugin;

public class ResourceChangeService {

    /**
     * Shared singleton; read and replaced only inside the synchronized static methods.
     */
    private static ResourceChangeService SERVICE = null;
    
    private ResourceChangeNotificationManager notificationManager;
    
    private ResourceChangeService() {
        
    }
    
    public static synchronized void start() {
        if (SERVICE == null) {
            SERVICE = new ResourceChangeService();
            SERVICE.initialize();
        }
    }
    
    public static synchronized void stop() {
        if (SERVICE != null) {
            SERVICE.deinitialize();
            SERVICE = null;
        }
    }
    
    /**
     * Starts the service on first use, so callers need not call start first.
     */
    public static synchronized ResourceChangeService getService() {
        if (SERVICE == null) {
            start();
        }
        return SERVICE;
    }
    
    private void initialize() {
        notificationManager = new ResourceChangeNotificationManager();
        ResourcesPlugin.getWorkspace().addResourceChangeListener(notificationManager);        
    }
    
    private void deinitialize() {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(notificationManager);
        notificationManager = null;
    }
    
    /**
     * Delegates to the current manager, which exists only between start and stop.
     */
    public void addResourceChangeHandler(IResourceChangeHandler handler) {
        notificationManager.addResourceChangeHandler(handler);
    }
    
    public void removeResourceChangeHandler(IResourceChangeHandler handler) {
        notificationManager.removeResourceChangeHandler(handler);
    }
    
}
