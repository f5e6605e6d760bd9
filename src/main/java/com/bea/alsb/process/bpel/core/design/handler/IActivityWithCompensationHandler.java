/*
 * Model objects that can own a compensation handler, with one getter to read it and one call that
 * adds a handler and returns it.
 */
package com.bea.alsb.process.bpel.core.design.handler;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IActivityWithCompensationHandler extends IBPELProcessModelObject {

	public ICompensationHandler getCompensationHandler();

	public ICompensationHandler addCompensationHandler();
}
