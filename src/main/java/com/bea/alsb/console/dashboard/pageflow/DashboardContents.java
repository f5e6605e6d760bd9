/*
 * Chooses which dashboard tab to render and gathers the data it needs. begin builds an empty form
 * and delegates to loadDashboardContents. That method works out the requested or last-viewed tab
 * and takes one of three paths: fill a server-monitoring form, redirect to the service summary
 * page, or load Pipeline or SLA services and alerts before showing the alerts page.
 * showWLSServerDetail then refines the server filter that the servers path leaves in the session
 * under "dashboardServerFilterObj", so the two actions share that attribute across requests.
 */
package com.bea.alsb.console.dashboard.pageflow;

import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.ParamId;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.ServerFilter;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.PortletNames;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.DashboardUtils;
import com.bea.alsb.console.dashboard.forms.DashboardContentsForm;
import com.bea.alsb.console.dashboard.forms.ServerMonitoringForm;
import com.bea.alsb.console.oam.dashboard.channel.ServiceChannel;
import com.bea.alsb.console.oam.dashboard.util.Util;
import com.bea.alsb.console.oam.dashboard.vo.ServiceMonitoringEntity;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.svcmonitor.Actions;
import com.bea.wli.sb.management.monitoring.StatisticsRetrieverMBean;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

@Jpf.Controller(
        forwards = {
                @Jpf.Forward(
                        name = DashboardContents.FORWARD_VIEW_ALERTS,
                        path = "/jsp/dashboard/DashboardAlerts.jsp"
                ),
                @Jpf.Forward(
                        name = DashboardContents.FORWARD_VIEW_SERVERS,
                        path = "/jsp/dashboard/DashboardServers.jsp"
                ),
                @Jpf.Forward(
                        name = "showError",
                        path = "/jsp/main/ErrorPage.jsp"
                )
        },
        strutsMerge = "/WEB-INF/struts-pageflow-merge.xml"

)

public class DashboardContents extends WliBaseController {
    // These names must match the @Jpf.Forward names in the controller annotation, which map them
    // to the alerts and servers JSPs.
    static final String FORWARD_VIEW_ALERTS = "viewAlerts";
    static final String FORWARD_VIEW_SERVERS = "viewServers";
    // Stored as the form's return page label by loadServicesAndAlerts.
    private static final String DASHBOARD_GO_BACK_LABEL = "WLI_DashboardPage";

    @Jpf.Action()
    protected Forward begin() {

        Forward forward;
        // A new form on every begin means the dashboard never carries over form state from an
        // earlier visit.
        DashboardContentsForm form = new DashboardContentsForm();
        forward = loadDashboardContents(form);
        return forward;
    }

