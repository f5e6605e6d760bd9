/*
 * Static checks for whether a model object has fault handling; hasHandlers simply delegates to
 * hasFaults.
 */
package com.bea.alsb.process.bpel.core.internal.design.handler;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.handler.IEntityWithFaults;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;

public class HandlerHelper {
  public static boolean hasHandlers(final IProcessModelObject obj) {
    return hasFaults(obj);
  }

  public static boolean hasFaults(IProcessModelObject obj) {
    // Returns true only when the object exposes fault handlers that contain at least one catch or
    // a catchAll. An object that is not an IEntityWithFaults, a null fault-handlers object or an
    // empty one all give false.
    if(obj instanceof IEntityWithFaults) {
      IFaultHandlers faults = ((IEntityWithFaults) obj).getFaultHandlers();
      IBPELCatch catchChild = null;
      IBPELCatchAll catchAll = null;
      if(faults != null) {
        catchChild = faults.getFirstChild(IBPELCatch.class);
        catchAll=faults.getFirstChild(IBPELCatchAll.class);
      }
      if(catchChild != null || catchAll != null) {
        return true;
      }
    }
    return false;
  }
}
