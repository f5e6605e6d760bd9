package com.bea.alsb.console.common.base;

import com.bea.alsb.console.common.support.Duration;
import com.bea.alsb.console.common.utils.ConsoleTypes;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.console.exceptions.ManagementException;
import com.bea.console.handles.Handle;
import com.bea.console.handles.JMXHandle;
import com.bea.console.handles.LogDispatchHandle;
import com.bea.console.utils.HandleUtils;
import com.bea.console.utils.MBeanUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.PageFlowController;

import weblogic.management.configuration.ServerMBean;

/**
 * WliBaseController provides common functions to extract the parameters from a JSP form.
 */
public class WliBaseController extends PageFlowController {
    public static final long serialVersionUID = 1L;
    /**
     * Portal file name placed after the context path. getConsolePortalName always returns it,
     * whatever the request.
     */
    private static final String defaultWLSPortalName="/sbconsole.portal";

    /**
     * This method show WLI exception.
     * 
     * @param e exception
     * @return Forward Destination Error JSP
     */ 
    public Forward showError(Exception e) {
        // e must not be null, since its message is read at once. The attributes are set on the
        // current request so the "showError" page can read "errorMessage" and "exception".
        setErrorParameters(e);
        return new Forward("showError"); 
    }
    
    /**
     * This method provides common functionality for showError() methods that take one argument(exception)
     * @param e exception
     */
    private void setErrorParameters(Exception e) {
        getRequest().setAttribute("errorMessage", e.getMessage());
        getRequest().setAttribute("exception", e);
    }
    
    /**
     * Builds a link to the WLS server monitoring page for the given server.
     * @param mbean the server
     * @return the link path
     */
    public String makeWLSServerLink(ServerMBean mbean) {
        StringBuilder sb = new StringBuilder();
        Handle handle = new JMXHandle(mbean);
        // The forward is null unless the console type's name is "wlsconsole", ignoring case.
        Forward serverf = getPortalActionForward(ConsoleTypes.wlsConsole, getRequest(), "ServerMonitoringTabmonitoringTabPage","CoreServerServerMonitoringGeneralPortlet" ,handle);
        // Handles left in the session by earlier links are cleared before this server's handle is
        // set as the session's handle context.
        HandleUtils.clearHandlesInSession(getRequest());
        HandleUtils.setHandleContextInSession(getRequest(), handle);
        // getSession() creates a session when none exists. The "initialized" flag is set only
        // once, and a value already present is left as it is.
        HttpSession session = getRequest().getSession();
        if (session.getAttribute("initialized") == null){
            session.setAttribute("initialized", "true");
        }
        return serverf.getPath();
    }

    /**
     * Builds a link to the WLS domain log page for the given server.
     * @param serverName the server name
     * @return the link path
     */
    public String makeWLSDomainLogLink(String serverName) {
        StringBuilder sb = new StringBuilder();
        Handle handle = new LogDispatchHandle(serverName, "DomainLog");
        // Same steps as makeWLSServerLink, except that the session's handles are not cleared
        // first.
        Forward serverf = getPortalActionForward(ConsoleTypes.wlsConsole, getRequest(), "DiagnosticsViewDomainLogTablePage","DiagnosticsViewDomainLogTablePortlet" ,handle);
        HandleUtils.setHandleContextInSession(getRequest(), handle);
        HttpSession session = getRequest().getSession();
        if (session.getAttribute("initialized") == null){
            session.setAttribute("initialized", "true");
        }
        return serverf.getPath();
    }

    /**
     * make WLS Domain log link.
     * @return the link
     */
    public String makeWLSDomainLogLink() {
    	// Gives the page URL with no portlet handle. For example, context "/sbconsole" yields
    	// "/sbconsole/sbconsole.portal?_nfpb=true&_pageLabel=DiagnosticsViewDomainLogTablePage".
    	return composeUrlString(getRequest(), "DiagnosticsViewDomainLogTablePage").toString();
    }

