/*
 * Models a sequence activity as a collapsible activity group. It adds only a helper that appends a
 * new Empty activity as the last child.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.internal.design.common.CollapsableActivityGroup;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * Entity for BPEL Sequence activity.
 *
 */
public class Sequence extends CollapsableActivityGroup implements ISequence	{

	public Sequence(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}


	public void addEmpty() {
		// The Empty is created with no source node and attached through addProcessModelObject.
		IProcessModelObject child = new Empty(this.processModel, null);
		this.addProcessModelObject(child);
	}
}
