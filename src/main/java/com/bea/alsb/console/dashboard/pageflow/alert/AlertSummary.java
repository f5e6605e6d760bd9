/*
 * Serves the console's alert history pages. It builds an AlertFilter from request parameters or
 * the session, reads matching alerts from the alert log MBean through JMXHelper, and forwards to
 * the table, pie-graph or bar-graph JSPs; it also opens an alert's detail in a nested page flow
 * and deletes or purges alerts. The filter is kept in the session under "alert_history_filter" and
 * the last result under "alerts_list", so sortAlertSummaryDetails and the pie-slice action reuse
 * what an earlier prepareFilter and loadAlerts left there. readAlerts turns the filter's named
 * options into a time window plus AND-ed predicates by way of FILTER_COLUMN_MAPPING.
 */
package com.bea.alsb.console.dashboard.pageflow.alert;

import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.log.AlertEventDataRecord.RecordColumnName;
import com.bea.alsb.alert.log.AlertLogFilter;
import com.bea.alsb.alert.log.AlertLogResult;
import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.exceptions.OptionGenerationException;
import com.bea.alsb.console.common.support.AlertFilter;
import com.bea.alsb.console.common.support.DateHelperBean;
import com.bea.alsb.console.common.support.DateType;
import com.bea.alsb.console.common.support.Duration;
import com.bea.alsb.console.common.support.FilterOption;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.SeverityOptionGenerator;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.TimeOptionGenerator;
import com.bea.alsb.console.common.support.TimerOption;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.forms.AlertDetailForm;
import com.bea.alsb.console.dashboard.forms.AlertMonitoringForm;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.oam.dashboard.exceptions.ChannelException;
import com.bea.alsb.console.reporting.jmsprovider.ReportManagementText;
import com.bea.alsb.console.reporting.jmsprovider.forms.PurgeForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

@Jpf.Controller(
  forwards = {
    @Jpf.Forward(
  name = "showError",
  path = "/jsp/main/ErrorPage.jsp"),
    @Jpf.Forward(
  name = "default",
  path = "/jsp/dashboard/DashboardAlerts.jsp"),
    @Jpf.Forward(
  name = "return",
  path = "WLI_DashboardPage",
  redirect = true),
    @Jpf.Forward(
  name = "returnToSummaryDetail",
  path = "alertSummaryDetail")
  },
  strutsMerge = "/WEB-INF/struts-alert-action-merge.xml")

public class AlertSummary extends WliBaseController {

    // Same text as the path of the "return" forward; a detail page whose return label equals this
    // goes back to the dashboard.
    private static final String DASHBOARD_GO_BACK_LABEL = "WLI_DashboardPage";
    // Same text as the "returnToSummaryDetail" forward path and the alertSummaryDetail action
    // name, so a return label set to it brings the user back to the history table.
    private static final String ALERT_SUMMARY_GO_BACK_LABEL = "alertSummaryDetail";

    // Filter-option name to alert-log column, filled once in the static block and read only by
    // readAlerts; a HashMap, so readAlerts walks the entries in no set order.
    private static final Map<String,RecordColumnName> FILTER_COLUMN_MAPPING = new HashMap<String,RecordColumnName>(); 

    // Name given to every TimerOption built here, and the key readAlerts uses to find the time
    // window rather than a column predicate.
    private static final String ALERT_TIME_DAY_DURATION_FILTER = "startdateenddate";

    public AlertMonitoringForm alertMonitoringForm = new AlertMonitoringForm();

    static {
      // Keys here are the filter names readAlerts looks up on the filter (a FilterOption made
      // with "Severity_filter" is named "Severity"). The timestamp key is treated specially as the
      // query time window rather than as a predicate.
      FILTER_COLUMN_MAPPING.put(ALERT_TIME_DAY_DURATION_FILTER, RecordColumnName.TIMESTAMP);
      FILTER_COLUMN_MAPPING.put("Severity", RecordColumnName.SEVERITY);
      FILTER_COLUMN_MAPPING.put("Service", RecordColumnName.SERVICE_NAME);
      FILTER_COLUMN_MAPPING.put("AlertName", RecordColumnName.RULE_NAME);
      FILTER_COLUMN_MAPPING.put("AlertSummary", RecordColumnName.ALERT_SUMMARY);
    }
    // Entry action of the page flow; it only forwards to the dashboard alerts JSP.
    @Jpf.Action(
    forwards = {
      @Jpf.Forward(name="default", path="/jsp/dashboard/DashboardAlerts.jsp")
    }
  )
    protected Forward begin()
    {
        return new Forward("default");
    }

    // Runs the query for the form's filter and keeps the result both on the form and in the
    // session, so sortAlertSummaryDetails can show it again without reading the log.
    @SuppressWarnings({"unchecked"})
    private void loadAlerts(AlertMonitoringForm form) {
         Collection<com.bea.alsb.alert.AlertSummary> alerts = readAlerts(form.getFilter());
         form.setAlerts(alerts);
         getRequest().getSession().setAttribute("alerts_list", alerts);
    }

