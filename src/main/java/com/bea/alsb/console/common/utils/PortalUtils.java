/*
 * Static helpers for a portal-based console that find the current portlet and its preferences,
 * read page and date inputs from requests, build page links, and save and reload per-table display
 * settings. Preference lookups come in two families, presentation-context methods and
 * backing-context methods. Each family works either for the portlet bound to the request or for a
 * portlet found by label anywhere in the desktop. Table settings round-trip: saveTablePreferences
 * collects form fields into a TablePreferences, storePreferences writes them under keys ending in
 * rowsperpage, selectedColumns and _filter, and getTablePreferences parses those same suffixes
 * back. Scoped page-flow requests are unwrapped to their outer request where parameters or the
 * context path must come from the real HTTP request.
 */
package com.bea.alsb.console.common.utils;

import com.bea.alsb.console.common.preferences.TablePreferences;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Duration;
import com.bea.alsb.console.common.support.Utils;
import com.bea.netuix.servlets.controls.application.DesktopPresentationContext;
import com.bea.netuix.servlets.controls.application.backing.DesktopBackingContext;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.netuix.servlets.controls.portlet.backing.PortletBackingContext;
import com.bea.wli.sb.debug.ALSBDebug;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.beehive.netui.pageflow.scoping.ScopedRequest;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.utils.http.HttpParsing;

public class PortalUtils
{  
  /**
   * Request parameter that carries a portlet label. getPortletLabel falls back to it when no
   * portlet presentation context is bound, and rewriteName checks it first.
   */
  static final public String SCOPE_OVERRIDE_PARAM = "scopeOverride";
  static final public String ALWAYS_COMMIT_PARAM = "alwaysCommit";
  /**
   * Shared by the table-preference and store methods below for their debug messages.
   */
  static final public DebugLogger logger = ALSBDebug.getDashboardDebugLogger();
  
