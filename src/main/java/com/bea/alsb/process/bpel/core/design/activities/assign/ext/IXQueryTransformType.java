/*
 * XQuery transform: a fixed resource string plus parameters added one IParam at a time.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

import java.util.Collection;

public interface IXQueryTransformType extends IBPELProcessModelObject {
	
	String getResource();
	void setResource(String value);
	
	Collection<IParam> getParams();
	void addParam(IParam param);
	
}
