/*
 * The flow target of an invoke. It keeps the called flow's reference in the PC_REF string
 * property, which InvokeInfo writes when the invoke switches to calling a flow.
 */
package com.bea.alsb.process.flow.core.internal.design.activities.invoke;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;

public class FlowInfoChild
	extends BPELDefaultProcessModelObject
	implements IFlowInfoChild
{
	public FlowInfoChild(IProcessModel processModel, ISourceNode sourceNode)
	{
		super(processModel, sourceNode);
	}

	public String getRefString()
	{
		return getStringProperty(PropertyCode.PC_REF);
	}
	
	public void setRefString(String refString)
	{
		// Written through setPropertyFromDesignModel, the same path Service uses for its own
		// reference.
		super.setPropertyFromDesignModel(PropertyCode.PC_REF, refString);
	}
	
}
