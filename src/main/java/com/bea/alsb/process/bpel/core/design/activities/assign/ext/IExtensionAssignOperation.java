/*
 * Extension operation placed inside an assign, adding document, display name and transaction
 * propagation. It wraps a single action through getAction/setAction, typed as
 * IExtensionAssignOperationChild, which IAssignAction, IDeleteAction, IInsertAction,
 * IReplaceAction, ILoggingAction and IJavaCalloutAction all extend.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.common.IHasDocument;
import com.bea.alsb.process.bpel.core.design.common.ITransactionPropogation;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface IExtensionAssignOperation extends IAssignChild, IHasDocument, IHasDisplayName, ITransactionPropogation {

	IExtensionAssignOperationChild getAction();
	void setAction(IExtensionAssignOperationChild value);

}