    @Jpf.Action(
    )
    protected Forward loadDashboardContents(DashboardContentsForm form) {

        Forward forward = null;

        try {

            // Request parameters are read from the outer request returned by ScopedServletUtils,
            // while the last-viewed tab is saved and read through the scoped getRequest().
            HttpServletRequest request = ScopedServletUtils.getOuterRequest(getRequest());
            HttpSession session = request.getSession();

            /*Use the requested tab if given, otherwise fall back to the last viewed one.*/
            String tabView = request.getParameter("activeDashboardTab");

            // A blank or whitespace-only parameter counts as absent. For example,
            // activeDashboardTab="  " falls back to the stored tab, while a real value is stored
            // for the next visit.
            if (tabView != null && tabView.trim().length() > 0) {
                Utils.setLastViewedTab(getRequest(), tabView);
            } else {
                tabView = Utils.getLastViewedTab(getRequest());
            }

            /*Get the data based upon which tab is selected to view (information details not selections)*/
            if (tabView.equals(ParamId.DASHBOARD_TAB_VIEW_TYPES.SERVERS.toString())) {
                // Servers tab: this path returns its own forward carrying the server form instead
                // of reaching the alerts forward at the end.
                ServerMonitoringForm serverMonitoringForm = new ServerMonitoringForm();
                ServerFilter filter = serverMonitoringForm.getServerFilter();
                String state = Utils.nullify(request.getParameter("state"));
                // With a state parameter the filter is narrowed to that state, given Shutdown as
                // severity with severityLevelInclusive false, and expanded. Without the parameter
                // the form's default filter is used unchanged.
                if (state != null) {
                    filter.setState(state);
                    filter.setSeverity(Util.HealthStateType.Shutdown.toString());
                    filter.setSeverityLevelInclusive(Boolean.FALSE);
                    filter.setExpanded(Boolean.TRUE);
                }
                DashboardUtils.setServerStatistics(serverMonitoringForm, this, getRequest());
                // Saving the filter lets showWLSServerDetail start from it on later requests
                // instead of from a fresh form filter.
                session.setAttribute("dashboardServerFilterObj", filter);
                return new Forward(FORWARD_VIEW_SERVERS, serverMonitoringForm);
            } else if (tabView.equals(ParamId.DASHBOARD_TAB_VIEW_TYPES.SERVICE.toString())) {
                /*
                   * The service tab stores the search filter in the session
                   * and redirects to the service summary page.
                   */
                String srValue = request.getParameter("search");
                // Only the exact values "hasErrors" and "hasOfflineURIs" set a flag. For example,
                // search=hasErrors gives hasErrors=true, hasOfflineURIs=false and a visible panel,
                // while any other non-blank value shows the panel with both flags false.
                Filter filter = new Filter();
                if (srValue != null && srValue.trim().length() > 0) {
                    filter.setHasErrors("hasErrors".equals(srValue));
                    filter.setHasOfflineURIs("hasOfflineURIs".equals(srValue));
                    filter.setFilterPanelVisible(true);
                }
                // The filter goes into the session so it outlives this request, because the
                // redirect URL carries only refreshSort=false.
                session.setAttribute("OBJECT_SEARCH_FILTER", filter);
                String url = ActionUrl.getPageURL(request,
                        "Monitoring_Service_Summary",
                        PortletNames.Monitoring_Service_Summary.toString(),
                        Actions.VIEW_SERVICE_SUMAMRY.getActionPathWithPrefix(),
                        new String[]{"refreshSort"},
                        new String[]{"false"});
                // Returning null means no forward, since the response has already been redirected.
                Utils.safeRedirect(getRequest(), getResponse(), url);
                return null;
            } else if (tabView.equals(ParamId.DASHBOARD_TAB_VIEW_TYPES.PIPELINE.toString())) {
                // The alert view type is recorded on the request before the Pipeline services and
                // alerts are loaded into the form.
                Utils.setAlertViewType(request, AlertType.Pipeline.toString());

                loadServicesAndAlerts(AlertType.Pipeline, form);
            } else {
                // Any tab value not matched above falls through to the SLA view.
                Utils.setAlertViewType(request, AlertType.SLA.toString());
                loadServicesAndAlerts(AlertType.SLA, form);
            }

        } catch (Exception e) {
            //If any exception, ignoring it.
        }
        // Reached after the Pipeline and SLA paths, and also after any exception from the try
        // block is swallowed, so failures still land on the alerts page.
        forward = new Forward(FORWARD_VIEW_ALERTS);

        return forward;
    }

