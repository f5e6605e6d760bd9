/*
 * Makes flow services available to the codec layer under the type id FLOW. For a flow reference it
 * looks up the flow's info and follows its WSDL reference to the service repository. It then
 * builds a codec Service from that WSDL, the flow's binding name and an empty string set. A
 * NotFoundException from these lookups is rethrown as CodecException.
 */
package com.bea.alsb.flow.messaging.codec;

import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.flow.resources.flow.info.FlowInfoFactory;
import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.codec.ICodecServiceProvider;
import com.bea.wli.sb.codec.Service;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ServiceInfo;

import java.util.Collections;

public class FlowServiceProvider implements ICodecServiceProvider {

	public String getTypeID() {
		return "FLOW";
	}

	public IService getService(Ref serviceRef) throws CodecException {
		// This check runs only when assertions are enabled; otherwise a null reference goes to
		// FlowInfoFactory unchecked.
		assert serviceRef != null;

		try {
			FlowInfo flowInfo = FlowInfoFactory.get(serviceRef);

			ServiceInfo serviceInfo = CommonServiceRepository.getServiceInfo(flowInfo.getWsdlRef());
			return new Service(serviceInfo.getWsdl(), flowInfo.getBindingName(), Collections.<String>emptySet());
		} catch (NotFoundException nfe) {
			throw new CodecException(nfe.getMessage(), nfe);
		}
	}
}
