package com.bea.alsb.console.svcmonitor;

import javax.servlet.http.HttpServletRequest;

/**
 * EndpointUri is a class for a Business Service Endpoint URI.
 */

public class EndpointUri extends Operation
{

	/**
	 * Stays 0 until setUriStatus is called, and formattedUriStatus stays null until then.
	 */
	private int uriStatus = 0;
	private String formattedUriStatus = null;

	/**
	 * @return the endpoint uri status
	 */
	public int getUriStatus()
	{
		return uriStatus;
	}

	/**
	 * @param uriStatus
	 *            the endpoint uri status
	 */
	public void setUriStatus(int uriStatus, HttpServletRequest request)
	{
		this.uriStatus = uriStatus;
		setFormattedUriStatus(request);
	}

	public String getFormattedUriStatus()
	{
		return formattedUriStatus;
	}

	/**
	 * A status of 0 shows as offline and 1 shows as online. Any other value, including a negative
	 * one, shows as partial. This method is public, so the text can be rebuilt for another request
	 * without changing the status.
	 */
	public void setFormattedUriStatus(HttpServletRequest request)
	{
		if (uriStatus == 0)
		{
			formattedUriStatus = SvcMonitorText.ENDPOINT_URI_STATUS_OFFLINE.get(request);
		}
		else if (uriStatus == 1)
		{
			formattedUriStatus = SvcMonitorText.ENDPOINT_URI_STATUS_ONLINE.get(request);
		}
		else
		{
			formattedUriStatus = SvcMonitorText.ENDPOINT_URI_STATUS_PARTIAL.get(request);
		}
	}

}
