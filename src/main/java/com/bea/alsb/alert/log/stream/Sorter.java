/*
 * Holds the column and direction for sorting alert records and leaves compare() to subclasses,
 * which read both through the getters. A null column is rejected in the constructor.
 */
package com.bea.alsb.alert.log.stream;

import com.bea.alsb.alert.log.AlertEventDataRecord;

import java.util.Comparator;

public abstract class Sorter<T> implements Comparator<T> {

    private final AlertEventDataRecord.RecordColumnName sortColumn;
    private final boolean isAscending;

    protected Sorter(AlertEventDataRecord.RecordColumnName sortColumn, boolean ascending) {
        if(sortColumn == null) {
            throw new IllegalArgumentException("null sort column");
        }
        this.sortColumn = sortColumn;
        this.isAscending = ascending;
    }

    public AlertEventDataRecord.RecordColumnName getSortColumn() {
        return sortColumn;
    }

    public boolean isAscending() {
        return isAscending;
    }
}
