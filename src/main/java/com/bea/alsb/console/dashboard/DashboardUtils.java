/*
 * Static helpers for the dashboard pages. They parse and validate user-entered dates strictly
 * against a short date pattern, combine a date with an hour and minute into epoch milliseconds,
 * fill a server monitoring form from JMX and log channels, read the page refresh preference, and
 * reorder count maps. parseDate is the core: getDelimiterChar and doBasicDateValidation screen the
 * input before SimpleDateFormat runs, and isValidDate and toDateLongValue build on it. parseDate
 * returns null for any bad input instead of throwing.
 */
package com.bea.alsb.console.dashboard;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.dashboard.forms.ServerMonitoringForm;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.oam.dashboard.channel.JMXServerChannel;
import com.bea.alsb.console.oam.dashboard.channel.LogChannel;
import com.bea.alsb.console.oam.dashboard.vo.JMXServerMonitoringEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

public class DashboardUtils {
	
	public static Date parseDate(String date, String formatStr)
  {
    
    try {
    	char delimiter = getDelimiterChar(formatStr);
    	//only /,-,. is allowed as delimiter in date pattern
    	if ( delimiter == (char) 0 ) {
      	// Thrown only to reach the catch below, so a pattern with no usable delimiter yields null.
      	throw new Exception();
    	}
    	// Rejects anything that does not split into exactly three numeric parts before the
    	// stricter formatter runs.
    	doBasicDateValidation(date, delimiter);
    	
    	SimpleDateFormat df = new SimpleDateFormat(formatStr);
      
      // Non-lenient parsing rejects out-of-range fields such as day 32 instead of rolling them
      // into the next month.
      df.setLenient(false);
      
      // Month 1 is February, because months are zero-based. A two-digit year is therefore placed
      // in the 100-year window starting at that date, so "05" becomes 2005.
      GregorianCalendar gcal = new GregorianCalendar(2000, 1, 1);
      df.set2DigitYearStart(gcal.getTime());

      Date d = df.parse(date);
      
      // Round-trip check: the input must match its own reformatted value exactly. For example,
      // "1/5/2010" against "MM/dd/yyyy" formats back as "01/05/2010" and is rejected.
      if (!df.format(d).equals(date)) {
        return null;
      }

      Calendar cal = df.getCalendar();
      // Years above four digits are refused even when the pattern parsed them.
      if (cal.get(Calendar.YEAR) > 9999) {
        return null;
      }

      return d;
    }
    catch (Exception ex) {
      return null;
    }
  }
	
	/**
	 * Tries '.', '-' and '/' in that order and stops at the first one present in the pattern. It
	 * returns that character only if it appears at least twice, otherwise 0. Example: "dd.MM.yyyy"
	 * gives '.', and "yyyy-MM-dd" gives '-'. "d.M-yy" gives 0, because '.' appears once and the
	 * other characters are never checked.
	 */
	public static char getDelimiterChar(String str) {
		
		String delimiters = ".-/";

    for (int i=0; i<delimiters.length(); i++) {
      int index = str.indexOf(delimiters.charAt(i));
      if (index != -1) {
        int index2 = str.substring(index+1).indexOf(delimiters.charAt(i));
        if (index2 != -1) {
          return delimiters.charAt(i);
        }
        else {
          return (char) 0;
        }
      }
    }
    
    return (char) 0;  	
  }
	
	public static void doBasicDateValidation(String strDate, char delimiter) throws Exception {
		// StringTokenizer skips empty tokens, so adjacent delimiters do not add a part.
		StringTokenizer data = new StringTokenizer(strDate,String.valueOf(delimiter));
		if (data.countTokens() != 3) {
			throw new Exception();
		}

    // each of the three parts must be numeric
    Integer.parseInt(data.nextToken().trim());
    // The parsed values are discarded. Each call only throws NumberFormatException for a
    // non-numeric part.
    Integer.parseInt(data.nextToken().trim());
    Integer.parseInt(data.nextToken().trim());
	}
	
