/*
 * Collects comparators and converters for building sorted and converted streams of alert data.
 * Three Sorter subclasses compare DataRecord, Alert and AlertSummary elements by one chosen
 * column, in ascending or descending order, as SortingStream uses them through Collections.sort.
 * Three ConverterStream subclasses map DataRecord elements to Alert or AlertSummary, and Alert
 * elements back to DataRecord. Each delegates the per-element mapping to AlertEventDataRecord.
 */
package com.bea.alsb.alert.log.stream;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.log.AlertEventDataRecord;

import weblogic.diagnostics.accessor.DataRecord;

/**
* Utility classes for a {@link Stream} of {@link com.bea.alsb.alert.Alert} 
* elements.
 *
 */
public class Utils {

    public static class DataRecordSorter extends Sorter<DataRecord> {
        private final int columnIndex;

        public DataRecordSorter(AlertEventDataRecord.RecordColumnName sortColumn, boolean isAscending) {
            super(sortColumn, isAscending);
            // The column's position is read once here and is used as the index into each record's
            // value array in compare.
            columnIndex = sortColumn.getPosition();
        }

        public int compare(DataRecord o1, DataRecord o2) {
            Object c1 = o1.getValues()[columnIndex];
            Object c2 = o2.getValues()[columnIndex];

            // Descending order swaps the operands. For values 5 and 9, ascending computes
            // 5.compareTo(9) < 0, so 5 comes first. Descending computes 9.compareTo(5) > 0, so 9
            // comes first. A column value that is not Comparable makes the cast fail with
            // ClassCastException.
            return isAscending() ? ((Comparable) c1).compareTo(c2) : ((Comparable) c2).compareTo(c1);
        }
    }

    public static class AlertSorter extends Sorter<Alert> {

        public AlertSorter(AlertEventDataRecord.RecordColumnName sortColumn, boolean isAscending) {
            super(sortColumn, isAscending);
        }

        public int compare(Alert a1, Alert a2) {
            Object c1 = getValue(a1);
            Object c2 = getValue(a2);

            return isAscending() ? ((Comparable) c1).compareTo(c2) : ((Comparable) c2).compareTo(c1);
        }

        private Object getValue(Alert alert) {
            // Every Alert compared here must be an AlertImpl, or this cast throws
            // ClassCastException. The SERVICE_PATH_ELEMENT case returns the same empty string for
            // every alert, so sorting on it treats all alerts as equal. Because Collections.sort
            // is stable, those alerts keep their input order.
            AlertImpl alertImpl = (AlertImpl) alert;

            switch (getSortColumn()) {
                case RECORDID:
                    return alertImpl.getRecordId();
                case TIMESTAMP:
                    return alertImpl.getAlertTimeStamp();
                case ALERTID:
                    return alertImpl.getAlertID();
                case SERVICE_NAME:
                    // An alert whose resource reference is null makes this line throw
                    // NullPointerException in the middle of a sort.
                    return alertImpl.getResourceBoundTo().getGlobalName();
                case SERVICE_PATH_ELEMENT:
                    return "";
                case RULEID:
                    return alertImpl.getAlertRuleID();
                case RULE_NAME:
                    return alertImpl.getAlertRuleName();
                case SEVERITY:
                    return alertImpl.getAlertSeverity();
                case ANNOTATION:
                    return alertImpl.getAnnotation();
                case BODY:
                    return alertImpl.getAlertBody();
                case ALERT_TYPE:
                    return alertImpl.getAlertType();
                case LAST_EVALUATION_TIME:
                    return alertImpl.getLastEvaluationTime();
                case SERVER_NAME:
                    return alertImpl.getServerName();
                case ALERT_SUMMARY:
                    return alertImpl.getAlertSummary();
                default:
                    throw new IllegalStateException("Unknown sort column: " + getSortColumn());
            }
        }
    }

    public static class AlertSummarySorter extends Sorter<AlertSummary> {
        public AlertSummarySorter(AlertEventDataRecord.RecordColumnName sortColumn, boolean isAscending) {
            super(sortColumn, isAscending);

            // Columns that getValue below has no case for are rejected here, at construction. A
            // bad column therefore fails when the sorter is built rather than partway through a
            // sort.
            switch (sortColumn) {
                case RECORDID:
                case SERVICE_PATH_ELEMENT:
                case RULEID:
                case RULE_NAME:
                case ANNOTATION:
                case BODY:
                case LAST_EVALUATION_TIME:
                case SERVER_NAME:
                    throw new IllegalArgumentException("Illegal AlertSummary sort column: " + sortColumn);
                default:
                    break;
            }
        }

        public int compare(AlertSummary a1, AlertSummary a2) {
            Object c1 = getValue(a1);
            Object c2 = getValue(a2);

            return isAscending() ? ((Comparable) c1).compareTo(c2) : ((Comparable) c2).compareTo(c1);
        }

        private Object getValue(AlertSummary alertSummary) {
            switch (getSortColumn()) {
                case TIMESTAMP:
                    return alertSummary.getAlertTimeStamp();
                case ALERTID:
                    return alertSummary.getAlertID();
                case SERVICE_NAME:
                    return alertSummary.getResourceBoundTo().getGlobalName();
                case SEVERITY:
                    return alertSummary.getAlertSeverity();
                case ALERT_TYPE:
                    return alertSummary.getAlertType();
                case ALERT_SUMMARY:
                    return alertSummary.getAlertSummary();
                default:
                    throw new IllegalStateException("Illegal sort column: " + getSortColumn());
            }
        }
    }

    /**
     * A ConverterStream that converts a data stream into an Alert stream
     */
    public static class DataRecordToAlertConverterStream extends ConverterStream<DataRecord, Alert> {
        public DataRecordToAlertConverterStream(Stream<DataRecord> child) {
            super(child);
        }

        protected Alert convert(DataRecord dataRecord) {
            return AlertEventDataRecord.toAlert(dataRecord);
        }
    }

    /**
     * A ConverterStream that converts a data stream into an AlertSummary stream
     */
    public static class DataRecordToAlertSummaryConverterStream extends ConverterStream<DataRecord, AlertSummary> {

        public DataRecordToAlertSummaryConverterStream(Stream<DataRecord> child) {
            super(child);
        }

        protected AlertSummary convert(DataRecord dataRecord) {
            return AlertEventDataRecord.toAlertSummary(dataRecord);
        }
    }

    /**
     * A ConverterStream that converts an Alert stream into a data stream
     */
    public static class AlertToDataRecordConverterStream extends ConverterStream<Alert, DataRecord> {
        public AlertToDataRecordConverterStream(Stream<Alert> child) {
            super(child);
        }

        /**
         * The cast means the child stream must yield AlertImpl instances, or conversion throws
         * ClassCastException.
         */
        protected DataRecord convert(Alert alert) {
            return AlertEventDataRecord.toDataRecord((AlertImpl) alert, false);
        }
    }
}
