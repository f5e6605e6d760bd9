/*
 * Maps alerts to and from the flat rows of a diagnostics archive. RecordColumnName gives each
 * column a name and a fixed array index, and ALERT_RECORD_COLUMNS describes the same columns to
 * the archive in the same order. toDataRecord fills an Object array by those indexes. toAlert
 * rebuilds a full AlertImpl from such a row, and toAlertSummary reads only the columns a summary
 * needs. Both readers depend on the writer storing the types they cast to: Long for times and
 * String for the other columns they read.
 */
package com.bea.alsb.alert.log;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.AlertType;
import com.bea.wli.config.Ref;

import java.util.Date;

import weblogic.diagnostics.accessor.ColumnInfo;
import weblogic.diagnostics.accessor.DataRecord;

public class AlertEventDataRecord {
    /**
     * Archive names for the two alert streams, pipeline alerts and SLA alerts.
     */
    public static String PIPELINE_ALERT_EVENT_ARCHIVE_NAME = "CUSTOM/com.bea.wli.monitoring.pipeline.alert";
    public static String SLA_ALERT_EVENT_ARCHIVE_NAME =  "CUSTOM/com.bea.wli.monitoring.sla.alert";
    
    /**
     * Each constant carries its column name and its index in the record array. Every read and
     * write here uses that index, not ordinal(), so a new column needs the next unused position
     * and a ColumnInfo entry at the same index.
     */
    public static enum RecordColumnName  {
        RECORDID("RECORDID", 0),
        TIMESTAMP("TIMESTAMP", 1),
        ALERTID("ALERTID",2),        
        SERVICE_NAME("SERVICE_NAME",3),
        SERVICE_PATH_ELEMENT("SERVICE_PATH_ELEMENT",4),
        RULEID("RULEID",5),
        RULE_NAME("RULE_NAME",6),
        SEVERITY("SEVERITY",7),
        ANNOTATION("ANNOTATION",8),
        BODY("BODY",9),
        ALERT_TYPE("ALERT_TYPE",10),
        LAST_EVALUATION_TIME("LAST_EVALUATION_TIME",11),
        SERVER_NAME("SERVER_NAME",12),
        ALERT_SUMMARY("ALERT_SUMMARY",13);
        
        RecordColumnName(final String name,final int position) {
            this.name = name;
            this.position = position;
        }
        
        public String getName() { return name; }
        public int getPosition() { return position; }

        final String name;
        final int    position;
    }
    
    
    //These enums are in sync with ColumnInfo order and _must_ be defined from 0 to n
    
    public static final ColumnInfo[] ALERT_RECORD_COLUMNS = {
        new ColumnInfo(RecordColumnName.RECORDID.getName(), 2),
        new ColumnInfo(RecordColumnName.TIMESTAMP.getName(), 2),
        new ColumnInfo(RecordColumnName.ALERTID.getName(), 5),
        new ColumnInfo(RecordColumnName.SERVICE_NAME.getName(), 5),
        new ColumnInfo(RecordColumnName.SERVICE_PATH_ELEMENT.getName(), 5),
        new ColumnInfo(RecordColumnName.RULEID.getName(), 5),
        new ColumnInfo(RecordColumnName.RULE_NAME.getName(), 5),
        new ColumnInfo(RecordColumnName.SEVERITY.getName(), 5),
        new ColumnInfo(RecordColumnName.ANNOTATION.getName(), 5),
        new ColumnInfo(RecordColumnName.BODY.getName(), 5),  
        new ColumnInfo(RecordColumnName.ALERT_TYPE.getName(), 5),  
        new ColumnInfo(RecordColumnName.LAST_EVALUATION_TIME.getName(), 2),
        new ColumnInfo(RecordColumnName.SERVER_NAME.getName(), 5),
        new ColumnInfo(RecordColumnName.ALERT_SUMMARY.getName(), 5)
    };

