/*
 * Holds the Target children of one activity, optionally with a JoinCondition. It returns an
 * existing Target by link name before creating a new one.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.flow;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Targets
	extends BPELDefaultProcessModelObject
{
	public Targets(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	/**
	 * When canHaveJoinCondition is true, a default-initialized JoinCondition is inserted at once,
	 * so getJoinCondition(false) then finds it.
	 */
	public Targets(IProcessModel processModel, boolean canHaveJoinCondition) {
		super(processModel, null);
		if (canHaveJoinCondition) {
			JoinCondition joinCond = new JoinCondition(processModel);
			joinCond.initializeDefault();
			this.insertProcessModelObject(null, joinCond);
		}
	}

	/**
	 * Returns the first JoinCondition child. With create true and none present, a new one without
	 * default initialization is inserted; otherwise null may be returned.
	 */
	public JoinCondition getJoinCondition(boolean create) {
		JoinCondition joinCond = this
				.getFirstChild(JoinCondition.class);
		if (joinCond == null && create) {
			joinCond = new JoinCondition(this.processModel);
			this.insertProcessModelObject(null, joinCond);
		}
		return joinCond;
	}

	private Target findTarget(String linkName) {
		if (linkName != null) {
			for (Target target : this.getChildren(Target.class)) {
				String name = target.getLinkName();
				if (name != null && name.equals(linkName)) {
					return target;
				}
			}
		}
		return null;
	}

	public Target addTarget(String linkName) {
		Target target = this.findTarget(linkName);
		if (target == null) {
			target = new Target(this.processModel, linkName);
			this.addProcessModelObject(target);
		}
		return target;
	}
}
