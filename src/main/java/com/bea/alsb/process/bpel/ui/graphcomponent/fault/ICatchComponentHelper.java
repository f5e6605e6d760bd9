/*
 * Callback interface through which a newly selected catch fault name is passed on.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.fault;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;

public interface ICatchComponentHelper {
	void newFaultNameSelected(IBPELCatch.ICatchFault faultName);
}
