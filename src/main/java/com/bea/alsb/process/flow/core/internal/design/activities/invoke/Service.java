/*
 * The service target of a flow invoke. It stores its reference and its proxy flag as the string
 * properties PC_REF and PC_IS_PROXY.
 */
package com.bea.alsb.process.flow.core.internal.design.activities.invoke;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;

public class Service
	extends BPELDefaultProcessModelObject
	implements IService
{
	public Service(IProcessModel processModel, ISourceNode sourceNode)
	{
		super(processModel, sourceNode);
	}

	public String getRefString()
	{
		return getStringProperty(PropertyCode.PC_REF);
	}
	
	public void setRefString(String refString)
	{
		super.setPropertyFromDesignModel(PropertyCode.PC_REF, refString);
	}
	public boolean isProxy()
	{
		// Only the exact string "false" yields false. An absent property or any other text, such
		// as "FALSE", reads as true.
		String isProxy = getStringProperty(PropertyCode.PC_IS_PROXY);
		if (isProxy != null && isProxy.equals("false"))
		{
			return false; // a missing property counts as a proxy
		}
		else
		{
			return true;
		}
	}
	
	public void setIsProxy(boolean isProxy)
	{
		// Writes only the strings "true" and "false", which are the values isProxy parses.
		if (isProxy)
		{
			setPropertyFromDesignModel(PropertyCode.PC_IS_PROXY, "true");		
		}
		else
		{
			setPropertyFromDesignModel(PropertyCode.PC_IS_PROXY, "false");		
		}

	}
}
