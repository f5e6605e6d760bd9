package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IEntityParent;

/**
 * RepeatUntil interface
 *  
 */
public interface IRepeatUntil extends ICollapsable, IConditionalNode, IEntityParent, IActivity 
{

}
