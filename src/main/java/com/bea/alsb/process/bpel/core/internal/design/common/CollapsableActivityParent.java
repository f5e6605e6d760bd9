/*
 * Adds a collapsed flag and direct activity add, insert and remove methods to the single-entity
 * parent. The flag lives in the custom collapsed property and is set via FlowUtils.setCollapsed.
 * The node methods call the base child operations directly, so they still pass through the
 * inherited hooks that send nodeSet to entity-parent listeners.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class CollapsableActivityParent extends ActivityParent implements ICollapsable
{

	public CollapsableActivityParent(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}

	public boolean isCollapsed()
	{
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
	
    /**
     * Unlike setEntity, this keeps any existing activity, so the parent can hold several;
     * getEntity still reports the first.
     */
    public void addNode(IActivity activity)
    {
    	addProcessModelObject(activity);
    }
    
    /**
     * The first argument is the reference sibling passed to the base insert, and the second is the
     * activity being inserted.
     */
    public void insertNode(IActivity activity, IActivity newActivity)
    {
    	this.insertProcessModelObject(activity, newActivity);
    }
    
    public void removeNode(IActivity activity)
    {
		removeProcessModelObject(activity);
    }
    
    /**
     * Get the parent activity.
     */
	public IActivity getParentActivity()
	{
    	// Returns null when this parent has no parent or sits under a node that is not an
    	// activity.
    	DefaultProcessModelObject parent = this.getParent();
    	if (parent instanceof IActivity)
    	{
    		return (IActivity)parent;
    	}
		return null;
	}
}
