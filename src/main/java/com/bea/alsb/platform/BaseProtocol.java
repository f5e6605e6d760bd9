/*
 * Protocol that forwards every call to a delegate built once, at construction, by the platform's
 * transport service from the given scheme and SSL flag.
 */
package com.bea.alsb.platform;

public class BaseProtocol implements Protocol {
    private Protocol impl;

    public BaseProtocol(String scheme, boolean isSSL) {
        // PlatformFactory.init must run first; until then get returns null and this line throws
        // NullPointerException.
        impl = PlatformFactory.get().getTransportService().newBaseProtocol(scheme, isSSL);
    }

    @Override
    public void setScheme(String scheme) {
        impl.setScheme(scheme);
    }

    @Override
    public void setSSL(boolean isSSL) {
        impl.setSSL(isSSL);
    }

    @Override
    public String getScheme() {
        return impl.getScheme();
    }

    @Override
    public boolean isSSL() {
        return impl.isSSL();
    }

    @Override
    public String getRuntimeAddress() {
        return impl.getRuntimeAddress();
    }

    @Override
    public int getPort(String serverName) {
        return impl.getPort(serverName);
    }

    @Override
    public String getHostName(String serverName) {
        return impl.getHostName(serverName);
    }
}
