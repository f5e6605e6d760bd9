/*
 * Describes one request against the alert log: the operation, the result shape for selects, a
 * filter, a sort order, update values and a row limit. The constructor is private, so each query
 * is made by a factory that fixes which fields apply. Selects carry a result type, a sort column
 * and a limit. Count carries a limit, update carries a values map, and delete carries only a
 * filter.
 */
package com.bea.alsb.alert.log;

import com.bea.alsb.alert.log.AlertEventDataRecord.RecordColumnName;

import java.io.Serializable;
import java.util.Map;

/**
 * Immutable query object for storing alert log queries.
 */ 
public final class AlertLogQuery implements Serializable {

    public static enum Operation {
        Select,
        Delete,
        Count,
        Update
    }

    /**
     * Set only for Select queries and null for every other operation.
     */
    public static enum Result {
        Alert,
        AlertSummary,
        DataRecord
    }

    private AlertLogQuery(Operation operation, 
                          Result result,
                          AlertLogFilter predicate,
                          RecordColumnName sortColumn,
                          boolean isAscending,
                          Map<RecordColumnName, Object> values,
                          int maxCount) {
        this.operation = operation;
        this.result = result;
        this.predicate = predicate;
        this.sortColumn = sortColumn;
        this.isAscending = isAscending;
        this.values = values;
        // A limit of zero or less means no limit and is stored as Integer.MAX_VALUE; for example,
        // 0 or -1 becomes Integer.MAX_VALUE while 50 stays 50. Delete and update pass -1, so they
        // are never limited.
        this.maxCount = (maxCount <= 0) ? Integer.MAX_VALUE : maxCount;
    }

    /**
     * Selects full Alert results. Sort column and direction pass through unchanged, and the limit
     * follows the rule above.
     */
    public static AlertLogQuery makeAlertQuery(final AlertLogFilter predicate,
                                               final RecordColumnName sortColumn,
                                               final boolean isAscending,
                                               final int maxCount) {
        return new AlertLogQuery(Operation.Select, 
                                 Result.Alert,
                                 predicate,
                                 sortColumn,
                                 isAscending,
                                 null,
                                 maxCount);
    }

    /**
     * Differs from makeAlertQuery only in its Result value.
     */
    public static AlertLogQuery makeAlertSummaryQuery(final AlertLogFilter predicate,
                                                      final RecordColumnName sortColumn,
                                                      final boolean isAscending,
                                                      final int maxCount) {
        return new AlertLogQuery(Operation.Select, 
                                 Result.AlertSummary,
                                 predicate,
                                 sortColumn,
                                 isAscending,
                                 null,
                                 maxCount);
    }

    public static AlertLogQuery makeDeleteQuery(final AlertLogFilter predicate) {
        return new AlertLogQuery(Operation.Delete, 
                                 null,
                                 predicate,
                                 null,
                                 false,
                                 null,
                                 -1);
    }

    /**
     * The raw Map is passed on unchecked as Map<RecordColumnName, Object>. Its keys are not
     * checked here, so callers must supply column names as keys.
     */
    @SuppressWarnings("unchecked")
    public static AlertLogQuery makeUpdateQuery(final AlertLogFilter predicate, final Map values) {
        return new AlertLogQuery(Operation.Update, 
                                 null,
                                 predicate,
                                 null,
                                 false,
                                 values,
                                 -1);
    }

    /**
     * Count is the only operation other than a select that keeps the caller's limit; delete and
     * update always pass -1.
     */
    public static AlertLogQuery makeCountQuery(final AlertLogFilter predicate, final int maxCount) {
        return new AlertLogQuery(Operation.Count, 
                                 null,
                                 predicate,
                                 null,
                                 false,
                                 null,
                                 maxCount);
    }

    public Operation getOperation() {
        return operation;
    }

    public Result getResult() {
        return result;
    }

    public AlertLogFilter getPredicate() {
        return predicate;
    }

    /**
     * Null for delete, update and count queries, which also always have isAscending false.
     */
    public RecordColumnName getSortColumn() {
        return sortColumn;
    }

    public boolean isAscending() {
        return isAscending;
    }

    /**
     * Null for every operation except Update.
     */
    public Map<RecordColumnName, Object> getValues() {
        return values;
    }

    public int getMaxCount() {
        return maxCount;
    }

    private final Operation operation;
    private final AlertLogFilter predicate;
    private final int maxCount;
    private final Result result;
    private final RecordColumnName sortColumn;
    private final boolean isAscending;
    private final Map<RecordColumnName, Object> values;
}
