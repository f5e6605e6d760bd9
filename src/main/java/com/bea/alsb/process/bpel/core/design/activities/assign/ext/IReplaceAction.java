/*
 * Replace action with expression and target, plus a flag for replacing only the contents.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

public interface IReplaceAction extends IXQueryExpressionBaseAction, IBaseAction, IExtensionAssignOperationChild {
	
	boolean isReplaceContentsOnly();
	void setReplaceContentsOnly(boolean value);

}
