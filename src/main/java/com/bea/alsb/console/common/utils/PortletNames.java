/*
 * Fixed set of portlet and page names, declared as enum constants so that callers refer to them by
 * constant rather than by free text.
 */
package com.bea.alsb.console.common.utils;

/*
 * This enum contains possible unique portlet names.
 */
public enum PortletNames
{
	/**
	 * PortalUtils uses these through toString, which yields the declared name: alertSummaryDetail
	 * and Monitoring_Service_Statistics serve as page labels, and ServiceStatisticsPortlet serves
	 * as a parameter-name prefix.
	 */
	DiagnosticsViewDomainLogTablePortlet, ViewChangesPortlet, ServiceStatisticsPortlet, Monitoring_Service_Summary, Monitoring_Service_Statistics, ServiceStatisticsSummaryPortlet, ServerMonitoringChannelsPortlet, ServerMonitoringTimersPortlet, ServerMonitoringWorkloadPortlet, SecurityRealmRolesPortlet, ServerMonitoringJtaTransactionNamesPortlet, ServerMonitoringJtaResourcesPortlet, ServerMonitoringJtaNonXAResourcesPortlet, ServerMonitoringJtaTransactionsPortlet,

	ServerMonitoringJtaRecoveryPortlet, DiagnosticsDomainLogEntryPortlet, CoreServerServerMonitoringGeneralPortlet, CoreServerServerMonitoringPerformancePortlet, ServerMonitoringThreadsPortlet, CoreServerServerMonitoringSecurityPortlet, CoreServerServerMonitoringJmsPortlet, alertSummaryDetail, serverDetail,

	ServiceBrowserPortlet, dashboardContents
}
