/*
 * Registers the singleton FlowTransportProvider with the transport manager, passing null as the
 * second argument, and reports the same flow id as the provider.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderFactory;

public class FlowTransportProviderFactory implements TransportProviderFactory {

	public void registerProvider(TransportManager tm) throws TransportException {
    		TransportProvider theProvider = FlowTransportProvider.getInstance();
    		tm.registerProvider(theProvider, null);
	}

	public String getId() {
		return "flow";
	}
}
