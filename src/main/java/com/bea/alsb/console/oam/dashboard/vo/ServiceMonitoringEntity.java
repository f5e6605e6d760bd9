package com.bea.alsb.console.oam.dashboard.vo;

import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;

/**
 * A service the dashboard lists among those with the most alerts: its state, its icon (proxy or
 * business service) and the link to its statistics.
 */
public class ServiceMonitoringEntity
{
	private String state;
	private HRef serviceLink;
	private Icon icon;

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public HRef getServiceLink()
	{
		return serviceLink;
	}

	public void setServiceLink(HRef serviceLink)
	{
		this.serviceLink = serviceLink;
	}

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}
}
