/*
 * Builds the statistics page for one proxy or business service as a Struts action. execute reads
 * its inputs through getSessionParameter, so a request parameter wins and otherwise the value
 * remembered in the session is used, and checks that the service exists, optionally resets its
 * counters, and chooses a list of statistic paths. It then queries the statistics retriever MBean
 * through getStatisticsForService and maps the returned row by position onto a ServiceStatistics
 * object held in the "statistics" request attribute. For business services in a multi-server
 * domain with no server chosen, getAggregatedStatusForUri recomputes each endpoint's status server
 * by server. Results leave through the "warning", "failed" or "success" forwards, with any message
 * in the "statusmessage" attribute.
 */
package com.bea.alsb.console.svcmonitor.actions;

import com.bea.alsb.alert.AlertStatConstants;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.svcmonitor.Component;
import com.bea.alsb.console.svcmonitor.EndpointUri;
import com.bea.alsb.console.svcmonitor.Operation;
import com.bea.alsb.console.svcmonitor.RouterStatisticsHelper;
import com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper;
import com.bea.alsb.console.svcmonitor.ServiceStatistics;
import com.bea.alsb.console.svcmonitor.SvcMonitorText;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.statistics.ALSBStatisticsLogger;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.NonQualifiedValue;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQuery;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQueryResult;
import com.bea.wli.sb.management.monitoring.StatisticsCollectorMBean;
import com.bea.wli.sb.management.monitoring.StatisticsRetrieverMBean;
import com.bea.wli.sb.monitoring.StatConstants;
import com.bea.wli.sb.services.ServiceDefinition;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Declares no fields; all state lives in the request and session attributes, so the page's choices
 * of tab, view type and server carry across requests through the session.
 */
public class ViewServiceStatisticsAction extends Action {

