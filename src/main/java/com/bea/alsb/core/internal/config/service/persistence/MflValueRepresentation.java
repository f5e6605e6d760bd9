/*
 * Wraps MFL text in an MflEntryDocument without parsing it, and writes that same text back on
 * serialize. Neither direction looks at the identity, and the value never reports location
 * dependencies.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.wli.sb.resources.config.MflEntryDocument;

/**
 * Value representation for MFL
 */
public class MflValueRepresentation extends ValueRepresentation
{
	@Override
	public Object parse(Identity identity, byte[] data) throws Exception 
	{
	    String xmlStr = getXmlString(data);
	    MflEntryDocument mflEntryDoc = MflEntryDocument.Factory.newInstance();
	    mflEntryDoc.addNewMflEntry().setMfl(xmlStr);
	    return mflEntryDoc;
	}

	@Override
	public byte[] serialize(Identity identity, Object value) throws Exception 
	{
		return getXmlBytes(((MflEntryDocument) value).getMflEntry().getMfl());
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
