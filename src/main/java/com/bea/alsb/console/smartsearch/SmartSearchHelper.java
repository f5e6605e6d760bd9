/*
 * Searches and bulk-edits the console's services, flows, alert destinations and SLA alert rules.
 * The search methods turn the string fields of a SmartSearchFilter into typed query objects. They
 * run those queries through MBeans obtained from JMXHelper or FlowRepositoryHelper and wrap the
 * hits for display. The update methods compare checkbox parameters posted by a form with each
 * item's current settings and send only the changed items back in grouped update calls. The small
 * static predicates at the end hold the selected-versus-current comparison shared by both update
 * methods.
 */
package com.bea.alsb.console.smartsearch;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.flow.FlowRepositoryHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.flow.management.configuration.FlowConfigurationMBean;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;
import com.bea.wli.sb.alert.SLAAlertQueryParams;
import com.bea.wli.sb.management.configuration.AlertRuleConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.management.configuration.operations.OperationalSettingsQuery;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationQueryParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * This helper provide methods to search all resources based on predefined critia
 */

public class SmartSearchHelper {
    /**
     * Lazily created shared instance; no method in the class reads any instance state, so every
     * operation is reachable through the static methods.
     */
    private static SmartSearchHelper instance = null;

    /**
     * Creates the instance on first call with an unsynchronised null check, then returns the same
     * object on later calls.
     */
    public static SmartSearchHelper instance() {
        if (instance == null)
            instance = new SmartSearchHelper();
        return instance;
    }

    private SmartSearchHelper() {
    }

    /**
     * Based on search filter, search the applications in matched projects
     *
     * @param request
     * @param filter
     * @return List<ServiceOperationsInfo> all search satified services
     */
    public static List<ServiceOperationsInfo> getSearchResultForService(HttpServletRequest request, SmartSearchFilter filter) {

        // Starts with a query over both proxy and business services and no other constraint; each
        // filter field below narrows it only when it carries a usable value.
        OperationalSettingsQuery q = new OperationalSettingsQuery(OperationalSettingsQuery.ServiceType.BOTH_TYPES, null, null,
            null, null, null, null, null, null);
        // bALLSvcTypes adds flow results on top of the service results, while bFlow skips the
        // service query and returns flows only.
        boolean bALLSvcTypes = false; // search all
        boolean bFlow = false; // search FLOW only
        // Any search type other than the four recognised strings, including null, leaves the query
        // at BOTH_TYPES without flows.
        String searchType = filter.getSearchType(); // proxy service, business
        // service, flow
        if ("SERVICE_TYPE_PROXY".equals(searchType)) {
            q.setType(OperationalSettingsQuery.ServiceType.PROXY_TYPE);
        } else if ("SERVICE_TYPE_BUSINESS".equals(searchType)) {
            q.setType(OperationalSettingsQuery.ServiceType.BIZ_TYPE);
        } else if ("SERVICE_TYPE_FLOW".equals(searchType)) {
            bFlow = true;
        } else if ("SERVICE_TYPE_ALL".equals(searchType)) {
            bALLSvcTypes = true;
        }
        // Name and path are trimmed before use, and a null or all-blank value adds no constraint.
        if (filter.getName() != null && filter.getName().trim().length() > 0) {
            q.setLocalName(filter.getName().trim());
        }

        if (filter.getPath() != null && filter.getPath().trim().length() > 0) {
            q.setPath(filter.getPath().trim());
        }

        String svcState = filter.getSvcState();
        // Each setting filter below is tri-state: null or "EnabledDisabled" sets nothing,
        // "Enabled" and "Disabled" match case-insensitively, and any other string also leaves the
        // setting unconstrained.
        if (svcState != null && !svcState.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(svcState)) {
                q.setServiceEnabled(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(svcState)) {
                q.setServiceEnabled(Boolean.FALSE);
            }
        }

        String svcMonitoring = filter.getSvcMonitoring();
        if (svcMonitoring != null && !svcMonitoring.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(svcMonitoring)) {
                q.setMonitoringEnabled(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(svcMonitoring)) {
                q.setMonitoringEnabled(Boolean.FALSE);
            }
        }

        String svcAlerting = filter.getSvcAlerting();
        if (svcAlerting != null && !svcAlerting.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(svcAlerting)) {
                q.setSlaAlertingEnabled(Boolean.TRUE);

            } else if ("Disabled".equalsIgnoreCase(svcAlerting)) {
                q.setSlaAlertingEnabled(Boolean.FALSE);

            }
        }

