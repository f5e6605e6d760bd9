/*
 * Turns flow XML bytes into an entry in the shared FlowRepository and back into XML bytes. parse
 * strips any byte order mark and registers the text with the repository; serialize expects a
 * FlowResourceData and writes out its flow text in the encoding that text declares.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.FlowResourceData;

/**
 * Value representation for flow type
 */
public class FlowValueRepresentation extends ValueRepresentation
{

	@Override
	public Object parse(Identity identity, byte[] data) throws Exception
	{
	    String xmlStr = getXmlString(data);
	    FlowRepository flowRep = FlowRepository.get();

	    return flowRep.createEntry(xmlStr);
	}

	@Override
	public byte[] serialize(Identity identity, Object value) throws Exception
	{
	    return getXmlBytes(((FlowResourceData) value).getEntry().getFlowEntry().getFlow());
	}

	@Override
	public boolean isLocationDependent()
	{
	    return false;
	}

	@Override
	public boolean hasLocationDependencies(Object object)
	{
	    return false;
	}

}
