/*
 * Pairs a WSDL reference string with a port binding QName, each read and set on its own.
 */
package com.bea.alsb.process.flow.core.design.activities.receive;

import javax.xml.namespace.QName;

public interface IWSDLRef
{
	public String getWSDLRefString();
	
	public void setWSDLefString(final String wsdlRefString);
	
	public QName getPortBindingQName();
	
	public void setPortBindingQName(final QName portBindingQName);
}
