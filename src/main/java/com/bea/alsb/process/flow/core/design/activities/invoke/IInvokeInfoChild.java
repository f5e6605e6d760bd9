/*
 * Common base for invoke targets, each holding one reference string.
 */
package com.bea.alsb.process.flow.core.design.activities.invoke;

public interface IInvokeInfoChild
{
	public String getRefString();
	
	public void setRefString(String refString);
}