	/**
	 * The order of steps matters: session-backed choices are resolved first, the "statistics"
	 * attribute is set before any later forward so the view always finds it, and the reset runs
	 * before retrieval so a reset page shows the cleared counters.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		ReturnLocation.pushParentReturnInfo(request);
		HttpSession session = request.getSession();
		
		// When the service parameter is absent, the request is a refresh that relies on session
		// values, so the managed server is also taken from the session further down rather than
		// from the request.
		boolean portletRefresh =  request.getParameter("service_to_monitor") == null;
	
		String servicename = this.getSessionParameter(request, "service_to_monitor", null);
		Ref serviceRef = Ref.parseGlobalName(servicename);
		
		// Existence is checked before anything reads statistics; a missing service goes to the
		// "warning" forward with a message naming it.
		if (!AlertRuleHelper.serviceExists(null, serviceRef, request)) {
			request.setAttribute("errorMessage", AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request,servicename));
			return mapping.findForward("warning");
		}
		
		if (request.getParameter("alertId") != null) {
		  request.setAttribute("alertId", request.getParameter("alertId"));
		}
		// Reset the toggle states and the selected tab for a newly selected service
		if (request.getParameter("isnew") != null) {
			// These writes happen before statistics_tab is read below, so a new service always
			// opens on the service tab with all three sections expanded.
			session.setAttribute("KEY_SERVICE_MONITORING_SERVICE_METRICS_GENERAL_TOGGLE_STATE", "true");
			session.setAttribute("KEY_SERVICE_MONITORING_SERVICE_METRICS_THROTTLING_TOGGLE_STATE", "true");
			session.setAttribute("KEY_SERVICE_MONITORING_SERVICE_METRICS_CACHING_TOGGLE_STATE", "true");
			session.setAttribute("statistics_tab", "tab_service");
		}
		
		// Only the value "tab_action" switches to router statistics; any other value, including
		// the default, uses the service-level path list.
		String currentTab = this.getSessionParameter(request,"statistics_tab", "tab_service");
		boolean isProxy = serviceRef.getTypeId().equals("ProxyService");
		boolean isBusinessSvc = serviceRef.getTypeId().equals("BusinessService");
		request.setAttribute("isProxy", isProxy);		
		request.setAttribute("isBusinessSvc", isBusinessSvc);		
		String viewType = this.getSessionParameter(request,"view_type", "interval_view");
		// The validated value is written back to the session, replacing whatever unvalidated value
		// getSessionParameter stored a line earlier.
		viewType = ServiceMonitoringHelper.validateStatisticViewType(viewType);
		session.setAttribute("view_type",viewType);
		
		ServiceStatistics statsObj = new ServiceStatistics();
		request.setAttribute("statistics", statsObj);
		long agInterval = AlertRuleHelper.getAggregationIntervalForService(request, servicename, null);
		statsObj.setAggregationInterval(agInterval);
		statsObj.setServiceRef(serviceRef);
		
		String managedServer;
		// A refresh keeps the previously chosen server; a normal request takes the submitted one,
		// which may be absent.
		if (portletRefresh) {
			managedServer = (String) session.getAttribute("managed_server");
		}
		else {
			managedServer = request.getParameter("managed_server");
		}
		// An empty string stands for all servers from here on: getStatisticsForService then passes
		// no server set, and the aggregation step below runs only for this value.
		if (managedServer == null) managedServer = "";
		session.setAttribute("managed_server", managedServer);
		
		// Reset statistics
		if (request.getParameter("reset_statistics") != null) {
			// On success resetServiceStatistics leaves a success message in "statusmessage", but
			// any later warning in this method is stored under the same key and replaces it.
			boolean resetSuccess = resetServiceStatistics(mapping, request, serviceRef);
			if (!resetSuccess) {
				// Note: The error messages are set the status message objects in resetServiceStatistics
				return mapping.findForward("failed");
			}
		}

		try {
			// Update the statistics only if the server is RUNNING or 'ANY'.
			if (Utils.nullify(managedServer) != null && !ServiceMonitoringHelper.isManagedServerActive(managedServer)) {
				// A chosen server that is not active gives a warning on the "success" forward
				// rather than a failure, and no statistics are fetched.
				String statusStr = ALSBStatisticsLogger.DidNotReceiveStatisticsFromLoggable(managedServer).getMessageText();
				StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, statusStr);
				request.setAttribute("statusmessage", status);
				return mapping.findForward("success");
			}
			
			// Get Service Definition
			ServiceDefinition serviceDef = ServiceHelper.getServiceDefinition(serviceRef, request, null);
			
			// The query returns one value per path in this list's order, and
			// prepareServiceStatistics pairs them by index, so the same list object must be used
			// for both the query and the parsing.
			List<String> statisticsPath;
			if ("tab_action".equals(currentTab))
				statisticsPath = ServiceMonitoringHelper.getResourceStatisticsPath(serviceRef);
			else
				statisticsPath = getResourceStatisticsPathInfo(request, serviceRef, serviceDef, managedServer);
			RetrievalQueryResult statsInfo = ViewServiceStatisticsAction.getStatisticsForService(serviceRef, statisticsPath, managedServer, viewType);
			RetrievalQueryResult.Row row = statsInfo.getRow(serviceRef);
			
			if ("tab_action".equals(currentTab))
				statsObj.setRouterCompList(RouterStatisticsHelper.getRouterStatisticComponent(serviceRef, serviceDef, row, request));
			else
				this.prepareServiceStatistics(request, statisticsPath, row, statsObj);
			// An endpoint URI with statistics but no status was never taken offline: it is online.
			if (statsObj.getEndpointList() != null) {
				for (EndpointUri uri : statsObj.getEndpointList()) {
					if (uri.getFormattedUriStatus() == null) {
						// Status 1 is the value getAggregatedStatusForUri also treats as online.
						uri.setUriStatus(1, request);
					}
				}
			}

			String statusstr = null;
			// Servers that sent nothing only produce a warning; whatever statistics did arrive are
			// still shown on the "success" forward.
			if(statsInfo.getMissingServers().size() > 0) {
				statusstr = ALSBStatisticsLogger.DidNotReceiveStatisticsFromLoggable(statsInfo.getMissingServers().toString()).getMessageText();
			}
			else {
				statusstr = null;
			}

			if (statusstr != null) {
				StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, statusstr);
				request.setAttribute("statusmessage", status);
			}
			
			// Use aggregation logic to get the status of an endpoint when 'All' is selected.
			// Transform the list for each server to a single list based on aggregation logic.
			Set<String> runtimeServerNames = PlatformFactory.get().getDomainConfiguration()
					.getRuntimeServerNames();
			
			// Aggregation needs a business service, more than one runtime server, all servers
			// selected and at least one endpoint; it overrides the status set by
			// prepareServiceStatistics or the online default above.
			if (isBusinessSvc && runtimeServerNames.size() > 1 &&
				managedServer.equals("") && statsObj.getEndpointList() != null) {
				for (EndpointUri uri: statsObj.getEndpointList()) {
					// The name must match an entry of getUriStatNames exactly to be found; an
					// endpoint named ep1 gives "Transport.uri.ep1.status".
					String statName = "Transport.uri." + uri.getName() + "." + "status";
					int aggregatedStatus = getAggregatedStatusForUri(request,
					                         statsObj.getServiceRef(), runtimeServerNames, statName, viewType);
					uri.setUriStatus(aggregatedStatus, request);
				}
			}
			
			return mapping.findForward("success");
		}
		catch (Exception ex) {
			StatusMessage status;
			// A non-empty exception message is shown as an error; otherwise a warning names either
			// "any managed server" or the chosen server, and the service is marked fatal before
			// the "failed" forward.
			if ((ex.getMessage() != null) && (!ex.getMessage().equals(""))) {
				status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
			}
			else if ((managedServer == null) || (managedServer.equals(""))) {
				status = new StatusMessage(StatusMessage.StatusCode.Warning, ALSBStatisticsLogger.DidNotReceiveStatisticsFromLoggable("any managed server").getMessageText());
			}
			else {
				status = new StatusMessage(StatusMessage.StatusCode.Warning, ALSBStatisticsLogger.DidNotReceiveStatisticsFromLoggable(managedServer).getMessageText());
			}
			request.setAttribute("statusmessage", status);
			statsObj.setServiceStatus(AlertRulesText.SEVERITY_FATAL);
			return mapping.findForward("failed");
		}			
	}
	
	/**
	 * Queries one service for the given paths. "interval_view" uses referencer "console" with
	 * interval -1; any other view type uses a null referencer with Long.MAX_VALUE. A null or empty
	 * server name sends a null server set, and any other name sends a single-server set. Any
	 * failure, including a null viewType, is rethrown as a plain Exception carrying only the
	 * not-received message for serverName, so the original cause is not kept. Both execute and
	 * getAggregatedStatusForUri, once per active server, call it.
	 */
	public static RetrievalQueryResult getStatisticsForService(Ref serviceRef,
			List<String> statistics, String serverName, String viewType) throws Exception {
		RetrievalQueryResult result = null;
		try {
			StatisticsRetrieverMBean mbean = JMXHelper.getStatisticsRetrieverMBean();
			String referencer = null;
			long interval = -1L;

			if (viewType.equals("interval_view")) {
				referencer = "console";
				interval = -1L;
			}
			else {
				referencer = null;
				interval =  Long.MAX_VALUE;
			}
			Set<String> servers = null;
			if(serverName != null && !serverName.equals("")) {
				servers = Collections.singleton(serverName);
			}
			RetrievalQuery query = new RetrievalQuery(Collections.singletonList(serviceRef),
					statistics, servers, interval, referencer,
					Collections.emptyList());
			result = mbean.retrieveStats(query);
		}
		catch (Exception e) {
			// if retrieving the statistics fails, assume there are
			// no statistics from the server yet.
			throw new Exception(ALSBStatisticsLogger.DidNotReceiveStatisticsFromLoggable(serverName).getMessage());
		}
		return result;
	}	
	
