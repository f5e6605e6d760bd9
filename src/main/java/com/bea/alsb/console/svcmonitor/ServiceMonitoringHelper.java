package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.alert.AlertStatConstants;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.oam.dashboard.channel.JMXServerChannel;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.statistics.ALSBStatisticsLogger;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.monitoring.ServiceDomainMBean;
import com.bea.wli.monitoring.statistics.NonQualifiedValue;
import com.bea.wli.monitoring.statistics.ResourceStatInfo;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQuery;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQueryResult;
import com.bea.wli.sb.management.monitoring.StatisticsRetrieverMBean;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;
import com.bea.wli.sb.monitoring.StatConstants;
import com.bea.wli.sb.transports.URIType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import weblogic.management.runtime.ServerRuntimeMBean;

/**
 * Defines APIs to retrieve service monitoring related statistics.
 */
public class ServiceMonitoringHelper {

    /**
     * The returned list cannot be modified and has a fixed size, so the statistic order stays as
     * declared.
     */
    protected static List<String> mklist(String...s) {
        return Collections.unmodifiableList(Arrays.asList(s));
    }

    //defined statistics to support for different scenarios
    public static final List<String> SUMMARY_STATISTICS_LIST =
            mklist("Transport.message-count",
                   "Transport.error-count",
                   "Transport.response-time",
                   AlertStatConstants.ALERT_SEVERITY_ALL_STR,
                   AlertStatConstants.SLA_ALERT_SEVERITY_ALL_STR,
                   AlertStatConstants.PIPELINE_ALERT_SEVERITY_ALL_STR,
                   "Transport.uri-offline-count.status");

    // same as SUMMARY_STATISTICS_LIST but without the URI offline status
    public static final List<String> SUMMARY_STATISTICS_LIST_CLUSTER =
            mklist("Transport.message-count",
                   "Transport.error-count",
                   "Transport.response-time",
                   AlertStatConstants.ALERT_SEVERITY_ALL_STR,
                   AlertStatConstants.SLA_ALERT_SEVERITY_ALL_STR,
                   AlertStatConstants.PIPELINE_ALERT_SEVERITY_ALL_STR);

    /**
     * Status of a service's endpoint URIs, computed from offline and total URI counts by
     * getServiceStatus.
     */
    public enum EndpointUriStatus  {
        NOT_APPLICABLE, //NA Service is not a  business service
        ONLINE ,        //All the endpoints of a business service are online
        OFFLINE,        //All the endpoints of a business service are offline
        PARTIAL };      //Partial status means, some of the endpoints are online and some are offline.

        private static ServiceMonitoringHelper serviceMonitoringHelper = null;

        /**
         * return singleton instance of ServiceMonitoringHelper
         */
        public static ServiceMonitoringHelper instance() {
            // The single instance is created on the first call and reused after that.
            if (serviceMonitoringHelper == null) {
                serviceMonitoringHelper = new ServiceMonitoringHelper();
            }
            return serviceMonitoringHelper;
        }

        /**
         * Hide the constructor to enforce singleton
         */
        private ServiceMonitoringHelper() {}

        /**
         * Checks if the service is deployed to a cluster
         * @return true if deployed to cluster
         */
        public static boolean isDeployedToCluster() {
            // A non-null cluster name is the only test used for cluster deployment.
            return (PlatformFactory.get().getDomainConfiguration().getClusterName() != null);
        }

