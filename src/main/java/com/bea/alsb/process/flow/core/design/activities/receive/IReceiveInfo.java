/*
 * Holds a WSDL reference, set from a reference string and port binding name together.
 */
package com.bea.alsb.process.flow.core.design.activities.receive;

import javax.xml.namespace.QName;

public interface IReceiveInfo
{
	public IWSDLRef getWSDLRef();
	
	public void setWSDLRef(final String wsdlRefString, final QName portBindingQName);
	
}