        String pipelineAlerting = filter.getPipelineAlerting();
        if (pipelineAlerting != null && !pipelineAlerting.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(pipelineAlerting)) {
                q.setPipelineAlertingEnabled(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(pipelineAlerting)) {
                q.setPipelineAlertingEnabled(Boolean.FALSE);
            }
        }

        String svcReporting = filter.getSvcReporting();
        if (svcReporting != null && !svcReporting.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(svcReporting)) {
                q.setReportingEnabled(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(svcReporting)) {
                q.setReportingEnabled(Boolean.FALSE);
            }
        }

        String svcLogging = filter.getSvcLogging();
        if (svcLogging != null && !svcLogging.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(svcLogging)) {
                q.setLoggingEnabled(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(svcLogging)) {
                q.setLoggingEnabled(Boolean.FALSE);
            }
        }

        String svcTracing = filter.getSvcTracing();
        if (svcTracing != null && !svcTracing.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(svcTracing)) {
                q.setTracingEnabled(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(svcTracing)) {
                q.setTracingEnabled(Boolean.FALSE);
            }
        }

        String svcMsgTracing = filter.getSvcMsgTracing();
        if (svcMsgTracing != null && !svcMsgTracing.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(svcMsgTracing)) {
                q.setMessageTracingEnabled(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(svcMsgTracing)) {
                q.setMessageTracingEnabled(Boolean.FALSE);
            }
        }

        String svcResultCaching = filter.getSvcResultCaching();
        if (svcResultCaching != null
            && !svcResultCaching.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(svcResultCaching)) {
                q.setResultCachingEnabled(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(svcResultCaching)) {
                q.setResultCachingEnabled(Boolean.FALSE);
            }
        }