    /**
     * Builds a 14-slot row indexed by column position. The record id slot is null when
     * nullRecordId is true or when the alert holds -1L, which this code treats as no id. Otherwise
     * the id is boxed as a Long: id 42 becomes 42L and id -1 becomes null.
     */
    public static DataRecord toDataRecord(final AlertImpl alert,boolean nullRecordId) {
        final Object[] data = new Object[ALERT_RECORD_COLUMNS.length];
        if (nullRecordId) { 
            data[RecordColumnName.RECORDID.getPosition()] = null;
        } else {
            data[RecordColumnName.RECORDID.getPosition()] = (alert.getRecordId() != -1L) ? alert.getRecordId() : null;
        }
         
        // Dates are stored as epoch milliseconds in a Long, which toAlert and toAlertSummary wrap
        // back into Date.
        data[RecordColumnName.TIMESTAMP.getPosition()] = alert.getAlertTimeStamp().getTime();
        data[RecordColumnName.ALERTID.getPosition()] = alert.getAlertID();
        data[RecordColumnName.SERVICE_NAME.getPosition()] = alert.getResourceBoundTo().getGlobalName();
        // No path element is ever recorded; the column exists but is always written as null.
        data[RecordColumnName.SERVICE_PATH_ELEMENT.getPosition()] = null;
        data[RecordColumnName.RULEID.getPosition()] = alert.getAlertRuleID();
        data[RecordColumnName.RULE_NAME.getPosition()] = alert.getAlertRuleName();
        // Severity and type are stored as their toString text and read back with valueOf, so that
        // text must be the enum constant name.
        data[RecordColumnName.SEVERITY.getPosition()] = alert.getAlertSeverity().toString();
        // A missing body is stored as an empty string, so toAlert returns "" rather than null for
        // it; the annotation below is stored as it is.
        data[RecordColumnName.BODY.getPosition()] =  (alert.getAlertBody() == null ? "" : alert.getAlertBody());
        data[RecordColumnName.ANNOTATION.getPosition()] = alert.getAnnotation();  
        data[RecordColumnName.ALERT_TYPE.getPosition()] = alert.getAlertType().toString();
        data[RecordColumnName.LAST_EVALUATION_TIME.getPosition()] = alert.getLastEvaluationTime().getTime();
        data[RecordColumnName.SERVER_NAME.getPosition()] = alert.getServerName();
        data[RecordColumnName.ALERT_SUMMARY.getPosition()] = alert.getAlertSummary();
        return new DataRecord(data);
    }

    public static Alert toAlert(final DataRecord record) {
        final Object[] columns = record.getValues();
        // The record id is unboxed into a primitive long, so this reader expects a row whose id
        // column was filled in.
        final long recordId = (Long) columns[RecordColumnName.RECORDID.getPosition()];
        final Date timestamp = new Date((Long) columns[RecordColumnName.TIMESTAMP.getPosition()]);
        final String alertId = (String) columns[RecordColumnName.ALERTID.getPosition()];
        final Ref resourceBoundTo = Ref.parseGlobalName((String) columns[RecordColumnName.SERVICE_NAME.getPosition()]);
        final String ruleId =  (String) columns[RecordColumnName.RULEID.getPosition()];
        final String ruleName = (String) columns[RecordColumnName.RULE_NAME.getPosition()];
        final AlertSeverity severity =  AlertSeverity.valueOf((String) columns[RecordColumnName.SEVERITY.getPosition()]);
        final String annotation = (String) columns[RecordColumnName.ANNOTATION.getPosition()];
        final String body = (String) columns[RecordColumnName.BODY.getPosition()];
        final AlertType alertType = AlertType.valueOf((String) columns[RecordColumnName.ALERT_TYPE.getPosition()]);
        final Date lastEvaluationTime = new Date((Long) columns[RecordColumnName.LAST_EVALUATION_TIME.getPosition()]);
        final String serverName = (String) columns[RecordColumnName.SERVER_NAME.getPosition()];
        // Rule condition, destination and domain are not columns of the row, so alerts read back
        // from the log always have them null.
        final String ruleCondition = null;
        final Ref alertDestination = null;
        final String domainName =  null;
        final String summary = (String) columns[RecordColumnName.ALERT_SUMMARY.getPosition()];
        return new AlertImpl(recordId, timestamp, alertId, alertType, serverName, domainName, resourceBoundTo,
                ruleId, ruleName, ruleCondition, severity, annotation, body, summary, lastEvaluationTime,
                alertDestination);
    }

    public static AlertSummary toAlertSummary(final DataRecord record) {
        final Object[] columns = record.getValues();
        // Reads nine columns and never the record id or body, so a summary can be built from a row
        // whose id slot was left null.
        final Date timestamp = new Date((Long) columns[RecordColumnName.TIMESTAMP.getPosition()]);
        final Date lastEvaluationTime = new Date((Long) columns[RecordColumnName.LAST_EVALUATION_TIME.getPosition()]);
        final String alertId = (String) columns[RecordColumnName.ALERTID.getPosition()];
        final Ref resourceBoundTo = Ref.parseGlobalName((String) columns[RecordColumnName.SERVICE_NAME.getPosition()]);
        final AlertSeverity severity =  AlertSeverity.valueOf((String) columns[RecordColumnName.SEVERITY.getPosition()]);
        final AlertType alertType = AlertType.valueOf((String) columns[RecordColumnName.ALERT_TYPE.getPosition()]);
        final String ruleName = (String) columns[RecordColumnName.RULE_NAME.getPosition()];
        final String summary = (String) columns[RecordColumnName.ALERT_SUMMARY.getPosition()];
        final String annotation = (String) columns[RecordColumnName.ANNOTATION.getPosition()];

        return new AlertSummary(alertId,resourceBoundTo,severity,timestamp,lastEvaluationTime,alertType,summary,ruleName,annotation);
    }
}
