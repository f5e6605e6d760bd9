/*
 * Activity node type with no behavior beyond DefaultActivity; its constructor only forwards the
 * process model and source node.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Terminate extends DefaultActivity {

	public Terminate(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}
}
