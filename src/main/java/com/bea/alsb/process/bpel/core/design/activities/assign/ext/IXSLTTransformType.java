/*
 * XSLT transform with the same resource and parameters as the XQuery form, plus an input string
 * that the XQuery form lacks.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

import java.util.Collection;

public interface IXSLTTransformType extends IBPELProcessModelObject {
	
	String getInput();
	void setInput(String value);
	
	String getResource();
	void setResource(String value);
	
	Collection<IParam> getParams();
	void addParam(IParam param);
	
}
