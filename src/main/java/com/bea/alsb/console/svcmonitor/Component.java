package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;

/*
Component is a class to abstract a component of a service. A component can be an operation, an endpoint etc.
*/
public class Component
{
	private String name;
	private long errorCount;
	private long msgCount;
	private long execTime;
	private long minExecTime;
	private long maxExecTime;

	private String formattedErrorCount;
	private String formattedMsgCount;
	private String formattedExecTime;
	private String formattedMinExecTime;
	private String formattedMaxExecTime;

	/**
	 * A new instance starts in the reset state.
	 */
	public Component()
	{
		reset();
	}

	/**
	 * Returns every field to its starting state. The name becomes null and the counts become 0
	 * with display text "0". The times become 0 with display text "", so an unset time shows blank
	 * while an unset count shows "0".
	 */
	public void reset()
	{
		this.setName(null);
		errorCount = 0;
		formattedErrorCount = "0";
		msgCount = 0;
		formattedMsgCount = "0";
		execTime = 0;
		minExecTime = 0;
		maxExecTime = 0;
		formattedExecTime = "";
		formattedMinExecTime = "";
		formattedMaxExecTime = "";
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the errorCount
	 */
	public long getErrorCount()
	{
		return errorCount;
	}

	/**
	 * @param errorCount
	 *            the errorCount to set
	 */
	public void setErrorCount(long errorCount, HttpServletRequest request)
	{
		// The raw value and its display text are updated together. The text is fixed at set time
		// with this request's locale and is not recomputed later. A null request throws
		// NullPointerException.
		this.errorCount = errorCount;
		setFormattedErrorCount(errorCount, request);
	}

	private void setFormattedErrorCount(long errorCount, HttpServletRequest request)
	{
		this.formattedErrorCount = Utils.formatNumber(request.getLocale(), errorCount);
	}

	/**
	 * @return the formatted error count
	 */
	public String getFormattedErrorCount()
	{
		return formattedErrorCount;
	}

	/**
	 * @return the msgCount
	 */
	public long getMsgCount()
	{
		return msgCount;
	}

	/**
	 * @param msgCount
	 *            the msgCount to set
	 */
	public void setMsgCount(long msgCount, HttpServletRequest request)
	{
		this.msgCount = msgCount;
		setFormattedMsgCount(msgCount, request);
	}

	public String getFormattedMsgCount()
	{
		return formattedMsgCount;
	}

	private void setFormattedMsgCount(long msgCount, HttpServletRequest request)
	{
		formattedMsgCount = Utils.formatNumber(request.getLocale(), msgCount);
	}

	/**
	 * @return the execTime
	 */
	public long getExecTime()
	{
		return execTime;
	}

	/**
	 * @param execTime
	 *            the execTime to set
	 */
	public void setExecTime(long execTime, HttpServletRequest request)
	{
		// Uses the same pairing as the counts, but the display text comes from
		// UIHelper.formatDuration instead of Utils.formatNumber.
		this.execTime = execTime;
		setFormattedExecTime(execTime, request);
	}

	public String getFormattedExecTime()
	{
		return formattedExecTime;
	}

	private void setFormattedExecTime(long execTime, HttpServletRequest request)
	{
		this.formattedExecTime = UIHelper.formatDuration(request, execTime);
	}

	/**
	 * @return the minExecTime
	 */
	public long getMinExecTime()
	{
		return minExecTime;
	}

	/**
	 * @param minExecTime
	 *            the minExecTime to set
	 */
	public void setMinExecTime(long minExecTime, HttpServletRequest request)
	{
		this.minExecTime = minExecTime;
		setFormattedMinExecTime(minExecTime, request);
	}

	public String getFormattedMinExecTime()
	{
		return formattedMinExecTime;
	}

	private void setFormattedMinExecTime(long minExecTime, HttpServletRequest request)
	{
		formattedMinExecTime = UIHelper.formatDuration(request, minExecTime);
	}

	/**
	 * @return the maxExecTime
	 */
	public long getMaxExecTime()
	{
		return maxExecTime;
	}

	/**
	 * @param maxExecTime
	 *            the maxExecTime to set
	 */
	public void setMaxExecTime(long maxExecTime, HttpServletRequest request)
	{
		this.maxExecTime = maxExecTime;
		setFormattedMaxExecTime(maxExecTime, request);
	}

	public String getFormattedMaxExecTime()
	{
		return formattedMaxExecTime;
	}

	private void setFormattedMaxExecTime(long maxExecTime, HttpServletRequest request)
	{
		formattedMaxExecTime = UIHelper.formatDuration(request, maxExecTime);
	}

}