    @Jpf.Action()
    protected Forward showWLSServerDetail(ServerMonitoringForm form) {
        // The default result returns the same form, with its filter and statistics updated, to the
        // servers page.
        Forward fwd = new Forward(FORWARD_VIEW_SERVERS, form);
        HttpServletRequest req = getRequest();
        HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(getRequest());
        HttpSession session = req.getSession();
        try {
            ServerFilter filter = null;
            // A filter saved in the session wins over the form's own filter, so search criteria
            // build up across requests until they are reset.
            Object obj = session.getAttribute("dashboardServerFilterObj");
            if (obj == null) {
                filter = form.getServerFilter();
            } else {
                filter = (ServerFilter) obj;
            }

            boolean accessedFromPieChart = false;
            String filterType = outerRequest.getParameter("filterType");

            // filterType is looked up on the outer request first and only then on the scoped
            // request.
            if (filterType == null) {
                filterType = getRequest().getParameter("filterType");
            }
            // A pie-chart click is recognised by filterType "severity", in any letter case,
            // together with a sectionKey parameter on the outer request.
            if (filterType != null && filterType.equalsIgnoreCase("severity")) {
                String value = outerRequest.getParameter("sectionKey");
                if (value != null)
                    accessedFromPieChart = true;
            }

            // The branches run in a fixed order of precedence: sort redirect, then view-all reset,
            // then search, then pie chart. For example, a request with both search and sectionKey
            // applies the search.
            String sortLinkUrl = Utils.nullify(req.getParameter("sortLinkUrl"));
            if (sortLinkUrl != null) {
                Utils.safeRedirect(getRequest(), getResponse(), sortLinkUrl);
                return null;
            } else if ((req.getParameter("srviewall")) != null) {
                // A fresh ServerFilter drops every criterion set earlier.
                filter = new ServerFilter();
            } else if (req.getParameter("search") != null) {
                // Only parameters that are present overwrite a field, so absent ones keep their
                // values from the session filter.
                String severity = req.getParameter("severity");
                if (severity != null)
                    filter.setSeverity(severity);
                // This works like a checkbox: an absent parameter sets false, and any present
                // value, even an empty one, sets true.
                filter.setSeverityLevelInclusive(req.getParameter("severityLevelInclusive") != null);
                String server = req.getParameter("serverName");
                if (server != null)
                    filter.setServerName(server);
                String cluster = req.getParameter("clusterName");
                if (cluster != null)
                    filter.setClusterName(cluster);
                String machine = req.getParameter("machineName");
                if (machine != null)
                    filter.setMachineName(machine);
                String state = req.getParameter("state");
                if (state != null)
                    filter.setState(state);
            } else if (accessedFromPieChart) {
                // A pie-chart click replaces the whole filter with just the clicked severity,
                // non-inclusive and expanded.
                filter = new ServerFilter();
                String value = outerRequest.getParameter("sectionKey");
                filter.setSeverity(value);
                filter.setSeverityLevelInclusive(Boolean.FALSE);
                filter.setExpanded(Boolean.TRUE);
            }

            // The resolved filter is stored on both the form and the session before statistics are
            // computed from it.
            form.setServerFilter(filter);
            session.setAttribute("dashboardServerFilterObj", filter);
            DashboardUtils.setServerStatistics(form, this, getRequest());
        } catch (Exception e) {
            // showError is still called with the exception, but the named showError forward is
            // what gets returned.
            Forward errorfwd = new Forward("showError");
            fwd = showError(e);
            return errorfwd;
        }
        return fwd;
    }

    // Fills the form with services, statistics and alerts of one type and records dashboard return
    // and monitoring state. Exceptions from the service and alert reads propagate to
    // loadDashboardContents.
    private void loadServicesAndAlerts(AlertType alertType, DashboardContentsForm form) throws Exception {
        StatisticsRetrieverMBean mbean = null;
        HttpServletRequest request = getRequest();
        // The aggregation-server warning is built in advance. It is cleared when the MBean is
        // found and set when the lookup returns null or throws.
        StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, DashboardText.MSG_AGGREGATION_SERVER_DOWN.get(request));

        try {
            mbean = JMXHelper.getStatisticsRetrieverMBean();
            if (null != mbean) {
                form.setMessage(null);
            } else {
                form.setMessage(status);
            }
        } catch (Exception ex) {
            form.setMessage(status);
        }

        // services
        ServiceChannel serviceReader = new ServiceChannel();
        serviceReader.setController(this);
        List<ServiceMonitoringEntity> collection = (List) serviceReader.readAll(alertType);
        form.setServices(collection);
        form.setValues(serviceReader.initStatistics());

        // alerts
        Collection<AlertSummary> alertList = WLIConsoleUtils.getAlerts(alertType, getRequest());
        // At 10000 or more alerts this warning replaces any aggregation message set earlier. For
        // example, 10000 alerts shows it and 9999 does not.
        if (alertList.size() >= 10000) {
            StatusMessage status1 = new StatusMessage(StatusMessage.StatusCode.Warning,
                    DashboardText.MSG_MAX_ALERT_RECORDS.get(getRequest(), Integer.valueOf(10000)));
            form.setMessage(status1);
        }
        form.setAlertList(alertList);

        form.setReturnPageLabel(DASHBOARD_GO_BACK_LABEL);

        ReturnLocation.pushParentReturnInfo(getServletRequest());

        Utils.setDomainMonitoringState(getRequest());
    }
}
