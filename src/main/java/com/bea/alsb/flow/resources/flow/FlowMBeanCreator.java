/*
 * Acts as the sessioned data provider for FLOW resources, answering each session with a
 * one-element list holding a FlowConfiguration bound to that session name.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.management.configuration.FlowConfiguration;
import com.bea.wli.config.spi.SessionedData;
import com.bea.wli.config.spi.SessionedDataProvider;

import java.util.Collections;
import java.util.List;

public class FlowMBeanCreator implements SessionedDataProvider {

	public String getProviderId() {
		return "ServiceBus Sessioned FLOW Resource MBean Creator"; //$NON-NLS-1$
	}

	public List<SessionedData> getSessionedData( String session )
			throws Exception {

		return Collections.singletonList( 
				new FlowConfiguration( session ) );
	}

}
