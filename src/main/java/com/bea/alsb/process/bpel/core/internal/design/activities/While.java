/*
 * Models a while loop on top of LoopActivityParent. initializeDefault gives a fresh loop a default
 * Condition child and a default Sequence as its body.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IWhile;
import com.bea.alsb.process.bpel.core.internal.design.common.Condition;
import com.bea.alsb.process.bpel.core.internal.design.common.LoopActivityParent;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class While extends LoopActivityParent implements IWhile {

	public While(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}
	
	public void initializeDefault() {
		// create child condition
		Condition condition = new Condition(processModel, null);
		// The condition is initialized before it is attached.
		condition.initializeDefault();
		addProcessModelObject(condition);
		
		// create Sequence activity
		Sequence sequence = new Sequence(processModel, null);
		sequence.initializeDefault();
		// The sequence is installed through setEntity as the loop body, not added as an ordinary
		// child like the condition.
		setEntity(sequence);
	}
}
