/*
 * Gathers helpers for console pages: localizing severity and server-state labels, reading the
 * user's alert-history duration preference, and querying the alert log. The alert methods share
 * one path: getAlertHistoryDuration feeds getAlertFilter, whose time option in slot 0 sets the
 * start of the query window used by getAlerts and getPassiveTabNewAlertsCount. The one piece of
 * shared state is a cached result of the graphics-environment probe. Most label lookups fall back
 * to the input text when nothing matches.
 */
package com.bea.alsb.console.common.utils;

import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.alert.log.AlertEventDataRecord;
import com.bea.alsb.alert.log.AlertLogFilter;
import com.bea.alsb.alert.log.AlertLogResult;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.preferences.TablePreferences;
import com.bea.alsb.console.common.support.AlertFilter;
import com.bea.alsb.console.common.support.Duration;
import com.bea.alsb.console.common.support.TimerOption;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.SeverityTypes;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.oam.dashboard.util.ConsoleConstants;
import com.bea.alsb.console.oam.dashboard.util.Util;
import com.bea.alsb.console.support.JMXHelper;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 *	A set of common utilities.
 *
 */
public class WLIConsoleUtils
{
	/**
	 * Cached outcome of isGraphicsToolkitInstalled; null means the probe has not run yet.
	 */
	private static Boolean hasGraphicsToolkit = null;
	
	 /**
	  * Appends every element followed by ":", so ["a","b"] gives "a:b:" with a trailing colon, and
	  * an empty collection gives "".
	  */
	 public static String getAsString(Collection list){
		 StringBuilder b = new StringBuilder();
		 for(Object o: list){
			 b.append(o).append(":");	 
		 }
		 return b.toString();
		 
	 }
	
    public static String getI18nStringForSeverityType(HttpServletRequest request, String text)	{
		return getI18nStringForSeverityType(request.getLocale(),text);
	}
	
	/**
	 * Matches text case-insensitively against each severity name and returns that label in the
	 * given locale, or the text unchanged if none match. Only the Unknown and Overloaded checks
	 * trim the text, so " Fatal " is returned as is. The text must not be null because trim runs
	 * in the first check.
	 */
	public static String getI18nStringForSeverityType(Locale locale, String text)	{
		String i18Text=text;
		if(SeverityTypes.Unknown.toString().equalsIgnoreCase(text.trim()))	{
			i18Text = DashboardText.SEVERITY_UNKNOWN_LABEL.get(locale);
		}
		else if(SeverityTypes.Overloaded.toString().equalsIgnoreCase(text.trim()))	{
			i18Text = DashboardText.SEVERITY_OVERLOADED_LABEL.get(locale);
		}
		else if(SeverityTypes.Fatal.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_FATAL_LABEL.get(locale);
		}
		else if(SeverityTypes.Critical.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_CRITICAL_LABEL.get(locale);
		}
		else if(SeverityTypes.Major.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_MAJOR_LABEL.get(locale);
		}
		else if(SeverityTypes.Minor.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_MINOR_LABEL.get(locale);
		}
		else if(SeverityTypes.Warning.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_WARNING_LABEL.get(locale);
		}
		else if(SeverityTypes.Normal.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_NORMAL_LABEL.get(locale);
		}
		else if(SeverityTypes.Alert.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_ALERT_LABEL.get(locale);
		}
		else if(SeverityTypes.Emergency.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_EMERGENCY_LABEL.get(locale);
		}
		else if(SeverityTypes.Error.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_ERROR_LABEL.get(locale);
		}
		else if(SeverityTypes.Info.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_INFO_LABEL.get(locale);
		}
		else if(SeverityTypes.Notice.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_NOTICE_LABEL.get(locale);
		}
		else if(SeverityTypes.Debug.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_DEBUG_LABEL.get(locale);
		}
		else if(SeverityTypes.Trace.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_TRACE_LABEL.get(locale);
		}
		else if(SeverityTypes.OK.toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVERITY_OK_LABEL.get(locale);
		}
        else if(Util.HealthStateType.OKNP.toString().equalsIgnoreCase(text))   {
            i18Text = DashboardText.SEVERITY_OK_NP_LABEL.get(locale);
        }
        else if(Util.HealthStateType.Shutdown.toString().equalsIgnoreCase(text))   {
            i18Text = DashboardText.SERVER_HEALTH_SHUTDOWN.get(locale);
        }
		
		return i18Text;
	}	
	