  /**
   * Returns the portal name for the given request.
   * @param request
   * @return
   */
  public static String getPortalName(HttpServletRequest request)
  {
    // Inside a page flow the request may be a scoped wrapper, so the context path is read from the
    // outer HTTP request when one is available.
    if (request instanceof ScopedRequest)
    {
      ScopedRequest scopeReq = (ScopedRequest)request;
      HttpServletRequest outerRequest = scopeReq.getOuterRequest();
      if (outerRequest != null)
      {
        request = outerRequest;
      }
    }
    String name = request.getContextPath();
    if (name != null)
    {
      // Keeps the text from the last slash on, slash included, then adds the suffix. A context
      // path of /console gives /console.portal, and an empty root path has no slash and gives just
      // .portal. A null path is returned as null.
      int start = name.lastIndexOf("/");
      if (start >= 0)
      {
        name = name.substring(start);
      }
      name += ".portal";
    }
    return name;
  }
  /**
   * Returns a preference value
   * @param request
   * @param String key
   * @param Value default value if null.
   */
  public static String getPreferenceValue(HttpServletRequest request,String key, String defaultValue)
  {
    // Precondition: a portlet presentation context with preferences must be bound to the request,
    // because getPortletPreferences returns null otherwise.
    PortletPreferences prefs = getPortletPreferences(request);
    return prefs.getValue(key,defaultValue);
  }
  /**
   * Returns a preference value
   * @param request
   * @param String key
   * @param Value default value if null.
   */
  public static String getPreferenceValueBacking(HttpServletRequest request,
                                                 String key, 
                                                 String defaultValue)
  {
    // Works like the method above, but finds the current portlet through its backing context, so
    // the same precondition applies to the backing context.
    PortletPreferences prefs = getPortletPreferencesBacking(request);
    return prefs.getValue(key,defaultValue);
  }
  /**
   * Returns portlet specific preference value
   * @param request
   * @param portletLabel 
   * @param key 
   * @param defaultValue
   * @return String - preference value
   */
  public static String getPreferenceValue(HttpServletRequest request,
                                          String portletLabel,  
                                          String key, 
                                          String defaultValue)
  {
    // The portlet is searched by label through the whole desktop, so an unknown label makes
    // getPortletPreferences return null.
    PortletPreferences prefs = getPortletPreferences(request, portletLabel);
    return prefs.getValue(key, defaultValue);
  }
  /**
   * Returns portlet specific preference value
   * @param request
   * @param portletLabel
   * @param key
   * @param defaultValue
   * @return String - preference value
   */
  public static String getPreferenceValueBacking(HttpServletRequest request, 
                                                 String portletLabel,  
                                                 String key, 
                                                 String defaultValue)
  {
    PortletPreferences prefs = getPortletPreferencesBacking(request,portletLabel);
    return prefs.getValue(key, defaultValue);
  }
  /**
   * Returns null when there is no desktop presentation context, no portlet of that label, or when
   * the labelled portlet has no preferences.
   */
  public static PortletPreferences getPortletPreferences(HttpServletRequest request, 
                                                         String portletLabel)
  {
    // Portal-specific preferences object, cast to the standard portlet API interface on return; it
    // stays null unless a labelled portlet with preferences is found.
    com.bea.portlet.prefs.PortletPreferences preferences = null;
    DesktopPresentationContext bc = DesktopPresentationContext
               .getDesktopPresentationContext(request);
    if (bc != null)
    {
     // The recursive lookup searches nested containers of the desktop, not just its top level, for
     // a portlet with this label.
     PortletPresentationContext portletContext = 
       bc.getPortletPresentationContextRecursive(portletLabel);  
     com.bea.portlet.prefs.PortletPreferences preferences1 =
       portletContext == null ? null : portletContext.getPreferences(request);
     if(preferences1 == null)
     {
   	     return (PortletPreferences)preferences;
     }
     else
     {
   	    preferences = preferences1;
     }
    }
    return (PortletPreferences)preferences;
  }  
  /**
   * Returns the preferences of the portlet whose presentation context is bound to this request, or
   * null when there is no such context or it has no preferences.
   */
  public static PortletPreferences getPortletPreferences(HttpServletRequest request)
  {
    com.bea.portlet.prefs.PortletPreferences preferences = null;
    PortletPresentationContext portletContext = PortletPresentationContext.getPortletPresentationContext(request);
    if(portletContext!= null)
    {
       com.bea.portlet.prefs.PortletPreferences preferences1 = portletContext.getPreferences(request);
       if(preferences1 == null)
       {
      	     return (PortletPreferences)preferences;
       }
       else
       {
      	    preferences = preferences1;
       }
    }
    return (PortletPreferences)preferences;    
  }
  /**
   * Backing-context counterpart of the labelled lookup: it finds the portlet by label anywhere
   * under the desktop backing context and returns null when the desktop context, the portlet or
   * its preferences is missing.
   */
  public static PortletPreferences getPortletPreferencesBacking(HttpServletRequest request, 
                                                                String portletLabel)
  {
    com.bea.portlet.prefs.PortletPreferences preferences = null;
    DesktopBackingContext bc = DesktopBackingContext
                 .getDesktopBackingContext(request);
    if (bc != null)
    {
     PortletBackingContext portletContext = bc
                    .getPortletBackingContextRecursive(portletLabel);
     com.bea.portlet.prefs.PortletPreferences preferences1 =
       portletContext == null ? null : portletContext.getPreferences(request);
     if(preferences1 == null)
     {
    	    return (PortletPreferences)preferences;
     }
     else
     {
    	 preferences = preferences1;
     }
    }
    return (PortletPreferences)preferences;
  }
  /**
   * Backing-context counterpart for the current portlet; it returns null when no backing context
   * is bound or the context has no preferences.
   */
  public static PortletPreferences getPortletPreferencesBacking(HttpServletRequest request)
  {
    com.bea.portlet.prefs.PortletPreferences preferences = null; 
    PortletBackingContext portletContext = PortletBackingContext.getPortletBackingContext(request);
    if(portletContext != null)
    {
       com.bea.portlet.prefs.PortletPreferences preferences1 = portletContext.getPreferences(request);
       if(preferences1 == null)
       {
      	    return (PortletPreferences)preferences;
       }
       else
       {
      	    preferences = preferences1;
       }
    }
    return (PortletPreferences)preferences;
  }  
  /**
   * The label comes from the presentation context when one exists. Otherwise it comes from the
   * scopeOverride parameter, read from the outer request of a scoped request or else from the
   * request itself. The result is null when neither source supplies a label.
   */
  public static String getPortletLabel(HttpServletRequest request)
  {
    PortletPresentationContext pCtx = PortletPresentationContext.getPortletPresentationContext(request);
    String portletName=null;
    if(pCtx != null)
    {
      portletName = pCtx.getLabel();
    }
    else
    {
      if (request instanceof ScopedRequest)
      {
        ScopedRequest scopeReq = (ScopedRequest)request;
        HttpServletRequest parent =  scopeReq.getOuterRequest();
        portletName = parent.getParameter(SCOPE_OVERRIDE_PARAM);
      }
      else
      {
        portletName = request.getParameter(SCOPE_OVERRIDE_PARAM);
      }
    }
    
    return (portletName);
  }      
  /**
   * Returns the page URL followed by the portlet instance label.
   * @param request
   * @param response
   * @return String
   */
  public static String getPageURLAsString(HttpServletRequest request,
                                      HttpServletResponse response) 
  {
    // Precondition: a portlet presentation context must be bound, because its instance label is
    // appended after an ampersand to the page URL.
    PortletPresentationContext ppc = PortletPresentationContext
                   .getPortletPresentationContext(request);                   
    return 
      ActionUrl.createPageURL(request,response)
               + "&" + ppc.getInstanceLabel();                       
  }
  public static String getPageLabel(HttpServletRequest request )
  {
    
    // The empty default is returned only when there is no query string and no _pageLabel
    // parameter.
    String result = "";
    // Query-string bytes are decoded with the request's character encoding, falling back to UTF-8
    // when the request declares none.
    String enc = request.getCharacterEncoding();
    if (enc == null)
    {
      enc = "UTF-8";
    }
    Map queryMap = new HashMap();   
    String queryString = request.getQueryString();
    if (queryString != null)
    {         
      // With a query string present, only the query string is consulted; if it lacks _pageLabel
      // the map lookup gives null, and null is returned instead of the empty default.
      HttpParsing.parseQueryString(request.getQueryString(), queryMap,
          enc);
      result = (String) queryMap.get("_pageLabel");
    }
    else
    {
     // Without a query string, the label may still arrive as an ordinary request parameter, for
     // example in a posted form body.
     String pageLabel = request.getParameter("_pageLabel");
     if  (pageLabel != null) {
       result = pageLabel;
     }
    }
    return result;
  }
  public static void setPreference(String prefName, String prefValue,
                                  HttpServletRequest request,
                                  String portlet)
  {
    // Uses the presentation-context lookup for the named portlet, and the value is stored at once.
    PortletPreferences prefs = getPortletPreferences(request,portlet);
    try
    {
      // Sets the NO_PERSIST request attribute to false before the value is stored.
      request.setAttribute("NO_PERSIST",
                                       new Boolean(false));
      prefs.setValue(prefName,prefValue);
      prefs.store();
  
    }
    catch (Exception roe)
    {
      // Any failure, including a portlet that cannot be found, is handed to Utils.debug and not
      // rethrown, so callers cannot tell whether the value was saved.
      Utils.debug(roe);
    }
  }
  /**
   * keyTableId/rowsperpage -- key = value <br/>
   * keyTableId/selectedColumns -- key -{value}* <br/>
   * <StartDate><EndDate>_filter -- <Time/Date>_<value>_filter 
   *   <value> = <selected option>\t<start date long value>\t<end date long value> <br/>
   *        for eg: dateRange_filter ->  pageload\t0\t0 
   *   <value> = <selected option>\t<filter value> <br/>
   *        for eg: sourceport_filter -> EQUALS\tgift
   * <filter>_filter
   * 
   * @param req
   * @return TablePreferences
   */
  public static TablePreferences getTablePreferences(HttpServletRequest req)
  {
    // Locale-aware formatter used only for the default rows-per-page value of 10, so that default
    // text follows the request locale's number format.
    NumberFormat nformat = NumberFormat.getInstance(req.getLocale());
    // Reads the preferences of the current portlet through its presentation context; without
    // preferences, an empty TablePreferences is returned.
    PortletPreferences preferences = 
      getPortletPreferences(req, PortalUtils.getPortletLabel(req));
    TablePreferences tablePrefs = new TablePreferences();
    try {
   	  if (preferences != null)
   	  {
   	    Enumeration en = preferences.getNames(); 
    	while (en.hasMoreElements() )
    	{
    	  String propertyName = (String)en.nextElement();
    	  // This check must come before the generic _filter check. A name ending in
    	  // startdateenddate_filter also ends with _filter, and it must become a TimerOption
    	  // rather than a FilterOption.
    	  if (propertyName.endsWith("startdateenddate_filter"))
    	  {
    	    TablePreferences.TimerOption option = new TablePreferences.TimerOption(propertyName, 
    	                                                                            preferences.getValue(propertyName, ""));
    	    tablePrefs.setFilterOption(option);
          continue;
    	  }
    	  // Other names ending in _filter become FilterOption entries built from the full name and
    	  // its stored value.
    	  if (propertyName.endsWith("_filter"))
          {
    	    TablePreferences.FilterOption option = new TablePreferences.FilterOption(propertyName,preferences.getValue(propertyName,""));
    	    tablePrefs.setFilterOption(option);
            continue;
          }
    	  if(propertyName.endsWith("rowsperpage"))
    	  {
    	    // The table id is the prefix before the suffix, so svcTablerowsperpage gives svcTable.
    	    // indexOf finds the first occurrence, so a name that contains the suffix twice is cut
    	    // at the first one.
    	    int idx = propertyName.indexOf("rowsperpage");
        	if (idx != -1)
        	{
              String keyTableId = propertyName.substring(0,idx);  
              tablePrefs.setToRowsPerPageMap(keyTableId,preferences.getValue(propertyName,nformat.format(10L)));     	    	      	  
        	}
    	    continue;
    	  }
    	  else if (propertyName.endsWith("selectedColumns"))
    	  {
    	    // Multi-valued preference; a name with no values yields an empty column list rather
    	    // than null.
    	    List<String>  selectedCols  = Arrays.asList(preferences.getValues(propertyName, new String[]{}));
    	    int idx = propertyName.indexOf("selectedColumns");
        	if (idx != -1)
        	{
              String keyTableId = propertyName.substring(0,idx);  
        	  tablePrefs.setToChosenMap(keyTableId,selectedCols);     	    	      	  
        	}
        	continue;
    	  }
    	}
   	  }
    } 
    catch (Exception ex)
    {
      // Any exception while reading stops the scan. Entries already parsed are kept, and the
      // partly filled object is returned.
      if(logger.isDebugEnabled())
      {
        logger.debug("Preferences could not be retrieved ",ex);
      }
    }    
    return tablePrefs;
  }
  
