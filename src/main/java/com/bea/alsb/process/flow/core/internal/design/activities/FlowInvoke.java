/*
 * Gives a flow invoke activity access to its invoke-info child, which names either a called
 * service with a proxy flag or a called flow. The setters create the InvokeInfo child through the
 * process model on first use and then delegate to it. Inside InvokeInfo, choosing one kind of
 * target removes the other. The getters never create anything and return null while no InvokeInfo
 * exists. getInvokeInfoChild combines both lookups, so callers get whichever target is currently
 * set.
 */
package com.bea.alsb.process.flow.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.Invoke;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.IFlowInvoke;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;
import com.bea.alsb.process.flow.core.internal.design.activities.invoke.InvokeInfo;
import com.bea.alsb.process.flow.core.internal.design.activities.invoke.Service;

public class FlowInvoke
	extends Invoke
	implements IFlowInvoke
{
	public FlowInvoke(IProcessModel processModel, ISourceNode sourceNode)
	{
		super(processModel, sourceNode);
	}

	public void setServiceInfo(String serviceRefString, boolean isProxy)
	{
		// Every method here works on the first InvokeInfo child only; any later InvokeInfo
		// children are ignored.
		InvokeInfo info = this.getFirstChild(InvokeInfo.class);
		if (info == null)
		{
			// create the info when there is none yet.
			info= (InvokeInfo) ((ProcessModel) processModel).createProcessModelObject(NodeCode.NC_INVOKEINFO_CODE, true);
			this.addProcessModelObject(info);
		}
		// The proxy flag is set before the reference. Both calls reach the same Service child,
		// which the first call creates if needed and which replaces any flow child.
		info.setIsProxy(isProxy);
		info.setServiceRefString(serviceRefString);
	}
	
	public IService getServiceInfo()
	{
		IService service = null;
		
		InvokeInfo info = this.getFirstChild(InvokeInfo.class);
		if (info != null)
		{
			// Returns null when the InvokeInfo holds a flow target instead of a service.
			service = (IService) info.getFirstChild(Service.class);
		}
		
		return service;
	}
	
	public void setFlowInfo(String flowRefString)
	{
		InvokeInfo info = this.getFirstChild(InvokeInfo.class);
		if (info == null)
		{
			// create the info when there is none yet.
			info= (InvokeInfo) ((ProcessModel) processModel).createProcessModelObject(NodeCode.NC_INVOKEINFO_CODE, true);
			this.addProcessModelObject(info);
		}
		
		info.setFlowRefString(flowRefString);
	}

	public IFlowInfoChild getFlowInfo()
	{
		IFlowInfoChild flowInfo = null;
		
		InvokeInfo info = this.getFirstChild(InvokeInfo.class);
		if (info != null)
		{
			// Looked up by interface here, unlike getServiceInfo, which asks for the concrete
			// Service class.
			flowInfo = info.getFirstChild(IFlowInfoChild.class);
		}
		
		return flowInfo;
	}

	public IInvokeInfoChild getInvokeInfoChild()
	{
		IInvokeInfoChild child = null;
		
		// The service is checked first, so if a loaded model holds both a Service and a flow
		// child, the service is returned. InvokeInfo's setters normally leave only one of the two.
		child = getServiceInfo();
		if (child != null)
		{
			return child;
		}

		child = getFlowInfo();
		if (child != null)
		{
			return child;
		}
		
		return null;
	}
}
