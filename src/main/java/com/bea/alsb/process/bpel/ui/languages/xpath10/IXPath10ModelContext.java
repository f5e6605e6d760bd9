/*
 * Extends the XPath 1.0 context so the BPEL process model object that it resolves namespaces and
 * variables against can be replaced.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

/**
 * XPath10 Model Context.
 */
public interface IXPath10ModelContext extends IXPath10Context {

	public void setProcessModel(IBPELProcessModelObject model);
}