  /**
   * Same parsing as the method above, but for a portlet found by label through the desktop backing
   * context rather than the current portlet's presentation context.
   */
  public static TablePreferences getTablePreferences(HttpServletRequest req, String label)
  {
    NumberFormat nformat = NumberFormat.getInstance(req.getLocale());
    PortletPreferences preferences = 
      getPortletPreferencesBacking(req,label);
    TablePreferences tablePrefs = new TablePreferences();
    try {
       if (preferences != null)
       {
         Enumeration en = preferences.getNames();
        while (en.hasMoreElements() )
        {
          String propertyName = (String)en.nextElement();
          if (propertyName.endsWith("startdateenddate_filter"))
          {
            TablePreferences.TimerOption option = 
              new TablePreferences.TimerOption(propertyName, preferences.getValue(propertyName, ""));
            tablePrefs.setFilterOption(option);
            continue;
          }
          if (propertyName.endsWith("_filter"))
          {
            TablePreferences.FilterOption option 
              = new TablePreferences.FilterOption(propertyName,preferences.getValue(propertyName,""));
            tablePrefs.setFilterOption(option);
            continue;
          }
          if(propertyName.endsWith("rowsperpage"))
          {
            int idx = propertyName.indexOf("rowsperpage");
            String keyTableId = null;
            if (idx != -1)
            {
              keyTableId = propertyName.substring(0,idx);
              if (keyTableId != null)
              {
                tablePrefs.setToRowsPerPageMap(keyTableId, preferences.getValue(propertyName,nformat.format(10L)));                        
              }
            }
            continue;
           }
          else if (propertyName.endsWith("selectedColumns"))
          {
            List<String>  selectedCols  = Arrays.asList(preferences.getValues(propertyName, new String[]{}));
            int idx = propertyName.indexOf("selectedColumns");
            String keyTableId = null;
            if (idx != -1)
            {
              keyTableId = propertyName.substring(0,idx);
              if (keyTableId != null)
              {
                tablePrefs.setToChosenMap(keyTableId,selectedCols);                            
              }
            }
          } 
        }
      }
    } 
    catch (Exception ex)
    { 
      if(logger.isDebugEnabled())
      {
        logger.debug("Preferences could not be retrieved ",ex);
      }
    }    
    return tablePrefs;
  }