        /**
         * Retrieves set of services matching online/offline endpoint status. This is currently valid only for clustered environment
         * @param request - the web request, contains parameters
         * @param services - the services to retrieve statistics for (all others are filtered out)
         * @param filter - a filter to apply to the services. Only services with alerts, errors, messages or offline URIs as requested by the filter are returned
         * @return - a set of unique Services matching online/offline endpoint status
         * @throws Exception
         */
        @SuppressWarnings("unchecked")
        public Set<Ref> getServicesCountWithOfflineURIsInCluster(HttpServletRequest request,
                List<Ref> services, Filter filter) throws Exception {
            List<String> statList = null;

            statList = SUMMARY_STATISTICS_LIST;
            // The TreeSet removes services reported by several servers and keeps them in Ref
            // order.
            Set<Ref> serviceSet = new TreeSet<Ref>();

            Set<String> servers = PlatformFactory.get().getDomainConfiguration().getRuntimeServerNames();
            // One query per runtime server, with no check whether the server is running.
            for (String serverName : servers) {
                RetrievalQuery query = makeRetrievalQuery(services, statList, serverName, filter.getHasAlerts(),
                                                          filter.getHasErrors(), filter.getHasMessages(), filter.getHasOfflineURIs(),
                                                          "console", -1);

                StatisticsRetrieverMBean mbean = JMXHelper.getStatisticsRetrieverMBean();
                RetrievalQueryResult result = mbean.retrieveStats(query);
                for (RetrievalQueryResult.Row row: result.getRows()) {
                    serviceSet.add(row.getResource());
                }
            }
            return serviceSet;
        }
        /**
         * Retrieves statistics for a set of services
         * @param request - the web request, contains parameters
         * @param services - the services to retrieve statistics for (all others are filtered out)
         * @param filter - a filter to apply to the services. Only services with alerts, errors, messages or offline URIs as requested by the filter get statistics
         * @param serverName - name of server to retrieve statistics for. Get statistics for all servers in a cluster if this
         *                     parameter is empty.
         * @throws Exception
         */
        @SuppressWarnings("unchecked")
        public ServiceStatisticsCollection getStatisticsForServices(HttpServletRequest request, List<Ref> services,
                Filter filter, String serverName) throws Exception {
            List<String> statList = null;
            // With no server named in a cluster, the query spans all servers and leaves out the
            // URI offline status. The offline-URI filter below is likewise only applied when a
            // server is named. serverName must not be null here when clustered.
            if(ServiceMonitoringHelper.isDeployedToCluster() && serverName.equals(""))
            {
                statList = SUMMARY_STATISTICS_LIST_CLUSTER;
            }
            else
            {
                statList = SUMMARY_STATISTICS_LIST;
            }
            RetrievalQuery query = makeRetrievalQuery(services, statList, serverName, filter.getHasAlerts(),
                                                      filter.getHasErrors(), filter.getHasMessages(),
                                                      (Utils.nullify(serverName) != null) ? filter.getHasOfflineURIs() : false,
                                                              "console", -1);

            StatisticsRetrieverMBean mbean = JMXHelper.getStatisticsRetrieverMBean();
            RetrievalQueryResult result = mbean.retrieveStats(query);
            return getServiceStatistics(request, result);
        }

        /**
         * Retrieves statistics for a set of services, aggregated or per interval depending on the view type in the session
         * @param request - the web request, contains parameters
         * @param services - the services to retrieve statistics for (all others are filtered out)
         * @param filter - a filter to apply to the services. Only services with alerts, errors, messages or offline URIs as requested by the filter get statistics
         * @param serverName - name of server to retrieve statistics for. Get statistics for all servers in a cluster if this
         *                     parameter is empty.
         * @throws Exception
         */
        public ServiceStatisticsCollection getServiceStatisticsForViewType(HttpServletRequest request, List<Ref> services,
                Filter filter, final String serverName) throws Exception {
            String viewType = Utils.nullify((String) request.getSession().getAttribute("view_type"));
            ServiceStatisticsCollection stats = null;
            // Only "agg_view", matched case-insensitively, gives aggregated data; a missing, empty
            // or other value falls back to interval data.
            if (viewType != null && viewType.equalsIgnoreCase("agg_view")) {
                stats = instance().getAggregateStatisticsForServices(request, services, filter, serverName);
            }
            else {
                stats = instance().getStatisticsForServices(request, services, filter, serverName);
            }
            return stats;
        }

        /**
         * Retrieves statistics for a set of services
         *
         * @param request  The web request, contains parameters
         * @param services The services to retrieve statistics for (all others are filtered out)
         * @param filter   A filter to apply to the services. Only services with alerts, errors, messages or offline URIs as requested by the filter get statistics
         * @param serverName  Name of server to retrieve statistics for. Get statistics for all servers in a cluster if this
         *                    parameter is empty.
         * @return A ServiceStatisticsCollection with aggregated statistics.
         * @throws Exception
         */

