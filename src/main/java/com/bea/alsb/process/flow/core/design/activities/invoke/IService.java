/*
 * Invoke target for a service, adding a proxy flag to the reference string.
 */
package com.bea.alsb.process.flow.core.design.activities.invoke;

public interface IService extends IInvokeInfoChild
{	
	public boolean isProxy();
	
	public void setIsProxy(boolean isProxy);
}
