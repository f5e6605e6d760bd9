/*
 * Holds the target of a flow invoke as a child: a Service for service calls or a FlowInfoChild for
 * flow calls. Each setter first removes any child of the other kind, then reuses or creates its
 * own child through the process model, and writes the value. Switching between a service and a
 * flow therefore discards the old target's data.
 */
package com.bea.alsb.process.flow.core.internal.design.activities.invoke;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfo;

public class InvokeInfo
	extends BPELDefaultProcessModelObject
	implements IInvokeInfo
{
	public InvokeInfo(IProcessModel processModel, ISourceNode sourceNode)
	{
		super(processModel, sourceNode);
	}

	/**
	 * Nothing is created by default; children appear only when a setter runs.
	 */
	public void initializeDefault()
	{
	}
	
	public void setIsProxy(boolean isProxy)
	{
		// IS_PROXY is set on <Service>
		FlowInfoChild info = this.getFirstChild(FlowInfoChild.class);
		// Switching to a service target first drops any flow target.
		if (info != null)
		{
			info.removeFromParent();
		}
		
		Service service = this.getFirstChild(Service.class);
		if (service == null)
		{
			service = (Service)((ProcessModel) processModel).createProcessModelObject(NodeCode.NC_SERVICE_CODE, false);
			this.addProcessModelObject(service);
		}
		
		if (service != null)
		{
			service.setIsProxy(isProxy);
		}
	}
	
	public void setServiceRefString(String serviceRef)
	{
		// SERVICE_REF is set on <Service>
		FlowInfoChild info = this.getFirstChild(FlowInfoChild.class);
		if (info != null)
		{
			info.removeFromParent();
		}
		
		// The existing Service is reused, so setting the reference keeps a proxy flag set earlier.
		Service service = this.getFirstChild(Service.class);
		if (service == null)
		{
			service = (Service)((ProcessModel) processModel).createProcessModelObject(NodeCode.NC_SERVICE_CODE, false);
			this.addProcessModelObject(service);
		}
		
		if (service != null)
		{
			service.setRefString(serviceRef);
		}
	}

	public void setFlowRefString(String flowRef)
	{
		// FLOW_REF is set on the flow info child
		Service service = this.getFirstChild(Service.class);
		// Removing the Service discards its proxy flag too. A later switch back creates a fresh
		// Service, whose isProxy reads true until it is set.
		if (service != null)
		{
			service.removeFromParent();
		}
		
		FlowInfoChild info = this.getFirstChild(FlowInfoChild.class);
		if (info == null)
		{
			info = (FlowInfoChild)((ProcessModel) processModel).createProcessModelObject(NodeCode.NC_FLOWINFO_CODE, false);
			this.addProcessModelObject(info);
		}
		info.setRefString(flowRef);
	}
}