	/**
	 * Builds a default filter whose only configured option is a duration-type time window taken
	 * from the user's alert-history preference. It is stored in slot 0, which is where the alert
	 * queries below read it back.
	 */
	public static AlertFilter getAlertFilter(HttpServletRequest request)	{
		
		// create default filter
		AlertFilter filter = new AlertFilter(request);
	    TimerOption timeFilter = new TimerOption();
	    timeFilter.setName("startdateenddate");
	    // The preference value goes in as the third Duration argument; the other units are zero.
	    timeFilter.setDuration(new Duration(0, 0, getAlertHistoryDuration(request), 0, 0));
	    timeFilter.setOption(TablePreferences.DateType.duration.toString());
	    timeFilter.setProperty(true);
	    filter.setFilterOption(timeFilter, 0);		
	    return filter;
	}
	
	/**
	 * Queries alert summaries from now minus the history duration up to now, capped at 10000
	 * records. A null alertType sends a null log filter, so no type restriction is added.
	 */
	public static Collection<AlertSummary> getAlerts(AlertType alertType, HttpServletRequest request) throws Exception	{

		AlertFilter filter = getAlertFilter(request);
		TimerOption timeOption = (TimerOption) filter.getFilterOption(0);
		if (timeOption != null)	{
			long startTime = 0;
			long endTime = 0;
			
			startTime = System.currentTimeMillis() - timeOption.getDuration().getAsMSecs();
			endTime = System.currentTimeMillis();
			
	        AlertLogFilter alertLogFilter = (alertType==null)?null:AlertLogFilter.eq(AlertEventDataRecord.RecordColumnName.ALERT_TYPE, alertType.toString());

	        AlertLogResult<List<AlertSummary>> result = JMXHelper.getAlertLogMBean(request).getAlertSummary(startTime, endTime, alertLogFilter, 10000);
	        
	        // process result
	        Collection<AlertSummary> alerts = result.getResult();	        
			return alerts;
		}
		else	{
			return new ArrayList();
		}
	}
	
	/**
	 * Counts alerts newer than the user's last dashboard visit, never reaching back further than
	 * the history window. Any failure, such as a session value that is not a numeric String, is
	 * logged through Utils.debug and gives 0.
	 */
	public static int getPassiveTabNewAlertsCount(AlertType alertType, int maxCount, HttpServletRequest request)	{

		int count = 0;
		try	{
			
			Object obj = null;
			// SLA alerts keep their own last-refresh time in the session; all other types share
			// the pipeline key.
			if (alertType == AlertType.SLA)	{
				obj = request.getSession().getAttribute("DASHBOARD_REFRESH_TIME_FOR_SLA_ALERTS");
			}
			else	{
				// valid for pipeline and dashboard alerts
				obj = request.getSession().getAttribute("DASHBOARD_REFRESH_TIME_FOR_PIPELINE_ALERTS");
			}
			
			AlertFilter filter = getAlertFilter(request);
			TimerOption timeOption = (TimerOption) filter.getFilterOption(0);
			if (timeOption != null)	{
				
				long endTime = System.currentTimeMillis();
				long lastVisitTime = (obj==null)?0:Long.parseLong((String)obj);
				long startTimeWithDuration = endTime - timeOption.getDuration().getAsMSecs();
				// Uses the later of the two starts. Example: with a 30-minute window and now at
				// 10,000,000 ms, the window start is 8,200,000. A last visit at 9,000,000 then
				// makes 9,000,000 the start. A missing attribute counts as 0, so the window start
				// is used.
				long startTime =  (startTimeWithDuration > lastVisitTime) ? startTimeWithDuration : lastVisitTime;
				
		        AlertLogFilter alertLogFilter = (alertType==null)?null:AlertLogFilter.eq(AlertEventDataRecord.RecordColumnName.ALERT_TYPE, alertType.toString());
		  
		        AlertLogResult<Integer> result = JMXHelper.getAlertLogMBean(request).getAlertCount(startTime, endTime, alertLogFilter, maxCount);
		        
		        // process result
		        count = result.getResult();		        
			}			
			
		}
		catch(Exception ex)	{
			Utils.debug(ex);
		}
		return count;
	}
	
