/*
 * Builds the service monitoring summary page. execute resolves the view type and managed server
 * from the request, then the session, then defaults, and keeps them in the session. It prepares
 * the search filter, and either runs a reset-statistics command and redirects, or calls
 * searchForServices. searchForServices gets the service list, the statistics retriever MBean and
 * the per-view statistics, and leaves them in the session attributes "objectlist" and
 * "ServiceEndPointUriStatusMap". Most failures store a status message on the request and empty
 * collections in the session, so the page still finds both attributes.
 */
package com.bea.alsb.console.svcmonitor.actions;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.svcmonitor.Actions;
import com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper;
import com.bea.alsb.console.svcmonitor.ServiceStatistics;
import com.bea.alsb.console.svcmonitor.ServiceStatisticsCollection;
import com.bea.alsb.console.svcmonitor.SvcMonitorText;
import com.bea.alsb.statistics.ALSBStatisticsLogger;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.retrieval.AggregatedDataNotAvailableException;
import com.bea.wli.sb.management.monitoring.StatisticsCollectorMBean;
import com.bea.wli.sb.management.monitoring.StatisticsRetrieverMBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Action will refresh the service monitoring summary portlet.
 *
 */
public class ViewServiceSummaryAction extends Action {
	
	public ViewServiceSummaryAction() {
	}

