/*
 * Flow-target subtype of the invoke-info child that adds no members.
 */
package com.bea.alsb.process.flow.core.design.activities.invoke;

public interface IFlowInfoChild extends IInvokeInfoChild
{	
}