        public ServiceStatisticsCollection getAggregateStatisticsForServices(HttpServletRequest request, List<Ref> services,
                Filter filter, String serverName) throws Exception {
            List<String> statList = null;
            // Same choice of list as getStatisticsForServices: no URI offline status when all
            // cluster servers are queried.
            if(ServiceMonitoringHelper.isDeployedToCluster() && serverName.equals(""))
            {
                statList = SUMMARY_STATISTICS_LIST_CLUSTER;
            }
            else
            {
                statList = SUMMARY_STATISTICS_LIST;
            }

            // Long.MAX_VALUE as the aggregation interval asks for totals instead of the current
            // interval.
            RetrievalQuery query = ServiceMonitoringHelper.makeRetrievalQuery(services, statList, serverName, filter.getHasAlerts(),
                                                                              filter.getHasErrors(), filter.getHasMessages(),
                                                                              (Utils.nullify(serverName) != null) ? filter.getHasOfflineURIs() : false,
                                                                                      null, Long.MAX_VALUE);

            StatisticsRetrieverMBean mbean = JMXHelper.getStatisticsRetrieverMBean();
            RetrievalQueryResult statValsForServices = mbean.retrieveStats(query);

            return getServiceStatistics(request, statValsForServices);
        }


        public ServiceStatisticsCollection getServiceStatistics(HttpServletRequest request, RetrievalQueryResult result) throws Exception {
            // An empty or missing "managed_server" attribute means no single managed server is
            // chosen.
            String managedServer = (String) request.getSession().getAttribute("managed_server");
            List<ServiceStatistics> serviceStats = new ArrayList<ServiceStatistics>();

            for (RetrievalQueryResult.Row row: result.getRows()) {
                ServiceStatistics serviceStat = new ServiceStatistics();
                serviceStat.setServiceRef(row.getResource());

                // Values are read by position, so indexes 0 to 5 must follow the order of
                // SUMMARY_STATISTICS_LIST and SUMMARY_STATISTICS_LIST_CLUSTER; reordering either
                // list silently swaps counts. A null value means no data and is shown as 0.
                NonQualifiedValue.CountValue countMsgs       = (NonQualifiedValue.CountValue) row.getValue(0);
                NonQualifiedValue.CountValue countErrors     = (NonQualifiedValue.CountValue) row.getValue(1);
                NonQualifiedValue.IntervalValue intervalExecTime = (NonQualifiedValue.IntervalValue) row.getValue(2);
                NonQualifiedValue.CountValue countAlerts     = (NonQualifiedValue.CountValue) row.getValue(3);
                NonQualifiedValue.CountValue countSLAAlerts  = (NonQualifiedValue.CountValue) row.getValue(4);
                NonQualifiedValue.CountValue countPipelineAlerts = (NonQualifiedValue.CountValue) row.getValue(5);

                serviceStat.setNumMsgs(countMsgs != null ? countMsgs.getCount() : 0L);
                serviceStat.setNumErrors(countErrors != null ? countErrors.getCount() : 0L);
                // The average response time is truncated to a whole number, so 12.9 becomes 12.
                serviceStat.setAvgExecTime(intervalExecTime != null ? (long)intervalExecTime.getAvg() : 0L);
                serviceStat.setNumAlerts(countAlerts != null ? countAlerts.getCount() : 0L);
                serviceStat.setNumSlaAlerts(countSLAAlerts != null ?  countSLAAlerts.getCount() : 0L);
                serviceStat.setNumPipelineAlerts(countPipelineAlerts != null ? countPipelineAlerts.getCount() : 0L);

                if(row.getResource().getTypeId().equals("BusinessService")){
                    if (isDeployedToCluster()) {
                        if (managedServer != null && !managedServer.equals("")) {
                            // The total URI count is the number of URIs configured on the
                            // endpoint, not the number reported by statistics.
                            long endpointCount = ServiceHelper.getEndPoint(row.getResource(), request, null).getURIArray().length;
                            serviceStat.setTotalUriCount(endpointCount);
                            // Index 6 is the URI offline status, the seventh entry of
                            // SUMMARY_STATISTICS_LIST; the cluster list has only six entries.
                            NonQualifiedValue.StatusValue statusValue = (NonQualifiedValue.StatusValue) row.getValue(6);
                            serviceStat.setNumOfflineURIs(statusValue != null ? (long)statusValue.getCurrentStatus() : 0L);
                        } else {
                            // -1 for both counts marks the URI status as unknown here;
                            // getServiceStatus maps -1 offline URIs to NOT_APPLICABLE.
                            serviceStat.setTotalUriCount(-1L);
                            serviceStat.setNumOfflineURIs(-1L);
                        }
                    } else {
                        NonQualifiedValue.StatusValue statusValue = (NonQualifiedValue.StatusValue) row.getValue(6);
                        serviceStat.setNumOfflineURIs(statusValue != null ? (long)statusValue.getCurrentStatus() : 0L);
                        long endpointCount = ServiceHelper.getEndPoint(row.getResource(), request, null).getURIArray().length;
                        serviceStat.setTotalUriCount(endpointCount);
                    }
                }else {
                    serviceStat.setNumOfflineURIs(-1L);
                    serviceStat.setTotalUriCount(-1L);
                }
                serviceStats.add(serviceStat);
            }
            // status is null when every server answered. Otherwise it holds a message naming the
            // servers that sent no statistics, while the rows from the others are still returned.
            String status = result.getMissingServers().isEmpty() ? null :
                ALSBStatisticsLogger.DidNotReceiveStatisticsFromLoggable(result.getMissingServers().toString()).getMessageText();
            return new ServiceStatisticsCollection(serviceStats, status);
        }