    /**
     * Creates a portal forward for the given console type; only the WLS console is supported.
     * @param type console type
     * @param request HttpServletRequest
     * @param pageLabel page label
     * @param portletInstanceLabel portlet instance label
     * @param scopeHandle handle passed to the portlet
     * @return the forward, or null for other console types
     */
    public Forward getPortalActionForward(ConsoleTypes type, HttpServletRequest request, String pageLabel, String portletInstanceLabel, Handle scopeHandle ){
    	// Matching is case-insensitive. "wliconsole" and every other type return null, so callers
    	// must check the result before use.
    	if (type.getType().equalsIgnoreCase("wlsconsole")) {
    		return getPortalActionForward(request, pageLabel, portletInstanceLabel, scopeHandle );
    	} else if (type.getType().equalsIgnoreCase("wliconsole")) {
    		return null;
    	}
    	return null;
    }
    
    /**
     * Creates a forward to the page and adds the portlet handle to the URL.
     * @param request HttpServletRequest
     * @param pageLabel page label
     * @param portletInstanceLabel portlet instance label
     * @param scopeHandle handle passed to the portlet
     * @return the forward
     */
    public Forward getPortalActionForward(HttpServletRequest request, String pageLabel, String portletInstanceLabel, Handle scopeHandle){
        StringBuffer url=composeUrlString(request, pageLabel);

        // The parameter name is the portlet label plus "handle", e.g. "PortletXhandle=...". The
        // handle's toString() is appended as is, so characters not allowed in a URI make the parse
        // below fail.
        url.append("&"+portletInstanceLabel+"handle=" + com.bea.alsb.console.common.support.Utils.encodeURL_UTF8(scopeHandle.toString()));

        URI uri=null;
        try {
            uri = new URI(url.toString());
        }catch (URISyntaxException ex){
            // The parse error is rethrown unchecked with the URL in its message. The original
            // exception is not attached as the cause.
            throw new IllegalArgumentException("Could not construct forward to "+url.toString());
        }
        // true marks the forward as a redirect.
        Forward forward= new Forward(uri, true);
        return forward;
    }
    /**
     * Builds the console portal URL for the given page label.
     * @param request HttpServletRequest
     * @param pageLabel page label
     * @return the URL
     */
    public StringBuffer composeUrlString(HttpServletRequest request, String pageLabel) {
        StringBuffer url=new StringBuffer();
        // Builds context path + portal name + "?_nfpb=true&_pageLabel=<label>". Callers add
        // further parameters starting with "&", which is why a StringBuffer is returned.
        url.append(request.getContextPath());
        url.append(getConsolePortalPath(request)+"?");
        url.append("_nfpb=true");
        url.append("&_pageLabel="+pageLabel);
        return url;
    }
    /**
     * This method creates a Forward to the given portal page.
     * @param request HttpServletRequest
     * @param pageLabel String
     * @return Forward forward to the page
     */ 
    public Forward getPortalActionForward(HttpServletRequest request, String pageLabel){
        StringBuffer url=new StringBuffer();
        // Unlike composeUrlString, this starts from PortalUtils.getPortalName(request) and adds no
        // context path.
        url.append(PortalUtils.getPortalName(request)+"?");
        url.append("_nfpb=true");
        url.append("&_pageLabel="+pageLabel);

        URI uri=null;
        try {
            uri = new URI(url.toString());
        }catch (URISyntaxException ex){
            throw new IllegalArgumentException("Could not construct forward to "+url.toString());
        }
        Forward forward= new Forward(uri, true);
        return forward;
    }

    /**
     * @param request HttpServletRequest
     * @return the console portal path
     */
    public String getConsolePortalPath(HttpServletRequest request) {
        return getConsolePortalName();
    }
    /**
     * @return the console portal name
     */
    public String getConsolePortalName(){
    	return defaultWLSPortalName;
    }

    /**
     * Returns the console context path of the admin domain, always starting with "/".
     * @return the console context path, "/console" if it cannot be read
     */
    public String getConsoleContextPath() {
        // Returned when the admin domain MBean cannot be read, because the ManagementException is
        // swallowed below.
        String result = "/console";
        try {
            result = MBeanUtils.getAdminDomainMBean().getConsoleContextPath();
            // Adds a missing leading slash, so "console" becomes "/console".
            if (!result.startsWith("/"))
                result = "/"+result;
        } catch (ManagementException e) {
            // keep the default
        }
        return result;
    }