  /**
   * A scoped request is replaced by its outer request. Then the query string, parameters, request
   * attributes and session attributes are each passed to Utils.debug.
   */
  public static void dumpRequestInfo(HttpServletRequest request)
  {
    if (request instanceof ScopedRequest)
    {
      ScopedRequest scopeReq = (ScopedRequest)request;
      dumpRequestInfo(scopeReq.getOuterRequest());      
    }
    else
    {
      Utils.debug("The query string is " + request.getQueryString());
      Enumeration e = request.getParameterNames();
      while (e.hasMoreElements())
      {
        String s = (String)e.nextElement();
        Utils.debug("Request parameter " + s + " has value " + request.getParameter(s));
      }
      e = request.getAttributeNames();
      while (e.hasMoreElements())
      {
        String s = (String)e.nextElement();
        Utils.debug("Request attribute " + s + " has value " + request.getAttribute(s));
      }
      // getSession(true) creates a session if none exists, so calling this dump can start a new
      // session.
      HttpSession session = request.getSession(true);      
      e = session.getAttributeNames();
      while (e.hasMoreElements())
      {
        String s = (String)e.nextElement();
        Utils.debug("Session attribute " + s + " has value " + session.getAttribute(s));
      }
    }
  }
  
  /**
   * Name and value pair used to add query parameters to the links built by getAlertHistoryLink and
   * getServiceLink.
   */
  static public class HttpParam
  {
     String name;
     String value;

