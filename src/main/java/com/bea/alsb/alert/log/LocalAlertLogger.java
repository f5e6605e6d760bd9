/*
 * Answers alert queries, counts, deletes and updates over two diagnostic archives: one holds
 * pipeline alerts and the other SLA alerts, and either may be null. Each request becomes a chain
 * of streams. Per-archive select, count, delete or update streams are combined by union, sum,
 * merge or sort, then converted to alerts or summaries. An absent archive is replaced by an empty
 * or single-zero stream. detectAlertType reads the filter so that work goes to only one archive
 * when the filter pins the alert type. Streams from openStream are held in a bounded, lock-guarded
 * map keyed by id so callers can page through them across calls.
 */
package com.bea.alsb.alert.log;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.alert.log.AlertEventDataRecord.RecordColumnName;
import com.bea.alsb.alert.log.AlertLogFilter.Operator;
import com.bea.alsb.alert.log.purger.Command;
import com.bea.alsb.alert.log.stream.CollectionReaderStream;
import com.bea.alsb.alert.log.stream.CountStream;
import com.bea.alsb.alert.log.stream.DataArchiveStream;
import com.bea.alsb.alert.log.stream.MergingStream;
import com.bea.alsb.alert.log.stream.SoftReferenceStream;
import com.bea.alsb.alert.log.stream.SoftReferenceStream.StreamBuilder;
import com.bea.alsb.alert.log.stream.Sorter;
import com.bea.alsb.alert.log.stream.SortingStream;
import com.bea.alsb.alert.log.stream.Stream;
import com.bea.alsb.alert.log.stream.SumStream;
import com.bea.alsb.alert.log.stream.UnionStream;
import com.bea.alsb.alert.log.stream.Utils.DataRecordSorter;
import com.bea.alsb.alert.log.stream.Utils.DataRecordToAlertConverterStream;
import com.bea.alsb.alert.log.stream.Utils.DataRecordToAlertSummaryConverterStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import weblogic.diagnostics.accessor.DataRecord;
import weblogic.diagnostics.archive.DataArchive;

public class LocalAlertLogger implements AlertLogger {

	/**
	 * Upper bound on streams kept open by openStream; adding one more evicts the oldest inserted
	 * entry.
	 */
	private static final int STREAM_CACHE_SIZE = 50;

	private final DataArchive pipelineAlertArchive;
	private final DataArchive slaAlertArchive;
	
    /**
     * Source of stream ids; getAndIncrement gives distinct ids across threads without taking the
     * cache lock.
     */
    private final AtomicInteger counter;
    /**
     * Maps stream id to its open stream; LinkedHashMap is not thread-safe, so each access below is
     * wrapped in synchronized (cache).
     */
    private final LinkedHashMap<String, SoftReferenceStream<Alert>> cache;

	public LocalAlertLogger(DataArchive pipelineAlertArchive, DataArchive slaAlertArchive) {
		this.pipelineAlertArchive = pipelineAlertArchive;
		this.slaAlertArchive = slaAlertArchive;
		this.counter = new AtomicInteger(0);
		// Insertion-ordered map; removeEldestEntry runs after each put, so putting the 51st stream
		// evicts the first one added and the size returns to 50, after which that id is no longer
		// found.
		this.cache = new LinkedHashMap<String, SoftReferenceStream<Alert>>(STREAM_CACHE_SIZE) {
			protected boolean removeEldestEntry(Map.Entry<String, SoftReferenceStream<Alert>> eldest) {
				return size() > STREAM_CACHE_SIZE;
			}
		};
	}
	
	public void execute(Command command) throws Exception {
		command.execute();
	}

	/**
	 * The count stream yields the count as its first value; with a maxCount between 1 and
	 * Integer.MAX_VALUE - 1, counting walks records and stops at the cap (see createCountStream).
	 */
	public AlertLogResult<Integer> getAlertCount(AlertLogFilter filter, int maxCount) throws Exception {
		Stream<Integer> stream = createCountStream(filter, maxCount);
		stream.open();
		int count = stream.next();
		return new AlertLogResult<Integer>(count);
	}

