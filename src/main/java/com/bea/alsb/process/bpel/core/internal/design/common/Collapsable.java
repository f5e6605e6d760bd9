/*
 * Base for activities that can be collapsed: the state is read from the custom collapsed property
 * and written through FlowUtils.setCollapsed.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public abstract class Collapsable extends DefaultActivity
{

	public Collapsable(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}
	
	public boolean isCollapsed()
	{
		// A missing property reads as false; only an explicit true gives true.
		Boolean collapsed = (Boolean)getCustomProperty(PropertyCode.PC_COLLAPSED_CODE);
		if( (collapsed != null) && (collapsed == true) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void setCollapsed(boolean collapsed)
	{
		FlowUtils.setCollapsed(this, collapsed);
	}

}
