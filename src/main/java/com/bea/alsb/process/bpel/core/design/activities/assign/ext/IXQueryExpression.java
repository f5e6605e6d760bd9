/*
 * Expression that can describe inline XQuery text, an XQuery transform reference with params, an
 * XSLT transform reference with params and an input, or a dynamic XQuery resource expression with
 * params. In each family, params are added as path and value strings but read back as IParam
 * objects, and each has its own remove-all method.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

import java.util.Collection;

public interface IXQueryExpression extends IBPELProcessModelObject {
	
	//XQuery Text
	public String getXQueryText();
	public void setXQueryText(String value);
	
	//Transformed XQuery
	public String getXQueryTransformReference();
	public Collection<IParam> getXQueryParams();
	public void setXQueryTransformReference(String value);
	public void addXQueryParam(String path, String value);
	public void removeAllXQueryParams();
	
	//Transformed XSLT
	public String getXSLTTransformReference();
	public Collection<IParam> getXSLTParams();
	public void setXSLTTransformReference(String value);
	public void addXSLTParam(String path, String value);
	public void removeAllXSLTParams();
	
	//XSLT Input
	public String getInput();	
	public void setInput(String value);	
	
	//Remove XQuery Actions
	public void resetXQueryExpression();
	
	/**
	 * Dynamic XQuery form: the resource comes from an expression string, with a separate param
	 * set.
	 */
	public String getDynamicXQueryResourceExpression();
	public void setDynamicXQueryResourceExpression(String value);
	public Collection<IParam> getDynamicXQueryParams();
	public void addDynamicXQueryParam(String path, String value);
	public void removeAllDynamicXQueryParams();
}