	/**
	 * Deletes matching records from one or both archives; the delete stream yields the number
	 * removed as its first value.
	 */
	public AlertLogResult<Integer> deleteAlerts(AlertLogFilter filter, boolean retryAtBackground) throws Exception {
		Stream<Integer> stream = createDeleteStream(filter);
		stream.open();
		int numDeleted = stream.next();
		return new AlertLogResult<Integer>(numDeleted);
	}

	public AlertLogResult<List<Alert>> getAlerts(AlertLogQuery query) throws Exception {
		// A null query is replaced by a default query so the stream chain can still be built and
		// getMaxCount read.
		if (query == null) {
			query = AlertLogQuery.makeAlertQuery(null, null, false, -1);
		}
		Stream<Alert> stream = createAlertStream(query);
		stream.open();
		return new AlertLogResult<List<Alert>>(stream.next(query.getMaxCount()));
	}

	public AlertLogResult<List<AlertSummary>> getAlertSummary(AlertLogQuery query) throws Exception {
		if (query == null) {
			query = AlertLogQuery.makeAlertQuery(null, null, false, -1);
		}
		Stream<AlertSummary> stream = createAlertSummaryStream(query);
		stream.open();
		return new AlertLogResult<List<AlertSummary>>(stream.next(query.getMaxCount()));
	}

	/**
	 * Builds one ALERTID equality per id and ORs them; if every id starts with "pipeline_",
	 * detectAlertType gives Pipeline and only that archive is touched, while mixed prefixes delete
	 * from both and sum the counts.
	 */
	public AlertLogResult<Integer> deleteAlerts(Collection<String> alertIds) throws Exception {
		List<AlertLogFilter> predicates = new ArrayList<AlertLogFilter>(alertIds.size());
		for (String alertId : alertIds) {
			predicates.add(AlertLogFilter.eq(RecordColumnName.ALERTID, alertId));
		}
		AlertLogFilter predicate = AlertLogFilter.or(predicates);
		Stream<Integer> stream = createDeleteStream(predicate);
		stream.open();
		int numDeleted = stream.next();
		return new AlertLogResult<Integer>(numDeleted);
	}

	/**
	 * Finds the alert through getAlert, then writes the annotation by record id into the archive
	 * matching its type; an unknown id changes nothing.
	 */
	public void updateAlertAnnotation(String alertId, String annotation) throws Exception {
		AlertImpl alert = (AlertImpl)getAlert(alertId);
		if (alert != null) {
			if (alert.getAlertType() == AlertType.Pipeline) {
				pipelineAlertArchive.updateRecord(alert.getRecordId(), 
						Collections.singletonMap(RecordColumnName.ANNOTATION.getName(), (Object)annotation));
			} else {
				slaAlertArchive.updateRecord(alert.getRecordId(), 
						Collections.singletonMap(RecordColumnName.ANNOTATION.getName(), (Object)annotation));
			}
		}
	}

	/**
	 * Routes by prefix: "pipeline_" ids go to the pipeline archive and all other ids to the SLA
	 * archive; a missing archive or no match gives null, and only the first matching record is
	 * converted.
	 */
	public Alert getAlert(String alertId) throws Exception {
		@SuppressWarnings("rawtypes")
		Iterator it;
		if (alertId.startsWith("pipeline_")) {
			if (pipelineAlertArchive == null) {
				return null;
			}
			it = pipelineAlertArchive.getDataRecords(
					AlertLogFilter.eq(RecordColumnName.ALERTID, alertId)
					.toQueryString());
		} else {
			if (slaAlertArchive == null) {
				return null;
			}
			it = slaAlertArchive.getDataRecords(
					AlertLogFilter.eq(RecordColumnName.ALERTID, alertId)
					.toQueryString());
		}
		if (!it.hasNext()) {
			return null;
		}
		return AlertEventDataRecord.toAlert((DataRecord)it.next());
	}

	public String openStream(AlertLogQuery query) throws Exception {
		// The builder gives SoftReferenceStream a way to rebuild the whole chain from the query
		// through createStream.
		StreamBuilder<Alert> builder = new StreamBuilder<Alert>() {
			public Stream<Alert> buildStream(AlertLogQuery query) {
				return createStream(query);
			}
		};
		SoftReferenceStream<Alert> stream = new SoftReferenceStream<Alert>(query, builder);
		// The stream is opened before it is registered, so a failing open throws without leaving a
		// cache entry.
		stream.open();
		// Ids are decimal strings of the counter: "0", "1", "2" and so on.
		String id = Integer.toString(counter.getAndIncrement());
		synchronized (cache) {
			cache.put(id, stream);
		}
		return id;
	}

