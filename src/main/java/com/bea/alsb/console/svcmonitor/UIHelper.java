/*
 * Builds the cells, links and option lists for the service monitoring console pages. Each nested
 * SimpleTableColumn.Delegate turns one row object (a ServiceStatistics, EndpointUri or
 * RouterComponent) into a ColumnValueComponents that carries the cell's markup and, in most
 * columns, its plain or sortable values. The static helpers build portlet page URLs, drop-down
 * option lists and localized status strings. Many delegates read the "view_type" and
 * "managed_server" session attributes and fold them into a return URL to the summary portlet, so a
 * detail page can link back to the same view and server. The delegates take their request and page
 * context from getRequest() and getPageContext() on the base Delegate.
 */
package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.oam.dashboard.util.ConsoleConstants;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * A holder with no instance state: every member is a static nested class or a static method.
 */
public class UIHelper {

  /**
   * Name column: a type icon followed by a link that opens the statistics page for the row's
   * service.
   */
  public static class SvcMonSummaryDelegateName extends SimpleTableColumn.Delegate {

    public SvcMonSummaryDelegateName(int rows) {
      super(SvcMonitorText.NAME, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {

      HttpServletRequest req = getRequest();
      HttpSession session = req.getSession();
      Locale locale =  getPageContext().getRequest().getLocale();
      StringBuilder buffer = new StringBuilder();

      ServiceStatistics serviceStat = (ServiceStatistics) row;
      String viewType = null;
      // Either session value may be null when the attribute is unset. It is passed on unchanged to
      // the URL builder.
      viewType = (String)session.getAttribute("view_type");
      String managedServer = null;
      managedServer = (String)session.getAttribute("managed_server");
      // The return URL points at the summary portlet with refreshSort "true". It travels inside
      // the detail URL as "returntourl", so the detail page can send the user back to the same
      // view and server.
      String returnUrl = ActionUrl.getPageURL(getPageContext(), "Monitoring_Service_Summary",
          "ServiceStatisticsSummaryPortlet",
          new String[] {
          "view_type", "managed_server", "refreshSort" },
          new String[ ]{ viewType, managedServer, "true" } );
      // The service is identified by its global name, so the statistics page can resolve the exact
      // service. "isnew" is always "true" from this column.
      String url = ActionUrl.getPageURL(getPageContext(), "Monitoring_Service_Statistics",
      "ServiceStatisticsPortlet",
      new String[] {
      "service_to_monitor", "view_type", "returntourl", "managed_server", "isnew" },
      new String[ ]{ serviceStat.getServiceRef().getGlobalName(), viewType, returnUrl, managedServer, "true" } );
      String imgSrc = null;
      String serviceType = null;
      Ref ref = serviceStat.getServiceRef();
      // The comparison is exact and case-sensitive. Any type id other than "ProxyService" gets the
      // business service icon and label.
      if (ref.getTypeId().equals("ProxyService")) {
        imgSrc = req.getContextPath() + "/images/sb/icon_proxy_service.gif";
        serviceType = com.bea.alsb.console.projects.Constants.TEXT_PROXY_SERVICE.get(req);
      }
      else {
        imgSrc = req.getContextPath() + "/images/sb/icon_external_service.gif";
        serviceType = com.bea.alsb.console.projects.Constants.TEXT_BUSINESS_SERVICE.get(req);
      }
      buffer.append("<img src=\"");
      buffer.append(imgSrc);
      buffer.append("\" title=\"");
      buffer.append(serviceType);
      buffer.append("\" align=\"absmiddle\" />");
      buffer.append(" ");

      // The visible link text is the local name, while the URL carries the global name.
      HRef href = HRef.makeHRef(url, serviceStat.getServiceRef().getLocalName());
      buffer.append(href.toString(req));

      // The plain local name fills both outer arguments and the markup fills the middle one, so
      // those slots hold text without HTML.
      return new ColumnValueComponents(serviceStat.getServiceRef().getLocalName(), buffer.toString(), serviceStat.getServiceRef().getLocalName());
    }
  }
  /**
   * Actions column. It holds the onclick script string given at construction and hands it to a
   * fresh components object for each row.
   */
  public static class SvcMonSummaryDelegateActions extends SimpleTableColumn.Delegate {
    private String _onClick = null;
    public  SvcMonSummaryDelegateActions(int rows, String onclick) {
      super(SvcMonitorText.ACTIONS, rows);
      _onClick = onclick;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {

      // Each row gets its own instance, so the HTML cached inside it belongs to that row alone.
      return new ServiceMonActionsColumnValueComponents(row, getPageContext(), _onClick);
    }
  }

  /**
   * Path column: links the full name of the service's parent project or folder to that container's
   * view page.
   */
  public static class SvcMonSummaryDelegatePath extends SimpleTableColumn.Delegate {

    public SvcMonSummaryDelegatePath(int rows) {
      super(SvcMonitorText.PATH, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      HttpServletRequest req = getRequest();
      HttpSession session = req.getSession();
      ServiceStatistics serviceStat = (ServiceStatistics)row;

      // The parent Ref provides both the link text, through getFullName(), and the target, through
      // ProjectsUIHelper.
      Ref parentRef = serviceStat.getServiceRef().getParentRef();
      String path = parentRef.getFullName();

      String viewType = null;
      viewType = (String)session.getAttribute("view_type");
      String managedServer = null;
      managedServer = (String)session.getAttribute("managed_server");
      String returnUrl = ActionUrl.getPageURL(getPageContext(), "Monitoring_Service_Summary",
             "ServiceStatisticsSummaryPortlet",
             new String[] {
             "view_type", "managed_server", "refreshSort" },
             new String[ ]{ viewType, managedServer, "true" } );

      // The same summary return URL as the name column is passed along, so the project or folder
      // page can return to this summary.
      String url = ProjectsUIHelper.getProjectOrFolderViewUrl(parentRef, returnUrl, getPageContext());

      HRef href = HRef.makeHRef(url, path);
      return new ColumnValueComponents.Link(href);
    }
  }
  /**
   * Aggregation interval column. The constructor overwrites the "interval_view" default with its
   * argument, so that argument must be non-null, because it is dereferenced for every row.
   */
  public static class SvcMonSummaryDelegateInterval extends SimpleTableColumn.Delegate {
    String view_type = "interval_view";
    public SvcMonSummaryDelegateInterval(int rows, String arg_viewType) {
      super(SvcMonitorText.COL_HEADER_AGGREGATION_INTERVAL, rows);
      view_type = arg_viewType;
    }
    public  ColumnValueComponents getColumnValueComponents(Object row) {  
      HttpServletRequest req = getRequest();
      ServiceStatistics serviceStat = (ServiceStatistics)row;
      Ref serviceRef = serviceStat.getServiceRef();

      // "agg_view" is the since-last-reset option in getSelectViewType, and in that view the
      // column is left blank.
      if(view_type.equalsIgnoreCase("agg_view")) {
        return new ColumnValueComponents.Simple("");
      }

      // The interval is read per service from the alert rule helper and treated as minutes. For
      // example, 90 gives hours "1" and minutes "30".
      long interval = AlertRuleHelper.getAggregationIntervalForService(req, serviceRef.getGlobalName(), null);
      String hours = String.valueOf(new Long(interval/60));
      String minutes = String.valueOf(new Long(interval%60));
      String strInterval = SvcMonitorText.COL_AGGR_INTERVAL.get(req, hours, minutes);
      // The raw minute count is the second value, so the column sorts by number rather than by the
      // localized text.
      return new ColumnValueComponents.Simple(strInterval, new Long(interval));
    }

  }
  /**
   * Average response time column. It shows a localized duration and keeps the raw millisecond
   * value as a Long, so sorting is numeric.
   */
  public static class SvcMonSummaryDelegateAvgExcTime extends SimpleTableColumn.Delegate {

    public SvcMonSummaryDelegateAvgExcTime(int rows) {
      super(SvcMonitorText.AVG_RESPONSE_TIME, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ServiceStatistics serviceStats = (ServiceStatistics)row;

      return new ColumnValueComponents.Simple(UIHelper.formatDuration(getRequest(), serviceStats.getAvgExecTime()),
                  Long.valueOf(serviceStats.getAvgExecTime()));
    }
  }
  /**
   * Message count column. It shows only the locale-formatted count from the row.
   */
  public static class SvcMonSummaryDelegateMsgs extends SimpleTableColumn.Delegate {

    public SvcMonSummaryDelegateMsgs(int rows) {
      super(SvcMonitorText.MESSAGES, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ServiceStatistics serviceRef = (ServiceStatistics) row;
      return new ColumnValueComponents.Simple(serviceRef.getFormattedNumMsgs(getRequest().getLocale()));
    }
  }

  /**
   * Error count column. Like the message column, it supplies only the locale-formatted text.
   */
  public static class SvcMonSummaryDelegateErrors extends SimpleTableColumn.Delegate {

    public SvcMonSummaryDelegateErrors(int rows) {
      super(SvcMonitorText.ERRORS, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {

      ServiceStatistics serviceRef = (ServiceStatistics)row;
      return new ColumnValueComponents.Simple(serviceRef.getFormattedNumErrors(getRequest().getLocale()));
    }
  }

  /**
   * Alert count column. For a single managed server it shows the pipeline alert count in place of
   * the total alert count.
   */
  public static class SvcMonSummaryDelegateAlerts extends SimpleTableColumn.Delegate {

    private boolean isManagedServer;

    public SvcMonSummaryDelegateAlerts(int rows, boolean isManagedServer) {
      super(SvcMonitorText.NUMBER_OF_ALERTS, rows);
      this.isManagedServer = isManagedServer;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ServiceStatistics serviceStats = (ServiceStatistics)row;

      if (isManagedServer) {
        return new ColumnValueComponents.Simple(serviceStats.getFormattedNumPipelineAlerts(getRequest().getLocale()));
      }

      return new ColumnValueComponents.Simple(serviceStats.getFormattedNumAlerts(getRequest().getLocale()));
    }
  }

  /**
   * SLA alert column. For a single managed server it shows the localized "not applicable" text
   * instead of a count.
   */
  public static class SvcMonSummaryDelegateSlaAlerts extends SimpleTableColumn.Delegate {

    private boolean isManagedServer;

    public SvcMonSummaryDelegateSlaAlerts(int rows, boolean isManagedServer) {
      super(SvcMonitorText.NUMBER_OF_SLA_ALERTS, rows);
      this.isManagedServer = isManagedServer;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ServiceStatistics serviceStats = (ServiceStatistics)row;
      if (isManagedServer) {
        return new ColumnValueComponents.Simple(Text.NOT_APPLICABLE.get(getRequest()));
      }

      return new ColumnValueComponents.Simple(serviceStats.getFormattedNumSlaAlerts(getRequest().getLocale()));
    }
  }

  /**
   * Pipeline alert column. Only proxy services get a count; every other type id shows "not
   * applicable".
   */
  public static class SvcMonSummaryDelegatePipelineAlerts extends SimpleTableColumn.Delegate {

    public SvcMonSummaryDelegatePipelineAlerts(int rows) {
      super(SvcMonitorText.NUMBER_OF_PIPELINE_ALERTS, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ServiceStatistics serviceStats = (ServiceStatistics)row;
      if (serviceStats.getServiceRef().getTypeId().equals("ProxyService")) {
        return new ColumnValueComponents.Simple(serviceStats.getFormattedNumPipelineAlerts(getRequest().getLocale()));
      }
      return new ColumnValueComponents.Simple(Text.NOT_APPLICABLE.get(getRequest()));
    }
  }

  /**
   * Actions cell for one service row. Its actual and sort values are the service Ref, and its HTML
   * is built on first request and then reused.
   */
  private static class ServiceMonActionsColumnValueComponents extends ColumnValueComponents {

    private static final String imageDir                     = "/images/sb";
    private static final String ICON_RESET_DISABLED          = imageDir + "/icon_reset_disabled.gif";
    private static final String ICON_RESET                   = imageDir + "/icon_reset.gif";

    private static final String ICON_EMPTY                   = "/shim_24_22.gif";

    private ServiceStatistics   serviceStat                  = null;
    private String              htmlValue                    = null;
    private PageContext         pgContext                    = null;
    private String              _onClick                     = null;

    private ServiceMonActionsColumnValueComponents(Object row, PageContext pgContext, String onClick)
    {
      super(row);
      serviceStat = (ServiceStatistics)row;
      // Null marks the HTML as not yet built, which triggers construction on the first
      // getHtmlValue call.
      htmlValue = null;
      this.pgContext = pgContext;
      _onClick = onClick;
    }

    /**
     * Returns the service Ref, not a string, so comparisons work on the Ref itself.
     */
    public Object getActualValue(HttpServletRequest req)
    {
      return serviceStat.getServiceRef();
    }

    public Object getSortValue(HttpServletRequest req)
    {
      return serviceStat.getServiceRef();
    }

    public String getHtmlValue(HttpServletRequest req)
    {
      // Built once per instance. The permission check and session reads happen only on the first
      // call, and later calls return the cached string.
      if (htmlValue == null)
      {
        HttpSession session = req.getSession();
        // The array has exactly one slot: the reset icon, either enabled or disabled.
        final int imgs = 1;
        HRef[] hrefs = new HRef[imgs];
        int ix = 0;
        String linkTip = null;
        // Decides per request whether the current user may run the reset command.
        boolean resetEnabled = Actions.RESET_SERVICE_STATISTICS.isCommandEnabled(req);
        if (!resetEnabled )
        {
          // The disabled state uses an empty URL and the greyed icon, and keeps the reset tooltip.
          hrefs[0] = HRef.makeImageHRef("",
                                        req.getContextPath() + ICON_RESET_DISABLED,
                                        SvcMonitorText.RESET_STATISTICS.get(req), true);

          // Renders the one-element array through the inherited two-argument getHtmlValue.
          htmlValue = getHtmlValue(req, hrefs);
        }
        else
        {
          String viewType = null;
          viewType = (String)session.getAttribute("view_type");
          String managedServer = null;
          managedServer = (String)session.getAttribute("managed_server");
          // This return URL keeps the session's view type. The reset URL below forces "agg_view"
          // for the page it opens.
          String returnUrl = ActionUrl.getPageURL(pgContext, "Monitoring_Service_Summary",
          "ServiceStatisticsSummaryPortlet",
          new String[] {
          "view_type", "managed_server", "refreshSort" },
          new String[ ]{ viewType, managedServer, "true" } );
          // The reset link goes through the summary action path with command "resetStatistics" and
          // names the service by its global name.
          String url = ActionUrl.getPageURL(pgContext, "Monitoring_Service_Summary",
          "ServiceStatisticsSummaryPortlet",
          Actions.VIEW_SERVICE_SUMAMRY.getActionPathWithPrefix(),
          new String[] {
          "servicename", "command", "view_type", "returntourl" },
          new String[ ]{ serviceStat.getServiceRef().getGlobalName(), "resetStatistics", "agg_view", returnUrl } );

          String imgPath = req.getContextPath() + ICON_RESET ;

          // The delegate's onclick string is attached to the active icon only; the disabled icon
          // has none.
          HRef href = HRef.makeImageHRef(url, imgPath, SvcMonitorText.RESET_STATISTICS.get(req), _onClick);
          // Marks the icon as part of a rollover image group.
          href.setImgRollOver(Boolean.TRUE);
          // ix advances to 1, filling the single slot.
          hrefs[ix++] = href;

          htmlValue = getHtmlValue(req, hrefs);

        }
      }

      return htmlValue;
    }
  }

  /**
   * URL for the summary action with command "resetAllStatistics". The given view type and server
   * are kept, and refreshSort is set to "true".
   */
  public static String getResetAllStatisticsUrl( HttpServletRequest request,   String viewType, String managedServer )
  {
    String url = ActionUrl.getPageURL(request, "Monitoring_Service_Summary", "ServiceStatisticsSummaryPortlet",
                                      Actions.VIEW_SERVICE_SUMAMRY.getActionPathWithPrefix(),
                                      new String[] {
                                        "view_type", "managed_server", "command", "refreshSort" },
                                      new String[ ]{ viewType, managedServer, "resetAllStatistics", "true"} );
    return url;
  }
  /**
   * Builds the statistics page URL from the service name and type id. Each optional argument adds
   * its parameter only when it is non-null, and resetStatistics adds a parameter only when it is
   * true.
   */
  public static String getViewServiceStatisticsUrl(PageContext pageContext, String svcName, String svcTypeId, String viewType,
                                           String currentServer, String tabView, boolean resetStatistics) {

    String url = ActionUrl.getPageURL(pageContext, "Monitoring_Service_Statistics", "ServiceStatisticsPortlet",
                                      new String[] {"service_to_monitor", "servicetypeid" },
                                      new String[ ]{svcName, svcTypeId});
    if (viewType != null) {
      // These keys are appended raw, so the portlet name is written by hand as a literal prefix,
      // matching the portlet label given to getPageURL.
      url = Utils.addParameter(url, "ServiceStatisticsPortletview_type", viewType);
    }
    if (currentServer != null) {
      url = Utils.addParameter(url, "ServiceStatisticsPortletmanaged_server", currentServer);
    }
    if (tabView != null) {
      url = Utils.addParameter(url, "ServiceStatisticsPortletstatistics_tab", tabView);
    }
    if (resetStatistics) {
      url = Utils.addParameter(url, "ServiceStatisticsPortletreset_statistics", "true");
    }

    return url;
  }
  /**
   * URL for the alert history page, filtered to one service. The page label and portlet name are
   * the same string, and every parameter is appended after the base URL is built.
   */
  public static String getAlertHistoryUrl(PageContext pageContext, String alertType, String svcName, String returnUrl) {

    String pageLabel = "alertSummaryDetail";
    String portletName = "alertSummaryDetail";

    String alertHistoryUrl =  ActionUrl.getPageURL(pageContext, pageLabel, portletName, new String[] {}, new String[] {});

    alertHistoryUrl = Utils.addParameter(alertHistoryUrl, "alertViewTypeInDashBoard", alertType);
    alertHistoryUrl = Utils.addParameter(alertHistoryUrl, "filterType", "service");
    // svcName goes in as the "serviceLabel" filter value, and alertType chooses the dashboard
    // alert view.
    alertHistoryUrl = Utils.addParameter(alertHistoryUrl, "serviceLabel", svcName);
    alertHistoryUrl = Utils.addParameter(alertHistoryUrl, "returntourl", returnUrl);

    return alertHistoryUrl;
  }
  /**
   * Command that opens a service's statistics. The URL is the page prefix plus the service link
   * constant plus svcName, joined with no encoding. It requires the VIEW_SERVICE authorization.
   */
  public static CommandId getViewServiceStatisticsCommmand( HttpServletRequest request, HttpServletResponse response, String svcName )
  {
    String urlPrefix = ActionUrl.createPageURL(request, response);
    String viewStatsUrl = urlPrefix
                          + ConsoleConstants.SERVICE_LINK
                          + svcName;

    CommandId viewSvcStatsCmd = new CommandId (viewStatsUrl,
                                               null,
                                               AuthorizationConstants.VIEW_SERVICE);
    return viewSvcStatsCmd;
  }
  /**
   * Options for the view selector, in this order: last aggregation interval, mapped to
   * "interval_view", then since last reset, mapped to "agg_view". The delegates compare against
   * these two values.
   */
  public static List<ObjectPair> getSelectViewType(HttpServletRequest request) {
    List<ObjectPair> metricsTypeList = new ArrayList<ObjectPair>();
    metricsTypeList.add(new ObjectPair
                        (SvcMonitorText.METRICS_LAST_AGGREGATION_INTERVAL.get(request.getLocale()),
                          "interval_view"));
    metricsTypeList.add(new ObjectPair
                        (SvcMonitorText.METRICS_LAST_RESET.get(request.getLocale()), "agg_view"));
    return metricsTypeList;
  }

  /**
   * Server selector options. When the domain has a cluster name, a "Cluster" entry with value ""
   * comes first, followed by each runtime server name as both label and value.
   */
  public static List<ObjectPair> getSelectServer(HttpServletRequest request) {
    List<ObjectPair> serverList = new ArrayList<ObjectPair>();
    Platform platform = PlatformFactory.get();
    if (platform.getDomainConfiguration().getClusterName() != null) {
      // The empty string stands for the whole cluster. The mark-online and endpoint-status
      // delegates test for "" to tell cluster-wide from per-server views.
      serverList.add(new ObjectPair
                        (SvcMonitorText.CLUSTER.get(request.getLocale()), ""));
    }
    for (String runtimeServerName : platform.getDomainConfiguration().getRuntimeServerNames()) {
      serverList.add(new ObjectPair(runtimeServerName, runtimeServerName) );
    }
    return serverList;
  }

  /**
   * The localized service status followed by the current time, not the time the statistics were
   * collected. The time uses the SHORT date and SHORT time styles of the request locale.
   */
  public static String getServiceStatus(HttpServletRequest request, ServiceStatistics stats) {
    StringBuffer serviceStatus = new StringBuffer();
    Text serviceStatusText = stats.getServiceStatus();
    serviceStatus.append(serviceStatusText.get(request));
    serviceStatus.append(" ");
    Date now = new Date();
    String formattedDateTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, request.getLocale()).format(now);
    serviceStatus.append(formattedDateTime);
    return serviceStatus.toString();
  }
  /**
   * SLA alert count and SLA status for one service, passed to the shared formatter.
   */
  public static String getSlaCountStatus(HttpServletRequest request, ServiceStatistics stats) {
    long alertCount = stats.getNumSlaAlerts();
    String status = stats.getServiceSlaStatus().get(request);
   return formatCountStatus(request, alertCount, status);
  }

  /**
   * Pipeline alert count and pipeline status, formatted in the same way as the SLA version.
   */
  public static String getPipelineCountStatus(HttpServletRequest request, ServiceStatistics stats) {
    long alertCount = stats.getNumPipelineAlerts();
    String status = stats.getServicePipelineStatus().get(request);
    return formatCountStatus(request, alertCount, status);
  }

  /**
   * Fills the ALERT_COUNT_STATUS message with its arguments in order: the locale-formatted count,
   * the status text and the current short date-time.
   */
  private static String formatCountStatus(HttpServletRequest request, long alertCount, String status) {
    String now =
      OSBDateFormatter.getShortDateTimeFormatFormat(new Date(), request.getLocale());
    String count = Utils.formatNumber(request.getLocale(), alertCount);
    return SvcMonitorText.ALERT_COUNT_STATUS.get(request, new Object[] {count, status, now});
  }
  /**
   * The interval is in minutes. The int cast binds before / and %, so the long value is narrowed
   * first and then split. For example, 125 gives "2" hours and "5" minutes.
   */
  public static String getAggregationInterval(HttpServletRequest request, ServiceStatistics stats) {
    long agInterval = stats.getAggregationInterval();
    int hours = (int)agInterval/60;
    int minutes = (int)agInterval%60  ;
    String aggregationInterval = SvcMonitorText.AGGREGATION_INTERVAL.get(request,
                                                                        String.valueOf(hours),
                                                                        String.valueOf(minutes));
    return aggregationInterval;
  }
  /**
   * Converts milliseconds into a localized duration string for the request locale.
   */
  public static String formatDuration(HttpServletRequest request, final long msecs)
  {
    return Utils.msecsToDuration(request.getLocale(), msecs);
  }
  /**
   * Service type filter options. "" means all services, and the other two values are the type ids
   * the delegates compare against.
   */
  public static  List<ObjectPair> getServiceTypeList(HttpServletRequest request) {
    List<ObjectPair> serviceTypeList = new ArrayList<ObjectPair>();
    serviceTypeList.add(new ObjectPair(SvcMonitorText.TYPE_ALL_SERVICES.get(request), ""));
    serviceTypeList.add(new ObjectPair(SvcMonitorText.TYPE_PROXY_SERVICES.get(request), "ProxyService"));
    serviceTypeList.add(new ObjectPair(SvcMonitorText.TYPE_BUSINESS_SERVICES.get(request), "BusinessService"));
    return serviceTypeList;
  }

  /**
   * Endpoint URI column: a status icon and the endpoint name, clipped to the column size and
   * HTML-encoded.
   */
  public static class SvcMonDetailsDelegateEndpoint extends SimpleTableColumn.Delegate {

    public SvcMonDetailsDelegateEndpoint(int rows) {
      super(SvcMonitorText.ENDPOINT_URI, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      HttpServletRequest req = (HttpServletRequest)getPageContext().getRequest();
      EndpointUri endpoint = (EndpointUri)row;
      String imgSrc = null;
      // Status 1 selects the connected icon and 0 the disconnected icon. Any other value is shown
      // as partial.
      if (endpoint.getUriStatus() == 0x01)
        imgSrc = req.getContextPath() + "/images/sb/connected_endpoint.gif";
      else if (endpoint.getUriStatus() == 0)
        imgSrc = req.getContextPath() + "/images/sb/disconnected_endpoint.gif";
      else
        imgSrc = req.getContextPath() + "/images/sb/partial_endpoint.gif";

      StringBuffer buffer = new StringBuffer();
      buffer.append("<img src=\"");
      buffer.append(imgSrc);
      buffer.append("\" title=\"");
      // The icon's title is the endpoint's own formatted status text.
      buffer.append(endpoint.getFormattedUriStatus());
      buffer.append("\" align=\"absmiddle\" />");
      buffer.append(" ");
      buffer.append(Utils.clipAndEncodeHTML(endpoint.getName(), super.getSize()));

      // Only the HTML slot is filled; both other slots are null.
      return new ColumnValueComponents(null, buffer.toString(), null);
    }
  }

  /**
   * Mark-online action column. The view type given at construction is carried in the push URL, so
   * the page can come back to the same view.
   */
  public static class SvcMonDetailsDelegateMarkOnline extends SimpleTableColumn.Delegate {
    private String viewType;

    public SvcMonDetailsDelegateMarkOnline(int rows, String viewType) {
      super(SvcMonitorText.ACTIONS, rows);
      this.viewType = viewType;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      final String ICON_CONNECT_ENDPOINT         = "/images/sb/connect_endpoint.gif";
      final String ICON_CONNECT_ENDPOINT_DISABLED = "/images/sb/connect_endpoint_disabled.gif";

      HttpServletRequest req = getRequest();
      EndpointUri endpoint = (EndpointUri)row;
      CommandId pushCmd = Actions.MARK_ENDPOINT_ONLINE;
      String pushUrl = null;
      HRef href = null;

      // In a clustered domain this value must be non-null, because it is compared to "" there.
      String currentServer = (String)req.getSession().getAttribute("managed_server");
      boolean isClusterEnvironment = false;
      // True unless the domain is clustered and the cluster-wide entry "" is selected. Outside a
      // cluster it stays true, but it is only read together with isClusterEnvironment.
      boolean isManagedServer = true;
      if (null != PlatformFactory.get().getDomainConfiguration().getClusterName()) {
        isClusterEnvironment = true;
        if (currentServer.equals("")) {
          isManagedServer = false;
        }
      }

      // Without permission, the disabled icon is always shown with the mark-online tooltip.
      if (pushCmd.isCommandEnabled(req)) {
        if (endpoint.getUriStatus() != 1) {
          // if not marked online yet. Give the option to do it.
          if (isClusterEnvironment && isManagedServer) {
            // When running on cluster, the action for "marking online" is disabled on each
            // managed server.

            href = HRef.makeImageHRef("", req.getContextPath() + ICON_CONNECT_ENDPOINT_DISABLED, SvcMonitorText.TOOLTIP_NOT_AVAILABLE_FOR_MANAGED_SERVERS.get(req), true);
          }
          else {
            // The endpoint is named by its URI string and the view type is kept. The result is
            // HTML-encoded before it goes into the image link.
            pushUrl = ActionUrl.getURL(getPageContext(), pushCmd, new String[] {"view_type", "endpoint_to_push_online"},
                                                                           new String[] {viewType, endpoint.getName()} );
            pushUrl = HtmlProperties.encodeHTML(pushUrl);

            // Passing the command lets the link carry it as well as the URL.
            href = HRef.makeImageHRef(pushUrl,
                                      req.getContextPath() + ICON_CONNECT_ENDPOINT,
                                      SvcMonitorText.TOOLTIP_MARK_ENDPOINT_URI_ONLINE.get(req),
                                      pushCmd);
            //Indicate this HRef will be part of rollover group.
            href.setImgRollOver(Boolean.TRUE);
          }
        }
        else if (endpoint.getUriStatus() == 1) {
          // An endpoint that is already online always gets the disabled icon. Only the tooltip
          // changes: a specific managed server in a cluster gets "not available for managed
          // servers", and every other case gets the mark-online text.
          String tooltip = null;
          if (isClusterEnvironment) {
            if (isManagedServer) {
              tooltip = SvcMonitorText.TOOLTIP_NOT_AVAILABLE_FOR_MANAGED_SERVERS.get(req);
            }
            else {
              tooltip = SvcMonitorText.TOOLTIP_MARK_ENDPOINT_URI_ONLINE.get(req);
            }
          }
          else {
            tooltip = SvcMonitorText.TOOLTIP_MARK_ENDPOINT_URI_ONLINE.get(req);
          }

          // An empty URL makes the icon inert.
          href = HRef.makeImageHRef("", req.getContextPath() + ICON_CONNECT_ENDPOINT_DISABLED, tooltip, true);
        }
      }
      else
        href = HRef.makeImageHRef("", req.getContextPath() + ICON_CONNECT_ENDPOINT_DISABLED, SvcMonitorText.TOOLTIP_MARK_ENDPOINT_URI_ONLINE.get(req), true);

      // Every branch above assigns href, so the returned link is always set.
      return new ColumnValueComponents.Link(href);
    }
  }



  /**
   * Endpoint URI status column. Business services get a link to the endpoints tab of the
   * statistics page; other types show plain status text.
   */
  public static class SvcMonSummaryDelegateEndpointStatus extends SimpleTableColumn.Delegate {

	    public SvcMonSummaryDelegateEndpointStatus(int rows) {
	      super(SvcMonitorText.ENDPOINT_URI_STATUS, rows);
	    }

	    public ColumnValueComponents getColumnValueComponents(Object row) {
	      HttpServletRequest req = getRequest();
	      HttpSession session = req.getSession();
	      ServiceStatistics serviceStat = (ServiceStatistics)row;
	      // The per-server status text comes from the row's own statistics.
	      String uriStatus = serviceStat.getEndpointUriStatusAsString( getRequest() );
	      // The session must hold this map, or the lookup below would be called on null. It is
	      // keyed by service Ref and may have no entry for a given service.
	      HashMap<Ref,ServiceMonitoringHelper.EndpointUriStatus> uriStatusMap = (HashMap<Ref,ServiceMonitoringHelper.EndpointUriStatus>)session.getAttribute("ServiceEndPointUriStatusMap");
	      ServiceMonitoringHelper.EndpointUriStatus uriStatusFromStatusMap = uriStatusMap.get(serviceStat.getServiceRef());
	      // The cluster-wide status comes from the session map and is computed for every row,
	      // though only the cluster-wide branch shows it.
	      String uriStatusFromStatusMap_l10n = ServiceMonitoringHelper.getServiceStatusString(req, uriStatusFromStatusMap);
	      //viewType may be missing; fall back to the "interval view"
	      String viewType = null;
	      viewType = (String)session.getAttribute("view_type");
	      String managedServer = null;
	      managedServer = (String)session.getAttribute("managed_server");
         if(viewType == null || viewType.trim().length() <= 0 ) viewType="interval_view";
	      String returnUrl = ActionUrl.getPageURL(getPageContext(), "Monitoring_Service_Summary",
	             "ServiceStatisticsSummaryPortlet",
	             new String[] {
	             "view_type", "managed_server", "refreshSort" },
	             new String[ ]{ viewType, managedServer, "true" } );

	     // "tab_endpoints" makes the statistics page open on its endpoints tab. This URL omits the
	     // "isnew" flag that the name column sends.
	     String url = ActionUrl.getPageURL(getPageContext(), "Monitoring_Service_Statistics",
		 "ServiceStatisticsPortlet",
                 new String[] {
                 "service_to_monitor", "view_type", "managed_server", "statistics_tab", "returntourl" },
                 new String[ ]{ serviceStat.getServiceRef().getGlobalName(), viewType, managedServer, "tab_endpoints", returnUrl} );

	     HRef href = null;
	     StringBuilder buf = new StringBuilder();
	     // Cluster deployment here is decided by ServiceMonitoringHelper, not by the domain
	     // cluster name used in the mark-online column.
	     if (serviceStat.getServiceRef().getTypeId().equals("BusinessService")) {

//           cluster env & At least one managed server is selected
	    	 if(ServiceMonitoringHelper.isDeployedToCluster())
	    	 {
	    		 // A specific managed server is selected, so the row's own status is shown, with
	    		 // the same offline badge rule as the non-clustered branch.
	    		 if (managedServer != null && !managedServer.equals(""))
	    		 {
			     	href = HRef.makeHRef(url, uriStatus);
			        buf.append(href.toString(req));
			        // The red badge appears only when some, but not all, URIs are offline. For
			        // example, 2 of 5 offline shows the badge, while 0 of 5 or 5 of 5 does not.
			        if(serviceStat.getNumOfflineURIs() > 0 && serviceStat.getNumOfflineURIs() != serviceStat.getTotalUriCount()){
			         		buf.append("&nbsp;<span style='font-size: 11px; vertical-align: 25%; color: #FF0000;'>");
			         		buf.append(serviceStat.getFormattedNumOfflineURIs(req.getLocale()));
			         		buf.append("</span>");
			        }
			        return new ColumnValueComponents(null, buf.toString(), uriStatus);
	    		 }
	    		 else{ // When Clustered servers are sel and managed server is not selected.
	    		 	  // Cluster-wide view: the link text and the third value come from the session
	    		 	  // map status, and no badge is shown.
	    		 	  href = HRef.makeHRef(url, uriStatusFromStatusMap_l10n);
	  		     	  buf.append(href.toString(req));
	  		          return new ColumnValueComponents(null, buf.toString(), uriStatusFromStatusMap_l10n);
	    		 }
	         }
	    	 else { // non-clustered env
	      	     // Non-clustered domain: same output as the specific-server branch.
	      	     href = HRef.makeHRef(url, uriStatus);
	      		 buf.append(href.toString(req));
	      		 if(serviceStat.getNumOfflineURIs() > 0 && serviceStat.getNumOfflineURIs() != serviceStat.getTotalUriCount()){
	         		buf.append("&nbsp;<span style='font-size: 11px; vertical-align: 25%; color: #FF0000;'>");
	         		buf.append(serviceStat.getFormattedNumOfflineURIs(req.getLocale()));
	         		buf.append("</span>");
	      	     }
	      		 return new ColumnValueComponents(null, buf.toString(), uriStatus);
	          }
	     }
	     else 
	     {
	     	// Non-business services get unlinked status text in both the HTML and third slots.
	     	return new ColumnValueComponents(null, uriStatus, uriStatus);
		 }
	    }
	  }

  /**
   * Node column of a router tree. It indents each row by its level and adds an optional icon
   * before the name.
   */
  public static class SvcMonRouterActionDelegateName extends SimpleTableColumn.Delegate {

    public SvcMonRouterActionDelegateName(int rows) {
      super(SvcMonitorText.NODE, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {

      StringBuilder buffer = new StringBuilder();
      RouterComponent rc = (RouterComponent)row;
      int level = rc.getLevel();
      // The indent is 20 pixels per level. For example, level 3 gives "text-indent:60px;".
      buffer.append("<div style=\"text-indent:" + (level*20) + "px;\">");
      // The icon is added only when Utils.nullify returns non-null for the image path.
      if (null != Utils.nullify(rc.getImage())) {
    	  //NO LOC
    	  buffer.append("<img src=\"" + rc.getImage() + "\" + width=\"16\" height=\"16\" align=\"absmiddle\" />&nbsp;");
      }
      buffer.append(rc.getName());
      buffer.append("</div>");

      // The same markup string fills all three slots, so the plain and sort values include the
      // indent and image tags.
      return new ColumnValueComponents(buffer.toString(), buffer.toString(), buffer.toString());
    }
  }

}
