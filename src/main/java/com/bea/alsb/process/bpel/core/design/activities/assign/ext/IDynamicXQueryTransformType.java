/*
 * Dynamic XQuery transform whose resource is given as an expression string instead of a fixed
 * resource, plus parameters added one IParam at a time.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

import java.util.Collection;

public interface IDynamicXQueryTransformType extends IBPELProcessModelObject {
	
	String getResourceExpression();
	void setResourceExpression(String value);
	
	Collection<IParam> getParams();
	void addParam(IParam param);
	
}