	/**
	 * hasNext and the next methods find the stream through lookupStream, which gives null for a
	 * closed or evicted id.
	 */
	public boolean hasNext(String streamId) {
		return lookupStream(streamId).hasNext();
	}

	public Object next(String streamId) {
		return lookupStream(streamId).next();
	}

	public List<Alert> next(String streamId, int count) {
		return lookupStream(streamId).next(count);
	}

	/**
	 * Only the cache's reference is dropped; no method is called on the stream itself.
	 */
	public void closeStream(String streamId) {
		synchronized (cache) {
			cache.remove(streamId);
		}
	}

	public Stream<Alert> getStream(String streamId) {
		return lookupStream(streamId);
	}

	private SoftReferenceStream<Alert> lookupStream(String streamId) {
		synchronized (cache) {
			return cache.get(streamId);
		}
	}

	/**
	 * Dispatches on operation, then on result type for selects; the raw Stream type lets branches
	 * with different element types share one return.
	 */
	private Stream createStream(AlertLogQuery query) {
		switch (query.getOperation()) {
		case Select:
			switch (query.getResult()) {
			case Alert:
				return createAlertStream(query);
			case AlertSummary:
				return createAlertSummaryStream(query);
			case DataRecord:
				return createDataRecordStream(query);
			default:
				throw new IllegalArgumentException("Illegal result type");
			}
		case Delete:
			return createDeleteStream(query.getPredicate());
		case Update:
			return createUpdateStream(query.getPredicate(), query.getValues());
		case Count:
			return createCountStream(query.getPredicate(), query.getMaxCount());
		}
		throw new IllegalArgumentException("Illegal operation type");
	}

	/**
	 * Both per-archive streams are constructed first; a filter that pins a type returns just that
	 * one, otherwise both counts are unioned and summed, with an absent archive adding a single 0.
	 */
	private Stream<Integer> createDeleteStream(AlertLogFilter predicate) {
		AlertType type = detectAlertType(predicate);
		
		Stream<Integer> slaDeleteStream = slaAlertArchive == null
					? new CollectionReaderStream<Integer>(new Integer[] {0})
					: new DataArchiveStream.Delete(predicate, slaAlertArchive);
					
		Stream<Integer> pipelineDeleteStream = pipelineAlertArchive == null
					? new CollectionReaderStream<Integer>(new Integer[] {0})
					: new DataArchiveStream.Delete(predicate, pipelineAlertArchive);
		
		if (type == AlertType.SLA) {
			return slaDeleteStream;
		} else if (type == AlertType.Pipeline) {
			return pipelineDeleteStream;
		} else {
			return new SumStream(new UnionStream<Integer>(slaDeleteStream, pipelineDeleteStream));
		}
	}
	
	/**
	 * Same routing as createDeleteStream, applying the given column values to each archive's
	 * matching records.
	 */
	private Stream<Integer> createUpdateStream(AlertLogFilter predicate, Map<RecordColumnName, Object> values) {
		AlertType type = detectAlertType(predicate);
		
		Stream<Integer> slaUpdateStream = slaAlertArchive == null
					? new CollectionReaderStream<Integer>(new Integer[] {0})
					: new DataArchiveStream.Update(predicate, values, slaAlertArchive);
					
		Stream<Integer> pipelineUpdateStream = pipelineAlertArchive == null
					? new CollectionReaderStream<Integer>(new Integer[] {0})
					: new DataArchiveStream.Update(predicate, values, pipelineAlertArchive);
		
		if (type == AlertType.SLA) {
			return slaUpdateStream;
		} else if (type == AlertType.Pipeline) {
			return pipelineUpdateStream;
		} else {
			return new SumStream(new UnionStream<Integer>(slaUpdateStream, pipelineUpdateStream));
		}
	}
	