	/**
	 * Builds the ordered path list for the service tab. Proxies get alert, proxy transport,
	 * validation-error and WSS statistics; business services get alert, business transport and WSS
	 * statistics plus endpoint URI names. When deployed to a cluster with all servers selected,
	 * the URI names come from getClusterUriStatNames without the status list; otherwise they come
	 * from getUriStatNames followed by the status list. Operation statistics follow for every
	 * operation, and proxies then add pipeline and route node statistics.
	 */
	private List<String> getResourceStatisticsPathInfo(HttpServletRequest request, Ref serviceRef, ServiceDefinition serviceDef, String managedServer) throws Exception {
		List<String> pathInfoList = new ArrayList<String>();
		boolean isProxy = serviceRef.getTypeId().equals("ProxyService");
		if(isProxy) {
			pathInfoList.addAll(AlertStatConstants.ALERT_STATISTICS_LIST);
			pathInfoList.addAll(StatConstants.TRANSPORT_STATISTICS_FOR_PROXY_LIST);
			pathInfoList.add("Router.validation-errors");
			pathInfoList.addAll(StatConstants.WSS_STATISTICS_LIST);
		}
		else {
			pathInfoList.addAll(AlertStatConstants.ALERT_STATISTICS_LIST);
			pathInfoList.addAll(StatConstants.TRANSPORT_STATISTICS_FOR_BUS_SVC_LIST);
			pathInfoList.addAll(StatConstants.WSS_STATISTICS_LIST);
			
			if (ServiceMonitoringHelper.isDeployedToCluster()) {
				if (managedServer.equals("")) {
					pathInfoList.addAll(ServiceMonitoringHelper.getClusterUriStatNames(request, serviceRef));
				}
				else {
					pathInfoList.addAll(ServiceMonitoringHelper.getUriStatNames(request, serviceRef));
					pathInfoList.addAll(StatConstants.TRANSPORT_STATISTICS_FOR_BUS_SVC_LIST_STATUS);
				}
			}
			else {
				pathInfoList.addAll(ServiceMonitoringHelper.getUriStatNames(request, serviceRef));
				pathInfoList.addAll(StatConstants.TRANSPORT_STATISTICS_FOR_BUS_SVC_LIST_STATUS);
			}
		}
		// A null or empty operation array adds no operation paths.
		String[] operations = ServiceHelper.getOperations(serviceRef, serviceDef, null, false, request, null);
		if(operations != null && operations.length > 0) {
			for (String opname : operations) {
				pathInfoList.addAll(StatConstants.getOperationStatNames(opname));
			}
		}		

		if(isProxy) {
			ArrayList<String> routenodeNameList = new ArrayList<String>();
			ArrayList<String> pipelineNameList = new ArrayList<String>();
		   
			// The two lists are filled in place as output parameters; the returned value is not
			// used.
			RouterHelper.instance().getPipelineAndRouteNodeNamesList(serviceRef.getFullName(),  request, pipelineNameList, routenodeNameList, null);
		    for(String pipelineName : pipelineNameList) {
		    	pathInfoList.addAll(StatConstants.getPipelineStatNames(pipelineName));
		    }
		    for(String routeNodeName : routenodeNameList) {
		    	pathInfoList.addAll(StatConstants.getRouteNodeStatNames(routeNodeName));
		    }
		}
		
		return pathInfoList;
	}

