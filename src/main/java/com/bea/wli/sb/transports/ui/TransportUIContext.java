package com.bea.wli.sb.transports.ui;

import com.bea.wli.config.Ref;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What a transport's UI binding is made for: a proxy or a business service (and which), the
 * locale of the user, and properties the form passes to the transport by name (e.g.
 * "allow-multiple-addresses").
 */
public class TransportUIContext {

    private boolean isProxy;
    private Locale locale = Locale.getDefault();
    private Ref serviceRef;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public TransportUIContext() {
    }

    public boolean isProxy() {
        return isProxy;
    }

    public void setIsProxy(boolean isProxy) {
        this.isProxy = isProxy;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /** The service being configured, or null for a new one. */
    public Ref getServiceRef() {
        return serviceRef;
    }

    public void setServiceRef(Ref serviceRef) {
        this.serviceRef = serviceRef;
    }

    public void put(String name, Object value) {
        properties.put(name, value);
    }

    public Object get(String name) {
        return properties.get(name);
    }
}
