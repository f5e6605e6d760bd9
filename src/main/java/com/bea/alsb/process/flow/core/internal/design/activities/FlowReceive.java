/*
 * Lets a flow receive activity read and set its receive-info child, which records a WSDL reference
 * and a port binding. The setter creates that child through the process model on first use, so
 * callers need not create it first. The getter returns null until then.
 */
package com.bea.alsb.process.flow.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.Receive;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.IFlowReceive;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;
import com.bea.alsb.process.flow.core.internal.design.activities.receive.ReceiveInfo;

import javax.xml.namespace.QName;

public class FlowReceive
	extends Receive
	implements IFlowReceive
{

	public FlowReceive(IProcessModel processModel, ISourceNode sourceNode)
	{
		super(processModel, sourceNode);
	}
	
	public IReceiveInfo getReceiveInfo()
	{
		return (IReceiveInfo) this.getFirstChild(ReceiveInfo.class);
	}
	
	public void setReceiveInfo(String wsdlRef, QName portBinding)
	{
		// Looked up by interface here but by the concrete ReceiveInfo class in getReceiveInfo. A
		// newly created object is cast to BPELDefaultProcessModelObject to be added as a child.
		IReceiveInfo info = this.getFirstChild(IReceiveInfo.class);
		if (info == null)
		{
			// create the info when there is none yet.
			info= (IReceiveInfo) ((ProcessModel) processModel).createProcessModelObject(NodeCode.NC_RECEIVEINFO_CODE, true);
			this.addProcessModelObject((BPELDefaultProcessModelObject)info);
		}
		
		// The WSDL reference and port binding are always set together in one call.
		info.setWSDLRef(wsdlRef, portBinding);
	}
}