    // Opens the nested alert-detail page flow for one alert, passing the id and the label of the
    // page to go back to.
    @Jpf.Action(
        forwards = {
                      @Jpf.Forward(name = "alertDetail",
                                   path = "/com/bea/alsb/console/dashboard/pageflow/alert/detail/AlertDetail.jpf")
                   }
    )
    protected Forward showAlertDetail(AlertMonitoringForm form) {
      HttpServletRequest request = getRequest();
      // before displaying the alert detail page, store the alertID so it can be used
      // later should the pageflow return from a nested pageflow
      HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
      // The parameter lives on the outer request because this page flow runs scoped inside a
      // portal page.
      String alertId = outerRequest.getParameter("alertId");
      if (alertId == null)
      {
          // With no parameter, the id saved in the session by an earlier call is used, which is
          // the case when control comes back from the nested flow; it is removed and stored again
          // below.
          alertId = (String) request.getSession().getAttribute("alertId");
          request.getSession().removeAttribute("alertId");
      }
      AlertDetailForm alertDetailForm = new AlertDetailForm(alertId);
      String returnPageLabel = outerRequest.getParameter("returnPageLabel");
      if (returnPageLabel == null)
          returnPageLabel = DASHBOARD_GO_BACK_LABEL;
      alertDetailForm.setReturnPageLabel(returnPageLabel);
      // Saved so that a later return to this action without an alertId parameter still knows which
      // alert to show.
      request.getSession().setAttribute("alertId", alertId);
      return new Forward("alertDetail", alertDetailForm);
    }

  // Main table view of the alert history: applies any delete request, rebuilds the filter, loads
  // the alerts and the filter choices, and forwards to the summary JSP. Any exception is reported
  // as an error StatusMessage in the session and the same JSP is still shown.
  @Jpf.Action(
      forwards = {
                   @Jpf.Forward(name = "alertDetailSummary",
                                path = "/jsp/dashboard/alert/AlertSummaryDetail.jsp")
                 }
  )

  @SuppressWarnings({"unchecked", "deprecation"})
  protected Forward alertSummaryDetail(AlertMonitoringForm form)  {
        String strKeyPressed;
        String strResetFilter;
        boolean bResetFilter = false;
        boolean dbPieClicked = false;

        Forward forward  = new Forward("showError");
        try {
          // Deletion runs before the alerts are loaded, so the reloaded list no longer holds the
          // removed rows.
          strKeyPressed = Utils.nullify(getRequest().getParameter("delete"));
          if(strKeyPressed != null && strKeyPressed.equals("delete")) {
              deleteAlerts(form);
          }
          form.setReturnPageLabel(ALERT_SUMMARY_GO_BACK_LABEL);
          HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(getRequest());
          // Records where the user came from so that a later ReturnLocation.popRedirect, as in
          // submitPurgeAlerts, can send them back.
          ReturnLocation.pushParentReturnInfo(outerRequest);

          Utils.setAlertViewType(getServletRequest());
          Utils.setDomainMonitoringState(getRequest());
            
        HttpSession session = getRequest().getSession();
        // Load any filter applicable from the session

        String currentTab ="table_view";
        getRequest().setAttribute("ext_alert_history_tab", currentTab);

        strResetFilter = Utils.nullify(getRequest().getParameter("resetFilter"));
        if(strResetFilter != null)  {
            bResetFilter = Boolean.parseBoolean(strResetFilter);
        }

        AlertFilter filter = null;
        filter = (AlertFilter) session.getAttribute("alert_history_filter");

        // A "resetFilter=true" parameter discards the saved filter the same way a missing one
        // does, e.g. "resetFilter=TRUE" parses to true, while "yes" parses to false.
        if(filter == null || bResetFilter) {
            filter = new AlertFilter(getRequest());
        }

        String sortLinkUrl = Utils.nullify(getRequest().getParameter("sortLinkUrl"));
        if(sortLinkUrl != null)  {

            // The redirect has already written the response, so returning null stops the page flow
            // from forwarding as well.
            Utils.safeRedirect(getRequest(), getResponse(), sortLinkUrl);
            return null;
        }

        // A click on a dashboard pie segment starts from a fresh filter on a duration window and
        // opens the search filter panel by setting its toggle state.
        dbPieClicked = (getRequest().getParameter("dashboard_pie_clicked") != null);
        // reset the filter if the user has clicked on the pie-chart segment from the Dashboard page
        if(dbPieClicked) {
            filter = new AlertFilter(getRequest());
            filter.setDateFilterType("duration");
            MainHelper.setToggleStateMap(getRequest(), "KEY_ALERT_HISTORY_SEARCH_FILTER_TOGGLE_STATE", "true");
        }

        // prepareFilter may hand back a new AlertFilter (the "srviewall" path), so the returned
        // one is the one stored on the form.
        filter = prepareFilter(form, filter);
        form.setFilter(filter);
        loadAlerts(form);
        prepareOptions();
        forward  = new Forward("alertDetailSummary", form);

        } catch (Exception ex) {
            // getMessage() may be null; it is passed as it is to the status message.
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
            getRequest().getSession().setAttribute("statusmessage", status);
            forward  = new Forward("alertDetailSummary", form);
        }

        return forward;
    }

    // Stores the severity and time dropdown choices in the session for the filter controls of the
    // JSPs; the generator can throw OptionGenerationException, which the calling actions catch.
    private void prepareOptions() throws OptionGenerationException {
        HttpServletRequest request = getRequest();
        request.getSession().setAttribute("alert_filter_severity", new SeverityOptionGenerator(request).generateOptions("alert_filter_severity", false));
        request.getSession().setAttribute("alert_filter_time", new TimeOptionGenerator(request).generateOptions("alert_filter_time", false));
    }