	/**
	 * Walks the paths and row values in step, sending each pair to the first category whose test
	 * it passes: alerts, transport, validation errors, WSS, operations, pipeline or route nodes,
	 * then URIs. A value of an unexpected type, or a null where none is handled, is skipped. A
	 * size mismatch between paths and values throws a localized incomplete-statistics error, which
	 * execute turns into a "failed" page.
	 */
	private void prepareServiceStatistics(HttpServletRequest request, List<String> statisticPaths, RetrievalQueryResult.Row row, ServiceStatistics serviceStatistics) throws Exception {
		if (statisticPaths.size() != row.getValues().size()) {
			throw new Exception(SvcMonitorText.ERROR_MSG_INCOMPLETE_STATISTICS.get(request.getLocale()));
		}
		// Initialize statistics status to OK
		Text statusText = AlertRulesText.SEVERITY_NORMAL;
		Text statusSlaText = AlertRulesText.SEVERITY_NORMAL;
		// The SLA and pipeline statuses start as normal and change only when a severity count
		// above zero is seen.
		Text statusPipelineText = AlertRulesText.SEVERITY_NORMAL;
		
		for (int i = 0; i < statisticPaths.size(); i++) {
			NonQualifiedValue val = row.getValue(i);
			String statName = statisticPaths.get(i);
			String[] pathElements = statName.split("\\.");
			if (AlertStatConstants.ALERT_STATISTICS_LIST.contains(statName)) {
				if ((val != null) && (val instanceof NonQualifiedValue.CountValue)) {
					NonQualifiedValue.CountValue cs = (NonQualifiedValue.CountValue) val;
					if(AlertStatConstants.ALERT_SEVERITY_ALL_STR.equals(statName)) {
						serviceStatistics.setNumAlerts(cs.getCount());
					}
					else if(AlertStatConstants.SLA_ALERT_SEVERITY_ALL_STR.equals(statName)) {
						serviceStatistics.setNumSlaAlerts(cs.getCount());
					}
					else if(AlertStatConstants.SLA_ALERT_SEVERITY_FATAL_STR.equals(statName)) {
						// Each non-zero severity count overwrites statusSlaText, so when several
						// are non-zero the one whose path comes last in the list sets the final
						// value.
						if(cs.getCount() > 0)
							statusSlaText = AlertRulesText.SEVERITY_FATAL;
					}
					else if(AlertStatConstants.SLA_ALERT_SEVERITY_CRITICAL_STR.equals(statName)) {
						if(cs.getCount() > 0)
							statusSlaText = AlertRulesText.SEVERITY_CRITICAL;
					}
					else if(AlertStatConstants.SLA_ALERT_SEVERITY_MAJOR_STR.equals(statName)) {
						if(cs.getCount() > 0)
							statusSlaText = AlertRulesText.SEVERITY_MAJOR;
					}
					else if(AlertStatConstants.SLA_ALERT_SEVERITY_MINOR_STR.equals(statName)) {
						if(cs.getCount() > 0)
							statusSlaText = AlertRulesText.SEVERITY_MINOR;
					}
					else if(AlertStatConstants.SLA_ALERT_SEVERITY_WARNING_STR.equals(statName)) {
						if(cs.getCount() > 0)
							statusSlaText = AlertRulesText.SEVERITY_WARNING;
					}
					else if(AlertStatConstants.PIPELINE_ALERT_SEVERITY_ALL_STR.equals(statName)) {
						serviceStatistics.setNumPipelineAlerts(cs.getCount());
					}
					else if(AlertStatConstants.PIPELINE_ALERT_SEVERITY_FATAL_STR.equals(statName)) {
						// The same rule of the last non-zero severity in path order applies to the
						// pipeline status.
						if(cs.getCount() > 0)
							statusPipelineText = AlertRulesText.SEVERITY_FATAL;
					}
					else if(AlertStatConstants.PIPELINE_ALERT_SEVERITY_CRITICAL_STR.equals(statName)) {
						if(cs.getCount() > 0)
							statusPipelineText = AlertRulesText.SEVERITY_CRITICAL;
					}
					else if(AlertStatConstants.PIPELINE_ALERT_SEVERITY_MAJOR_STR.equals(statName)) {
						if(cs.getCount() > 0)
							statusPipelineText = AlertRulesText.SEVERITY_MAJOR;
					}
					else if(AlertStatConstants.PIPELINE_ALERT_SEVERITY_MINOR_STR.equals(statName)) {
						if(cs.getCount() > 0)
							statusPipelineText = AlertRulesText.SEVERITY_MINOR;
					}
					else if(AlertStatConstants.PIPELINE_ALERT_SEVERITY_WARNING_STR.equals(statName)) {
						if(cs.getCount() > 0)
							statusPipelineText = AlertRulesText.SEVERITY_WARNING;
					}
		
				}
			}
			else if (StatConstants.TRANSPORT_STATISTICS_LIST.contains(statName)) {
			
				if (val != null) {
					if (val instanceof NonQualifiedValue.IntervalValue) {
						NonQualifiedValue.IntervalValue cs = (NonQualifiedValue.IntervalValue) val;
						// The metric is the second dot-separated segment of the path; for example
						// "Router.validation-errors" splits into "Router" and "validation-errors".
						// The average is cast to long, so 12.9 becomes 12.
						if (pathElements[1].equals("response-time")) {
							serviceStatistics.setAvgExecTime((long)cs.getAvg());
							serviceStatistics.setMinResponseTime(cs.getMin_0());
							serviceStatistics.setMaxResponseTime(cs.getMax_0());
						}
						else if (pathElements[1].equals("throttling-time")) {
							serviceStatistics.setAvgThrottlingTime((long)cs.getAvg());
							serviceStatistics.setMinThrottlingTime(cs.getMin_0());
							serviceStatistics.setMaxThrottlingTime(cs.getMax_0());
						}
					}
					else if (val instanceof NonQualifiedValue.CountValue) {
						NonQualifiedValue.CountValue cs = (NonQualifiedValue.CountValue) val;
						if (pathElements[1].equals("message-count")) {
							serviceStatistics.setNumMsgs(cs.getCount());
						}
						else if (pathElements[1].equals("error-count")) {
							serviceStatistics.setNumErrors(cs.getCount());
						}
						else if (pathElements[1].equals("failover-count")) {
							serviceStatistics.setFailoverCount(cs.getCount());
						}
						else if (pathElements[1].equals("cache-hit-count")) {
							serviceStatistics.setCachingHitCount(cs.getCount());
						}
					}
					else if (val instanceof NonQualifiedValue.RatioValue) {
						NonQualifiedValue.RatioValue rv = (NonQualifiedValue.RatioValue) val;
						if (pathElements[1].equals("success-rate")) {
							// getPercentage supplies the ratio already as a percentage, and it is
							// stored unchanged.
							serviceStatistics.setSuccessRatio(rv.getPercentage());
						}
						else if (pathElements[1].equals("failure-rate")) {
							serviceStatistics.setFailureRatio(rv.getPercentage());
						}
					}			
				}
			}
			else if ("Router.validation-errors".equals(statName)) {
					if ((val != null) && (val instanceof NonQualifiedValue.CountValue)) {
						NonQualifiedValue.CountValue cs = (NonQualifiedValue.CountValue) val;
						if (pathElements[1].equals("validation-errors")) {
							serviceStatistics.setNumValidationErrors(cs.getCount());
						}
					}
			}
			else if (StatConstants.WSS_STATISTICS_LIST.contains(statName)) {
				if(val != null) {
					if (val instanceof NonQualifiedValue.CountValue) {
						NonQualifiedValue.CountValue cs = (NonQualifiedValue.CountValue) val;
						// WSS paths carry the metric in the third segment.
						if (pathElements[2].equals("wss-error")) {
							serviceStatistics.setNumWSSErrors(cs.getCount());
						}
					}
				}
				else {
					// A null WSS value still sets the error count to zero, unlike the other
					// categories, which leave fields untouched when a value is null.
					if (pathElements[2].equals("wss-error")) {
						serviceStatistics.setNumWSSErrors(0L);
					}
				}
			}
			else if (StatConstants.isOperationStat(statName)) {
				// The operation name is segment 1 and the metric segment 2. The list is created
				// only on the first non-null value, so it stays null when no operation reported
				// anything. Operations are looked up by name, so the elapsed-time, message-count
				// and error-count paths of one operation merge into a single Operation.
				if (val != null) {
					ArrayList<Operation> operationList = null;
					if(serviceStatistics.getOprList() == null) {
						serviceStatistics.setOprList(new ArrayList<Operation>());
					}					
					operationList = serviceStatistics.getOprList();
					Operation operation = null;
					for (int j = 0; j < operationList.size(); j++) {
						Operation oper = operationList.get(j);
						if(oper.getName().equals(pathElements[1])) {
							operation = oper;
							break;
						}
					}
					if(operation == null) {
						operation = new Operation();
						operation.setName(pathElements[1]);
						operationList.add(operation);
					}
					
					if (val instanceof NonQualifiedValue.IntervalValue) {
						NonQualifiedValue.IntervalValue cs = (NonQualifiedValue.IntervalValue) val;
						if (pathElements[2].equals("elapsed-time")) {
							operation.setExecTime((long)cs.getAvg(), request);
							operation.setMaxResponseTime(cs.getMax_0(), request);
							operation.setMinResponseTime(cs.getMin_0(), request);							
						}
					}
					else if (val instanceof NonQualifiedValue.CountValue) {
						NonQualifiedValue.CountValue cs = (NonQualifiedValue.CountValue) val;
						if (pathElements[2].equals("message-count")) {
							operation.setMsgCount(cs.getCount(), request);
						}
						else if (pathElements[2].equals("error-count")) {
							operation.setErrorCount(cs.getCount(), request);
						}
					}					
				}
			}
			else if (StatConstants.isPipelineStat(statName) || 
                StatConstants.isRouteNodeStat(statName)) {
				// Pipeline and route node paths carry the component name in segment 2 and the
				// metric in segment 3. Components are found or created by name in the same way as
				// operations.
				if (val != null) {
					ArrayList<Component> componentList = null;
					if(serviceStatistics.getCompList() == null) {
						serviceStatistics.setCompList(new ArrayList<Component>());
					}					
					componentList = serviceStatistics.getCompList();
					Component component = null;
					for (int j = 0; j < componentList.size(); j++) {
						Component comp = componentList.get(j);
						if(comp.getName().equals(pathElements[2])) {
							component = comp;
							break;
						}
					}
					if(component == null) {
						component = new Component();
						component.setName(pathElements[2]);
						componentList.add(component);
					}
					
					if (val instanceof NonQualifiedValue.IntervalValue) {
						NonQualifiedValue.IntervalValue cs = (NonQualifiedValue.IntervalValue) val;
						if (pathElements[3].equals("elapsed-time")) {
							component.setExecTime((long)cs.getAvg(), request);
							component.setMinExecTime(cs.getMin_0(), request);
							component.setMaxExecTime(cs.getMax_0(), request);  						
						}
					}
					else if (val instanceof NonQualifiedValue.CountValue) {
						NonQualifiedValue.CountValue cs = (NonQualifiedValue.CountValue) val;
						if (pathElements[3].equals("message-count")) {
							component.setMsgCount(cs.getCount(), request);
						}
						else if (pathElements[3].equals("error-count")) {
							component.setErrorCount(cs.getCount(), request);
						}
					}					
				} 				
			}
			else if (StatConstants.isURIStat(statName)) {
				// An endpoint enters the list only once it has a non-null value; execute then
				// treats any endpoint still lacking a status as online.
				if (val != null) {
					// pathElements[1] holds the endpoint URI, pathElements[2] the statistic name.
					pathElements = ServiceMonitoringHelper.getPathElementsForUriStatName(statName);
					
					ArrayList<EndpointUri> endpointList = null;

					if(serviceStatistics.getEndpointList() == null) {
						serviceStatistics.setEndpointList(new ArrayList<EndpointUri>());
					}					
					endpointList = serviceStatistics.getEndpointList();

					EndpointUri uri = null;
					for (int j = 0; j < endpointList.size(); j++) {
						EndpointUri epoint = endpointList.get(j);
						if(epoint.getName().equals(pathElements[1])) {
							uri = epoint;
							break;
						}
					}
					
					if(uri == null) {
						uri = new EndpointUri();
						uri.setName(pathElements[1]);
						endpointList.add(uri);
					}
                    					
					if (val instanceof NonQualifiedValue.IntervalValue) {
						NonQualifiedValue.IntervalValue cs = (NonQualifiedValue.IntervalValue) val;
						if (pathElements[2].equals("response-time")) {
							uri.setExecTime((long)cs.getAvg(), request);
							uri.setMaxResponseTime(cs.getMax_0(), request);
							uri.setMinResponseTime(cs.getMin_0(), request);
						}
						else if (pathElements[2].equals("throttling-time")) {
							uri.setAvgThrottlingTime((long)cs.getAvg(), request);
							uri.setMaxThrottlingTime(cs.getMax_0(),request);
							uri.setMinThrottlingTime(cs.getMin_0(),request);
						}
					}
					else if (val instanceof NonQualifiedValue.CountValue) {
						NonQualifiedValue.CountValue cs = (NonQualifiedValue.CountValue) val;
						if (pathElements[2].equals("message-count")) {
							uri.setMsgCount(cs.getCount(), request);
						}
						else if(pathElements[2].equals("error-count")) {
							uri.setErrorCount(cs.getCount(), request);
						}
					}
					else if (val instanceof NonQualifiedValue.StatusValue) {
						NonQualifiedValue.StatusValue cs = (NonQualifiedValue.StatusValue) val;
						if (pathElements[2].equals("status")) {
							// A status value overwrites any earlier status for this endpoint;
							// execute may later replace it with the aggregated status.
							uri.setUriStatus(cs.getCurrentStatus(), request);
						}
					}
				}
			}
		}
		// The three statuses are stored only after every path has been seen, so the severity
		// overwrites above settle first.
		serviceStatistics.setServiceStatus(statusText);
		serviceStatistics.setServiceSlaStatus(statusSlaText);
		serviceStatistics.setServicePipelineStatus(statusPipelineText);
	}


	
	/**
	 * Resets statistics for this one service through the collector MBean, passing the request
	 * locale. On success it stores a success message and returns true; on any exception it stores
	 * the exception message as an error and returns false, which execute turns into the "failed"
	 * forward.
	 */
	private boolean resetServiceStatistics(ActionMapping mapping, HttpServletRequest request, Ref serviceRef) {
		boolean returnValue = false;
		StatusMessage status;
		try {
			// Reset Statistics
			StatisticsCollectorMBean mbean = JMXHelper.getStatisticCollectorMBean(request);
			mbean.resetServiceStatistics(new Ref[] {serviceRef}, request.getLocale() );
			
			status = new StatusMessage(StatusMessage.StatusCode.Success, SvcMonitorText.RESET_STATISTICS_SUCCESS.get(request));
			request.setAttribute("statusmessage", status);
			returnValue = true;
		}
		catch( Exception e ) {
			status = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
			request.setAttribute("statusmessage", status);
			returnValue = false;
		}
		return returnValue;
	}
	