        // Stays empty if nothing matches or the lookup throws, so callers never receive null.
        List<ServiceOperationsInfo> svcOpInfoList = new ArrayList<ServiceOperationsInfo>();
        try {

            // Starts as an empty map so that a flow-only search has a target for putAll without
            // calling the service MBean.
            Map<Ref, ServiceOperationsEntry> map = new HashMap<Ref, ServiceOperationsEntry>();
            // For an all-types search, the service result map becomes the target of the flow merge
            // below, and a flow entry with an equal Ref replaces the service entry.
            if (!bFlow) {
                map = JMXHelper.getServiceConfigurationMBean(request).getServiceOperations(q);
            }

            // The same query object, with its name, path and setting constraints, is handed to the
            // flow lookup.
            if (bFlow || bALLSvcTypes)
                map.putAll(FlowRepositoryHelper.getFlowOperations(q, request));

            // Each Ref and its operations entry become one ServiceOperationsInfo; the list order
            // follows the map's key iteration, which HashMap leaves unspecified.
            if (map != null && map.size() > 0) {

                Set<Ref> refs = map.keySet();
                for (Iterator<Ref> it = refs.iterator(); it.hasNext();) {
                    Ref ref = it.next();
                    svcOpInfoList.add(new ServiceOperationsInfo(ref, map.get(ref)));
                }
            }
        } catch (Exception ex) {
            // Failures are only logged, so the caller sees an empty or partial list instead of an
            // exception.
            Utils.debug(ex);
        }
        return svcOpInfoList;
    }

    /**
     * Returns alert destinations matching the filter, with each destination listed once even when
     * several per-target queries return it.
     */
    public static Collection<Ref> getSearchResultForAlertDestination(HttpServletRequest request, SmartSearchFilter filter) {

        List<AlertDestinationQueryParams> qlist = new ArrayList<AlertDestinationQueryParams>();
        // commonq holds the name, path and pattern constraints and is either run as is or copied
        // into one query per target.
        AlertDestinationQueryParams commonq = new AlertDestinationQueryParams();

        if (filter.getName() != null && filter.getName().trim().length() > 0) {
            commonq.setLocalName(filter.getName().trim());
        }

        if (filter.getPath() != null && filter.getPath().trim().length() > 0) {
            commonq.setPath(filter.getPath().trim());
        }

        if (filter.getAlertDestSearchPattern() != null
            && filter.getAlertDestSearchPattern().trim().length() > 0) {
            commonq.setSearchPattern(filter.getAlertDestSearchPattern().trim());
        }

        // A null or empty target array, or the single value "-1", means any action type and
        // produces exactly one query.
        String[] targets = filter.getAlertDestTargets();
        if (targets != null && targets.length > 0) {
            if (targets.length == 1 && targets[0].equals("-1")) {
                commonq.setActionType(AlertDestinationQueryParams.ActionType.ALL_TYPES);
                qlist.add(commonq);
            } else {
                // For several targets, each one gets its own query, and the results are unioned
                // later. For example, {"email","snmp"} yields an email-type query and an SNMP
                // query.
                for (int i =0; i < targets.length; i++) {
                    String target = targets[i];
                    // Copies only the shared name, path and search pattern from commonq; the
                    // target sets a single flag or action type on the copy.
                    AlertDestinationQueryParams qq = new AlertDestinationQueryParams();
                    qq.setLocalName(commonq.getLocalName());
                    qq.setPath(commonq.getPath());
                    qq.setSearchPattern(commonq.getSearchPattern());
                    if (target.equals("snmp")) {
                        qq.setIsSNMP(Boolean.TRUE);
                    } else if (target.equals("reporting")) {
                        qq.setIsReporting(Boolean.TRUE);
                    } else if (target.equals("alertlogging")) {
                        qq.setIsLogging(Boolean.TRUE);
                    } else if (target.equals("email")) {
                        qq.setActionType(AlertDestinationQueryParams.ActionType.EMAIL_TYPE);
                    } else if (target.equals("JMS")) {
                        qq.setActionType(AlertDestinationQueryParams.ActionType.JMS_TYPE);
                    } else if (target.equals("-1")) {
                        // "-1" mixed with other targets adds no query of its own; any other
                        // unrecognised target still adds a query with no type or flag set.
                        continue;
                    }
                    qlist.add(qq);
                }
            }
        } else {
            commonq.setActionType(AlertDestinationQueryParams.ActionType.ALL_TYPES);
            qlist.add(commonq);
        }

        // Keyed by global name so that a destination found by more than one query is kept once;
        // the returned values have no defined order.
        Map<String, Ref> allRefs = new HashMap<String, Ref>();
        try {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            AlertRuleConfigurationMBean bean = JMXHelper
                    .getAlertRuleConfigurationMBean(sessionId, request);
            for (Iterator iterator = qlist.iterator(); iterator.hasNext();) {
                AlertDestinationQueryParams q = (AlertDestinationQueryParams) iterator
                        .next();

                List<Ref> refs = JMXHelper.getAlertRuleConfigurationMBean(sessionId, request).getAlertDestinations(q);
                if (refs != null && refs.size() > 0) {
                    for (Iterator<Ref> it = refs.iterator(); it.hasNext();) {
                        Ref ref = it.next();
                        // Refs gathered before a failing query stay in the map, because the catch
                        // below only logs.
                        allRefs.put(ref.getGlobalName(), ref);
                    }
                }
            }
        } catch (Exception ex) {
            Utils.debug(ex);
        }
        return allRefs.values();
    }

    /**
     * Search sla alert
     *
     * @param request
     * @param filter
     * @return
     */
    public static List<AlertRuleDetailsForm> getSearchResultForSLAAlert(HttpServletRequest request, SmartSearchFilter filter) {

        // Builds an SLA alert query from the filter and returns one form per matching rule, each
        // tagged with its service's global name.
        SLAAlertQueryParams q = new SLAAlertQueryParams();

        if (filter.getName() != null && filter.getName().trim().length() > 0) {
            q.setLocalName(filter.getName().trim());
        }

        if (filter.getPath() != null && filter.getPath().trim().length() > 0) {
            q.setPath(filter.getPath().trim());
        }

        // Only an empty string is skipped here, so a parent of spaces becomes an empty constraint
        // after trimming.
        String parentService = filter.getSLAParentService();
        if (parentService != null && parentService.length() != 0) {
            q.setAlertRuleParent(parentService.trim());
        }

        // Only proxy and business types narrow the parent service type; any other value leaves it
        // open.
        String svcType = filter.getSLAServiceType();
        if (filter.getSLAServiceType() != null && filter.getSLAServiceType().length() != 0) {
            if ("SERVICE_TYPE_PROXY".equals(svcType)) {
                q.setAlertRuleParentServiceType(SLAAlertQueryParams.ParentType.PROXY_TYPE);
            } else if ("SERVICE_TYPE_BUSINESS".equals(svcType)) {
                q.setAlertRuleParentServiceType(SLAAlertQueryParams.ParentType.BUSINESS_TYPE);
            }

        }

        String alertState = filter.getSLAAlertRuleState();
        if (alertState != null && !alertState.equals("EnabledDisabled")) {
            if ("Enabled".equalsIgnoreCase(alertState)) {
                q.setAlertRuleState(Boolean.TRUE);
            } else if ("Disabled".equalsIgnoreCase(alertState)) {
                q.setAlertRuleState(Boolean.FALSE);
            }
        }

        // A severity that matches none of the six constants leaves severity unconstrained. The
        // inclusive flag below is set in every case.
        String severity = filter.getSLASeverity();
        if (AlertRuleConstants.ENUM_SEVERITY_NORMAL.equals(severity)) {
            q.setAlertRuleSeverity(AlertSeverityEnum.NORMAL);
        } else if (AlertRuleConstants.ENUM_SEVERITY_WARNING.equals(severity)) {
            q.setAlertRuleSeverity(AlertSeverityEnum.WARNING);
        } else if (AlertRuleConstants.ENUM_SEVERITY_MINOR.equals(severity)) {
            q.setAlertRuleSeverity(AlertSeverityEnum.MINOR);
        } else if (AlertRuleConstants.ENUM_SEVERITY_MAJOR.equals(severity)) {
            q.setAlertRuleSeverity(AlertSeverityEnum.MAJOR);
        } else if (AlertRuleConstants.ENUM_SEVERITY_CRITICAL.equals(severity)) {
            q.setAlertRuleSeverity(AlertSeverityEnum.CRITICAL);
        } else if (AlertRuleConstants.ENUM_SEVERITY_FATAL.equals(severity)) {
            q.setAlertRuleSeverity(AlertSeverityEnum.FATAL);
        }

        
        // When true, the query also accepts rules below the chosen severity.
        q.setIsLowerSeverityIncluded(filter.isSLASeverityLevelInclusive());

        List<AlertRuleDetailsForm> alertRules = new ArrayList<AlertRuleDetailsForm>();
        try {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            AlertRuleConfigurationMBean mbean = JMXHelper
                    .getAlertRuleConfigurationMBean(sessionId, request);
            // A short date pattern with four-digit years, chosen from the request locale, is
            // passed to every form for formatting the rule's dates.
            String formatStr = OSBDateFormatter.getShortDateWith4yrPattern(request
                    .getLocale());
            // Results are grouped by the owning service Ref and flattened into one list in map
            // iteration order.
            Map<Ref, List<AlertRule>> resultedRules = mbean.getSLAAlerts(q);
            Set<Entry<Ref, List<AlertRule>>> entrySet = resultedRules
                    .entrySet();
            for (Iterator<Entry<Ref, List<AlertRule>>> iterator = entrySet
                    .iterator(); iterator.hasNext();) {
                int seqNo = 0;
                Entry<Ref, List<AlertRule>> e = iterator.next();
                Ref serviceRef = e.getKey();
                List<AlertRule> list = e.getValue();
                for (Iterator<AlertRule> iterator1 = list.iterator(); iterator1
                        .hasNext();) {
                    AlertRule alertRule = iterator1.next();
                    AlertRuleDetailsForm form = AlertRuleHelper
                            .loadAlertRuleForm(alertRule, seqNo, formatStr,
                                    request);
                    // Stores the service as its global name text, the same form that
                    // updateAlertRuleState later parses back with Ref.parseGlobalName.
                    form.setServiceName(serviceRef.getGlobalName());
                    alertRules.add(form);
                }
                seqNo++;
            }
        } catch (Exception e) {
            Utils.debug(e);
        }

        // Empty, or partly filled, when the lookup throws, because the exception is only logged.
        return alertRules;
    }

    /**
     * get type text string
     *
     * @param request
     * @param type
     * @return
     */

    public static String getSearchTypeText(HttpServletRequest request,
            String type) {
        // Scans SEARCH_TYPES in order and returns the localised label of the first entry whose
        // value1 string equals type.
        for (int i = 0; i < Constants.SEARCH_TYPES.length; i++) {
            if ((Constants.SEARCH_TYPES[i]).value1().toString().equals(
                    type)) {
                return ((Text) Constants.SEARCH_TYPES[i].value2()).get(request);
            }
        }

        // A null or unknown type falls through to an empty label.
        return "";
    }

    /*
     * for pure business service don't have pipeline alerting and reporting
     * options, for proxy service, don't have type
     */

    public static void updateServiceOperations(HttpServletRequest request, String searchType,
            String[] allItems) throws Exception {
        // Nothing is fetched or updated for a null or empty item list.
        if (allItems == null || allItems.length == 0) {
            return;
        }

        // Service and flow changes are collected separately because they go to different MBeans in
        // one batch call each at the end.
        Map<Ref, ServiceOperationsEntry> toUpdateItems = new HashMap<Ref, ServiceOperationsEntry>();
        Map<Ref, ServiceOperationsEntry> toUpdateFlowItems = new HashMap<Ref, ServiceOperationsEntry>();

        // Both MBeans are obtained in the current user's session before the loop, even if the
        // items contain only one kind.
        ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(JMXHelper.getSessionForCurrentUser(), request);
        FlowConfigurationMBean flowMbean = FlowRepositoryHelper.getMBean(
                JMXHelper.getSessionForCurrentUser(), request);

        for (int i = 0; i < allItems.length; i++) {

            // Tracks whether any setting of this item differs from its posted checkbox; untouched
            // items are not sent back.
            boolean hasAnyUpdated = false;

            String item = allItems[i];

            // Each item is a global name string; its type id decides which settings apply and
            // which MBean reads it.
            Ref ref = Ref.parseGlobalName(item);
            boolean isBusiness = "BusinessService".equals(ref
                    .getTypeId());
            boolean isProxy = "ProxyService"
                    .equals(ref.getTypeId());
            boolean isFlow = "FLOW".equals(ref.getTypeId());

            // A type id other than FLOW reads from the service MBean, so only flows use flowMbean.
            ServiceOperationsEntry op = isFlow ? flowMbean.getFlowOperation(ref) : mbean.getServiceOperations(ref);

            // A null current value counts as disabled. For example, with current true and the item
            // absent from the checkbox list, updated is true and the new value is false.
            boolean currentState = false;
            boolean updated = false;

            Boolean serviceEnabled = null;
            // Service state and SLA alerting apply only to business and proxy services; for flows
            // they stay null in the entry.
            if (isBusiness || isProxy) {
                currentState = isCurrentEnabled(op.isServiceEnabled());
                updated = isItemUpdated(request
                        .getParameterValues("svcStateCheckbox"),
                        item, currentState);
                // Flipping when updated gives the same value as the checkbox: selected means
                // enabled, unselected means disabled.
                serviceEnabled = updated ? !currentState : currentState;
                hasAnyUpdated = hasAnyUpdated || updated;
            }

            // Monitoring, message tracing and result caching are read from their checkboxes for
            // every item type.
            currentState = isCurrentEnabled(op.isMonitoringEnabled());
            updated = isItemUpdated(request
                    .getParameterValues("svcMonitoringCheckbox"),
                    item, currentState);
            Boolean monitoringEnabled = updated ? !currentState : currentState;
            hasAnyUpdated = hasAnyUpdated || updated;

            Boolean slaAlertingEnabled = null;
            if (isBusiness || isProxy) {
                currentState = isCurrentEnabled(op.isSlaAlertingEnabled());
                updated = isItemUpdated(request
                        .getParameterValues("svcAlertingCheckbox"),
                        item, currentState);
                slaAlertingEnabled = updated ? !currentState : currentState;
                hasAnyUpdated = hasAnyUpdated || updated;
            }

            Boolean pipelineAlertingEnabled = null;
            Boolean reportingEnabled = null;
            // Pipeline alerting and reporting exist only for proxies, so business services and
            // flows leave them null.
            if (isProxy) {
                currentState = isCurrentEnabled(op.isPipelineAlertingEnabled());
                updated = isItemUpdated(
                        request
                                .getParameterValues("svcPipelineAlertingCheckbox"),
                        item, currentState);
                pipelineAlertingEnabled = updated ? !currentState
                        : currentState;
                hasAnyUpdated = hasAnyUpdated || updated;

                currentState = isCurrentEnabled(op.isReportingEnabled());
                updated = isItemUpdated(request
                        .getParameterValues("svcReportingCheckbox"),
                        item, currentState);
                reportingEnabled = updated ? !currentState : currentState;
                hasAnyUpdated = hasAnyUpdated || updated;
            }

            Boolean loggingEnabled = null;
            Boolean tracingEnabled = null;
            // Logging and tracing apply to proxies and flows, not to business services.
            if (isProxy || isFlow) {
                currentState = isCurrentEnabled(op.isLoggingEnabled());
                updated = isItemUpdated(request
                        .getParameterValues("svcLoggingCheckbox"),
                        item, currentState);
                loggingEnabled = updated ? !currentState : currentState;
                hasAnyUpdated = hasAnyUpdated || updated;

                currentState = isCurrentEnabled(op.isTracingEnabled());
                updated = isItemUpdated(request
                        .getParameterValues("svcTracingCheckbox"),
                        item, currentState);
                tracingEnabled = updated ? !currentState : currentState;
                hasAnyUpdated = hasAnyUpdated || updated;
            }

            currentState = isCurrentEnabled(op.isMessageTracingEnabled());
            updated = isItemUpdated(request
                    .getParameterValues("svcMsgTracingCheckbox"),
                    item, currentState);
            Boolean msgTracingEnabled = updated ? !currentState : currentState;
            hasAnyUpdated = hasAnyUpdated || updated;

            currentState = isCurrentEnabled(op.isResultCachingEnabled());
            updated = isItemUpdated(request
                    .getParameterValues("svcCachingCheckbox"),
                    item, currentState);
            Boolean svcCachingEnabled = updated ? !currentState : currentState;
            hasAnyUpdated = hasAnyUpdated || updated;

            // When anything changed, all nine setters run; settings that do not apply to the
            // item's type receive null.
            if (hasAnyUpdated) {

                op.setReportingEnabled(reportingEnabled);
                op.setLoggingEnabled(loggingEnabled);
                op.setSlaAlertingEnabled(slaAlertingEnabled);
                op.setPipelineAlertingEnabled(pipelineAlertingEnabled);
                op.setServiceEnabled(serviceEnabled);
                op.setMonitoringEnabled(monitoringEnabled);
                op.setTracingEnabled(tracingEnabled);
                op.setMessageTracingEnabled(msgTracingEnabled);
                op.setResultCachingEnabled(svcCachingEnabled);

                // Flows and services are queued by Ref, so a name posted twice in allItems is sent
                // only once.
                if (isFlow) {
                    toUpdateFlowItems.put(ref, op);
                } else {
                    toUpdateItems.put(ref, op);
                }
            }
        }
        // Each MBean is called only when it has queued items; an exception from either call
        // reaches the caller.
        if (toUpdateItems.size() > 0) {
            mbean.updateServiceOperations(toUpdateItems);
        }

        if (toUpdateFlowItems.size() > 0) {
            flowMbean.updateFlowOperations(toUpdateFlowItems);
        }
    }

    /**
     * Reports a change when the checkbox state differs from the current state: enabled and
     * unselected, or disabled and selected.
     */
    public static boolean isItemUpdated(String[] selectedItems, String item, boolean isEnabled) {
        boolean isSelected = isItemSelected(selectedItems, item);
        // Equivalent to isEnabled != isSelected.
        return !(isEnabled == isSelected);
    }

    /**
     * Enables every listed rule that is in selectedItems and disables every other listed rule,
     * batching the rule names by owning service.
     */
    public static void updateAlertRuleState(HttpServletRequest request, String[] allItems, String[] selectedItems)
    throws Exception {
        if (allItems == null || allItems.length == 0) {
            return;
        }
        String sessionId = JMXHelper.getSessionForCurrentUser();
        AlertRuleConfigurationMBean mbean = JMXHelper
                .getAlertRuleConfigurationMBean(sessionId, request);
        Map<Ref, List<String>> enableAlertMap = new HashMap<Ref, List<String>>();
        Map<Ref, List<String>> disableAlertMap = new HashMap<Ref, List<String>>();
        for (int i = 0; i < allItems.length; i++) {
            String item = allItems[i];
            // Both selection and grouping depend on each item having the form rule name, then the
            // separator, then the service global name.
            boolean isSelected = isItemSelected(selectedItems, item);
            // An item without the separator gives -1 here, and substring(0, -1) then throws, which
            // ends the method before any rule is changed.
            int i2 = item
                    .indexOf("#ruleNameSeperator#");
            String alertRuleName = item.substring(0, i2);
            String serviceName = item.substring(i2
                    + "#ruleNameSeperator#"
                            .length());
            // Rules of the same service share one list, so each service costs one enable call and
            // one disable call at most.
            Ref serviceRef = Ref.parseGlobalName(serviceName);
            if (isSelected) {
                if (enableAlertMap.get(serviceRef) == null) {
                    List<String> ruleNames = new ArrayList<String>();
                    ruleNames.add(alertRuleName);
                    enableAlertMap.put(serviceRef, ruleNames);
                } else {
                    enableAlertMap.get(serviceRef).add(alertRuleName);
                }
            } else {
                if (disableAlertMap.get(serviceRef) == null) {
                    List<String> ruleNames = new ArrayList<String>();
                    ruleNames.add(alertRuleName);
                    disableAlertMap.put(serviceRef, ruleNames);
                } else {
                    disableAlertMap.get(serviceRef).add(alertRuleName);
                }
            }
        }

        // All enable calls run before any disable call, and a failure part way leaves earlier
        // calls applied.
        Set<Entry<Ref, List<String>>> entrySet = enableAlertMap.entrySet();
        for (Iterator<Entry<Ref, List<String>>> iterator = entrySet.iterator(); iterator
                .hasNext();) {
            Entry<Ref, List<String>> e = iterator.next();
            List<String> list = e.getValue();
            mbean.enableOrDisableAlertRules(e.getKey(), list, true);
        }

        entrySet = disableAlertMap.entrySet();
        for (Iterator<Entry<Ref, List<String>>> iterator = entrySet.iterator(); iterator
                .hasNext();) {
            Entry<Ref, List<String>> e = iterator.next();
            List<String> list = e.getValue();
            mbean.enableOrDisableAlertRules(e.getKey(), list, false);
        }

        return;
    }

    /**
     * Reads a resource's metadata through the config MBean in the current user's session and casts
     * the result to ResourceMetadata.
     */
    public static ResourceMetadata getResourceMetadata(HttpServletRequest request, Ref ref) throws Exception {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return (ResourceMetadata) JMXHelper.getConfigMBean(sessionId, request).getMetadata(ref);

    }

    /**
     * A null or empty selection means nothing is selected, so every listed item reads as
     * unchecked.
     */
    public static boolean isItemSelected(String[] selectedItems, String item) {
        if (selectedItems == null || selectedItems.length == 0) {
            return false;
        }
        boolean isSelected = false;
        for (int i = 0; i < selectedItems.length; i++) {
            String selectedItem = selectedItems[i];
            // Matching is exact and case-sensitive, and a null item throws here once the selection
            // is non-empty.
            if (item.equals(selectedItem)) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Treats an unknown (null) setting as disabled, so the update code compares it with the
     * checkbox as off.
     */
    public static boolean isCurrentEnabled(Boolean isEnabled) {
        if (isEnabled == null) {
            return false;
        }
        return isEnabled.booleanValue();
    }
}