	/* (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		//validate view_type
		String viewType = Utils.nullify(request.getParameter("view_type"));
		// The request parameter wins, then the value saved in the session, then "interval_view";
		// whichever is picked is still validated below.
		if (viewType == null) {
			viewType = Utils.nullify((String) request.getSession().getAttribute("view_type"));
			if (viewType == null) {
				viewType = "interval_view";
			}
		}
		viewType = ServiceMonitoringHelper.validateStatisticViewType(viewType);
		String managedServer = request.getParameter("managed_server");
		// Unlike view_type, this is not nullified, so an empty parameter is kept as "" instead of
		// falling back to the session. Later code treats "" (through Utils.nullify) as no
		// particular managed server.
		if (managedServer == null) {
			managedServer = (String) request.getSession().getAttribute("managed_server");
			if (managedServer == null) {
				managedServer = "";
			}
		}
		// Saving both values lets later requests that lack these parameters, such as redirects,
		// keep the same view.
		request.getSession().setAttribute("view_type", viewType);
		request.getSession().setAttribute("managed_server", managedServer);
		
		Filter filter = (Filter) request.getSession().getAttribute("OBJECT_SEARCH_FILTER");
		if (filter == null) {
			filter = new Filter();
		}
		//use passed in service type for filter
		String serviceType = Utils.nullify(request.getParameter("serviceType"));
		// This runs on every request, so a request without serviceType passes null to the filter.
		filter.setServiceType(serviceType);
		//Offline filter does not apply to proxy services
		if (serviceType != null && serviceType.equals("ProxyService")) {
			// Clearing the flag here also keeps the offline post-filter in searchForServices from
			// dropping proxy rows.
			filter.setHasOfflineURIs(false);
		}
		// A search updates the filter in place. srviewall replaces it with a fresh Filter, which
		// drops the service type set above. Otherwise an optional command runs.
		if (request.getParameter("search") != null) {
			updateSearchFilter(request, filter);
		} else if (request.getParameter("srviewall") != null) {
			filter = new Filter();
		} else {
			String command = Utils.nullify(request.getParameter("command"));
			if (command != null) {
				// The command stores its status in the session rather than the request, because a
				// redirect follows. On this path the filter is not written back to the session.
				this.processCommand(request, command);
				//This is done to update search results, just in case
				//anything is changed (service statistics are reset)
				this.searchForServices(mapping, request, filter, managedServer);
				//after a command performed from page redirect to summary page
				String refreshUrl = ActionUrl.getPageURL(request,
						"Monitoring_Service_Summary", 
						"ServiceStatisticsSummaryPortlet".toString(), 
						Actions.VIEW_SERVICE_SUMAMRY
						.getActionPathWithPrefix(),
						new String [] {"managed_server", "view_type"},
						new String []{managedServer, viewType});
				// The redirect URL carries managed_server and view_type so the reloaded page keeps
				// them. Returning null tells Struts the response is already complete.
				Utils.safeRedirect(request, response, refreshUrl);				
				return null;
			}			
		}
		request.getSession().setAttribute("OBJECT_SEARCH_FILTER", filter);		
		return searchForServices(mapping, request, filter, managedServer);
	}

	/**
	 * Search for the services based on the filer and update the session with the service status
	 * and encpoint uri status to be used by the page directly
	 * @param mapping
	 * @param request
	 * @param filter
	 * @param managedServer
	 * @return the success forward
	 */
	private ActionForward searchForServices(
			ActionMapping mapping, 
			HttpServletRequest request, 
			Filter filter,
			String managedServer) {
		// The same "success" forward is returned on every exit path; errors reach the page only
		// through the "statusmessage" request attribute.
		ActionForward result = null;
		result = mapping.findForward("success");
		List<Ref> services = null;
		StatisticsRetrieverMBean mbean;
		try {
			services = ServiceMonitoringHelper.instance().getServices(filter, request);
			mbean = null;
		} catch (Exception ex) {
			StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
			request.setAttribute("statusmessage", status);
			saveEmptyCollections(request);
			return result;
		}

		//the statistics retriever mbean is a critical dependency;
		//if it cannot be obtained the aggregation server is considered down
		try {
			// Any failure here is reported as a Warning that the aggregation server is down, not
			// as an Error.
			mbean = JMXHelper.getStatisticsRetrieverMBean();
		} catch (Exception ex) {
			StatusMessage status = new StatusMessage(
					StatusMessage.StatusCode.Warning, 
					SvcMonitorText.MSG_AGGREGATION_SERVER_DOWN.get(request.getLocale()));
			request.setAttribute("statusmessage", status);
			saveEmptyCollections(request);
			return result;

		}
		
		ServiceStatisticsCollection stats = null;
		// If the MBean lookup returns null without throwing, none of the session attributes are
		// updated, so the page shows whatever the previous request stored.
		if (mbean != null) {
			try {
				// Statistics are skipped only when a specific managed server is named and it is
				// not active. An empty managedServer always goes on to the aggregated statistics.
				if (Utils.nullify(managedServer) != null &&
						!ServiceMonitoringHelper.isManagedServerActive(managedServer)) {
					String warningMsg = ALSBStatisticsLogger.
					DidNotReceiveStatisticsFromLoggable(managedServer).getMessageText();
					StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, warningMsg);
					request.setAttribute("statusmessage", status);
					saveEmptyCollections(request);
				} else {
					stats = ServiceMonitoringHelper.instance()
							.getServiceStatisticsForViewType(request, 
									services, filter, managedServer);
					// A non-null status comes with the statistics, so the warning is shown while
					// the data is still displayed.
					if (stats.getStatus() != null) {
						StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, stats.getStatus());
						request.setAttribute("statusmessage", status);
					}
					request.getSession().setAttribute("objectlist", stats.getServiceStatistics());
					HashMap<Ref, ServiceMonitoringHelper.EndpointUriStatus> uriStatusMap =
						ServiceMonitoringHelper.getAggregatedEndPointURIStatusMap(request);
					request.getSession().setAttribute("ServiceEndPointUriStatusMap", uriStatusMap);
					// The offline post-filter applies only to the aggregated view. Example: with
					// hasOfflineURIs set, a service mapped to PARTIAL or OFFLINE is kept, while
					// one that is ONLINE or has no map entry is dropped from "objectlist".
					if (Utils.nullify(managedServer) == null && filter.getHasOfflineURIs()) {
						//we need to check for those services have offline status
						List<ServiceStatistics> newColl = new ArrayList<ServiceStatistics>();
						for (ServiceStatistics svcStat: stats.getServiceStatistics()) {
							ServiceMonitoringHelper.EndpointUriStatus uriStatusFromMap = uriStatusMap.get(svcStat.getServiceRef());
							if (uriStatusFromMap != null &&
									(uriStatusFromMap == ServiceMonitoringHelper.EndpointUriStatus.PARTIAL ||
											uriStatusFromMap == ServiceMonitoringHelper.EndpointUriStatus.OFFLINE)) {
								newColl.add(svcStat);
							}
						}
						request.getSession().setAttribute("objectlist", newColl);
					}
				}		
			} catch (AggregatedDataNotAvailableException ex) {
				StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, ex.getMessage());
				request.setAttribute("statusmessage", status);
				saveEmptyCollections(request);
			} catch (Exception ex) {
				StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, ex.getMessage());
				request.setAttribute("statusmessage", status);
				saveEmptyCollections(request);
			}
		}
		return result;

	}

	/**
	 * process commands like reset statistics for a give service
	 * @param request
	 * @param command
	 * @throws Exception
	 */
	protected void processCommand(HttpServletRequest request, String command) throws Exception {
		StatusMessage status = null;
		// This lookup is outside the try, so its exception leaves processCommand and execute
		// instead of becoming a status message.
		StatisticsCollectorMBean mbean = getStatisticsCollectorMBean(request);
    	try {
    		// Any command other than "resetAllStatistics" is treated as resetting the single
    		// service named by the "servicename" parameter.
    		if ( "resetAllStatistics".equals(command) ) {
    			mbean.resetAllServiceStatistics(request.getLocale());
    			status = new StatusMessage(StatusMessage.StatusCode.Success, SvcMonitorText.RESET_ALL_STATISTICS_SUCCESS.get(request));
    		} else {
    			String globalName = request.getParameter("servicename");
    			Ref serviceRef = Ref.parseGlobalName(globalName);
    			mbean.resetServiceStatistics(new Ref [] {serviceRef}, request.getLocale());
    			status = new StatusMessage(StatusMessage.StatusCode.Success, SvcMonitorText.RESET_STATISTICS_SUCCESS.get(request));
    		}
    	} catch (Exception e) {
    		status = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
    	} 
		request.getSession().setAttribute("statusmessage", status);
	}
	
    private StatisticsCollectorMBean getStatisticsCollectorMBean(
    		HttpServletRequest request) throws Exception {
    	StatisticsCollectorMBean cMbean = JMXHelper
					.getStatisticCollectorMBean(request);
    	return cMbean;
    }	
	
	/**
	 * Update the filter with the new values from request parameters.
	 * @param request
	 * @param filter
	 */
	protected void updateSearchFilter(HttpServletRequest request, Filter filter) {
		// Name and path are trimmed. A missing parameter becomes null, but an empty one stays "".
		filter.setName(request.getParameter("srname") != null ? request
				.getParameter("srname").trim() : null);
		filter.setPath(request.getParameter("srpath") != null ? request
				.getParameter("srpath").trim() : null);
		filter.setServiceType(Utils.nullify(request.getParameter("serviceType")));
		// These are checkbox flags, so only the presence of the parameter matters, not its value.
		// Example: hasAlerts=off still sets the flag true.
		filter.setHasAlerts(request.getParameter("hasAlerts") != null);
		filter.setHasErrors(request.getParameter("hasErrors") != null);
		filter.setHasMessages(request.getParameter("hasMessages") != null);
		filter.setHasOfflineURIs(request.getParameter("hasOfflineURIs") != null);

		String invokedByProxyName = request.getParameter("frname");
		filter.setFilterName(Utils.nullify(invokedByProxyName));

		// This method only ever sets the invoked-by-proxy flag to true. It does not clear the flag
		// when frname is absent.
		if (filter.getFilterName() != null)
			filter.setIsInvokedByProxy(true);
	}
	
	/**
	 * Store the empty collections. 
	 * @param request
	 */
	protected void saveEmptyCollections(HttpServletRequest request) {
		// New empty instances replace any results left from an earlier request, so the page
		// renders an empty table.
		request.getSession().setAttribute("objectlist",
				new LinkedList<ServiceStatistics>());
		request.getSession().setAttribute("ServiceEndPointUriStatusMap",
				new HashMap<Ref, ServiceMonitoringHelper.EndpointUriStatus>());
		
	}	

}
