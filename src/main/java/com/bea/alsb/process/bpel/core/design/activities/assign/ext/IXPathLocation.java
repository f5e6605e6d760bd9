/*
 * Read-only view of an XPath location's text, with no setter.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IXPathLocation extends IBPELProcessModelObject {
	String getXPathText();
}
