/*
 * Combines the child-holding, display-name and BPEL process model contracts into one type that
 * declares no members of its own.
 */
package com.bea.alsb.process.bpel.core.design.activities.bpelif;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface IElse extends IEntityParent, IHasDisplayName, IBPELProcessModelObject {

}