	private Stream<Integer> createCountStream(AlertLogFilter predicate, int maxCount) {
		// a bounded count walks the selected records; otherwise the archives count themselves
		if (maxCount > 0 && maxCount < Integer.MAX_VALUE) {
			// For example maxCount 100 counts selected records through CountStream, capped at 100;
			// maxCount 0, negative or Integer.MAX_VALUE falls to the archives' own counts.
			Stream<DataRecord> child = createSelectStream(predicate);
			return new CountStream(child, maxCount);
		} else {
			AlertType type = detectAlertType(predicate);
			
			Stream<Integer> slaCountStream = slaAlertArchive == null
						? new CollectionReaderStream<Integer>(new Integer[] {0})
						: new DataArchiveStream.Count(predicate, slaAlertArchive);
						
			Stream<Integer> pipelineCountStream = pipelineAlertArchive == null
						? new CollectionReaderStream<Integer>(new Integer[] {0})
						: new DataArchiveStream.Count(predicate, pipelineAlertArchive);
			
			if (type == AlertType.SLA) {
				return slaCountStream;
			} else if (type == AlertType.Pipeline) {
				return pipelineCountStream;
			} else {
				// Union yields one count per archive and SumStream adds them, e.g. 3 SLA plus 5
				// pipeline gives 8.
				Stream<Integer> s1 = new UnionStream<Integer>(slaCountStream, pipelineCountStream);
				return new SumStream(s1);
			}
		}
	}
	
	/**
	 * Reads data records through createDataRecordStream and converts each to an Alert.
	 */
	private Stream<Alert> createAlertStream(AlertLogQuery query) {
		Stream<DataRecord> s1 = createDataRecordStream(query);
		return new DataRecordToAlertConverterStream(s1);
	}
	
	/**
	 * Same record stream as createAlertStream, converted to summaries instead.
	 */
	private Stream<AlertSummary> createAlertSummaryStream(AlertLogQuery query) {
		Stream<DataRecord> s1 = createDataRecordStream(query);
		return new DataRecordToAlertSummaryConverterStream(s1);
	}

	/**
	 * Unsorted selection used by bounded counting; absent archives become empty streams.
	 */
	private Stream<DataRecord> createSelectStream(AlertLogFilter predicate) {
		AlertType type = detectAlertType(predicate);
		
		Stream<DataRecord> slaSelectStream = slaAlertArchive == null
					? new CollectionReaderStream<DataRecord>(new DataRecord[] {})
					: new DataArchiveStream.Select(predicate, slaAlertArchive);
					
		Stream<DataRecord> pipelineSelectStream = pipelineAlertArchive == null
					? new CollectionReaderStream<DataRecord>(new DataRecord[] {})
					: new DataArchiveStream.Select(predicate, pipelineAlertArchive);
		
		if (type == AlertType.SLA) {
			return slaSelectStream;
		} else if (type == AlertType.Pipeline) {
			return pipelineSelectStream;
		} else {
			return new UnionStream<DataRecord>(slaSelectStream, pipelineSelectStream);
		}
	}
	
	private Stream<DataRecord> createDataRecordStream(AlertLogQuery query) {
		// A pinned type blanks the other archive's stream, so the union still reads only one
		// archive.
		AlertType type = detectAlertType(query.getPredicate());
		
		Stream<DataRecord> slaSelectStream = (slaAlertArchive == null || type == AlertType.Pipeline)
					? new CollectionReaderStream<DataRecord>(new DataRecord[] {})
					: new DataArchiveStream.Select(query.getPredicate(), slaAlertArchive);
					
		Stream<DataRecord> pipelineSelectStream = (pipelineAlertArchive == null || type == AlertType.SLA)
					? new CollectionReaderStream<DataRecord>(new DataRecord[] {})
					: new DataArchiveStream.Select(query.getPredicate(), pipelineAlertArchive);

		Stream<DataRecord> unionStream = new UnionStream<DataRecord>(slaSelectStream, pipelineSelectStream);
		
		// No sort column: records come in union order.
		if (query.getSortColumn() == null) {
			return unionStream;
		}
		else if (RecordColumnName.TIMESTAMP.equals(query.getSortColumn()) 
				&& query.isAscending()) {
			// we can only apply merging if both file stores are open and we are querying multiple file stores (or unknown)
			if (type != null || slaAlertArchive == null || pipelineAlertArchive == null) {
				return unionStream;
			}
			// Merging combines the two per-archive streams by timestamp instead of sorting the
			// whole union.
			Sorter<DataRecord> sorter = new DataRecordSorter(RecordColumnName.TIMESTAMP, true);
			return new MergingStream<DataRecord>(Arrays.asList(slaSelectStream, pipelineSelectStream), sorter);
		} else {
			// Any other column, or timestamp descending, sorts the full union with SortingStream.
			return new SortingStream<DataRecord>(unionStream,
					new DataRecordSorter(query.getSortColumn(), query.isAscending()));
		}
	}

