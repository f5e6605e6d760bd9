/*
 * Holds one service's operational settings for a console edit tab, as a Struts form bean.
 * initializeForm reads a ServiceOperationsEntry through ServiceHelper and spreads it over the
 * fields. It splits the stored intervals into hour, minute and second inputs, and uses the
 * reference's type id to choose between proxy and business fields. On a submit, reset clears the
 * checkboxes and defaults, and the request then fills the fields through the setters, whose string
 * inputs pass through nullify. validate checks the fields only on an update, and its validators
 * write defaults into missing fields, so validation changes state as well as checking it.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.smartsearch.SmartSearchHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;
import com.bea.wli.sb.management.configuration.operations.LogSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.PipelineMonitoringLevel;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.services.MessageTracingLevelEnum;

import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * form bean for operational settings
 */
public class EditOperationalSettingsTabForm
    extends ActionForm
{
    /**
     * Booleans back checkboxes. Numeric inputs other than the aggregation interval are held as
     * strings so validate can report unparsable text.
     */
    private boolean                      enable_service;
    /**
     * These enable flags are the checkbox values, and reset clears each of them to false.
     */
    private boolean                      enable_monitoring;
    private boolean                      enable_sla_alerting;
    private boolean                      enable_pipeline_alerting;
    private boolean                      enable_message_reporting;
    private boolean                      enable_logging;
    private boolean                      enable_tracing;
    private boolean                      enable_offline_uris;

    /**
     * Backs message tracing, which is loaded for every service type from isMessageTracingEnabled;
     * enable_tracing is a separate flag set only in the proxy branch.
     */
    private boolean                      enable_msg_tracing;

    /**
     * initializeForm stores the two alert levels as AlertSeverityEnum text, and the monitoring and
     * log levels as the getValue text of their enums. reset touches none of these four, so each
     * keeps its earlier value unless the request supplies one.
     */
    private String                       SLAAlertLevel;
    private String                       pipelineMonitoringLevel;
    private String                       pipelineAlertLevel;
    private String                       serviceLogLevel;
    /**
     * Together these two ints hold the aggregation interval in minutes: initializeForm splits the
     * stored value into them and validateAggregationInterval recombines them.
     */
    private int                          interval_hours;
    private int                          interval_minutes;
    /**
     * Package-private, and replaced whole in initializeForm by
     * ServiceHelper.getAggregationIntervalMap(); reset leaves it unchanged.
     */
    LinkedHashMap<Integer, Integer[]>    intervalsMap = new LinkedHashMap<Integer, Integer[]>();

    /**
     * Hours, minutes and seconds of the offline delay, which initializeForm derives from a total
     * in seconds; null means the field was not entered.
     */
    private String                       offline_uri_hours;
    private String                       offline_uri_minutes;
    private String                       offline_uri_seconds;

    /**
     * Throttling inputs, filled only for non-proxy services, from the throttling capacity, maximum
     * queue length and time to live.
     */
    private boolean                      enable_throttling;
    private String                       max_concurrency;
    private String                       throttling_queue;
    private String                       message_expiration;

    /**
     * Message tracing inputs. maxLogSize falls back to
     * ServiceConstants.MSG_TRACING_DEFAULT_MAX_LOG_SIZE both in reset and in
     * validateMessageTracing.
     */
    private String                       maxLogSize;
    private String                       detailLevel;
    private String                       defaultEncoding;

    /**
     * Set only in the business branch of initializeForm.
     */
    private boolean                      enableResultCaching;


    /**
     * Fills the form from the service's operations entry. Proxy services get pipeline, reporting,
     * logging and tracing settings. Business services get offline-URI, throttling and
     * result-caching settings. Any exception is only logged, leaving the fields set before it as
     * they are.
     */
    public void initializeForm(
        HttpServletRequest request,
        ServiceObject svcObj
    ) {
        // Only the type id of this reference is read, further down, to pick the proxy or the
        // business branch.
        Ref svcRef = svcObj.getServiceRef();
        try {
            // If this lookup throws, no field is set, because control jumps straight to the catch.
            ServiceOperationsEntry op = ServiceHelper.getServiceOperationsEntry(svcObj.getServiceRef(), request);

            // Each enablement flag from the entry passes through
            // SmartSearchHelper.isCurrentEnabled before it reaches a checkbox field; throttling
            // and result caching below are copied directly instead.
            boolean serviceEnabled = SmartSearchHelper.isCurrentEnabled(op.isServiceEnabled());
            boolean monitoringEnabled = SmartSearchHelper.isCurrentEnabled(op.isMonitoringEnabled());

            setEnable_monitoring( monitoringEnabled );
            setEnable_service( serviceEnabled );

            setIntervalsMap(ServiceHelper.getAggregationIntervalMap());
            Long interval = op.getAggregationInterval();
            // The interval is split as minutes. For example, 90 gives 1 hour and 30 minutes, and
            // validateAggregationInterval recombines it as hours * 60 + minutes.
            String hours = String.valueOf(new Long(interval / 60));
            String minutes = String.valueOf(new Long(interval % 60));
            // Long division gives the hours and the remainder gives the minutes; both pass through
            // String and are parsed back to int.
            setInterval_hours(Integer.parseInt(hours));
            setInterval_minutes(Integer.parseInt(minutes));

            boolean slaAlertingEnabled = SmartSearchHelper.isCurrentEnabled(op.isSlaAlertingEnabled());
            setEnable_sla_alerting( slaAlertingEnabled );

            // An unset SLA level is shown as NORMAL.
            AlertSeverityEnum.Enum slaAlertLevel =  ( op.getSlaLevel() == null ) ? AlertSeverityEnum.NORMAL : op.getSlaLevel().getXmlSeverityLevel();
            // The enum's toString is stored, so the form holds the text form of the level rather
            // than the enum.
            setSLAAlertLevel(slaAlertLevel.toString());

            // Only proxy services carry pipeline, reporting, logging and tracing settings.
            if (svcRef.getTypeId().equals("ProxyService")) {

                // An unset monitoring level is shown as Pipeline; below, an unset pipeline alert
                // level is shown as NORMAL and an unset log level as INFO.
                PipelineMonitoringLevel pipelineMonitoringLevel = ( op.getPipelineMonitoringLevel() == null ) ? PipelineMonitoringLevel.Pipeline : op.getPipelineMonitoringLevel();
                setPipelineMonitoringLevel(pipelineMonitoringLevel.getValue());

                boolean pipelineAlertingEnabled = SmartSearchHelper.isCurrentEnabled(op.isPipelineAlertingEnabled());
                setEnable_pipeline_alerting( pipelineAlertingEnabled );

                AlertSeverityEnum.Enum pipelineAlertLevel =  ( op.getPipelineLevel() == null ) ? AlertSeverityEnum.NORMAL: op.getPipelineLevel().getXmlSeverityLevel();
                setPipelineAlertLevel(pipelineAlertLevel.toString());

                boolean msgReportEnabled = SmartSearchHelper.isCurrentEnabled( op.isReportingEnabled() );
                setEnable_message_reporting(msgReportEnabled);

                boolean loggingEnabled = SmartSearchHelper.isCurrentEnabled( op.isLoggingEnabled() );
                setEnable_logging(loggingEnabled);

                LogSeverityLevel logLevel = ( op.getLogLevel() == null ) ? LogSeverityLevel.INFO : op.getLogLevel();
                setServiceLogLevel(logLevel.getValue());

                boolean tracingEnabled = SmartSearchHelper.isCurrentEnabled( op.isTracingEnabled() );
                setEnable_tracing(tracingEnabled);
            }
            else {
                // Reached for every type id other than ProxyService.
                boolean offlineUrisEnabled = SmartSearchHelper.isCurrentEnabled(op.isTakingURIOfflineEnabled());
                setEnable_offline_uris(offlineUrisEnabled);

                // The delay is in seconds. For example, 3725 gives 1 hour, 2 minutes and 5
                // seconds.
                int totalOfflineIntervalSecs = op.getDelayInterval();
                int offlineIntervalHours = totalOfflineIntervalSecs / 3600;
                // Traced with 3725: hours is 3725 / 3600 = 1, minutes is 3725 / 60 - 60 = 62 - 60
                // = 2, and seconds is 3725 - 3600 - 120 = 5.
                int offlineIntervalMinutes = totalOfflineIntervalSecs /60  - (offlineIntervalHours * 60);
                int offlineIntervalSecs = totalOfflineIntervalSecs - (offlineIntervalHours *60 *60) - (offlineIntervalMinutes *60);
                setOffline_uri_hours(Integer.toString(offlineIntervalHours));
                setOffline_uri_minutes(Integer.toString(offlineIntervalMinutes));
                setOffline_uri_seconds(Integer.toString(offlineIntervalSecs));
                // These throttling values are copied as they are, without going through
                // isCurrentEnabled.
                setEnable_throttling(op.isThrottlingEnabled());
                // Each value is stored as decimal text. On update, validateThrottling parses them
                // with Integer.parseInt, so only non-negative values in int range pass.
                setMax_concurrency(Long.toString(op.getThrottlingCapacity()));
                setThrottling_queue(Integer.toString(op.getThrottlingMaxQueueLength()    ));
                setMessage_expiration( Long.toString(op.getThrottlingTimeToLive() ) );

                setEnableResultCaching(op.isResultCachingEnabled());
            }

            // Runs for both service types, after the branch.
            boolean msgTracingEnabled = SmartSearchHelper.isCurrentEnabled(op.isMessageTracingEnabled());
            setEnable_msg_tracing(msgTracingEnabled);
            setMaxLogSize(Integer.toString(op.getMessageTracingMaxSize()));
            // An unset tracing level is shown as TERSE.
            String detailLevel = op.getMessageTracingLevel() != null ? op.getMessageTracingLevel().toString() : null;
            setDetailLevel(detailLevel != null ? detailLevel : MessageTracingLevelEnum.TERSE.toString());
            // Passes through nullify, so an empty encoding is stored as null.
            setDefaultEncoding(op.getMessageTracingEncoding());
        }catch(Exception ex) {
            Utils.debug(ex);
        }
    }


    /**
     * Basic reset
     */
    @Override
    public void reset( ActionMapping actionMapping, HttpServletRequest req){

        // Struts calls reset before populating from the request. Unchecked checkboxes are not
        // submitted, so the booleans must start false or a cleared box would keep its old true
        // value.
        setEnable_service(false);
        setEnable_monitoring(false);
        setInterval_hours(0);
        // If both intervals stay at 0 because the request supplies neither, an update submit fails
        // validateAggregationInterval with the zero-interval error.
        setInterval_minutes(0);

        setEnable_sla_alerting(false);
        setEnable_pipeline_alerting(false);
        setEnable_message_reporting(false);
        setEnable_logging(false);
        setEnable_tracing(false);

        setEnable_offline_uris(false);

        // Null marks "not entered". validateOfflineUrisInterval then substitutes "0".
        setOffline_uri_hours(null);
        setOffline_uri_minutes(null);
        setOffline_uri_seconds(null);

        setEnable_throttling(false);
        // Unlike the offline fields, the throttling inputs reset to "0" rather than to null. A
        // blank submitted value still becomes null through nullify, and validateThrottling then
        // turns it back into "0".
        setMax_concurrency("0");
        setThrottling_queue("0");
        setMessage_expiration("0");

        setEnable_msg_tracing(false);
        setMaxLogSize(ServiceConstants.MSG_TRACING_DEFAULT_MAX_LOG_SIZE);
        // nullify turns this empty string into null, so after reset defaultEncoding reads null.
        setDefaultEncoding("");

        setEnableResultCaching(false);
    }


    /**
     * Fields are validated only on an update submit, so a refresh submit passes unchecked.
     */
    @Override
    public ActionErrors validate( ActionMapping mapping, HttpServletRequest req){

        // Stays null on a refresh, and the return below passes null on as success.
        ConsoleActionErrors errors = null;
        // check for update (vs.refresh)
        if(req.getParameter("submit_update") != null){
            // All four validators add to this one collection. Each may also write defaults into
            // missing fields, so after an update validation a missing throttling field reads "0".
            errors = new ConsoleActionErrors();
            validateOfflineUrisInterval(req, errors);
            validateAggregationInterval(req, errors);
            validateThrottling(req, errors);
            validateMessageTracing(req, errors);
        }
        // Struts treats a null or empty result as success. Null is returned for both.
        return (errors == null || errors.isEmpty()) ? null : errors;
    }


    public boolean getEnable_service() {
        return enable_service;
    }

    public void setEnable_service(boolean enable_service) {
        this.enable_service = enable_service;
    }

    public boolean getEnable_monitoring() {
        return enable_monitoring;
    }

    public void setEnable_monitoring(boolean enable_monitoring) {
        this.enable_monitoring = enable_monitoring;
    }

    public boolean getEnable_sla_alerting() {
        return enable_sla_alerting;
    }

    public void setEnable_sla_alerting(boolean enable_sla_alerting) {
        this.enable_sla_alerting = enable_sla_alerting;
    }

    public boolean getEnable_pipeline_alerting() {
        return enable_pipeline_alerting;
    }

    public void setEnable_pipeline_alerting(boolean enable_pipeline_alerting) {
        this.enable_pipeline_alerting = enable_pipeline_alerting;
    }

    public boolean getEnable_message_reporting() {
      return enable_message_reporting;
    }

    public void setEnable_message_reporting(boolean enable_msg_reporting) {
        this.enable_message_reporting = enable_msg_reporting;
    }

    public boolean getEnable_logging() {
        return enable_logging;
    }

    public void setEnable_logging(boolean enable_logging) {
        this.enable_logging = enable_logging;
    }

    public boolean getEnable_tracing() {
        return enable_tracing;
    }

    public void setEnable_tracing(boolean enable_tracing) {
        this.enable_tracing = enable_tracing;
    }

    public boolean getEnable_offline_uris() {
        return enable_offline_uris;
    }

    public void setEnable_offline_uris(boolean enable_offline_uris) {
        this.enable_offline_uris = enable_offline_uris;
    }

    /**
     * All string setters pass through nullify, so blank input is stored as null and the validators
     * treat it as missing.
     */
    public void setPipelineMonitoringLevel(String pipelineMonitoringLevel) {
        this.pipelineMonitoringLevel = nullify(pipelineMonitoringLevel);
    }

    public String getPipelineMonitoringLevel() {
        return pipelineMonitoringLevel;
    }

    public void setSLAAlertLevel(String slaAlertLevel) {
        this.SLAAlertLevel = nullify(slaAlertLevel);
    }

    public String getSLAAlertLevel() {
        return SLAAlertLevel;
    }

    public void setPipelineAlertLevel(String pipelineAlertLevel) {
        this.pipelineAlertLevel = nullify(pipelineAlertLevel);
    }

    public String getPipelineAlertLevel() {
        return pipelineAlertLevel;
    }

    public void setServiceLogLevel(String serviceLogLevel) {
        this.serviceLogLevel = nullify(serviceLogLevel);
    }

    public String getServiceLogLevel() {
        return serviceLogLevel;
    }

    public int getInterval_hours() {
        return interval_hours;
    }

    public void setInterval_hours(int interval_hours) {
        this.interval_hours = interval_hours;
    }

    public int getInterval_minutes() {
        return interval_minutes;
    }

    public void setInterval_minutes(int interval_minutes) {
        this.interval_minutes = interval_minutes;
    }

    /**
     * Returns the stored map itself, so a caller's changes show up in the form.
     */
    public LinkedHashMap<Integer, Integer[]> getIntervalsMap() {
        return intervalsMap;
    }

    public void setIntervalsMap(LinkedHashMap<Integer, Integer[]> intervalsMap) {
        this.intervalsMap = intervalsMap;
    }

    public String getOffline_uri_hours() {
        return offline_uri_hours;
    }

    public void setOffline_uri_hours(String offline_uri_hours) {
        this.offline_uri_hours = nullify(offline_uri_hours);
    }

    public String getOffline_uri_minutes() {
        return offline_uri_minutes;
    }

    public void setOffline_uri_minutes(String offline_uri_minutes) {
        this.offline_uri_minutes = nullify(offline_uri_minutes);
    }

    public String getOffline_uri_seconds() {
        return offline_uri_seconds;
    }

    public void setOffline_uri_seconds(String offline_uri_seconds) {
        this.offline_uri_seconds = nullify(offline_uri_seconds);
    }

    public boolean getEnable_throttling() {
        return enable_throttling;
    }

    public void setEnable_throttling(boolean enable_throttling) {
        this.enable_throttling = enable_throttling;
    }


    public String getMax_concurrency() {
        return max_concurrency;
    }

    public void setMax_concurrency(String max_concurrency) {
        this.max_concurrency = nullify(max_concurrency);
    }

    public String getThrottling_queue() {
        return throttling_queue;
    }

    public void setThrottling_queue(String throttling_queue) {
        this.throttling_queue = nullify(throttling_queue);
    }

    public String getMessage_expiration() {
        return message_expiration;
    }

    public void setMessage_expiration(String message_expiration) {
        this.message_expiration = nullify(message_expiration);
    }

    public boolean getEnable_msg_tracing() {
        return enable_msg_tracing;
    }
    /**
     * Writes enable_msg_tracing; the parameter's name matches the other flag, but that field is
     * not touched.
     */
    public void setEnable_msg_tracing(boolean enable_tracing) {
        this.enable_msg_tracing = enable_tracing;
    }

    public String getMaxLogSize() {
        return maxLogSize;
    }

    public void setMaxLogSize(String maxLogSize) {
        this.maxLogSize = nullify(maxLogSize);
    }

    public String getDetailLevel() {
        return detailLevel;
    }

    public void setDetailLevel(String detailLevel) {
        this.detailLevel = nullify(detailLevel);
    }

    public String getDefaultEncoding() {
        return defaultEncoding;
    }

    public void setDefaultEncoding(String defaultEncoding) {
        this.defaultEncoding = nullify(defaultEncoding);
    }



    /**
     * With this boolean "is" getter, the bean property is named enableResultCaching, and that is
     * the name a request parameter must use to reach the setter.
     */
    public boolean isEnableResultCaching() {
        return enableResultCaching;
    }

    public void setEnableResultCaching(boolean enableResultCaching) {
        this.enableResultCaching = enableResultCaching;
    }


    /**
     * Runs whether or not offline URIs are enabled. A missing field becomes "0". Checking stops at
     * the first invalid field, so at most one offline-interval error is reported.
     */
    private void validateOfflineUrisInterval(
        HttpServletRequest req,
        ConsoleActionErrors errors
    ) {
        // Starting as true lets a null field skip its check and still go on to the next field.
        boolean valid = true;
        if(offline_uri_hours != null){
           valid = validateIntParam(req, "offline_uri_hours", offline_uri_hours, SmartSearchText.OFFLINE_URI_INTERVAL_ERROR, errors);
        }else{
            // Written directly to the field; "0" is not blank, so going through the setter would
            // give the same value.
            offline_uri_hours = "0";
        }
        // Returning here leaves any later null field as null rather than "0".
        if(!valid){
            return;
        }
        if(offline_uri_minutes != null){
           valid = validateIntParam(req, "offline_uri_minutes", offline_uri_minutes, SmartSearchText.OFFLINE_URI_INTERVAL_ERROR, errors);
        }else{
            offline_uri_minutes = "0";
        }
        if(!valid){
            return;
        }
        if(offline_uri_seconds != null){
           valid = validateIntParam(req, "offline_uri_seconds", offline_uri_seconds, SmartSearchText.OFFLINE_URI_INTERVAL_ERROR, errors);
        }else{
            offline_uri_seconds = "0";
        }
    }

    /**
     * Accepts any non-negative int, including zero. Text that does not parse, including values
     * beyond int range, is mapped to -1, so a single check reports both bad text and negatives.
     * The message is attached to formParameter.
     */
    private boolean validateIntParam(
        HttpServletRequest req,
        String formParameter,
        String input,
        Text textMsg,
        ConsoleActionErrors errors
    ) {
        int val;

        try{
            // Input is never null here, because every caller checks for null first. For example,
            // "12" gives 12 and passes, while "-5" and "abc" both fail with the same message.
            val = Integer.parseInt(input);
        }catch(Exception e){
            val = -1;
        }
        if(val < 0){
            // The message text is fetched with the request, then added under the parameter name so
            // that it shows beside that input.
            String msg = textMsg.get(req);
            errors.addAttrMsg(formParameter, msg);
            return false;
        }
        return true;
    }

    private void validateAggregationInterval(
        HttpServletRequest req,
        ConsoleActionErrors errors
    ) {
        // Built from int fields, so these strings are never null or empty. The guard below
        // therefore always reaches the zero check.
        String hours = String.valueOf(interval_hours);
        String minutes = String.valueOf(interval_minutes);

        Long aggregationInterval = Long.valueOf(0);
        if ((hours != null) && (hours.trim().length() > 0) && (minutes != null) &&
                (minutes.trim().length() > 0)) {
            // For example, 1 hour and 30 minutes gives 90. Zero hours and zero minutes is
            // rejected.
            aggregationInterval = Long.parseLong(hours) * 60 + Long.parseLong(minutes);
            if(aggregationInterval == 0){
                String msg = AlertRulesText.MSG_ZERO_AGGREGATION_INTERVAL.get(req);
                // The message is keyed to interval_hours alone, so it appears beside the hours
                // input only.
                errors.addAttrMsg("interval_hours", msg);
            }
        }
    }


    private void validateThrottling(HttpServletRequest req, ConsoleActionErrors errors){

        // Checked only when throttling is on. Unlike the offline interval, every field is checked,
        // so several errors can be reported together. A missing field becomes "0".
        if(enable_throttling){
           // Each field is checked on its own. For example, "abc" in max_concurrency and "-1" in
           // throttling_queue give two errors, one for each field.
           if(max_concurrency != null){
              validateIntParam(req, "max_concurrency", max_concurrency, ServiceText.MAX_CONCURRENCY_ERROR, errors);
           }else{
               max_concurrency = "0";
           }
           if(throttling_queue != null){
               validateIntParam(req, "throttling_queue", throttling_queue, ServiceText.THROTTLING_QUEUE_ERROR, errors);
           }else{
               throttling_queue = "0";
           }
           if(message_expiration != null){
               validateIntParam(req, "message_expiration", message_expiration, ServiceText.MESSAGE_EXPIRATION_ERROR, errors);
           }else{
               message_expiration = "0";
           }
        }
    }

    private void validateMessageTracing(HttpServletRequest req, ConsoleActionErrors errors){

        // Checked only when message tracing is on. A missing size falls back to the default
        // constant.
        if(enable_msg_tracing){
           // A non-null size must parse as a non-negative int, and zero passes.
           if(maxLogSize != null){
              validateIntParam(req, "maxLogSize", maxLogSize, ServiceText.MSG_TRACING_MAX_LOG_SIZE_ERROR, errors);
           }else{
               maxLogSize = ServiceConstants.MSG_TRACING_DEFAULT_MAX_LOG_SIZE;
           }
        }
    }

    /**
     * Trims the value and turns blank into null. For example, "  15 " becomes "15" and "   "
     * becomes null.
     */
    protected String nullify(String value){
        // Null passes through unchanged, so a setter given null stores null.
        if(value == null){
            return null;
        }
        // trim drops leading and trailing characters up to and including the space character, so
        // tabs and newlines at either end are removed as well.
        value = value.trim();
        return (value.length() == 0) ? null : value;
    }
}
