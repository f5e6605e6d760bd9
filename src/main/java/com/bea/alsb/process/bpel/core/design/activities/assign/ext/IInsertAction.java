/*
 * Insert action that combines an expression, the base target and a where value.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

public interface IInsertAction extends IXQueryExpressionBaseAction, IBaseAction, IExtensionAssignOperationChild {
	
	String getWhere();
	void setWhere(String value);
	
}
