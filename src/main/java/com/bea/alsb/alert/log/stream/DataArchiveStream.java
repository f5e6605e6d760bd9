/*
 * Runs one operation against a diagnostics DataArchive for an alert-log filter and exposes the
 * result as a Stream: select, delete, update or count. The base class derives a timestamp window
 * from the filter's TIMESTAMP predicates. Select, Delete and Count pass that window to the archive
 * together with the filter's query string. Select creates its record iterator in open() and yields
 * the records one by one. Delete, Update and Count each make their archive work on the first
 * next() and yield a single Integer, after which hasNext() is false. A null filter means the full
 * time range and an empty query string.
 */
package com.bea.alsb.alert.log.stream;

import com.bea.alsb.alert.log.AlertEventDataRecord;
import com.bea.alsb.alert.log.AlertLogFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import weblogic.diagnostics.accessor.DataRecord;
import weblogic.diagnostics.archive.DataArchive;

/**
 * A Stream that runs a query against a DataArchive.
 * It figures out the time range for a query by examining
 * the filter structure given in the query.
 */
public abstract class DataArchiveStream<T> implements Stream<T> {

    protected final AlertLogFilter predicate;
    protected final DataArchive archive;

    protected DataArchiveStream(AlertLogFilter predicate, DataArchive archive) {
        this.predicate  = predicate;
        this.archive    = archive;
    }

    /**
     * Gives the lower time bound: the constant of the first GREATER_THAN or GREATER_THAN_EQUALS
     * predicate returned for TIMESTAMP, read as the second child and parsed with Long.parseLong.
     * For TIMESTAMP > 1000 this gives 1000, so the strict and inclusive operators give the same
     * bound. A null filter or no such predicate gives 0. A constant whose text is not a long makes
     * parseLong throw NumberFormatException.
     */
    protected long findStartTime() {
        if(predicate == null) {
            return 0l;
        }
        
        List<AlertLogFilter> preds = predicate.getConjunctivePredicates(AlertEventDataRecord.RecordColumnName.TIMESTAMP);
        for (AlertLogFilter pred : preds) {
            if (pred.getOperator() == AlertLogFilter.Operator.GREATER_THAN ||
                pred.getOperator() == AlertLogFilter.Operator.GREATER_THAN_EQUALS) { 
                Object constant = pred.getChildren().get(1);
                long lowerbound = Long.parseLong(constant.toString());
                return lowerbound;
            }
        }
        return 0l;
    }

