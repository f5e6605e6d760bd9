package com.bea.alsb.console.common.preferences;

import com.bea.alsb.console.common.utils.PortletNames;
import com.bea.console.utils.PortalUtils;
import com.bea.netuix.servlets.controls.content.backing.AbstractJspBacking;
import com.bea.netuix.servlets.controls.page.BookBackingContext;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Backing for the console page. It copies log-filter request parameters into the domain log table
 * portlet's preferences and picks the help id for the book being shown.
 */
public class PreferencesBackingFile extends AbstractJspBacking {

   /**
    * Index 0 builds a severity filter. For example, filterby=Error gives SEVERITY = 'Error' with a
    * trailing space.
    */
   private static String[] queries = {
      "SEVERITY = ''{0}'' "};  // MessageFormat needs doubled single quotes to emit a quote

   private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

   // helpId
   private static ArrayList DomainLogBook = new ArrayList();
   private static ArrayList ServerMonitoringBook = new ArrayList();


   /**
    * Called just before the page is rendered. Sets the log table preferences from the request
    * and chooses the help id for the current book.
    * @param req
    * @param res
    * @return boolean true to continue  page handling, or false to skip handling this page
    */
   public boolean preRender(HttpServletRequest req, HttpServletResponse res) {

        // set the preference for realm enabled to false
        PortalUtils.setPreferenceBacking("enabled", "false", req, PortletNames.SecurityRealmRolesPortlet.toString());

      if (req.getParameter("filterby") != null) {
         String filterCriteria = getQueryString(0, new String[]{req.getParameter("filterby")});
         PortalUtils.setPreferenceBacking("filterByCriteria", filterCriteria, req, PortletNames.DiagnosticsViewDomainLogTablePortlet.toString());
         // serveracttime is read as epoch milliseconds. When present, the table switches to a
         // custom range from that instant up to now, showing all rows.
         String startDate = req.getParameter("serveracttime");
         if (startDate != null && startDate.length() > 0 && isLong(startDate)) {
            PortalUtils.setPreferenceBacking("timeRangeSelection", "Custom", req, PortletNames.DiagnosticsViewDomainLogTablePortlet.toString());
            PortalUtils.setPreferenceBacking("maxrows", "All", req, PortletNames.DiagnosticsViewDomainLogTablePortlet.toString());
         // convert start time into the local data/time FORMAT
         PortalUtils.setPreferenceBacking("startrange", ((SimpleDateFormat) dateTimeFormat.clone()).format(new Date(Long.valueOf(startDate).longValue())), req,
                                          PortletNames.DiagnosticsViewDomainLogTablePortlet.toString());

         // set the endtime to the current time
         String endDate = (new Long(System.currentTimeMillis())).toString();
         PortalUtils.setPreferenceBacking("endrange", ((SimpleDateFormat) dateTimeFormat.clone()).format(new Date(Long.valueOf(endDate).longValue())), req,
                                          PortletNames.DiagnosticsViewDomainLogTablePortlet.toString());
      }
         PortalUtils.setPreferenceBacking("filterByColumn", "Severity:severity", req, PortletNames.DiagnosticsViewDomainLogTablePortlet.toString());
      }

      synchronized (PreferencesBackingFile.class) {
      // Add all HelpBooks which want to display DomainLogMonitoring as a help text.
      if (DomainLogBook.size() == 0) {
         DomainLogBook.add("DiagnosticsDomainLogEntryBook");
         DomainLogBook.add("DiagnosticsViewDomainLogTableBook");
      }
      // Add all HelpBooks which want to display ServerMonitoring as a help text.
      if (ServerMonitoringBook.size() == 0) {
         ServerMonitoringBook.add("ServerMonitoringTabmonitoringTabPage");
      }
      }
      // Determine the help id that should be displayed for the portlet
      String bookLabel = BookBackingContext.getBookBackingContext(req).getDefinitionLabel();
      if (DomainLogBook.contains(bookLabel)) {
         req.getSession().setAttribute("helpId", "WLS_domainlogmonitoring");
      }
      else if (ServerMonitoringBook.contains(bookLabel)) {
         req.getSession().setAttribute("helpId", "WLS_Servermonitoring");
      }
      else {
         // Books outside both lists clear the help id, so one set by an earlier page does not stay
         // in the session.
         req.getSession().removeAttribute("helpId");
      }


      return super.preRender( req, res );
   }


   private String getQueryString(int index, Object[] args) {
      return MessageFormat.format(queries[index], args);
   }

   private static boolean isLong(String s) {
      try {
         Long.parseLong(s);
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }





}