	/**
	 * Expands templates that contain the pattern, replacing every occurrence and dropping
	 * templates without it. Results are grouped by substitution: templates ["a.X.b", "c"], pattern
	 * "X" and substitutions ["p", "q"] give ["a.p.b", "a.q.b"].
	 */
	private static List<String> substStatNames(Collection<String> statTemplates, String pattern,
			Collection<String> substitutions) {
		List<String> result = new ArrayList<String>();
		for(String substitution : substitutions) {
			for(String template : statTemplates) {
				if(template.contains(pattern) == false)
					continue;
				String newstr = template.replace(pattern, substitution);
				result.add(newstr);					
			}
		}
		return result;
	}
	
	/**
	 * Queries each active server separately and sets bit j when server j reports status 1 for the
	 * named URI. The result is 1 when at least one bit is set and every active server's bit is
	 * set, -1 when some are set and some are not, and 0 when none are set. Three servers reporting
	 * 1, 0, 1 give bits {0, 2}, so the result is -1; reporting 1, 1, 1 gives 1; reporting 0, 0, 0
	 * gives 0. A server with no status value counts the same as an offline one.
	 */
	private static int getAggregatedStatusForUri(HttpServletRequest request,
            Ref serviceRef, Set<String> serverSet,
            String uriStatName, String viewType) {

		int retValue = -1;
		
		BitSet bits;
		List<String>  statisticPaths;
		RetrievalQueryResult statsInfo; 
		RetrievalQueryResult.Row row;
		List<String>  servers = new ArrayList<String> (serverSet);
		
		try {
			statisticPaths = new ArrayList<String> ();
			statisticPaths.addAll(ServiceMonitoringHelper.getUriStatNames(request, serviceRef));
			
			// Only servers this list returns are queried; with none active, no bits are set and
			// the result is 0.
			List<String> activeServerList = ServiceMonitoringHelper.getActiveServerList(servers);
			
			int cnt = activeServerList.size();
			bits = new BitSet(cnt);
			String server;
			for (int j = 0; j < cnt; j++) {
				server = activeServerList.get(j);
				statsInfo = getStatisticsForService(serviceRef, statisticPaths, server, viewType);
				row = statsInfo.getRow(serviceRef);
				
				// A size mismatch throws here and is caught below, so the method returns its
				// initial -1.
				if (statisticPaths.size() != row.getValues().size()) {
					throw new Exception(SvcMonitorText.ERROR_MSG_INCOMPLETE_STATISTICS.get(request));
				}			
				
				for (int i = 0; i < statisticPaths.size(); i++) {
					NonQualifiedValue val = row.getValue(i);
					String statName = statisticPaths.get(i); 
					
					if (statName.equals(uriStatName)) {
						String[] pathElements = null;
						// pathElements stays null for a null value, but the instanceof check below
						// is then false, so it is never dereferenced.
						if (val != null) {
							pathElements = ServiceMonitoringHelper.getPathElementsForUriStatName(statName);
						}	
						if (val instanceof NonQualifiedValue.StatusValue) {
							NonQualifiedValue.StatusValue cs = (NonQualifiedValue.StatusValue) val;
							if (pathElements[2].equals("status")) {
								if (cs.getCurrentStatus() == 1) {
									bits.set(j, true);									
								}
								else {
									bits.set(j, false);
								}
								// Stops scanning this server's row once the named URI's status is
								// found.
								break;
							}
						}
					}
				}
			}
			if(!bits.isEmpty()) {
				boolean offlineUriFound = false;
				for (int i = 0; i < activeServerList.size(); i++) {
					if (bits.get(i) == false) {
						offlineUriFound = true;
						break;
					}
				}
				if(offlineUriFound) {
					retValue = -1;
				}
				else {
					retValue = 1;
				}
			}
			else {
				retValue = 0;
			}
		}
		catch (Exception ex) {
			Utils.debug(ex);
		}
		return retValue;
	}

	
	/**
	 * Resolves a value in this order: request parameter, then session attribute, then the default.
	 * The result is always written back, so a value submitted once persists: view_type=x sent on
	 * one request is returned on the next request even without the parameter. Storing a null
	 * default removes the attribute, as the servlet API defines for a null value.
	 */
	private String getSessionParameter(HttpServletRequest request, String paramName, String defaultValue) {
		HttpSession session = request.getSession();
		String value = request.getParameter(paramName);
		
		if (value == null) {
			value = (String) session.getAttribute(paramName);
			if (value == null) value = defaultValue;
		}
		
		session.setAttribute(paramName, value);
		return value;
	}

}
