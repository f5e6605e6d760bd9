/*
 * A Condition subtype used as the transition condition under a Source. It adds nothing beyond its
 * constructors, and the one-argument form passes a null source node to the two-argument form.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.flow;

import com.bea.alsb.process.bpel.core.design.activities.flow.ITransitionCondition;
import com.bea.alsb.process.bpel.core.internal.design.common.Condition;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class TransitionCondition
	extends Condition
	implements ITransitionCondition
{
	public TransitionCondition(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	public TransitionCondition(IProcessModel processModel) {
		this(processModel, null);
	}
}
