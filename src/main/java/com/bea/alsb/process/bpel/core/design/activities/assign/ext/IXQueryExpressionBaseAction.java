/*
 * Action-side mirror of IXQueryExpression: getExpression returns the expression object, and the
 * other methods cover the same text, transform, XSLT and dynamic forms. Names differ in two
 * places: XSLT input is getXSLTInput/setXSLTInput here but getInput/setInput there, and removal is
 * removeXQueryExpression here but resetXQueryExpression there.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import java.util.Collection;

public interface IXQueryExpressionBaseAction {
		
	//Object Reference
	public IXQueryExpression getExpression();

	//XQuery Text
	public String getXQueryText();
	public void setXQueryText(String value);
	
	//Transformed XQuery
	public String getXQueryTransformReference();
	public void setXQueryTransformReference(String value);
	public Collection<IParam> getXQueryParams();
	public void addXQueryParam(String path, String value);
	public void removeAllXQueryParams();
	
	//Transformed XSLT
	public String getXSLTTransformReference();
	public void setXSLTTransformReference(String value);
	public Collection<IParam> getXSLTParams();
	public void addXSLTParam(String path, String value);
	public void removeAllXSLTParams();
	
	//XSLT Input
	public String getXSLTInput();	
	public void setXSLTInput(String value);	
	
	//Remove XQuery Actions
	public void removeXQueryExpression();
	
	public String getDynamicXQueryResourceExpression();
	public void setDynamicXQueryResourceExpression(String value);
	public Collection<IParam> getDynamicXQueryParams();
	public void addDynamicXQueryParam(String path, String value);
	public void removeAllDynamicXQueryParams();
}