     public HttpParam(String name, String value)
     {
       this.name = name;
       this.value = value;
     } 

     public String getName()
     {
       return name;
     }

     public String getValue()
     {
       return value;
     }
  }

  /**
   * Builds a link to the alertSummaryDetail page. Each parameter name gets the
   * ServiceStatisticsPortlet prefix, so servicename is sent as
   * ServiceStatisticsPortletservicename. A null array gives the bare page URL.
   */
  static public String getAlertHistoryLink(HttpServletRequest request, HttpServletResponse response, PortalUtils.HttpParam[] params)
  {
    String url = ActionUrl.createPageURL(request, response, PortletNames.alertSummaryDetail.toString());
    if (params != null)
    {
      for (HttpParam param : params)
      {
        url = Utils.addParameter(url, PortletNames.ServiceStatisticsPortlet + param.getName(), param.getValue());
      }
    }
    return url;
  }

  /**
   * Builds a link to the Monitoring_Service_Statistics page with each name prefixed as above;
   * unlike getAlertHistoryLink, params must be non-null here.
   */
  static public String getServiceLink(HttpServletRequest request, HttpServletResponse response, PortalUtils.HttpParam[] params)
  {
    String url = ActionUrl.createPageURL(request, response, PortletNames.Monitoring_Service_Statistics.toString());

    for (HttpParam param : params)
    {
      url = Utils.addParameter(url, PortletNames.ServiceStatisticsPortlet + param.getName(), param.getValue());
    }
    return url;
  }

