/*
 * The single callback FlowResourceSyncListener invokes when a resource sync starts.
 */
package com.bea.alsb.process.bpel.ui.resourcesync;

public interface IFlowResourceSyncable
{
	void refreshUI();
}