    // Deletes the alert ids checked on the form through the alert log MBean; with none checked
    // nothing is deleted but the success message is still set. Failures go to showError, whose
    // Forward is not used here.
    protected void deleteAlerts(AlertMonitoringForm form) {
      String[] alertIds = form.getDeleteAlertId();
      try {
        if (alertIds != null && alertIds.length > 0) {
            JMXHelper.getAlertLogMBean(getRequest()).deleteAlerts(Arrays.asList(alertIds));
        }
        StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Success, DashboardText.DB_MSG_REMOVE_SELECTED_ALERTS_SUCCESS.get(getRequest()));
        getRequest().setAttribute("statusmessage", status);
      }
      catch (Exception e) {
        showError(e);
      }
    }
  

  // Shows the filtered alerts as a pie graph or bar graph picked by the "type" parameter,
  // defaulting to pie. The filter and result are refreshed first, and the chosen view's tab name
  // is stored as "ext_alert_history_tab".
  @Jpf.Action(
      forwards = {
        @Jpf.Forward(name="viewAsPieGraph", path="/jsp/dashboard/alert/AlertsAsPieGraph.jsp"),
        @Jpf.Forward(name="viewAsBarGraph", path="/jsp/dashboard/alert/AlertsAsBarGraph.jsp")
      }
  )

  protected Forward showGraph(AlertMonitoringForm form) {

    Forward forward = new Forward("showError");
    HttpServletRequest request = ScopedServletUtils.getOuterRequest(getRequest());
    String currentTab = null;
    String graphType = request.getParameter("type");
    // Comparison below ignores case, so "Bar" and "BAR" both pick the bar graph; any other value
    // keeps the showError forward and leaves the tab attribute null.
    if (graphType == null) {
        graphType = "pie";
    }
    try {
      HttpSession session = getRequest().getSession();
      AlertFilter filter = null;
      filter = (AlertFilter) session.getAttribute("alert_history_filter");

      // Unlike alertSummaryDetail, no resetFilter or pie-click handling here: the saved filter is
      // used if there is one.
      if(filter == null) {
          filter = new AlertFilter(getRequest());
      }
      filter = prepareFilter(form, filter);
      form.setFilter(filter);
      loadAlerts(form);
      // the filter's choices, for a graph opened before the table view of the history
      prepareOptions();
      if (graphType.equalsIgnoreCase("pie")) {
          forward = new Forward("viewAsPieGraph", form);
          currentTab ="pie_chart_view";
      } else if (graphType.equalsIgnoreCase("bar")) {
          forward = new Forward("viewAsBarGraph", form);
          currentTab ="bar_chart_view";
      }
    }
    catch (ChannelException e) {
      // A channel failure goes to the error handling of the base controller; its Forward is
      // dropped and the forward set so far is returned.
      showError(e);
    }
    catch (Exception ex) {
      // Other failures still show the chosen graph page, with the message in a request-scoped
      // StatusMessage rather than the session one used by alertSummaryDetail.
      StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
      getRequest().setAttribute("statusmessage", status);
      if (graphType.equalsIgnoreCase("pie")) {
          forward = new Forward("viewAsPieGraph", form);
          currentTab ="pie_chart_view";
      } else if (graphType.equalsIgnoreCase("bar")) {
          forward = new Forward("viewAsBarGraph", form);
          currentTab ="bar_chart_view";
      }
    }
    // Set on the outer request, where the portal page reads it, not on the scoped request.
    request.setAttribute("ext_alert_history_tab", currentTab);
    return forward;
  }

  // Target of the nested detail flow's return: a non-blank label other than the dashboard one goes
  // back to the summary table, anything else, including a blank label, redirects to the dashboard
  // page.
  @Jpf.Action()
    protected Forward returnFromNested(AlertDetailForm detailform) {
        if ( (detailform.getReturnPageLabel().trim().length() > 0) &&
                !detailform.getReturnPageLabel().equalsIgnoreCase(DASHBOARD_GO_BACK_LABEL))
            return new Forward("returnToSummaryDetail");
          else
            return new Forward("return");
    }

  // Copies every search field of the submitted form into the filter, overwriting earlier values,
  // so a field left empty clears that criterion. It sets only the raw values; updateAlertFilter
  // later turns them into filter options.
  private void populate(AlertFilter filter)   {
        HttpServletRequest request = getRequest();
        String startDate = Utils.nullify(request.getParameter("startDate"));
        String endDate = Utils.nullify(request.getParameter("endDate"));
  
        String service = Utils.nullify(request.getParameter("service"));
        String serviceDisplay = Utils.nullify(request.getParameter("serviceDisplay"));
        String serviceType = Utils.nullify(request.getParameter("serviceType"));
        String severity = Utils.nullify(request.getParameter("severity"));
        // A checkbox: present means checked, whatever its value.
        boolean isSeverityLevelInclusive = (request.getParameter("severityLevelInclusive") != null);
        String alertName = Utils.nullify(request.getParameter("alertName"));
        String startHour = Utils.nullify(request.getParameter("startHour"));
        String startMin = Utils.nullify(request.getParameter("startMinute"));
        String endHour = Utils.nullify(request.getParameter("endHour"));
        String endMin = Utils.nullify(request.getParameter("endMinute"));
        String startTimeQualifier = Utils.nullify(request.getParameter("startTimeQualifier"));
        String endTimeQualifier = Utils.nullify(request.getParameter("endTimeQualifier"));
        String durationDays = Utils.nullify(request.getParameter("durationDays"));
        String durationHours = Utils.nullify(request.getParameter("durationHours"));
        String durationMins = Utils.nullify(request.getParameter("durationMinutes"));

        filter.setStartDate(startDate);
        filter.setEndDate(endDate);
        filter.setStartHour(startHour);
        filter.setStartMin(startMin);
        filter.setEndHour(endHour);
        filter.setEndMin(endMin);
        filter.setStartTimeQualifier(startTimeQualifier);
        filter.setEndTimeQualifier(endTimeQualifier);
        filter.setDurationDays(durationDays);
        filter.setDurationHours(durationHours);
        filter.setDurationMinutes(durationMins);
        filter.setService(service);
        filter.setServiceDisplay(serviceDisplay);
        filter.setServiceType(serviceType);
        filter.setAlertName(alertName);
        filter.setSeverity(severity);
        filter.setSeverityLevelInclusive(isSeverityLevelInclusive);
        // use a duration date filter if the user has clicked on the pie-chart segment from the Dashboard page
        boolean dbPieClicked = (getRequest().getParameter("dashboard_pie_clicked") != null);
        if(dbPieClicked) {
            filter.setDateFilterType("duration");
        }
        else {
            String dateFilterType = Utils.nullify(request.getParameter("dateFilterType"));
            filter.setDateFilterType(dateFilterType);
        }
  }
  // Rebuilds the filter's option list from its raw fields. Index 0 gets the time window when a
  // date filter type is set, then severity, service and alert name follow in that order, each only
  // when its field is set. The list is replaced first, so calling this twice on the same filter
  // gives the same options, not duplicates.
  private void updateAlertFilter(HttpServletRequest request, AlertFilter filter) throws Exception  {

        filter.setFilterOptions(new ArrayList<FilterOption>());
        int idx = 0;

        String dateFilterType = filter.getDateFilterType();
        if(dateFilterType != null) {
            // A dateFilterType other than "duration" or "range", or none, adds no time option, and
            // readAlerts then queries from 0 to Long.MAX_VALUE.
            if(dateFilterType.equals("duration")) {
                filter.validateDuration(request);
                TimerOption timeFilter = new TimerOption();
                timeFilter.setName(ALERT_TIME_DAY_DURATION_FILTER);
                // The strings are parsed only after validateDuration; e.g. days "1", hours "2",
                // minutes "30" make Duration(1, 2, 30, 0, 0), which readAlerts subtracts from the
                // current time.
                timeFilter.setDuration(new Duration(
                                                Integer.parseInt(filter.getDurationDays()),
                                                Integer.parseInt(filter.getDurationHours()),
                                                Integer.parseInt(filter.getDurationMinutes()),
                                                0, 0));
                timeFilter.setOption("duration");
                timeFilter.setProperty(true);
                filter.setFilterOption(timeFilter, idx++);
            }
            else  if(dateFilterType.equals("range")) {
                // Four cases follow: both dates give that range; only a start runs up to now; only
                // an end runs from 0 (the epoch); neither gives 0 to now.
                if(filter.getStartDate() != null) {
                    if(filter.getEndDate() != null) {
                        TimerOption timeFilter = new TimerOption();
                        timeFilter.setName(ALERT_TIME_DAY_DURATION_FILTER);
                        timeFilter.setProperty(true);
                        timeFilter.setStartDate(filter.getStartDateAsLong(request));
                        timeFilter.setEndDate(filter.getEndDateAsLong(request));
                        // Validation runs after both dates have been converted, so a conversion
                        // error is thrown before the range check.
                        filter.validateDateRange(request);
                        timeFilter.setOption("date");
                        filter.setFilterOption(timeFilter, idx++);
                    }
                    else {
                        TimerOption timeFilter = new TimerOption();
                        timeFilter.setName(ALERT_TIME_DAY_DURATION_FILTER);
                        timeFilter.setProperty(true);
                        timeFilter.setStartDate(filter.getStartDateAsLong(request));
                        Calendar cal = Calendar.getInstance(request.getLocale());
                        timeFilter.setEndDate(cal.getTimeInMillis());
                        timeFilter.setOption("date");
                        filter.setFilterOption(timeFilter, idx++);
                    }
                }
                else if( filter.getEndDate() != null) {
                    // Start 0 takes in every alert logged before the end date.
                    TimerOption timeFilter = new TimerOption();
                    timeFilter.setName(ALERT_TIME_DAY_DURATION_FILTER);
                    timeFilter.setProperty(true);
                    timeFilter.setStartDate(0L);
                    timeFilter.setEndDate(filter.getEndDateAsLong(request));
                    timeFilter.setOption("date");
                    filter.setFilterOption(timeFilter, idx++);
                }
                else {
                    // With "range" chosen but no dates entered, the window is everything up to the
                    // moment of the search.
                    TimerOption timeFilter = new TimerOption();
                    timeFilter.setName(ALERT_TIME_DAY_DURATION_FILTER);
                    timeFilter.setProperty(true);
                    timeFilter.setStartDate(0L);
                    Calendar cal = Calendar.getInstance(request.getLocale());
                    timeFilter.setEndDate(cal.getTimeInMillis());
                    timeFilter.setOption("date");
                    filter.setFilterOption(timeFilter, idx++);
                }
            }
        }

        FilterOption option;
        String criteria = "";

        // Severity "%" is a wildcard matched with LIKE; any other value is matched exactly, or
        // with Match_Above when the inclusive box was ticked, which readAlerts expands into one
        // equality per severity.
        if(filter.getSeverity() != null) {
            String value = filter.getSeverity();
            if(value.equals("%")) {
                criteria = FilterOption.MatchCriteria.Match_Like.toString();
            }
            else {
                if(filter.isSeverityLevelInclusive())
                    criteria = FilterOption.MatchCriteria.Match_Above.toString();
                else
                    criteria = FilterOption.MatchCriteria.Match_Equals.toString();
            }

            option = new FilterOption("Severity_filter", value, true,  criteria);
            filter.setFilterOption(option, idx++);
        }

        if(Utils.nullify(filter.getService()) != null) {
            String value = filter.getService();
            // The Browse chooser's script joins the whole path with '$' (ProxyService$p$f$s); the
            // alert log holds the service's Ref.getGlobalName() (ProxyService$p/f/s).
            int i = value.indexOf(Ref.GLOBAL_SEPARATOR);
            // A value with no separator, one starting with it, or one that already holds a '/' is
            // used unchanged; e.g. "ProxyService$p$f$s" splits into type "ProxyService" and path
            // parts p, f, s.
            if(i > 0 && value.indexOf('/') < 0)
                value = Ref.makeRef(value.substring(0, i), value.substring(i + 1).split("\\$")).getGlobalName();
            criteria = FilterOption.MatchCriteria.Match_Equals.toString();
            option = new FilterOption("Service_filter", value, true,  criteria);
            filter.setFilterOption(option, idx++);
        }   

        // Alert names are always matched with LIKE, so a value holding '%' acts as a pattern.
        if(Utils.nullify(filter.getAlertName()) != null) {
            String value = filter.getAlertName();
            criteria = FilterOption.MatchCriteria.Match_Like.toString();
            String filterOptionType = null;
            // SLA alerts are matched by alert name, other alerts by alert summary
            if(Utils.isAlertViewTypeSLA(request))
                filterOptionType = "AlertName_filter";
            else
                filterOptionType = "AlertSummary_filter";
            option = new FilterOption(filterOptionType, value, true,  criteria);
            filter.setFilterOption(option, idx++);
        }
  }


    // Decides how the filter's options are rebuilt. "search" copies the form fields in first;
    // "srviewall" swaps in a blank filter and returns at once; otherwise a "filterType" parameter
    // (outer request first) replaces every option with those from makeFilterOptions, and without
    // one the options are rebuilt from the filter's own fields. The result is saved in the session
    // for later requests.
    private AlertFilter prepareFilter(AlertMonitoringForm form, AlertFilter filter)
        throws Exception
    {
        HttpSession session = getRequest().getSession();
        form.setFilter(filter);

        // Collect filter settings from request
        if (getRequest().getParameter("search") != null) {
            // populate must run first because updateAlertFilter reads only the fields populate has
            // just set.
            populate(filter);
            updateAlertFilter(getRequest(), filter);
        }
        else if (getRequest().getParameter("srviewall") != null)
        {
            // clear out the filter so that all alerts are displayed.
            session.removeAttribute("alert_history_filter");
            session.removeAttribute("dashboard_pie_clicked");
            // The blank filter's options are built before storing it, so readAlerts gets a time
            // option only if the new filter carries a date filter type.
            filter = new AlertFilter(getRequest());
            updateAlertFilter(getRequest(), filter);
            session.setAttribute("alert_history_filter", filter);
            return filter;
        }

        // make both request parameter and nested request parameter available
        HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(getRequest());
        // The outer request is checked first because a pie-chart link arrives as a portal
        // parameter; the scoped request is the fallback.
        String filterType = outerRequest.getParameter("filterType");
        if (filterType == null)
          filterType = getRequest().getParameter("filterType");
        if (filterType != null) {
          List<FilterOption> filterOptions = makeFilterOptions(filter, filterType);
          // set the filter to only the options specified by the piechart.
          // this is done for both the severity and the service piechart views.
          // all previously entered filter entries are cleared out.
          filter.setFilterOption(filterOptions.toArray(new FilterOption[1]));
        }
        else
          updateAlertFilter(getRequest(), filter);
        // Stored on every path except "srviewall", which stores its own new filter before
        // returning.
        session.setAttribute("alert_history_filter", filter);
        return filter;
    }   

  // Builds the options for a pie-chart drill-down: "severity" or "service" (any case) yields one
  // option for that value, and for a severity slice also a duration window; any other type gives
  // an empty list. It also writes the chosen values back onto the filter so the search form shows
  // them.
  public List<FilterOption> makeFilterOptions(AlertFilter filter, String filterType) {
    HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(getRequest());

    List<FilterOption> filterOptions = new ArrayList<FilterOption>();
    boolean accessedFromPieChart = false;
    String value;
    FilterOption option = null;
    if (filterType.equalsIgnoreCase("severity"))  {

      // A severity label on the outer request counts as a pie-chart click even if blank; on the
      // scoped request only a non-blank label does, and a missing or blank one becomes the "%"
      // wildcard.
      value = outerRequest.getParameter("severityLabel");
      if(value == null) {
          value = getRequest().getParameter("severityLabel");  // when we come from piechart, this one has the value
          if(value != null && value.trim().length() > 0) {
            accessedFromPieChart = true;
          }
          else
            value = "%";
      }
      else
        accessedFromPieChart = true;
      // Lower-cased before it is stored and used as the option value, e.g. "Critical" becomes
      // "critical".
      value = value.toLowerCase();
      filter.setSeverity(value);
      // A pie slice always means exactly that severity, so the inclusive checkbox is honoured only
      // when the request did not come from a slice.
      boolean isSeverityLevelInclusive = !accessedFromPieChart && (getRequest().getParameter("severityLevelInclusive") != null);
      String criteria = FilterOption.MatchCriteria.Match_Equals.toString();
      if(isSeverityLevelInclusive)
        criteria = FilterOption.MatchCriteria.Match_Above.toString();

      filter.setSeverityLevelInclusive(isSeverityLevelInclusive);
      option = new FilterOption("Severity_filter", value, true, criteria);
      filterOptions.add(option);

      // The window runs back from now by the configured alert history duration, passed as minutes,
      // so the list matches the period the dashboard chart covered.
      if(accessedFromPieChart)  {
        TimerOption timeFilterOption = new TimerOption();
        timeFilterOption.setName(ALERT_TIME_DAY_DURATION_FILTER);
        // pie-chart uses the configured alert history duration
        timeFilterOption.setDuration(new Duration(0, 0, WLIConsoleUtils.getAlertHistoryDuration(getRequest()), 0, 0));
        timeFilterOption.setOption(DateType.duration.toString());
        timeFilterOption.setProperty(true);
        filterOptions.add(timeFilterOption);
      }
    }
    else if (filterType.equalsIgnoreCase("service"))   {
      value = outerRequest.getParameter("serviceLabel");
      if(value == null)
        value = getRequest().getParameter("serviceLabel");
      // Missing or blank labels become "%", which is still matched with Match_Equals below.
      if(value == null || value.trim().length() <= 0)
        value = "%";
      filter.setService(value);

      // set the secondary properties of service - type, display name
      Ref ref = Ref.parseGlobalName(value);
      // The type id decides the label: "ProxyService" shows the proxy service text, any other type
      // the business service text.
      String svcType = ref.getTypeId();
      String svcFullName = ref.getFullName();
      filter.setServiceDisplay(svcFullName);
      filter.setServiceType(svcType.equals("ProxyService") ? DashboardText.LABEL_PROXY_SERVICE.get(getRequest()) : DashboardText.LABEL_BUSINESS_SERVICE.get(getRequest()));
          
      String criteria = FilterOption.MatchCriteria.Match_Equals.toString();
      option = new FilterOption("Service_filter", value, true, criteria);
      filterOptions.add(option);
    }
    return filterOptions;                                            
  }
    
  // Drill-down from a severity pie slice that reuses the filter saved in the session and replaces
  // its options with the single severity option from makeSeverityFilterOption, then loads and
  // shows the table. With no saved filter, the exception ends in an error StatusMessage on the
  // same JSP.
  @Jpf.Action(
      forwards = {
                   @Jpf.Forward(name = "alertDetailSummary",
                                path = "/jsp/dashboard/alert/AlertSummaryDetail.jsp")
                 }
  )

  @SuppressWarnings({"unchecked", "deprecation"})
  public Forward alertSummaryDetailForPieSlice(AlertMonitoringForm form)  {

       Forward forward  = new Forward("showError");

        try {
          form.setReturnPageLabel(ALERT_SUMMARY_GO_BACK_LABEL);
          HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(getRequest());
          ReturnLocation.pushParentReturnInfo(outerRequest);

          Utils.setAlertViewType(getServletRequest());
          Utils.setDomainMonitoringState(getRequest());

        HttpSession session = getRequest().getSession();

        AlertFilter filter = null;
        filter = (AlertFilter) session.getAttribute("alert_history_filter");

        // The slice action sets just the severity, so no time option remains and readAlerts
        // queries the whole log.
        FilterOption option = makeSeverityFilterOption(filter);
        filter.setFilterOption(option);
        form.setFilter(filter);
        loadAlerts(form);
        prepareOptions();
        forward  = new Forward("alertDetailSummary", form);
        } catch (Exception ex) {
           StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
           getRequest().getSession().setAttribute("statusmessage", status);
           forward  = new Forward("alertDetailSummary", form);
       }
       return forward;
    }
    
  // Builds an exact-match severity option from the "severityLabel" parameter (outer request first,
  // then the scoped request, else "%"), lower-cased, and records it on the filter with the
  // inclusive flag cleared.
  public FilterOption makeSeverityFilterOption(AlertFilter filter) {

    HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(getRequest());

    FilterOption option = null;
    // set the severityLevelInclusive value to false as default
    boolean isSeverityLevelInclusive = false;
    filter.setSeverityLevelInclusive(isSeverityLevelInclusive);
    String criteria = FilterOption.MatchCriteria.Match_Equals.toString();

    // A label on the outer request is taken even if blank; only the scoped-request fallback turns
    // a blank into "%".
    String value = outerRequest.getParameter("severityLabel");
    if(value == null) {
      value = getRequest().getParameter("severityLabel");  // when we come from piechart, this one has the value
      if( value == null || value.trim().length() <= 0)
          value = "%";
    }
    value = value.toLowerCase();
    filter.setSeverity(value);
    option = new FilterOption("Severity_filter", value, true, criteria);
    return option;
  }   

  // Opens the purge page, first recording the current location so submitPurgeAlerts can send the
  // user back.
  @Jpf.Action(
      forwards = {
                   @Jpf.Forward(name = "showPurgePage",
                                path = "/jsp/dashboard/alert/PurgeAlerts.jsp")
                 }
  )
  protected Forward showPurgePage(PurgeForm form)  {
    ReturnLocation.pushParentReturnInfo(getServletRequest());
    return new Forward("showPurgePage", form);
  }   

  // Reads the purge choice and dates from the outer request, validates them, purges through the
  // alert log MBean and redirects back to the saved location. Validation errors return to the
  // purge page with the result under "vrslt"; any exception goes to showError.
  @Jpf.Action(
      forwards = {
                   @Jpf.Forward(name = "showPurgePage",  path = "/jsp/dashboard/alert/PurgeAlerts.jsp"),
                   @Jpf.Forward(name = "alertDetailSummary", path = "/jsp/dashboard/alert/AlertSummaryDetail.jsp")
                 }
  )
  protected Forward submitPurgeAlerts()  {
      HttpServletRequest request = getRequest();
      HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
      //millis from epoch
      long startdate = 0;
      long enddate = 0;

      try {
          // Get the purge criteria from the request
          PurgeForm form = new  PurgeForm();
          ValidationResult result = new ValidationResult();
          DateHelperBean startDateBean = null;
          DateHelperBean endDateBean = null;

          // Radio 0 purges everything logged up to now and radio 1 a date range; other numbers set
          // no dates, and a non-numeric value throws into the catch below.
          String radioLabel = outerRequest.getParameter("PurgeAlertsPortletradiolabel");
          if (radioLabel != null && radioLabel.length() > 0) {
              int radiosel = Integer.parseInt(radioLabel);
              switch(radiosel) {

              case 0: //Purge all the events
                  // startdate stays 0, so the purge spans from the epoch to the moment of the
                  // request.
                  enddate = System.currentTimeMillis();
                  break;
              case 1: //Purge events within date range
                  //Get the startdate
                  String ipDate =  "PurgeAlertsPortletstartdate";
                  startDateBean = getDate(ipDate, result, outerRequest);  
                  // An invalid or missing date counts as 0 here, while getDate has already added
                  // the validation message that makes result fail.
                  startdate = (startDateBean != null && startDateBean.isValid()) ? startDateBean.toDateLongValue() : 0;

                  //Get the enddate
                  ipDate =  "PurgeAlertsPortletenddate";
                  endDateBean = getDate(ipDate, result, outerRequest);
                  enddate = (endDateBean != null && endDateBean.isValid()) ? endDateBean.toDateLongValue(): 0;
                  
                  form.setStartDateHelperBean(startDateBean);
                  form.setEndDateHelperBean(endDateBean);

                  break;
              }
              form.setRadiolabel(radiosel);
          }
          
          // Compare start/end date validity
          if (startdate > 0 && enddate > 0 && startdate > enddate) {
              // Checked only when both dates are set; e.g. start 2000 and end 1000 adds the range
              // message and the purge page is shown again.
              result.addAttrMsg("dateTimeRange", ReportManagementText.RM_ERROR_MESSAGE_FOR_DATE.get(outerRequest));
          }
          form.setStartDate(startdate);
          form.setEndDate(enddate);

          // Both the invalid-date messages from getDate and the range message land here, and the
          // form carries the entered values back to the page.
          if (result.failed()) {
              request.setAttribute("vrslt", result);
              return new Forward("showPurgePage", form);
          } else {
              if (radioLabel != null && radioLabel.length() > 0) {
                  purgeAlerts(form, request);
                  String msg = ""; 
                  // Get localized prefix string for SLA alerts or pipeline alerts 
                  String alertType = Utils.getAlertViewType(request);
                  String alertTypeL10n = Utils.getSLAorPipelineAlertsL10nStr(alertType, request);
                  // The date-range message reads startDateBean and endDateBean, which are set only
                  // on the radio 1 path.
                  if (form.getRadiolabel() == 1) {
                      String[] args = { alertTypeL10n, startDateBean.toString(), endDateBean.toString() };
                      msg = DashboardText.ALERTS_PURGE_BY_DATE_SUCCESS_MSG.get(request, args);
                  } else {
                      msg = DashboardText.ALERTS_PURGE_ALL_SUCCESS_MSG.get(request, alertTypeL10n);
                  }
                  StatusMessage statusMsg = new StatusMessage(StatusMessage.StatusCode.Success, msg);
                  request.getSession().setAttribute("statusmessage", statusMsg);
              }
      
              // The response is a redirect to the location pushed by showPurgePage, so returning
              // null keeps the page flow from forwarding too.
              ReturnLocation.popRedirect(getRequest(), getResponse());
              return null; // This avoids flow navigation.

          }
      } catch(Exception e) {
          Utils.debug(e.getMessage());
          return showError(e);
      }
  }   
  
  // Purges only alerts of the type of the current view, e.g. the SLA page purges only SLA alerts;
  // a null view type passes a null filter.
  private void purgeAlerts(PurgeForm form, HttpServletRequest request) throws Exception {
      String alertType = Utils.getAlertViewType(getRequest());
      AlertLogFilter filter = (alertType == null) ? null : AlertLogFilter.eq(RecordColumnName.ALERT_TYPE, alertType);
      JMXHelper.getAlertLogMBean(request).purgeAlerts(form.getStartDate(), form.getEndDate(), filter);
  }
   
  // Builds a date bean from the fields named by the prefix using the locale's short date pattern.
  // An invalid date adds a "dateTimeRange" message showing the expected format, and the bean is
  // still returned so the caller can check isValid.
  private DateHelperBean getDate(String ipPrefix, ValidationResult result, HttpServletRequest outerRequest) throws Exception {
      String format = OSBDateFormatter.getShortDatePattern(outerRequest.getLocale());
      DateHelperBean dateBean =  Utils.generateDateHelperBean(ipPrefix, format, outerRequest);
      if (!dateBean.isValid()) {
          format = OSBDateFormatter.getPatternDisplayFormat(format, outerRequest.getLocale());
          result.addAttrMsg("dateTimeRange", ReportManagementText.RM_DATE_VALIDATION_MSG.get(outerRequest, format));
      }
      return dateBean;
  }
  
  // Re-shows the summary table from the alerts stored in the session by loadAlerts, with no query;
  // the filter is only attached so the search form shows it. With no earlier load the list
  // attribute is null.
  @Jpf.Action(
  forwards = {
    @Jpf.Forward(
    name = "alertDetailSummary",
    path = "/jsp/dashboard/alert/AlertSummaryDetail.jsp")
  }
)
  public Forward sortAlertSummaryDetails(AlertMonitoringForm form) {
    Utils.setDomainMonitoringState(getRequest());
    // Load any filter applicable from the session
    AlertFilter filter = null;
    filter = (AlertFilter) getRequest().getSession().getAttribute("alert_history_filter");
    if( filter == null ) {
      filter = new AlertFilter(getRequest());
    }
    form.setFilter(filter);
    // Raw Collection, since the session attribute is untyped.
    Collection alertList = (Collection) getRequest().getSession().getAttribute("alerts_list");
    form.setAlerts(alertList);
    return new Forward("alertDetailSummary", form);
  }
  
  // Builds the query from the filter's options and reads at most 10000 alert summaries. Any
  // failure in the query is logged and yields an empty list, so callers never get null.
  private Collection<com.bea.alsb.alert.AlertSummary> readAlerts(AlertFilter filter) {

        AlertLogResult<List<com.bea.alsb.alert.AlertSummary>> result;
        // Defaults cover the whole log: from 0 to Long.MAX_VALUE when no time option applies.
        long startTime = 0;
        long endTime = Long.MAX_VALUE;
        List<com.bea.alsb.alert.log.AlertLogFilter> predicates = new ArrayList<com.bea.alsb.alert.log.AlertLogFilter>();
        for (Map.Entry<String, RecordColumnName> e : FILTER_COLUMN_MAPPING.entrySet()) {
          String filterName = e.getKey();
          RecordColumnName columnName = e.getValue();
          FilterOption option = filter.getFilterOption(filterName);
          
          // Options whose property flag is false are skipped; every option built here sets it to
          // true.
          if ((option != null) && option.isProperty()) {
            String optionValue = option.getOption();

            // For the timer entry this value is the time mode ("date" or "duration"); for the
            // others it is the value to match.
            if ((optionValue == null) || (optionValue.trim().length() == 0)) {
              continue;
            }
            if(filterName.equalsIgnoreCase(ALERT_TIME_DAY_DURATION_FILTER)) {

              // Only timer options are stored under this name, so the cast holds for options built
              // by this class.
              TimerOption timeOption = (TimerOption) option;
              if(optionValue.equalsIgnoreCase(DateType.date.toString())) {
                // timestamp
                startTime = timeOption.getStartDate().getTime();
                endTime   = timeOption.getEndDate().getTime();
                continue;
              }
              if(optionValue.equalsIgnoreCase(DateType.duration.toString())) {
                // The duration is counted back from the current time, e.g. a 30-minute duration
                // gives the last 30 minutes up to now.
                startTime = System.currentTimeMillis() - timeOption.getDuration().getAsMSecs();
                endTime = System.currentTimeMillis();
              }
              continue;
            }

            // A criteria other than the three handled below adds no predicate, so that option is
            // ignored.
            String optionCriteria = option.getCriteria();

            if (optionCriteria.equals(FilterOption.MatchCriteria.Match_Equals.toString()))
            {
              predicates.add(AlertLogFilter.eq(columnName, optionValue));
            } else if (optionCriteria.equals(FilterOption.MatchCriteria.Match_Like.toString()))
            {
              predicates.add(AlertLogFilter.like(columnName, optionValue));
            }
            else if (optionCriteria.equals(FilterOption.MatchCriteria.Match_Above.toString()))
            {
                // The value must name an AlertSeverity constant; if valueOf throws, the exception
                // leaves this method before the query.
                AlertSeverity severity = AlertSeverity.valueOf(optionValue);
                AlertLogFilter predicate = constructSeverityPredicate(columnName, severity);
                predicates.add(predicate);
            }
          }
        }

        // Always need to limit to the alert type based on which page user is on.
        Collection<com.bea.alsb.alert.AlertSummary> alerts = null;
        // Added after the loop, so even an empty filter restricts the query to the alert type of
        // the current page.
        predicates.add(AlertLogFilter.eq(RecordColumnName.ALERT_TYPE, Utils.getAlertViewType(getRequest())));
        try {
          AlertLogFilter alertLogFilter = AlertLogFilter.and(predicates);
          // 10000 caps the rows returned; the same number triggers the warning below.
          result = JMXHelper.getAlertLogMBean(getRequest()).getAlertSummary(startTime, endTime, alertLogFilter, 10000);
          // A result of exactly 10000 also warns, since it cannot be told apart from a cut-off
          // result.
          alerts = result.getResult();
          // Warn the user that the results may be truncated at 10k records.
          if (alerts.size() >= 10000) {
              StatusMessage  status = new StatusMessage(StatusMessage.StatusCode.Warning,
                      DashboardText.MSG_MAX_ALERT_RECORDS.get(getRequest(), Integer.valueOf(10000)));
              getRequest().getSession().setAttribute("statusmessage", status);
          }
        }
        catch(Exception e) {
          // The error is only logged; the user sees an empty table rather than an error message.
          Utils.debug("Exception: Alert Channel " + e.getMessage(), e);
        }
    
        // Also null when getResult() returned null, not only after an exception.
        if (alerts == null) {
            alerts = new ArrayList<com.bea.alsb.alert.AlertSummary>();
        }
        return alerts;
    }

    // Turns an inclusive severity choice into an OR of equality tests, one for each severity that
    // getSeveritiesAbove returns for the given one.
    public com.bea.alsb.alert.log.AlertLogFilter constructSeverityPredicate(RecordColumnName columnName, AlertSeverity severity) {
      AlertSeverity[] severities = AlertSeverity.getSeveritiesAbove(severity);
      
      List<AlertLogFilter> preds = new ArrayList<AlertLogFilter>(severities.length);
      for (AlertSeverity s : severities) {
          preds.add(AlertLogFilter.eq(columnName, s.toString()));
      }
      // The OR is then AND-ed with the other predicates in readAlerts.
      return AlertLogFilter.or(preds);
  }

}
