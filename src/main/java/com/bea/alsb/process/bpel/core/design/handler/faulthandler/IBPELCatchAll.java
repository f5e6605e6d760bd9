/*
 * Catch-all fault handler contract that combines the generic catch-all with the parent, display
 * name, variable owner and SOAP fault roles. Unlike the BPEL catch, it declares no fault name or
 * fault variable type members.
 */
package com.bea.alsb.process.bpel.core.design.handler.faulthandler;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.IVariableOwner;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;

public interface IBPELCatchAll extends IFaultHandlers.ICatchAll, IBPELProcessModelObject, IEntityParent, IHasDisplayName, IVariableOwner, IHasSoapFault { 
}