        /**
         * Retrieves set of services using a given filter
         * @param filter - a filter, services matching its name, path, service type and invoking proxy get returned
         * @throws Exception
         */
        public List<Ref> getServices(Filter filter, HttpServletRequest request) throws Exception {
            ConfigMBean mbean = JMXHelper.getConfigMBean(null, request);
            ProxyServiceQuery pq = new ProxyServiceQuery();
            BusinessServiceQuery bq = new BusinessServiceQuery();

            // Only enabled services with monitoring turned on are listed.
            pq.setMonitoringEnabled(true);
            bq.setMonitoringEnabled(true);

            pq.setServiceEnabled(true);
            bq.setServiceEnabled(true);

            // A null or empty name or path leaves that criterion out of the query.
            if (filter.getName() != null && filter.getName().length() > 0) {
                pq.setLocalName(filter.getName());
                bq.setLocalName(filter.getName());
            }

            if (filter.getPath() != null && filter.getPath().length() > 0) {
                pq.setPath(filter.getPath());
                bq.setPath(filter.getPath());
            }

            List<Ref> prefs = mbean.getRefs(pq); //proxy references
            List<Ref> brefs = mbean.getRefs(bq); //business service references
            List<Ref> services = null;

            // The offline-URI filter keeps business services only and skips the service type and
            // invoking-proxy filtering, since only business services have URI status.
            if (filter.onlyOfflineURIsFlagIsSet()) {
                services = new ArrayList<Ref>(brefs.size());
                services.addAll(brefs);
                Collections.sort(services);
                return services;
            }

            // A null service type means both proxies and business services.
            if (filter.getServiceType() == null) {
                services = new ArrayList<Ref>(prefs.size()+brefs.size());
                services.addAll(prefs);
                services.addAll(brefs);
            } else if (filter.getServiceType().equals("ProxyService")) {
                services = new ArrayList<Ref>(prefs.size());
                services.addAll(prefs);
            } else if (filter.getServiceType().equals("BusinessService")) {
                services = new ArrayList<Ref>(brefs.size());
                services.addAll(brefs);
            }

            Collections.sort(services);
            // Filtering is skipped for an empty list, which is returned as is.
            if(services.size() > 0)
            services = getFilteredServices(services, filter, request);

            return services;
        }

        /**
         * Retrieve filtered list of services as per the filter
         * @param services - The unfiltered set of services
         * @param filter - A filter
         */
        @SuppressWarnings("unchecked")
        private List<Ref> getFilteredServices(List<Ref> services, Filter filter,
                HttpServletRequest request) {
            // With the invoked-by-proxy filter, only services the named proxy depends on remain. A
            // missing name, a proxy with no dependencies, or any lookup failure leaves an empty
            // list. A failed lookup also puts a warning under "statusmessage" in the request.
            if (filter.getIsInvokedByProxy()) {
                if (filter.getFilterName() != null && filter.getFilterName().length() > 0) {
                    try {
                        Ref proxyService =
                            Ref.makeRef("ProxyService", Ref.getNames(filter.getFilterName()));
                        ResourceMetadata rmd =
                            (ResourceMetadata)JMXHelper.getConfigMBean(null, request).getMetadata(proxyService);
                        Set<Ref> dependencies = rmd.getDependencyRefs();
                        if (dependencies.size() > 0) {
                            // retainAll changes the caller's list in place; the empty results are
                            // immutable lists.
                            services.retainAll(dependencies);
                        } else {
                            services = Collections.emptyList();
                        }
                    } catch (Exception e) {
                        StatusMessage status =
                            new StatusMessage(StatusMessage.StatusCode.Warning, SvcMonitorText.MSG_PROXY_DOES_NOT_EXIST.get(request.getLocale(),
                                                                                                              new Object[] {filter.getFilterName()}));
                        request.setAttribute("statusmessage", status);
                        services = Collections.emptyList();
                    }
                } else {
                    services = Collections.emptyList();
                }
            }

            return services;
        }


