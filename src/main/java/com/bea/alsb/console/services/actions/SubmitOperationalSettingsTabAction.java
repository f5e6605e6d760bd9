/*
 * Handles the operational settings tab for the service held in the session attribute "object". A
 * reset reloads that service and replaces the session form. Any other submission stores the minute
 * choices allowed for the chosen hour. An update also compares each form value with the service's
 * current operations entry, changes only the values that differ, and sends the entry to the
 * configuration MBean in one call. Proxy services and other service types get different groups of
 * settings, while service enabling, monitoring, SLA alerting and message tracing apply to both.
 * The result is reported through a "statusmessage" request attribute and a forward.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.forms.EditOperationalSettingsTabForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.alsb.console.smartsearch.SmartSearchHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;
import com.bea.wli.monitoring.statistics.aggregation.AggregationIntervals;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.management.configuration.operations.AlertSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.LogSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.PipelineMonitoringLevel;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.services.MessageTracingLevelEnum;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts reuses one instance of an action for many requests, so the class keeps only constants;
 * per-request data lives in the request and the session.
 */
public final class SubmitOperationalSettingsTabAction extends Action {

    /**
     * Forward name returned after a reset, so the tab is shown again with the reloaded values.
     */
    public static final String FORWARD_REFRESH = "refresh";

    /**
     * Forward name used when the session holds no service to edit.
     */
    public static final String FORWARD_CANCEL = "cancel";

    /**
     * Handles the operational settings form: resets it or applies the changed settings to the service.
     */
    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        StatusMessage status = null;
        EditOperationalSettingsTabForm configForm = (EditOperationalSettingsTabForm)form;

        HttpSession session = request.getSession();

        // Without a service object there is nothing to edit, so the request goes to the cancel
        // forward with "refreshSort" set instead of reading the form.
        ServiceObject svcObj = (ServiceObject) session.getAttribute("object");

        if (svcObj == null)
        {
            request.setAttribute("refreshSort", "true");
            return mapping.findForward(FORWARD_CANCEL);
        }