	/**
	 * Returns SLA or Pipeline when the filter confines matches to one type, and null for both or
	 * unknown. EQUALS checks both operand orders for ALERTID with a string (by prefix) or
	 * ALERT_TYPE with a string (by enum name). Under AND, any SLA child decides SLA before
	 * Pipeline is checked: AND(ALERT_TYPE = "Pipeline", ALERTID = "sla_1") gives SLA. Under OR,
	 * all children must agree: OR(ALERTID = "sla_1", ALERTID = "pipeline_2") gives null. Children
	 * that are not filters count as both; other operators give null.
	 */
	public static AlertType detectAlertType(AlertLogFilter predicate) {
		if (predicate == null) {
			return null;
		}
		if (predicate.getOperator() == Operator.EQUALS) {
			// An EQUALS filter is read as exactly two operands, left then right; lhs must be
			// non-null for the equals calls below.
			Object lhs = predicate.getChildren().get(0);
			Object rhs = predicate.getChildren().get(1);
			if (lhs.equals(RecordColumnName.ALERTID) && rhs instanceof String) {
				return detectAlertIdType((String)rhs);
			} else if (rhs.equals(RecordColumnName.ALERTID) && lhs instanceof String) {
				return detectAlertIdType((String)lhs);
			} else if (lhs.equals(RecordColumnName.ALERT_TYPE) && rhs instanceof String) {
				return detectAlertType((String)rhs);
			} else if (rhs.equals(RecordColumnName.ALERT_TYPE) && lhs instanceof String) {
				return detectAlertType((String)lhs);
			}
			return null;
		} else if (predicate.getOperator() == Operator.OR || predicate.getOperator() == Operator.AND) {
			int numChildrenSLAType = 0;
			int numChildrenPipelineType = 0;
			int numChildrenBoth = 0;
			for (Object child : predicate.getChildren()) {
				if (child instanceof AlertLogFilter) {
					AlertType childAlertType = detectAlertType((AlertLogFilter)child);
					if (childAlertType == AlertType.SLA) {
						numChildrenSLAType++;
					} else if (childAlertType == AlertType.Pipeline) {
						numChildrenPipelineType++;
					} else {
						numChildrenBoth++;
					}
				} else {
					numChildrenBoth++;
				}
			}
			if (predicate.getOperator() == Operator.AND) {
				if (numChildrenSLAType > 0) {
					return AlertType.SLA;
				} else if (numChildrenPipelineType > 0) {
					return AlertType.Pipeline;
				} else {
					return null;
				}
			} else {
				if (numChildrenSLAType > 0 && numChildrenPipelineType == 0 && numChildrenBoth == 0) {
					return AlertType.SLA;
				}
				if (numChildrenPipelineType > 0 && numChildrenSLAType == 0 && numChildrenBoth == 0) {
					return AlertType.Pipeline;
				}
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Case-sensitive prefix test: "sla_7" gives SLA, "SLA_7" gives null.
	 */
	private static AlertType detectAlertIdType(String id) {
		if (id.startsWith("pipeline_")) {
			return AlertType.Pipeline;
		}
		else if (id.startsWith("sla_")) {
			return AlertType.SLA;
		}
		else {
			return null;
		}
	}
	
	/**
	 * valueOf throws for any name that does not match a constant exactly, including by case; that
	 * is turned into null, meaning both archives.
	 */
	private static AlertType detectAlertType(String type) {
		try {
			return AlertType.valueOf(type);
		} catch (Exception ex) {
			return null;
		}
	}
}