        /**
         * create a retrieval query with the given arguments
         * @param refs - references to services for which stats are needed
         * @param stats - enabled statistics for the given services
         * @param managedServerName - optional/null name of a managed server to query, if this is not specified, results from all managed servers are returned
         * @param hasAlerts - whether caller wants statistics for services with alerts
         * @param hasErrors - whether caller wants statistics for services with errors
         * @param hasMessages - whether caller wants statistics for services with messages
         * @param hasOfflineURIs - whether caller wants statistics for services with offline URIs
         * @param aggregationInterval - how long to aggregate statistics
         * @return query to retrieve statistics
         */
        public static RetrievalQuery makeRetrievalQuery(List<Ref> refs, List<String> stats, String managedServerName, boolean hasAlerts, boolean hasErrors, boolean hasMessages,
                                                        boolean hasOfflineURIs, String referencer, long aggregationInterval) {



            // An empty server name means all servers: a null server set leaves the query
            // unrestricted.
            if (managedServerName != null && managedServerName.length() == 0) { //an empty server name means all servers
                managedServerName = null;
            }

            Set<String> servers = managedServerName == null ? null : Collections.singleton(managedServerName);

            // Each requested flag adds its statistic as a predicate, so only services with that
            // statistic are returned; with no flag set the list stays empty.
            List<String> predicateList = new ArrayList<String>();

            if(hasAlerts) {
                String predicate = AlertStatConstants.ALERT_SEVERITY_ALL_STR;
                predicateList.add(predicate);
            }

            if(hasErrors) {
                String predicate = "Transport.error-count";
                predicateList.add(predicate);
            }

            if(hasMessages) {
                String predicate = "Transport.message-count";
                predicateList.add(predicate);
            }

            if(hasOfflineURIs) {
                String predicate = "Transport.uri-offline-count.status";
                predicateList.add(predicate);
            }

            // The console callers pass -1 with referencer "console" for interval data, and
            // Long.MAX_VALUE with a null referencer for aggregated data.
            return new RetrievalQuery(refs, stats, servers, aggregationInterval, referencer, predicateList);
        }


        public static List<String> getUriStatNames(HttpServletRequest request, Ref serviceRef) throws NotFoundException {
            ArrayList<String> statNames = new ArrayList<String>();
            // Statistic names for every endpoint URI are concatenated in the endpoint's URI order.
            for(URIType uri : ServiceHelper.getEndPoint(serviceRef, request, null).getURIArray())
            {
                statNames.addAll(StatConstants.getAllURIStatNames(uri.getValue()));
            }
            return statNames;
        }

        public static List<String> getClusterUriStatNames(HttpServletRequest request, Ref serviceRef) throws NotFoundException {
            ArrayList<String> statNames = new ArrayList<String>();
            for(URIType uri : ServiceHelper.getEndPoint(serviceRef, request, null).getURIArray())
            {
                statNames.addAll(StatConstants.getClusterURIStatNames(uri.getValue()));
            }
            return statNames;
        }
        /**
         * Splits a URI statistic name into its prefix, the URI and the last path element
         */
        public static String[] getPathElementsForUriStatName(String statname) {
            String[] pathElements = new String[3];
            pathElements[0] = "Transport.uri";
            statname = statname.substring(pathElements[0].length() + 1);
            int index = statname.lastIndexOf(".");
            pathElements[1] = statname.substring(0, index);
            pathElements[2] = statname.substring(index + 1);
            return pathElements;
        }