        try {
            // A reset takes precedence over an update: when "submit_reset" is present no setting
            // is written, the service is reloaded, and the flow returns before any other step.
            if (request.getParameter("submit_reset") != null) {
                reset( request, svcObj);
                if ( !configForm.getEnable_throttling() )  {
                }
                svcObj.setModified(false);
                return mapping.findForward(FORWARD_REFRESH);
            }

            // The allowed minute values depend on the selected hours, so they are stored in the
            // session on every non-reset submission, before the update check, and the page can
            // rebuild its minute choices even if the update later fails.
            Integer[] valid_minutes = AggregationIntervals.getValidIntervalsInMinutesForSelectedHour(configForm.getInterval_hours()).toArray(new Integer[] {});
            request.getSession().setAttribute("valid_minutes", valid_minutes);

            if (request.getParameter("submit_update") != null) {
                Ref svcRef = svcObj.getServiceRef();

                // True only when at least one setting differed from the stored entry and the MBean
                // update was issued.
                boolean modified = updateServiceOperations(request, configForm, svcRef);

                if (modified) {
                    // The form is rebuilt and stored as the session's "actionform" only after a
                    // change, so an unchanged submission keeps the form as it was.
                    configForm.initializeForm(request, svcObj);
                    session.setAttribute("actionform", configForm);
                }
            }

            // On this path status is still null, so a success message is set whenever no exception
            // occurred, even when no setting differed.
            if (status == null) {
                notifyConsole(request,
                    StatusMessage.StatusCode.Success,
                    AlertRulesText.MSG_SERVICE_UPDATE_SUCCESSFUL.get(request.getLocale()));

            } else {
                request.setAttribute("statusmessage", status);
            }

        } catch (NotFoundException snf) {
            // A NotFoundException from the lookups or the update sends the user to the "warning"
            // forward, with a message naming the service by its global name.
            request.setAttribute("errorMessage",
                    AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request, svcObj.getServiceRef().getGlobalName()));
            return (mapping.findForward("warning"));
        } catch (Exception ex)
        {
            // Any other exception becomes an error status, and the request still goes to "success"
            // so the tab is redisplayed. This includes a NumberFormatException from parsing a form
            // field, which is thrown before the MBean is called.
            notifyConsole(request,
                    StatusMessage.StatusCode.Error,
                    SmartSearchText.SMART_SEARCH_UPDATE_EXCEPTION.get(request.getLocale(), new Object[] { ex.toString() }));

            Utils.debug(ex);

        }

        return mapping.findForward("success");
    }

    /**
     * Delegates to refreshServiceObject. It needs no form, because a new one is built from the
     * reloaded service.
     */
    private void reset(HttpServletRequest request,
            ServiceObject svcObj) throws Exception
    {
        refreshServiceObject(request, svcObj);

    }

    private void refreshServiceObject(
            HttpServletRequest request,
            ServiceObject svcObj) throws Exception
            {
        HttpSession session = request.getSession();
        // The full name is the key for reloading the service, and the isProxy flag chooses which
        // loader is used.
        String name = svcObj.getServiceRef().getFullName();
        svcObj = svcObj.isProxy() ? ServiceObjectFactory.loadProxy(name, request)
                : ServiceObjectFactory.loadBusinessSvc(name, request);
        // The reloaded object replaces the session's "object" attribute, so later requests work on
        // the fresh copy.
        session.setAttribute("object", svcObj);

        // A new form is used rather than the submitted one, so values that were entered but not
        // saved are dropped.
        EditOperationalSettingsTabForm configForm = new EditOperationalSettingsTabForm();
        configForm.initializeForm(request, svcObj);
        request.getSession().setAttribute("actionform", configForm);
            }

    private boolean updateServiceOperations(HttpServletRequest request, EditOperationalSettingsTabForm configForm, Ref svcRef)
            throws Exception
    {
        ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(request);
        // Current operations entry of the service. The setters below change only this object, and
        // the MBean call at the end applies it.
        ServiceOperationsEntry op = ServiceHelper.getServiceOperationsEntry(svcRef, request);

        // Set by every branch that writes a value, and decides whether the MBean is called at all.
        boolean hasAnyUpdated = false;

        //**************** MONITORING SETTINGS ****************
        //service enabling
        boolean isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isServiceEnabled());
        // isCurrentEnabled turns the entry's stored flag into a boolean for comparison. Each
        // setting follows the same rule: it is written only when it differs from the form.
        if (isCurrentEnabled != configForm.getEnable_service()) {
            op.setServiceEnabled(configForm.getEnable_service());
            hasAnyUpdated = true;
        }

        //monitoring enabling
        isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isMonitoringEnabled());
        if(isCurrentEnabled != configForm.getEnable_monitoring()) {
            op.setMonitoringEnabled(configForm.getEnable_monitoring());
            hasAnyUpdated = true;
        }

        //monitoring aggregation interval
        String hours = String.valueOf(configForm.getInterval_hours());
        String minutes = String.valueOf(configForm.getInterval_minutes());
        if(hours != null && !hours.trim().equals("") && minutes != null && !minutes.trim().equals("")) {
            // The interval is kept in minutes. For example, 1 hour and 30 minutes gives 1*60 + 30
            // = 90, which is written only if the stored interval is not 90.
            Long aggregationInterval = Long.parseLong(hours) *60 + Long.parseLong(minutes);
            if(aggregationInterval.longValue() != op.getAggregationInterval()) {
                op.setAggregationInterval(aggregationInterval);
                hasAnyUpdated = true;
            }
        }

        //sla alerting enabling
        isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isSlaAlertingEnabled());
        if(isCurrentEnabled != configForm.getEnable_sla_alerting()) {
            op.setSlaAlertingEnabled(configForm.getEnable_sla_alerting());
            hasAnyUpdated = true;
        }

        //sla alert level
        final AlertSeverityEnum.Enum slaAlertLevel = AlertSeverityEnum.Enum.forString(configForm.getSLAAlertLevel());
        // A null severity from forString leaves the SLA level untouched. Otherwise the level is
        // written when none is stored or the stored level's XML severity differs.
        if (slaAlertLevel != null && ((op.getSlaLevel() == null) || (slaAlertLevel != op.getSlaLevel().getXmlSeverityLevel()))) {
            op.setSlaLevel(AlertSeverityLevel.valueOf(slaAlertLevel));
            hasAnyUpdated = true;
        }

        //**************** PROXY SETTINGS *******************
        if (svcRef.getTypeId().equals("ProxyService")) {
            //pipeline monitoring level
            final PipelineMonitoringLevel pipelineMonitoringLevel = PipelineMonitoringLevel.valueOf(configForm.getPipelineMonitoringLevel());
            // As with the severities, a null level is skipped, and the level is written when the
            // stored one is missing or different.
            if (pipelineMonitoringLevel != null && ((op.getPipelineMonitoringLevel() == null) || (pipelineMonitoringLevel != op.getPipelineMonitoringLevel()))) {
                op.setPipelineMonitoringLevel(pipelineMonitoringLevel);
                hasAnyUpdated = true;
            }

            //pipeline alerting enabling
            isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isPipelineAlertingEnabled());
            if(isCurrentEnabled != configForm.getEnable_pipeline_alerting()) {
                op.setPipelineAlertingEnabled(configForm.getEnable_pipeline_alerting());
                hasAnyUpdated = true;
            }

            //pipeline alert level
            final AlertSeverityEnum.Enum pipelineAlertLevel = AlertSeverityEnum.Enum.forString(configForm.getPipelineAlertLevel());
            // The pipeline alert level is compared through the stored level's XML severity, the
            // same way as the SLA level.
            if (pipelineAlertLevel != null && ((op.getPipelineLevel() == null) || ( pipelineAlertLevel != op.getPipelineLevel().getXmlSeverityLevel()))) {
                op.setPipelineLevel(AlertSeverityLevel.valueOf(pipelineAlertLevel));
                hasAnyUpdated = true;
            }

            //reporting enabling
            isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isReportingEnabled());
            if(isCurrentEnabled != configForm.getEnable_message_reporting()) {
                op.setReportingEnabled(configForm.getEnable_message_reporting());
                hasAnyUpdated = true;
            }

            //logging enabling and log level
            isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isLoggingEnabled());
            if(isCurrentEnabled != configForm.getEnable_logging()) {
                op.setLoggingEnabled(configForm.getEnable_logging());
                hasAnyUpdated = true;
            }
            final LogSeverityLevel loggingLevel = LogSeverityLevel.valueOf(configForm.getServiceLogLevel());
            // The log level is written whether or not logging is enabled, provided the form gives
            // a non-null level that differs from the stored one.
            if(loggingLevel != null && ((op.getLogLevel() == null) || (loggingLevel != op.getLogLevel()))) {
                op.setLogLevel(loggingLevel);
                hasAnyUpdated = true;
            }

            //tracing enabling
            isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isTracingEnabled());
            if(isCurrentEnabled != configForm.getEnable_tracing()) {
                op.setTracingEnabled(configForm.getEnable_tracing());
                hasAnyUpdated = true;
            }
        }
        //**************** BUSINESS SETTINGS ****************
        else {
            //taking uris offline enabling
            isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isTakingURIOfflineEnabled());
            if(isCurrentEnabled != configForm.getEnable_offline_uris()) {
                op.setTakingURIOfflineEnabled(configForm.getEnable_offline_uris());
                hasAnyUpdated = true;
            }

            //uri off time
            int hrs  = Integer.parseInt(configForm.getOffline_uri_hours());     //hours
            int mins = Integer.parseInt(configForm.getOffline_uri_minutes());   //minutes
            int secs = Integer.parseInt(configForm.getOffline_uri_seconds());   //seconds
            // The offline time is stored in seconds. For example, 1 h, 2 min and 3 s gives 3600 +
            // 120 + 3 = 3723.
            int totalOfflineIntervalSecs = hrs*60*60 + mins*60 + secs;
            if(totalOfflineIntervalSecs != op.getDelayInterval().intValue()) {
                op.setDelayInterval(totalOfflineIntervalSecs);
                hasAnyUpdated = true;
            }

            //throttling enabling
            isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isThrottlingEnabled());
            if(isCurrentEnabled != configForm.getEnable_throttling()) {
                op.setThrottlingEnabled(configForm.getEnable_throttling());
                hasAnyUpdated = true;
            }

            //throttling
            if(configForm.getEnable_throttling()) {
                int maxQueueLength = Integer.parseInt(configForm.getThrottling_queue());
                // Parsed as an int and widened to long, to match the long values returned by the
                // entry's getters.
                long throttlingTimeToLive = Integer.parseInt(configForm.getMessage_expiration());
                long capacity = Integer.parseInt(configForm.getMax_concurrency());
                if(capacity != op.getThrottlingCapacity()) {
                    op.setThrottlingCapacity(capacity);
                    hasAnyUpdated = true;
                }
                if(throttlingTimeToLive != op.getThrottlingTimeToLive()) {
                    op.setThrottlingTimeToLive(throttlingTimeToLive);
                    hasAnyUpdated = true;
                }
                if(maxQueueLength != op.getThrottlingMaxQueueLength()) {
                    op.setThrottlingMaxQueueLength(maxQueueLength);
                    hasAnyUpdated = true;
                }
            }

            //result caching
            isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isResultCachingEnabled());
            if(isCurrentEnabled != configForm.isEnableResultCaching()) {
                op.setResultCachingEnabled(configForm.isEnableResultCaching());
                hasAnyUpdated = true;
            }
        }
        //**************** COMMON SETTINGS *******************
        //message tracing enabling
        isCurrentEnabled = SmartSearchHelper.isCurrentEnabled(op.isMessageTracingEnabled());
        // Message tracing applies to proxy and other services alike, so it follows the if/else on
        // the type id.
        if(isCurrentEnabled != configForm.getEnable_msg_tracing()) {
            op.setMessageTracingEnabled(configForm.getEnable_msg_tracing());
            hasAnyUpdated = true;
        }
        if(configForm.getEnable_msg_tracing())
        {
            //message tracing level
            String detailLevel = configForm.getDetailLevel();
            // The form's level string is compared with the stored level's string form and
            // converted back through forString when they differ.
            if(detailLevel != null && ((op.getMessageTracingLevel() == null) || !detailLevel.equals(op.getMessageTracingLevel().toString())))
            {
                op.setMessageTracingLevel(MessageTracingLevelEnum.Enum.forString(detailLevel));
                hasAnyUpdated = true;
            }
            // The maximum log size and the encoding are compared only at the FULL detail level. At
            // other levels their stored values are left as they are.
            if(MessageTracingLevelEnum.FULL.toString().equals(detailLevel)) {
                //message tracing max log size
                int maxLogSize = Integer.parseInt(configForm.getMaxLogSize());
                if(maxLogSize != op.getMessageTracingMaxSize()) {
                    op.setMessageTracingMaxSize(maxLogSize);
                    hasAnyUpdated = true;
                }

                //message tracing content encoding
                String defaultEncoding = configForm.getDefaultEncoding();
                // Covers null on either side. If both are null nothing changes; if only one is
                // null, the form's value, which may be null, is written.
                if( (defaultEncoding != null && !defaultEncoding.equals(op.getMessageTracingEncoding()))
                        || (defaultEncoding == null && op.getMessageTracingEncoding() != null)) {
                    op.setMessageTracingEncoding(defaultEncoding);
                    hasAnyUpdated = true;
                }
            }
        }

        if(hasAnyUpdated) {
            // The MBean takes a map keyed by Ref; this one holds a single entry for this service,
            // and the call is skipped when nothing changed.
            Map<Ref, ServiceOperationsEntry> svcOpMap = new HashMap<Ref, ServiceOperationsEntry>();
            svcOpMap.put(svcRef, op);
            mbean.updateServiceOperations(svcOpMap);
        }

        return hasAnyUpdated;
    }

    /**
     * Sets the three throttling text fields of the form to "0". It does not touch the service
     * entry.
     */
    private void resetThrottling(EditOperationalSettingsTabForm configForm) throws Exception
    {
        configForm.setMax_concurrency("0");
        configForm.setThrottling_queue("0");
        configForm.setMessage_expiration("0");
    }

    /**
     * Wraps the result and the text in a StatusMessage under "statusmessage", replacing any
     * message already stored in the request.
     */
    private void notifyConsole(HttpServletRequest request, StatusMessage.StatusCode result, String message)
    {
        StatusMessage status = new StatusMessage(result, message);
        request.setAttribute("statusmessage", status);
    }
}