  /**
   * Link to the service statistics page that passes one service name under the prefixed
   * service_to_monitor parameter.
   */
  static public String getServiceLink(HttpServletRequest request, HttpServletResponse response, String serviceName)
  {
    String url = ActionUrl.createPageURL(request, response, PortletNames.Monitoring_Service_Statistics.toString());
    url = Utils.addParameter(url, PortletNames.ServiceStatisticsPortlet + "service_to_monitor", serviceName);
    return url;
  }

  /**
   * Precondition: param holds at least two entries, the service name at index 0 and the service
   * type id at index 1; both are sent with the ServiceStatisticsPortlet prefix.
   */
  static public String getServiceLink(HttpServletRequest request, HttpServletResponse response, String[] param)
  {
    String url = ActionUrl.createPageURL(request, response, PortletNames.Monitoring_Service_Statistics.toString());
    url = Utils.addParameter(url, PortletNames.ServiceStatisticsPortlet + "servicename", param[0]);
    url = Utils.addParameter(url, PortletNames.ServiceStatisticsPortlet + "servicetypeid", param[1]);
    return url;
  }

  static public String getPageURLString(HttpServletRequest request, HttpServletResponse response, String pageLabel)
  {
    String url = ActionUrl.createPageURL(request, response, pageLabel);
    return url;
  }

  /**
   * Returns the converted start date which will be used for filter
   * 
   * @param HttpServletRequest
   * @return long date value
   */
  public static long getStartDate(HttpServletRequest outerRequest ) throws Exception
  {
    // Reads the six fields of the start-date control from the given request. Month, day, year,
    // hour, minute and AM/PM must all be numeric, or toDateLongValue throws a
    // NumberFormatException that propagates to the caller.
    String sdate_month = outerRequest.getParameter("startdate_xsfx__ilmonth");
    String sdate_day = outerRequest.getParameter("startdate_xsfx__ilday");
    String sdate_year = outerRequest.getParameter("startdate_xsfx__ilyear");
    String sdate_hour = outerRequest.getParameter("startdate_xsfx__jkhour");
    String sdate_min = outerRequest.getParameter("startdate_xsfx__jkmin");
    String sdate_ampm = outerRequest.getParameter("startdate_xsfx__jkampm");

    long startdate = toDateLongValue (sdate_month, sdate_day,
                                              sdate_year, sdate_hour, sdate_min, sdate_ampm, outerRequest);        

    return startdate;
  }

  public static long getEndDate(HttpServletRequest outerRequest) throws Exception
  {
    // Same as getStartDate, but for the end-date fields.
    String edate_month  = outerRequest.getParameter("enddate_xsfx__ilmonth");
    String edate_day    = outerRequest.getParameter("enddate_xsfx__ilday");
    String edate_year   = outerRequest.getParameter("enddate_xsfx__ilyear");
    String edate_hour   = outerRequest.getParameter("enddate_xsfx__jkhour");
    String edate_min    = outerRequest.getParameter("enddate_xsfx__jkmin");
    String edate_ampm   = outerRequest.getParameter("enddate_xsfx__jkampm");

    long enddate =  toDateLongValue(edate_month, edate_day,
                                            edate_year, edate_hour, edate_min, edate_ampm, outerRequest);
    return enddate;
  }

