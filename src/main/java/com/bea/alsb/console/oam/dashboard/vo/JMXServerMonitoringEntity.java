/*
 * Mutable holder for one server's monitoring row on the dashboard. A caller fills in the name,
 * cluster, machine, state strings, health values, icon, link and start time through setters, and
 * the getters return them for display. The request passed to the constructor supplies the locale
 * for the up-time duration and the localized server state. Heap and physical memory figures live
 * in a nested MemoryHolder that is created with the entity and handed out by reference, so callers
 * set them on that shared instance.
 */
package com.bea.alsb.console.oam.dashboard.vo;

import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.oam.dashboard.util.Util;

import java.sql.Timestamp;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import weblogic.management.WebLogicMBean;

public class JMXServerMonitoringEntity
{

	protected String serverName;
	protected String clusterName;
	protected String serverMonitoringHealthState;
	protected String serverMonitoringHealthStateI18nLabel;
	protected String serverState;
	protected int serverHealthState;
	protected Timestamp timestamp;
	protected WebLogicMBean weblogicObjectName;
	protected String machineName;
	private HttpServletRequest request;
	protected Icon stateIcon;
	protected HRef serverHRef;
	protected Calendar serverStartUpTime;
	/**
	 * Created eagerly so getMemoryHolder never returns null; every caller changes this same
	 * instance.
	 */
	protected MemoryHolder memoryHolder = new MemoryHolder();

	public JMXServerMonitoringEntity(HttpServletRequest arg_request)
	{
		request = arg_request;
	}

	public void setServerStartTime(Calendar startTime)
	{
		serverStartUpTime = startTime;
	}

	public void setServerName(String arg_name)
	{
		serverName = arg_name;
	}

	public String getServerName()
	{
		return serverName;
	}

	public String getServerUpTime()
	{
		// Time elapsed since the server start time, as a localized duration;
		// empty when the start time is unknown.
		long now = Calendar.getInstance().getTimeInMillis();
		// The up time is computed afresh on each call against the current clock. For example, a
		// start time 90,000 ms before now passes 90000 to msecsToDuration.
		if (serverStartUpTime != null)
			return Utils.msecsToDuration(request.getLocale(), now
					- serverStartUpTime.getTimeInMillis());
		else
			return "";
	}

	public void setIcon(Icon arg_icon)
	{
		stateIcon = arg_icon;
	}

	public Icon getIcon()
	{
		return stateIcon;
	}

	public void setServerLink(HRef link)
	{
		serverHRef = link;
	}

	public HRef getServerLink()
	{
		return serverHRef;
	}

	public void setClusterName(String arg_cluster)
	{
		clusterName = arg_cluster;
	}

	public String getClusterName()
	{
		return clusterName;
	}

	public void setServerState(String arg_serverState)
	{
		serverState = arg_serverState;
	}

	public String getServerState()
	{
		return serverState;
	}

	/**
	 * Uses the request's locale; serverState is passed as stored, which is null if setServerState
	 * was never called.
	 */
	public String getI18nStringForServerState()
	{
		return WLIConsoleUtils.getI18nStringForServerState(serverState,
		                                                   request.getLocale());
	}

	public void setServerHealthState(int arg_hstate)
	{
		serverHealthState = arg_hstate;
	}

	public int getServerHealthState()
	{
		return serverHealthState;
	}

	/**
	 * The stored string has to match the name of a Util.HealthStateType constant, because the
	 * sort-value method resolves it with valueOf.
	 */
	public void setServerMonitoringHealth(String arg_healthState)
	{
		serverMonitoringHealthState = arg_healthState;
	}

	public String getServerMonitoringHealth()
	{
		return serverMonitoringHealthState;
	}

	public String getServerMonitoringHealthStateI18nLabel()
	{
		return serverMonitoringHealthStateI18nLabel;
	}

	public void setServerMonitoringHealthStateI18nLabel(
	                                                    String serverMonitoringHealthStateI18nLabel)
	{
		this.serverMonitoringHealthStateI18nLabel = serverMonitoringHealthStateI18nLabel;
	}

	public void setMachineName(String name)
	{
		machineName = name;
	}

	public String getMachineName()
	{
		return machineName;
	}

	public MemoryHolder getMemoryHolder()
	{
		return memoryHolder;
	}

	/**
	 * Converts the health state enum value into an Integer by using its ordinal().
	 * This method can be called to obtain sort value for sorting columns
	 *
	 * @return ordinal() value for the serverMonitoringHealthState attribute
	 */
	public Integer getServerMonitoringHealthStateSortValue()
	{
		// Enum.valueOf throws IllegalArgumentException when the stored string is not an exact
		// constant name, and NullPointerException when no health state was set.
		Util.HealthStateType theType = Util.HealthStateType.valueOf(serverMonitoringHealthState);
		// The sort key is the constant's position in HealthStateType's declaration order.
		return (new Integer(theType.ordinal()));
		
	}

	/**
	 * Does nothing; values change only through the setters.
	 */
	public void refresh()
	{
	}

	/**
	 * Memory figures for one server. Free physical memory is stored in availableMemorySize, used
	 * physical memory in usedMemorySize, free heap in availableHeapSize and used heap in
	 * usedHeapSize. The getters for the used values are package-private.
	 */
	public static class MemoryHolder
	{
		long currentFreeHeap;

		int heapFreePercent;

		long currentHeapSize;

		long maxHeapSize;

		long usedHeapSize;

		long availableHeapSize;

		long usedMemorySize;

		long availableMemorySize;

		public long getFreePhysicalMemory()
		{
			return availableMemorySize;
		}

		public void setFreePhysicalMemory(long arg_memorySize)
		{
			availableMemorySize = arg_memorySize;
		}

		public void setUsedPhysicalMemory(long arg_usedPhysicalMemory)
		{
			usedMemorySize = arg_usedPhysicalMemory;
		}

		long getUsedPhysicalMemory()
		{
			return usedMemorySize;
		}

		public void setFreeHeap(long arg_freeHeap)
		{
			availableHeapSize = arg_freeHeap;
		}

		public long getFreeHeap()
		{
			return availableHeapSize;
		}

		public void setUsedHeap(long arg_usedHeap)
		{
			usedHeapSize = arg_usedHeap;
		}

		long getUsedHeap()
		{
			return usedHeapSize;
		}
	}

}
