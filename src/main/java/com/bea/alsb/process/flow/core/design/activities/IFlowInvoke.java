/*
 * Extends the BPEL invoke activity with a service target, flagged as proxy or not, and a flow
 * target, each set from a reference string. getInvokeInfoChild returns the base type that IService
 * and IFlowInfoChild both extend.
 */
package com.bea.alsb.process.flow.core.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;

/**
 * The BPEL invoke activity.
 */
public interface IFlowInvoke extends IInvoke {
	
	public void setServiceInfo(String serviceRefString, boolean isProxy);
	
	public IService getServiceInfo();
	
	public void setFlowInfo(String flowRefString);
	
	public IFlowInfoChild getFlowInfo();
	
	public IInvokeInfoChild getInvokeInfoChild();
}
