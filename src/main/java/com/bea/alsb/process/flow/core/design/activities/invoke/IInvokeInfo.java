/*
 * Setter-only view of invoke info: a proxy flag plus service and flow reference strings.
 */
package com.bea.alsb.process.flow.core.design.activities.invoke;

public interface IInvokeInfo
{
	public void setIsProxy(boolean isProxy);

	public void setServiceRefString(final String serviceRefString);

	public void setFlowRefString(final String flowRefString);
}
