/*
 * Delete action with only the base target (variable and XPath location) and no expression.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

public interface IDeleteAction extends IBaseAction, IExtensionAssignOperationChild {

}