  public static long getDuration(HttpServletRequest outerRequest) throws Exception
  {
    String duration_days = outerRequest.getParameter("rangedays_xsfx_x_days");
    String duration_hours = outerRequest.getParameter("rangedays_xsfx_x_hours");
    String duration_mins = outerRequest.getParameter("rangedays_xsfx_x_mins");
    // Days, hours and minutes come from the range form fields, and the last two constructor
    // arguments are passed as zero. A missing or non-numeric field throws NumberFormatException.
    Duration duration = new Duration(Integer.parseInt(duration_days), 
                                                       Integer.parseInt(duration_hours), 
                                                       Integer.parseInt(duration_mins),
                                                       0, 0);
    
    // Total length in milliseconds, as computed by Duration.
    long durationtime = duration.getAsMSecs();
    return durationtime;
  }

  /**
   * Converts date to long value
   * @param strMonth
   * @param strDay
   * @param strYear
   * @param strHour
   * @param strMin
   * @param amPM
   * @param request 
   * @return long
   */
  public static long toDateLongValue(String strMonth, String strDay, String strYear,
                                     String strHour, String strMin, String amPM, HttpServletRequest request)
throws Exception
{
    // The calendar starts at the current time in the default time zone with the request locale.
    // cal.set below replaces year through minute only, so seconds and milliseconds keep the
    // current time's values.
    Calendar cal = Calendar.getInstance(request.getLocale());
    int hour = Integer.parseInt(strHour);
    int ampm = Integer.parseInt(amPM);
    int hourOfDay = 0;
    // Converts a 12-hour clock to hourOfDay, where ampm is 0 for AM and 1 for PM. 12 PM stays 12
    // and 12 AM becomes 0. Otherwise PM adds 12, so 3 with ampm 1 gives 15 and 3 with ampm 0 gives
    // 3.
    if (12==hour && ampm==1)//12:00 PM 
    {
        hourOfDay = 12;
    }
    else if (12==hour && ampm==0)//12:00 AM 
    {
        hourOfDay = 0;
    }
    else
    {
        hourOfDay = hour + (ampm*12);
    }

    // Calendar months are zero-based and strMonth is passed on unchanged, so the form must already
    // send 0 for January.
    cal.set(Integer.parseInt(strYear),
                      Integer.parseInt(strMonth),
                      Integer.parseInt(strDay),
                      hourOfDay,
                      Integer.parseInt(strMin)
                      );
    return cal.getTimeInMillis();
}

  
  public static String rewriteName( final String name , final HttpServletRequest request )
  {
      // An explicit scopeOverride parameter on this request wins over the presentation context
      // label, the reverse of the order in getPortletLabel. ScopedServletUtils then scopes name to
      // that label.
      String label = request.getParameter( "scopeOverride" );
      if (label ==null)
      {
         label = PortalUtils.getPortletLabel(request);
      }
      return ScopedServletUtils.getScopedName( name, label );
  }

  /**
   * Save table preferences from SbConsole request.
   * @param httpServletRequest
   * @param tableId
   * @return
   * @throws Exception
   */
  static public TablePreferences saveTablePreferences(HttpServletRequest httpServletRequest, String tableId) throws Exception
  {
    // Form fields are read from the outer HTTP request, where the page's submitted parameters
    // live.
    HttpServletRequest request = ScopedServletUtils.getOuterRequest(httpServletRequest);
    TablePreferences pref = null;
    pref  = new TablePreferences();
    for (Enumeration i = request.getParameterNames(); i.hasMoreElements(); ) 
    {
        String pname = (String)i.nextElement();
        // Parameter names are matched by suffix on the table id, so any prefix the page adds is
        // ignored; for table svc, a field ending in svc_rowsPerPage sets the rows per page.
        if (pname.endsWith(tableId + "_rowsPerPage")) 
        {
            pref.setToRowsPerPageMap(tableId, request.getParameter(pname));
        }
        else if (pname.endsWith(tableId + "_available")) 
        {
            // Available columns are recorded on the returned object, but storePreferences writes
            // only rows per page, chosen columns and filters.
            String pvalues[] = request.getParameterValues(pname);
            pref.setAvailableColumns(Arrays.asList(pvalues));
        }
        else if (pname.endsWith(tableId + "_selected")) 
        {            
            String value = request.getParameter(pname);
            String pvalues[] = null;
            // The selected columns arrive as one string with tab characters between them, so a, b
            // and c joined by tabs becomes a list of three names.
            if (value != null) pvalues = value.split("\t");
            pref.setToChosenMap(tableId, Arrays.asList(pvalues));
        }
    }
    logger.debug("Prefs = " + pref.toString());
    
    // Saves onto the current portlet's backing-context preferences and stores them at once.
    PortletPreferences portletPref = getPortletPreferencesBacking(httpServletRequest);
    logger.debug("Setting preferences on portlet = " + getPortletLabel(httpServletRequest));
    storePreferences(pref, portletPref, tableId, true);
    return pref;
  }