    /**
     * Reads the start date from the request parameters.
     * @param outerRequest HttpServletRequest
     * @param portletId portlet id prefix of the parameters
     * @return the start date in milliseconds
     * @throws java.lang.Exception
     */
    long getStartDate(HttpServletRequest outerRequest, String portletId) throws Exception {
        String sdate_month = outerRequest.getParameter(portletId+"startdate_xsfx__ilmonth");
        String sdate_day = outerRequest.getParameter(portletId+"startdate_xsfx__ilday");
        String sdate_year = outerRequest.getParameter(portletId+"startdate_xsfx__ilyear");
        // The hour and minute parameter names carry no portlet id prefix. The month, day, year and
        // am/pm names do.
        String sdate_hour = outerRequest.getParameter("startdate_xsfx__jkhour");
        String sdate_min = outerRequest.getParameter("startdate_xsfx__jkmin");
        String sdate_ampm = outerRequest.getParameter(portletId+"startdate_xsfx__jkampm");
        // A missing or non-numeric field makes Integer.parseInt throw NumberFormatException, which
        // reaches the caller.
        long startdate = toDateLongValue(outerRequest, sdate_month, sdate_day, sdate_year, sdate_hour, sdate_min, sdate_ampm);
        return startdate;
    }

    /**
     * Reads the end date from the request parameters.
     * @param outerRequest HttpServletRequest
     * @param portletId portlet id prefix of the parameters
     * @return the end date in milliseconds
     * @throws java.lang.Exception
     */
    long getEndDate(HttpServletRequest outerRequest, String portletId) throws Exception {
        String edate_month = outerRequest.getParameter(portletId+"enddate_xsfx__ilmonth");
        String edate_day = outerRequest.getParameter(portletId+"enddate_xsfx__ilday");
        String edate_year = outerRequest.getParameter(portletId+"enddate_xsfx__ilyear");
        String edate_hour = outerRequest.getParameter("enddate_xsfx__jkhour");
        String edate_min = outerRequest.getParameter("enddate_xsfx__jkmin");
        String edate_ampm = outerRequest.getParameter(portletId+"enddate_xsfx__jkampm");
        long enddate = toDateLongValue(outerRequest, edate_month, edate_day, edate_year, edate_hour, edate_min, edate_ampm);
        return enddate;
    }

    /**
     * Reads the duration from the request parameters.
     * @param outerRequest HttpServletRequest
     * @return the duration in milliseconds
     * @throws java.lang.Exception
     */
    long getDuration(HttpServletRequest outerRequest) throws Exception {
        String duration_days = outerRequest.getParameter("rangedays_xsfx_x_days");
        String duration_hours = outerRequest.getParameter("rangedays_xsfx_x_hours");
        String duration_mins = outerRequest.getParameter("rangedays_xsfx_x_mins");
        // Each part must be present and an integer, or Integer.parseInt throws. The last two
        // Duration arguments are always 0.
        Duration duration = new Duration(Integer.parseInt(duration_days),Integer.parseInt(duration_hours),Integer.parseInt(duration_mins),0,0);
        long durationtime = duration.getAsMSecs();
        return durationtime;
    }

    /**
     * Builds epoch milliseconds from form fields. Calendar.MONTH counts from 0, so strMonth is
     * taken as a zero-based month. Seconds and milliseconds are never set and keep the values of
     * the current time.
     */
    public static long toDateLongValue(HttpServletRequest request, String strMonth, String strDay,
            String strYear, String strHour, String strMin,
            String ampm) throws Exception {
        // The request's locale is used together with the default time zone.
        Calendar cal = Calendar.getInstance(request.getLocale());

        // Month, Day, Year
        cal.set(Calendar.MONTH,
                Integer.parseInt( strMonth));
        // Calendar is lenient by default, so out-of-range values roll over. Day 32 with month 0
        // gives February 1.
        cal.set(Calendar.DAY_OF_MONTH,
                Integer.parseInt( strDay));
        cal.set(Calendar.YEAR,
                Integer.parseInt( strYear));

        // Hour, Min
        cal.set(Calendar.HOUR,
                Integer.parseInt( strHour));
        cal.set(Calendar.MINUTE,
                Integer.parseInt( strMin));
        // AM_PM is 0 for AM and 1 for PM. With HOUR 3 and AM_PM 1 the result is 15:00.
        cal.set(Calendar.AM_PM,
                Integer.parseInt( ampm));

        return cal.getTimeInMillis();
     }
     
    /**
     *
     * @return HttpServletRequest
     */
    public HttpServletRequest getServletRequest() {
        return getRequest();
    }


    /**
     *
     * @return HttpServletResponse
     */
    public HttpServletResponse getServletResponse() {
        return getResponse();
    }

}