	public static long toDateLongValue(HttpServletRequest request, String strDate, String strHour, String strMin) throws Exception {
		String formatStr = OSBDateFormatter.getShortDatePattern(request.getLocale());
		
		// A missing date gives 0 rather than an exception.
		if(strDate == null) return 0L;
		
		Date theDate = parseDate(strDate, formatStr);
		
		// Calendar.getInstance is lenient, so an hour of 25 rolls into the next day instead of
		// failing. A non-numeric hour or minute throws NumberFormatException.
		Calendar cal = Calendar.getInstance(request.getLocale());
		
		cal.setTime(theDate);
		
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strHour));
		cal.set(Calendar.MINUTE, Integer.parseInt(strMin));
		
		return cal.getTimeInMillis();
	}

  public static boolean isValidDate(String strDate, String formatStr) 
  {
  	// Null date or pattern is invalid.
  	if (strDate == null || formatStr == null) return false;
  	  	
    char delimiter = getDelimiterChar(formatStr);
    //only /,-,. is allowed as delimiter in date pattern
    if ( delimiter == (char) 0 ) {
    	return false;
    }

    if ( parseDate(strDate, formatStr) == null) return false;
    
    return true;
  }

  public static void setServerStatistics(ServerMonitoringForm form,
			WliBaseController contoller, HttpServletRequest request)
			throws Exception {
		JMXServerChannel jmxReader = null;
		// The reader is built on the outer servlet request, not the portlet-scoped wrapper passed
		// in.
		jmxReader = new JMXServerChannel(contoller, ScopedServletUtils.getOuterRequest(request));
		
		jmxReader.readAllDetails(form);

		CommandId domainCmd = new CommandId("serversDetail", null,
				AuthorizationConstants.VIEW_DOMAIN_LOG);

		// Log data is added only when JMX returned a server list and the user holds the
		// VIEW_DOMAIN_LOG permission.
		if (form.getServers() != null && domainCmd.isCommandEnabled(request)) {
			LogChannel logChannel = new LogChannel();
			request.getSession().setAttribute(
					"WLS_SERVER_EXTENSION_TITLE",
					"WLS_SERVER_EXTENSION_LOG_SUMMARY_TITLE");
			logChannel.initialize(request);
			form.setLogData(logChannel.readAllLogTypes(request));
			form.setTotalCountOfLog(logChannel.getCountOfLogMessages());
			String adminServerName = JMXServerChannel
					.getDomainRuntimeServiceMBean().getServerName();
			// The log link targets the admin server and carries the log channel's server
			// activation time as the serveracttime parameter.
			String logLink = contoller.makeWLSDomainLogLink(adminServerName);
			logLink = Utils.addParameter(logLink,
					"serveracttime", logChannel
							.getServerActivationTime());
			form.setLogLink(logLink);
		}
	}

  public static String getDashboardPageRefreshValue(HttpServletRequest request) {
		
		String value = null;
		try {
			value = MainHelper.getUserPreferenceValue(request, "KEY_USER_PREFERENCES_DASHBOARD_REFRESH_INTERVAL");
		}catch(Exception ex) {
			
		}
    // "0" is returned both when the preference is unset and when the lookup throws.
    return value==null? "0": value;
	}
  
  /**
   * Orders keys by the declaration order of SeverityTypes, with names matched case-insensitively.
   * Unmatched names count as Unknown. Example: {"Critical", "error", "foo"} gives "error" (0),
   * "foo" (5), then "Critical" (12). The sort is stable and the LinkedHashMap keeps the new order.
   */
  public static Map<String, Double> sortAlertValueCollection(
			Map<String, Double> map) {
		ArrayList<String> keys = new ArrayList<String>();
		keys.addAll(map.keySet());
		
		//sort the collection
		Collections.sort(keys,
				new Comparator<String>() {
					public int compare(String o1, String o2) {
						SeverityTypes type1 = findAlertSeverityType(o1);
		        Integer ob1 = type1.ordinal();
		        SeverityTypes type2 = findAlertSeverityType(o2);
		        Integer ob2 = type2.ordinal();
		        return ob1.compareTo(ob2);
					}
				});
		//rebuild the map
		Map<String, Double> mapSort = new LinkedHashMap<String, Double>();
		for (String key : keys) {
		   mapSort.put(key, map.get(key));
		}
		return mapSort;
	}
  
	public static SeverityTypes findAlertSeverityType(String severity) {
		SeverityTypes[] types = SeverityTypes.values();
		for (SeverityTypes alertType  : types) {
			if (alertType.toString().equalsIgnoreCase(severity)) {
				return alertType;
			}
		}
		// Any unmatched name, including null, falls back to Unknown.
		return SeverityTypes.Unknown;
	}

	public static Map<String, Double> sortServerValueCollection(
			Map<String, Double> map) {
		ArrayList<String> keys = new ArrayList<String>();
		keys.addAll(map.keySet());
		
		// sort the collection
		Collections.sort(keys,
				new Comparator<Object>() {
					public int compare(Object o1, Object o2) {
						// The keys are Strings, so neither instanceof test holds and every
						// comparison returns 0. The stable sort therefore keeps the input map's
						// iteration order.
						if ((o1 instanceof JMXServerMonitoringEntity)
								|| (o2 instanceof JMXServerMonitoringEntity)) {

							Integer e1 = ((JMXServerMonitoringEntity) o1)
								.getServerMonitoringHealthStateSortValue();
							Integer e2 = ((JMXServerMonitoringEntity) o2)
								.getServerMonitoringHealthStateSortValue();
							return e1.compareTo(e2);
						}
						return 0;
					}
				});
		// rebuild the map
		Map<String, Double> mapSort = new LinkedHashMap<String, Double>();
		for (String key : keys) {
			mapSort.put(key, map.get(key));
		}
		return mapSort;
	}
}