        /**
         * Mark URIs online
         * @param request - the web request
         * @param serviceRef - the ref of the service to put online
         * @param endpoint - the endpoint string
         * @return set of uris marked online
         * @throws Exception
         */
        @SuppressWarnings("unchecked")
        public static Set<String> pushEndpointOnline(HttpServletRequest request,
            Ref serviceRef, String endpoint)
            throws Exception {

            ServiceDomainMBean mbean = JMXHelper.getServiceDomainMBean(null, request);
            HashMap<Ref, List<String>> svcEndpointMap = new HashMap<Ref, List<String>>();
            // A single-entry map holding one service and one endpoint; the returned set is what
            // the domain bean reports as marked online.
            svcEndpointMap.put(serviceRef, Collections.singletonList(endpoint));
            return mbean.markURIsOnline(svcEndpointMap);
        }

        /**
         * Get the aggregated end point URI status
         * @throws Exception
         */
        @SuppressWarnings("unchecked")
        public static HashMap<Ref, EndpointUriStatus> getAggregatedEndPointURIStatusMap(HttpServletRequest request) throws Exception {
            HashMap<Ref, EndpointUriStatus> uriStatusMap = new HashMap<Ref, EndpointUriStatus>();
            List<Ref> services = new ArrayList<Ref>();
            try {
                // If the service lookup fails, the list stays empty and the queries below run with
                // no services.
                services = instance().getServices(new Filter(), request); //retrieve all services
            }catch (Exception ex) {
                Utils.debug(ex);
            }
            List<String> statList = new ArrayList<String>();
            statList.add("Transport.uri-offline-count.status");

            Set<String> servers = PlatformFactory.get().getDomainConfiguration().getRuntimeServerNames();
            RetrievalQuery query;
            for (String serverName : servers) {
                // Servers that are not RUNNING, do not answer, or fail the query are skipped, so
                // they never turn a service PARTIAL.
                if (!isManagedServerActive(serverName))
                    continue;
                query = makeRetrievalQuery(services, statList, serverName, false, false, false, false, null, Long.MAX_VALUE);
                StatisticsRetrieverMBean mbean = JMXHelper.getStatisticsRetrieverMBean();
                ServiceStatisticsCollection coll = null;
                try {
                    RetrievalQueryResult statValsForServices = mbean.retrieveStats(query);

                    if (statValsForServices.getMissingServers().contains(serverName))
                        continue;

                    coll = getStatusStatistics(request, statValsForServices);
                }catch (Exception ex) {
                    Utils.debug(ex);
                    continue;
                }


                // Each server's per-service status is merged into one entry per service. A service
                // keeps its status only while every answering server reports the same one.
                for (ServiceStatistics stat : coll.getServiceStatistics()) {
                    EndpointUriStatus statusFromMap = uriStatusMap.get(stat.getServiceRef());
                    if (statusFromMap != null) {
                        EndpointUriStatus serviceStatus = getServiceStatus(stat);
                        if (serviceStatus == statusFromMap)
                            continue;
                        else {
                            // Servers disagreeing means some endpoints are up somewhere and down
                            // elsewhere. For example, ONLINE on one server and OFFLINE on another
                            // gives PARTIAL. Once PARTIAL is stored, any later per-server status
                            // other than PARTIAL differs from it, so the entry stays PARTIAL.
                            uriStatusMap.put(stat.getServiceRef(), EndpointUriStatus.PARTIAL); //we are aggregating the information from different servers
                        }
                    } else {//first time we are encountering this service
                        EndpointUriStatus serviceStatus = getServiceStatus(stat);
                        uriStatusMap.put(stat.getServiceRef(), serviceStatus);
                    }
                }
            }

            return uriStatusMap;
        }

        /**
         * Get the service status (online/offline/na) from stats
         */
        public static EndpointUriStatus getServiceStatus(ServiceStatistics stat) {
            EndpointUriStatus serviceStatus;
            // -1 is the marker for services without URI status (non-business services, or cluster
            // views with no managed server chosen). For example, 0 of 3 offline gives ONLINE, 3 of
            // 3 gives OFFLINE and 1 of 3 gives PARTIAL. A business service with no URIs and 0
            // offline counts as ONLINE.
            if (stat.getNumOfflineURIs() == -1) {
                serviceStatus = EndpointUriStatus.NOT_APPLICABLE;
            } else {
                if ( stat.getNumOfflineURIs() == 0) {
                    serviceStatus = EndpointUriStatus.ONLINE;
                } else {
                    if ( stat.getNumOfflineURIs() == stat.getTotalUriCount()) {
                        serviceStatus = EndpointUriStatus.OFFLINE;
                    } else {
                        serviceStatus = EndpointUriStatus.PARTIAL;
                    }
                }
            }
            return serviceStatus;
        }

