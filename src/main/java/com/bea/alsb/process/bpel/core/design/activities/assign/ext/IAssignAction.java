/*
 * Expression-based extension assign action that also carries a variable name as a string.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

public interface IAssignAction extends IXQueryExpressionBaseAction, IExtensionAssignOperationChild {

	String getVariable();
	void setVariable(String value);
}
