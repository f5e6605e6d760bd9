/*
 * Declares how a switch is built: adding or inserting case nodes, placing entities into a case,
 * and adding or fetching its otherwise branch.
 */
package com.bea.alsb.process.messageflow.core.design.entities;

import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.entities.IEntity;

/**
 * A switch statement
 */
public interface ISwitch extends ICollapsable, IEntity {
	ICase addCaseNode();

	ICase addCaseNode(ICase caseNode);

	ICase insertEntity(ICase caseNode, IEntity entity);

	void insertCase(ICase caseNode, ICase aBefore);

	IOtherwise addOtherwise();

	IOtherwise getOtherwise();
}
