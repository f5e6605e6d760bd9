/*
 * Writes alerts into, and updates them within, two archives, choosing the SLA archive for SLA
 * alerts and the pipeline archive otherwise. The constructor requires each non-null archive to
 * also be a DataWriter, which is what lets writeAlert cast it for writing. Evaluation-time updates
 * first find the record id by alert id, then update that record in place.
 */
package com.bea.alsb.alert.log;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertStore;
import com.bea.alsb.alert.AlertType;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import weblogic.diagnostics.accessor.DataRecord;
import weblogic.diagnostics.archive.DataArchive;
import weblogic.diagnostics.archive.DataWriter;

public class LocalAlertStore implements AlertStore {

	private final DataArchive pipelineAlertArchive;
	private final DataArchive slaAlertArchive;
	
	public LocalAlertStore(DataArchive pipelineAlertArchive, DataArchive slaAlertArchive) {
		if (pipelineAlertArchive != null && !(pipelineAlertArchive instanceof DataWriter)) {
			throw new IllegalArgumentException("DataArchive must also implement the DataWriter interface");
		}
		if (slaAlertArchive != null && !(slaAlertArchive instanceof DataWriter)) {
			throw new IllegalArgumentException("DataArchive must also implement the DataWriter interface");
		}
		this.pipelineAlertArchive = pipelineAlertArchive;
		this.slaAlertArchive = slaAlertArchive;
	}

	/**
	 * The alert becomes one data record; SLA alerts go to the SLA archive and every other type to
	 * the pipeline archive, wrapped in a one-element collection for writeData.
	 */
	public void writeAlert(Alert a) throws Exception {
		DataRecord record = AlertEventDataRecord.toDataRecord((AlertImpl)a, true);
		if (a.getAlertType() == AlertType.SLA) {
			((DataWriter)slaAlertArchive).writeData(Collections.singleton(record));
		} else {
			((DataWriter)pipelineAlertArchive).writeData(Collections.singleton(record));
		}
	}
	
	/**
	 * A missing record gives -1 from getRecordId, and then nothing is updated.
	 */
	public void updateAlertEvalTime(AlertType alertType, String alertId, long lastEvaluationTime) throws Exception {
		if (alertType == null) {
			throw new IllegalArgumentException("null alert type");
		}
		long recordId = getRecordId(alertType, alertId);
		if (recordId != -1L) {
			Map<String, Object> args = Collections.singletonMap(
					AlertEventDataRecord.RecordColumnName.LAST_EVALUATION_TIME.getName(), (Object)lastEvaluationTime);
			if (alertType == AlertType.SLA) {
				slaAlertArchive.updateRecord(recordId, args);
			} else {
				pipelineAlertArchive.updateRecord(recordId, args);
			}
		}
	}
	
	/**
	 * Queries the archive chosen by type for the alert id and returns the RECORDID column of the
	 * first match, or -1 when there is none.
	 */
	private long getRecordId(AlertType alertType, String alertId) throws Exception {
		if (alertType == null) {
			throw new IllegalArgumentException("null alert type");
		}
		AlertLogFilter filter = AlertLogFilter.eq(AlertEventDataRecord.RecordColumnName.ALERTID, alertId);
		@SuppressWarnings("rawtypes")
		Iterator it = (alertType == AlertType.SLA
				? slaAlertArchive.getDataRecords(filter.toString())
				: pipelineAlertArchive.getDataRecords(filter.toString()));
		if (!it.hasNext()) {
			return -1L;
		}
		DataRecord record = (DataRecord)it.next();
		return (Long)record.get(AlertEventDataRecord.RecordColumnName.RECORDID.getPosition());	
	}
}