  /**
   * Writes a TablePreferences under the keys getTablePreferences parses back: table id svc gives
   * svcrowsperpage and svcselectedColumns, and _filter is appended to each filter option name.
   * Checked preference exceptions are logged and rethrown as a plain Exception holding only their
   * message text.
   */
  static public void storePreferences(TablePreferences tablePref, PortletPreferences portletPref, String tableId, boolean persist) throws Exception
  {        
    logger.debug("Prefs = " + tablePref.toString());

    try 
    {
      if (tableId != null) {
        if (tablePref.getFromRowsPerPageMap(tableId) != null) portletPref.setValue(tableId + "rowsperpage", tablePref.getFromRowsPerPageMap(tableId));
        // A missing or empty column choice leaves any stored selectedColumns value untouched.
        if ((tablePref.getFromChosenMap(tableId) != null) && (tablePref.getFromChosenMap(tableId).size() > 0)) 
        {
          portletPref.setValues(tableId + "selectedColumns", tablePref.getFromChosenMap(tableId).toArray(new String[tablePref.getFromChosenMap(tableId).size()]));
        }
        
      }
      
      // Every filter option held by tablePref is written, whatever the tableId, including when
      // tableId is null.
      for(TablePreferences.FilterOption filterOption : tablePref.getFilterOptions()) {
          portletPref.setValue(filterOption.getName() + "_filter" , filterOption.toString());
      }
      
      storePreferences(portletPref,persist);
    }     
    catch (ReadOnlyException ex)
    {
      logger.debug(ex.toString(), ex);      
      throw new Exception(ex.toString());
    }
    catch (ValidatorException vfe)
    {
      logger.debug(vfe.toString(), vfe);      
      throw new Exception(vfe.toString());
    }
    catch (IOException ioe)
    {
      logger.debug(ioe.toString(), ioe);      
      throw new Exception(ioe.toString());
    } 
   
  }
  
  /**
   * Calls store only when persist is true; with false, values already set on portletPref are not
   * stored by this call. Any failure is logged and rethrown as a new Exception with only the
   * message text.
   */
  public static void storePreferences(PortletPreferences portletPref, boolean persist)
        throws Exception
  {
	  try
      {
       if(persist)
        portletPref.store();
             
      } 
      catch (ValidatorException vfe)
      {
        logger.debug(vfe.toString(), vfe);      
        throw new Exception(vfe.toString());
      }
      catch (Exception ioe)
      {
        logger.debug(ioe.toString(), ioe);      
        throw new Exception(ioe.toString());
      }    
  }
	  
  /**
   * Stores a preference on the given portlet.
   */
  static public void storePreference(HttpServletRequest request,String portletName,
                                     String key, String value) throws Exception
  {
      // Finds the labelled portlet through the desktop backing context, sets one value and stores
      // it at once; failures are logged at debug level and rethrown unchanged.
      PortletPreferences portletPref = getPortletPreferencesBacking(request, portletName);
      try
      {
    	  portletPref.setValue(key,value);
    	  storePreferences(portletPref,true);
      }
      catch(Exception e)
      {
   		if(logger.isDebugEnabled())
   		{
   			logger.debug("Unable to store preferences for dashboard refresh interval," ,e
   				);
   		}
    	throw e;
      }
   }
}
