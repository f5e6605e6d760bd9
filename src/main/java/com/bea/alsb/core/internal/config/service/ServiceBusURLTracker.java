/*
 * Registers an OSGi URL stream handler service for the "servicebus" protocol, answering every URL
 * of that scheme with a ServiceBusUrlConnection. open registers the service and keeps its handle,
 * and close unregisters it.
 */
package com.bea.alsb.core.internal.config.service;

import com.bea.wli.sb.resources.url.servicebus.ServiceBusUrlConnection;

import java.net.URL;
import java.net.URLConnection;
import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.url.AbstractURLStreamHandlerService;
import org.osgi.service.url.URLStreamHandlerService;

public class ServiceBusURLTracker {

    private static final Dictionary<String, String[]> SVC_PROPS = new Hashtable<String, String[]>();

    static {
        // The OSGi URL Handlers service reads this property to bind the handler to its scheme.
        SVC_PROPS.put("url.handler.protocol", new String[] { "servicebus" });
    }

    private ServiceRegistration _handle;

    public void open(BundleContext context) throws Exception {
        AbstractURLStreamHandlerService service = new AbstractURLStreamHandlerService() {
            public URLConnection openConnection(URL u) {
                return new ServiceBusUrlConnection(u);
            }
        };
        // The registration handle is stored so that close can withdraw the handler.
        _handle = context.registerService(URLStreamHandlerService.class.getName(), service, SVC_PROPS);
    }

    public void close() {
        // Does nothing if open never ran; clearing the handle makes repeat calls do nothing.
        if (_handle != null) {
            _handle.unregister();
        }
        _handle = null;
    }
}
