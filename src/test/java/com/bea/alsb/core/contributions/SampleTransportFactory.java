/*
 * Contributes the transport with id "sample". Its provider is a dynamic proxy over
 * TransportProvider, created in this factory's class loader.
 */
package com.bea.alsb.core.contributions;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderFactory;

import java.lang.reflect.Proxy;

/** A transport contributed through com.bea.alsb.core.transports: its provider only names itself. */
public class SampleTransportFactory implements TransportProviderFactory {

    public String getId() {
        return "sample";
    }

    public void registerProvider(TransportManager tm) throws TransportException {
        tm.registerProvider((TransportProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {TransportProvider.class}, (proxy, method, args) -> {
                // The handler answers getId with "sample" and returns null from any void method,
                // so those do nothing. Every other method throws UnsupportedOperationException
                // carrying the method's name.
                if (method.getName().equals("getId")) {
                    return "sample";
                }
                if (method.getReturnType() == void.class) {
                    return null;
                }
                throw new UnsupportedOperationException(method.getName());
            }), null);
    }
}
