/*
 * Adds a collapsed flag to an activity group, read from the custom collapsed property and written
 * through FlowUtils.setCollapsed, while keeping the group's entity list operations.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class CollapsableActivityGroup extends ActivityGroup implements ICollapsable
{

	public CollapsableActivityGroup(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}

	public boolean isCollapsed()
	{
		// Null or false both give false, so a group without the property counts as not collapsed.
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