	/**
	 * Probes once and caches the answer. If getting the local graphics environment throws, a
	 * headless environment still counts as available. Any other failure counts as unavailable.
	 */
	public static boolean isGraphicsToolkitInstalled()
	{
		boolean canHaveGraphics = false;
		
		if (null == hasGraphicsToolkit)
		{
			try
			{
		        GraphicsEnvironment.getLocalGraphicsEnvironment();
		        canHaveGraphics = true;
			}
			catch (Throwable th)
			{
				try
				{
			        if (GraphicsEnvironment.isHeadless())
			        {
			        	canHaveGraphics = true;
			        }
				} catch (Exception ignore) {}
			}
			hasGraphicsToolkit = canHaveGraphics;
		}
		
		return hasGraphicsToolkit.booleanValue();
	}
	
	/**
	 * Returns the parsed preference, or ConsoleConstants.ALERT_HISTORY_DURATION_DEFAULT_VALUE when
	 * the preference is missing or not an integer.
	 */
	public static int getAlertHistoryDuration(HttpServletRequest request)	{
		
		int duration = -1;
		try	{
			String value = MainHelper.getUserPreferenceValue(request, "KEY_USER_PREFERENCES_ALERT_HISTORY_DURATION");
			duration = Integer.parseInt(value);
		}
		catch(Exception ex)	{
			duration = ConsoleConstants.ALERT_HISTORY_DURATION_DEFAULT_VALUE;
		}
		return duration;
	}
	
	/**
	 * Treats the duration as minutes. Below 60 it shows minutes, with the singular form only for
	 * 1. From 60 up it shows whole hours by integer division, so 90 gives "1 hour" and 150 gives
	 * "2 hours". If anything throws, the title stays the unparameterised minutes text.
	 */
	public static String getAlertHistoryDurationTitle(HttpServletRequest request)	{
		String title = Text.TEXT_MINUTES_WITH_PARAM_SHORT.get(request);
		int mins = getAlertHistoryDuration(request);
		try	{
			int hrs = mins / 60;
			
			if (mins < 60)	{
				if (mins == 1)	{
					title = Text.TEXT_MINUTE_WITH_PARAM_SHORT.get(request, mins);	
				}
				else	{
					title = Text.TEXT_MINUTES_WITH_PARAM_SHORT.get(request, mins);
				}
			}
			else	{
				if (hrs == 1)	{
					title = Text.TEXT_HOUR_WITH_PARAM_SHORT.get(request, hrs);	
				}
				else	{
					title = Text.TEXT_HOURS_WITH_PARAM_SHORT.get(request, hrs);	
				}
			}
		}
		catch(Exception ex)	{}
		return title;
	}
	
    /**
     * Gives a fragment such as " <column> = '<type>' " using the record's alert-type column name.
     * A null type gives an empty string, so callers can append it unconditionally.
     */
    public static String getAlertTypeQuery(AlertType alertType)	{
    	
		StringBuffer queryBuilder = new StringBuffer();
		if (alertType != null)	{
			queryBuilder.append(" ").append(AlertEventDataRecord.RecordColumnName.ALERT_TYPE.getName()).append(" = '");
			queryBuilder.append(alertType.toString()).append("' ");
		}
    	return queryBuilder.toString();
    }
    
	/**
	 * Maps four server states case-insensitively to localized labels; any other text, including
	 * null, is returned unchanged.
	 */
	public static String getI18nStringForServerState(String text, Locale locale)	{
		
		String i18Text=text;
		if("RUNNING".toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVER_STATE_RUNNING.get(locale);
		}
		else if("ADMIN".toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVER_STATE_ADMIN.get(locale);
		}
		else if("FAILED".toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVER_STATE_FAILED.get(locale);
		}
		else if("SHUTDOWN".toString().equalsIgnoreCase(text))	{
			i18Text = DashboardText.SEVER_STATE_SHUTDOWN.get(locale);
		}
		
		return i18Text;
	}
}
