/*
 * Extends the BPEL receive activity with receive info, set from a WSDL reference and a port
 * binding name. It also adds a two-way flag and a separate query for whether that flag was set.
 */
package com.bea.alsb.process.flow.core.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;

import javax.xml.namespace.QName;

public interface IFlowReceive extends IReceive
{
	public IReceiveInfo getReceiveInfo();
	
	public void setReceiveInfo(final String wsdlRefString, final QName portBindingQName);
	
	public boolean isTwoWay();
	
	public void setIsTwoWay(boolean twoWay);
	
	public boolean isTwoWaySet();
}