    /**
     * Mirrors findStartTime for the upper bound: it uses the first LESS_THAN or LESS_THAN_EQUALS
     * constant on TIMESTAMP, or else Long.MAX_VALUE. If several upper bounds are present, only the
     * first one returned is used.
     */
    protected long findEndTime() {
        if(predicate == null) {
            return Long.MAX_VALUE;
        }
        List<AlertLogFilter> preds = predicate.getConjunctivePredicates(AlertEventDataRecord.RecordColumnName.TIMESTAMP);
        for (AlertLogFilter pred : preds) {
            if (pred.getOperator() == AlertLogFilter.Operator.LESS_THAN ||
                pred.getOperator() == AlertLogFilter.Operator.LESS_THAN_EQUALS) { 
                Object constant = pred.getChildren().get(1);
                long upperbound = Long.parseLong(constant.toString());
                return upperbound;
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * A DataArchiveStream for running select queries
     */
    public static final class Select extends DataArchiveStream<DataRecord> {

        /**
         * Raw iterator from getDataRecords. It stays null until open() runs, so hasNext() and
         * next() must only be called after open().
         */
        private Iterator iterator = null;

        public Select(AlertLogFilter predicate, DataArchive archive) {
            super(predicate, archive);
        }

        /**
         * {@inheritDoc}
         */
        public void open() throws Exception {
            ensureIterator();
        }

        /**
         * {@inheritDoc}
         */
        public DataRecord next() {
            if (! iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            return (DataRecord) iterator.next();
        }

        /**
         * {@inheritDoc}
         */
        public boolean hasNext() {
            return iterator.hasNext();
        }

        /**
         * {@inheritDoc}
         */
        public List<DataRecord> next(int count) {
            List<DataRecord> result = new ArrayList<DataRecord>();
            while( (count > 0) && hasNext()) {
                DataRecord value = next();
                result.add(value);
                count--;
            }
            return result;
        }

        /**
         * Builds the iterator once. A second open() keeps the existing iterator, so a Select
         * cannot be rewound. Checked exceptions from the archive are wrapped in RuntimeException,
         * and unchecked ones pass through unchanged.
         */
        protected void ensureIterator() {
            if(iterator == null) {
                long startTime = findStartTime();
                long endTime   = findEndTime();
                String queryString = predicate == null ? "" : predicate.toQueryString();
                try {
                    iterator = archive.getDataRecords(startTime, endTime, queryString);
                }
                catch (RuntimeException e) {
                    throw e;
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * A DataArchiveStream for deleting records matching a query
     */
    public static final class Delete extends DataArchiveStream<Integer> {

        /**
         * Set only after deleteDataRecords returns. A failed call leaves it false and hasNext()
         * true, so a later next() attempts the deletion again.
         */
        private boolean deletionHappened;

        public Delete(AlertLogFilter predicate, DataArchive archive) {
            super(predicate, archive);
            this.deletionHappened = false;
        }

        /**
         * {@inheritDoc}
         */
        public void open() throws Exception {
            //  Nothing to do for just-in-time materialization
        }

        /**
         * {@inheritDoc}
         */
        public boolean hasNext() {
            return ! deletionHappened;
        }

        /**
         * {@inheritDoc}
         */
        public Integer next() {
            if(deletionHappened) {
                throw new IllegalStateException("cannot delete any more");
            }
            long startTime = findStartTime();
            long endTime   = findEndTime();
            String queryString = predicate == null ? "" : predicate.toQueryString();
            try {
                int numDeleted = archive.deleteDataRecords(startTime, endTime, queryString);
                deletionHappened = true;
                return numDeleted;
            }
            catch (RuntimeException e) {
                throw e;
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * {@inheritDoc}
         */
        public List<Integer> next(int count) {
            // Maps next(int) onto the single result: a one-element list the first time and an
            // empty list afterwards, whatever count is. Even next(0) performs the deletion on
            // first use.
            if(deletionHappened) {
                return Collections.emptyList();
            }
            else {
                Integer data = next();
                return Collections.singletonList(data);
            }
        }
    }

    /**
     * A DataArchiveStream for performing updates matching a query.
     */
    public static final class Update extends DataArchiveStream<Integer> {

        /**
         * Column values keyed by each column's getName() rather than by the enum. It is built once
         * in the constructor and passed to every updateRecord call. A null values map makes the
         * constructor throw NullPointerException.
         */
        private final Map<String, Object> convertedValues;
        private boolean updateHappened;

        public Update(AlertLogFilter predicate, Map<AlertEventDataRecord.RecordColumnName, Object> values, DataArchive archive) {
            super(predicate, archive);
            this.updateHappened = false;
            this.convertedValues = new HashMap<String, Object>();
            for (Map.Entry<AlertEventDataRecord.RecordColumnName, Object> e : values.entrySet()) {
                convertedValues.put(e.getKey().getName(), e.getValue());
            }
        }

        /**
         * {@inheritDoc}
         */
        public void open() throws Exception {
            //  Nothing much to do for just-in-time materialization
        }

        /**
         * {@inheritDoc}
         */
        public boolean hasNext() {
            return ! updateHappened;
        }

        /**
         * {@inheritDoc}
         */
        public Integer next() {
            if(updateHappened) {
                throw new IllegalStateException("update already happened");
            }
            try {
                //  Select the ids of records to be updated first and then update them one by one.
                Set<Long> recordIdsToUpdate = new HashSet<Long>();

                //  Get the RECORDIDs for all records matching the predicate
                String queryString = (predicate == null ? "" : predicate.toQueryString());
                // Unlike the other operations, this ignores findStartTime and findEndTime and
                // scans the full time range, leaving the query string alone to select the records.
                Iterator iter = archive.getDataRecords(0, Long.MAX_VALUE, queryString);
                while(iter.hasNext()) {
                    DataRecord record = (DataRecord) iter.next();
                    Object[] columns = record.getValues();
                    // The id is read from the column at RECORDID's position and is cast to Long.
                    // The set drops duplicate ids, so each record is updated once.
                    long recordId = ((Long) columns[AlertEventDataRecord.RecordColumnName.RECORDID.getPosition()]).longValue();
                    recordIdsToUpdate.add(recordId);
                }

                //  Update records by record id
                for(Long recordId : recordIdsToUpdate) {
                    // Records are updated one at a time. If any call throws, the earlier updates
                    // have already been applied and updateHappened stays false.
                    archive.updateRecord(recordId, convertedValues);
                }

                updateHappened = true;
                // The result is the number of distinct ids found, not a count reported by the
                // archive; for example, three matching records give 3.
                return recordIdsToUpdate.size();
            }
            catch (RuntimeException e) {
                throw e;
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * {@inheritDoc}
         */
        public List<Integer> next(int count) {
            if(updateHappened) {
                return Collections.emptyList();
            }
            else {
                Integer data = next();
                return Collections.singletonList(data);
            }
        }
    }

    /**
     * A DataArchiveStream used to count the number of records in a query.  
     */
    public static final class Count extends DataArchiveStream<Integer> {

        /**
         * Guards the single result. Like the other one-shot streams here, it flips only after the
         * archive call succeeds.
         */
        private boolean countHappened;

        public Count(AlertLogFilter predicate, DataArchive archive) {
            super(predicate, archive);
            this.countHappened = false;
        }

        /**
         * {@inheritDoc}
         */
        public void open() throws Exception {
            //  No need to do anything for just-in-time evaluation 
        }

        /**
         * {@inheritDoc}
         */
        public boolean hasNext() {
            return ! countHappened;
        }

        /**
         * {@inheritDoc}
         */
        public Integer next() {
            if(countHappened) {
                throw new IllegalStateException("result has already been produced");
            }

            long startTime = findStartTime();
            long endTime   = findEndTime();
            String queryString = predicate == null ? "" : predicate.toQueryString();
            try {
                // Passes the same time window and query string that Select uses, and returns the
                // archive's count as the stream's one value.
                int count = archive.getDataRecordCount(startTime, endTime, queryString);
                countHappened = true;
                return count;
            }
            catch (RuntimeException e) {
                throw e;
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * {@inheritDoc}
         */
        public List<Integer> next(int count) {
            // As with Delete, even next(0) runs the count on first use.
            if(countHappened) {
                return Collections.emptyList();
            }
            else {
                Integer data = next();
                return Collections.singletonList(data);
            }
        }
    }
}
