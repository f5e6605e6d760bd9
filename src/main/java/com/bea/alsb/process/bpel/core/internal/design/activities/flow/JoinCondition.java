/*
 * A Condition subtype used as a join condition. It adds no behavior and only passes its model and
 * optional source node up to Condition.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.flow;

import com.bea.alsb.process.bpel.core.design.activities.flow.IJoinCondition;
import com.bea.alsb.process.bpel.core.internal.design.common.Condition;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class JoinCondition
	extends Condition
	implements IJoinCondition
{
	public JoinCondition(IProcessModel model, ISourceNode source) {
		super(model, source);
	}

	public JoinCondition(IProcessModel model) {
		this(model, null);
	}
}
