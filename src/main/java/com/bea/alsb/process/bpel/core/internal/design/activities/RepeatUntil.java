/*
 * Sets up a loop activity that extends LoopActivityParent and overrides only default
 * initialization. That step gives it a default Sequence as its body and a default Condition child.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IRepeatUntil;
import com.bea.alsb.process.bpel.core.internal.design.common.Condition;
import com.bea.alsb.process.bpel.core.internal.design.common.LoopActivityParent;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class RepeatUntil extends LoopActivityParent implements IRepeatUntil {

	public RepeatUntil(IProcessModel processModel, ISourceNode node) {
		super(processModel, node);
	}

	@Override
	public void initializeDefault()
	{
		// The body is built and initialized before setEntity, so it is complete when it is
		// attached.
		DefaultActivity entity = new Sequence(processModel, null);
		entity.initializeDefault();
		setEntity(entity);

		// The condition is added as a separate child rather than as the entity.
		Condition condition = new Condition(processModel, null);
		condition.initializeDefault();
		addProcessModelObject(condition);
	}
}
