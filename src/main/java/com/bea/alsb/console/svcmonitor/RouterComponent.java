package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;

/**
 * A row of the actions tab of a proxy's statistics: an element of its message flow (node,
 * pipeline, stage, branch or action) indented by its level, with the number of times an action ran
 * and its average and total time (placeholders for the other elements).
 */
public class RouterComponent
{
	private final String name;
	private final int level;
	private String image;
	private String count;
	private String avgTime;
	private String totalTime;

	public RouterComponent(String name, int level)
	{
		this.name = name;
		this.level = level;
	}

	public String getName()
	{
		return name;
	}

	/** The depth of the element in the flow; 0 for the elements of the flow itself. */
	public int getLevel()
	{
		return level;
	}

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getCount()
	{
		return count;
	}

	/** A number is shown in the format of the request's locale; any other text as it is. */
	public void setCount(String count, HttpServletRequest request)
	{
		try
		{
			this.count = Utils.formatNumber(request.getLocale(), Long.valueOf(count));
		}
		catch (NumberFormatException e)
		{
			this.count = count;
		}
	}

	public String getAvgTime()
	{
		return avgTime;
	}

	public void setAvgTime(String avgTime)
	{
		this.avgTime = avgTime;
	}

	public String getTotalTime()
	{
		return totalTime;
	}

	public void setTotalTime(String totalTime)
	{
		this.totalTime = totalTime;
	}
}