        /** Get a localized status string from EndpointUriStatus
         * @param  request - the http servlet request, required to get the locale
         * @param  stat
         */
        public static String getServiceStatusString(HttpServletRequest request,
            EndpointUriStatus stat) {
            String serviceStatus = null;
            if (stat == EndpointUriStatus.NOT_APPLICABLE) {
                serviceStatus = SvcMonitorText.NOT_APPLICABLE.get(request);
            } else if (stat == EndpointUriStatus.ONLINE) {
                serviceStatus = SvcMonitorText.ENDPOINT_URI_STATUS_ONLINE.get(request);
            } else if (stat == EndpointUriStatus.OFFLINE) {
                serviceStatus = SvcMonitorText.ENDPOINT_URI_STATUS_OFFLINE.get(request);
            } else {
                serviceStatus = SvcMonitorText.ENDPOINT_URI_STATUS_PARTIAL.get(request);
            }
            return serviceStatus;
        }

        /**
         * Get the service status (offline/online/na) statistics
         * @throws Exception
         */
        public static ServiceStatisticsCollection getStatusStatistics(HttpServletRequest request, RetrievalQueryResult result) throws Exception {
            int posIndex = 0;
            List<ServiceStatistics> serviceStats = new ArrayList<ServiceStatistics>();
            for (RetrievalQueryResult.Row row: result.getRows()) {
                ServiceStatistics serviceStat = new ServiceStatistics();
                serviceStat.setServiceRef(row.getResource());

                if(row.getResource().getTypeId().equals("BusinessService")){
                    long endpointCount = ServiceHelper.getEndPoint(row.getResource(), request, null).getURIArray().length;

                    serviceStat.setTotalUriCount(endpointCount);
                    // posIndex stays 0 because the only statistic queried for status is the URI
                    // offline status. When it is null the offline count is not set at all, unlike
                    // the other methods, which store 0.
                    NonQualifiedValue.StatusValue statusValue = (NonQualifiedValue.StatusValue) row.getValue(posIndex);
                    if (statusValue != null) {
                        serviceStat.setNumOfflineURIs((long)statusValue.getCurrentStatus());
                    }
                }else {
                    // Non-business services get -1 so getServiceStatus reports NOT_APPLICABLE for
                    // them.
                    serviceStat.setNumOfflineURIs(-1L);
                    serviceStat.setTotalUriCount(-1L);
                }
                serviceStats.add(serviceStat);
            }

            return new ServiceStatisticsCollection(serviceStats, null);
        }


        public static ArrayList<String> getActiveServerList(List<String> servers) throws Exception
        {
            ArrayList<String> activeServerList = new ArrayList<String>();
            for (String server : servers) {
                // Servers with no runtime bean, or in any state other than "RUNNING", are left
                // out.
                ServerRuntimeMBean serverRuntimeMBean = JMXServerChannel.getServerRuntimeMBean(server);
                if (serverRuntimeMBean != null && serverRuntimeMBean.getState().equals("RUNNING"))
                    activeServerList.add(server);
            }
            return activeServerList;
        }

        public static boolean isManagedServerActive(String serverName) throws Exception
        {
            // A server counts as active only when its runtime bean exists and its state is
            // "RUNNING".
            boolean bActive = true;
            ServerRuntimeMBean serverRuntimeMBean = JMXServerChannel.getServerRuntimeMBean(serverName);
            if (serverRuntimeMBean == null || !serverRuntimeMBean.getState().equals("RUNNING"))
                bActive = false;

            return bActive;
        }


        public static List<String> getResourceStatisticsPath(Ref serviceRef) throws Exception {
            ResourceStatInfo statInfo = JMXHelper.getStatisticsRetrieverMBean().getStatInfo(serviceRef);
            // Copied into a new list so callers get a list they can change.
            return new ArrayList<String>(statInfo.getEnabledStats());
        }

        /**
         * Validate the statistic view type and return recommended value if an invalid value is passed
         */
        public static String validateStatisticViewType(String viewType) {
            viewType = Utils.nullify(viewType);
            // Anything other than "interval_view" or "agg_view", including null or an empty
            // string, becomes "interval_view".
            if (!("interval_view".equals(viewType) || "agg_view".equals(viewType))) {
                viewType = "interval_view";
            }
            return viewType;
        }

}
