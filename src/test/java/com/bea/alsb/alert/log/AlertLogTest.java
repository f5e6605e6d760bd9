/*
 * Tests the alert log over six alerts written once into the store of one runtime fixture: filters
 * by time, service and severity, summaries and counts, annotation, deletion, purge by date, and
 * reading the archive files back. The alerts are shared by the whole class; the second test
 * deletes and purges some of them, while the first expects all six. The last test checks a cursor
 * over a stream on its own.
 */
package com.bea.alsb.alert.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertService;
import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.AlertStore;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.alert.AlertingFixture;
import com.bea.alsb.alert.log.AlertEventDataRecord.RecordColumnName;
import com.bea.alsb.alert.log.management.AlertLogMBean;
import com.bea.alsb.alert.log.stream.CollectionReaderStream;
import com.bea.alsb.alert.log.stream.Cursor;
import com.bea.alsb.alert.log.stream.Stream;
import com.bea.alsb.alert.log.stream.UnionStream;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.management.ObjectName;

import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.diagnostics.archive.DataArchive;

/**
 * The alert log through its MBean: queries by time, service and severity, annotation, deletion
 * and purge up to a date; the alerts are kept in the archive files.
 */
public class AlertLogTest {
    /**
     * Fixed base time; alert i is stamped T0 + i minutes.
     */
    private static final long T0 = 1700000000000L;
    private static final long MINUTE = 60000L;
    private static final Ref ORDERS = AlertingFixture.service("P/orders");
    private static final Ref BILLING = AlertingFixture.service("P/billing");

    private static AlertingFixture fx;
    private static AlertLogMBean alertLog;
    private static final List<String> ids = new ArrayList<String>();

    @BeforeClass
    public static void start() throws Exception {
        fx = AlertingFixture.startRuntime();
        // The MBean is looked up through the platform's MBean service after the fixture has
        // started.
        alertLog = PlatformFactory.get().getMBeanService().lookup(new ObjectName(AlertLogMBean.OBJECT_NAME));
        AlertStore store = AlertService.getInstance().getAlertLogManager().getAlertStore();
        // minute i: an alert of orders (even minutes) or billing (odd), severities in turn, SLA and pipeline
        AlertSeverity[] severities = {AlertSeverity.warning, AlertSeverity.major, AlertSeverity.critical};
        // Trace: 0 orders warning SLA, 1 billing major SLA, 2 orders critical SLA, 3 billing
        // warning pipeline, 4 orders major pipeline, 5 billing critical pipeline. The assertions
        // compare the ids as sla_0 to sla_2 and pipeline_3 to pipeline_5.
        for (int i = 0; i < 6; i++) {
            Date t = new Date(T0 + i * MINUTE);
            AlertType type = i < 3 ? AlertType.SLA : AlertType.Pipeline;
            String id = (type == AlertType.SLA ? Alert.SLA_ALERT_GUID_PREFIX : Alert.PIPELINE_ALERT_GUID_PREFIX) + i;
            store.writeAlert(new AlertImpl(-1L, t, id, type, "server1", "testDomain", i % 2 == 0 ? ORDERS : BILLING,
                type == AlertType.SLA ? "rule" + i : null, type == AlertType.SLA ? "rule" + i : null, null,
                severities[i % 3], null, "body " + i, "summary " + i, t, null));
            ids.add(id);
        }
    }

    private static List<String> ids(List<? extends Alert> alerts) {
        List<String> result = new ArrayList<String>();
        for (Alert a : alerts) {
            result.add(a.getAlertID());
        }
        // Sorted so the assertions do not depend on the order in which the log returns alerts.
        java.util.Collections.sort(result);
        return result;
    }

    @Test
    public void queriesByTimeServiceAndSeverity() throws Exception {
        // [minute 1, minute 4)
        assertEquals(Arrays.asList("pipeline_3", "sla_1", "sla_2"),
                     ids(alertLog.getAlerts(T0 + MINUTE, T0 + 4 * MINUTE, null).getResult()));
        // Orders holds the even minutes 0, 2 and 4.
        assertEquals(Arrays.asList("pipeline_4", "sla_0", "sla_2"),
                     ids(alertLog.getAlerts(0, Long.MAX_VALUE,
                         AlertLogFilter.eq(RecordColumnName.SERVICE_NAME, ORDERS.getGlobalName())).getResult()));
        // major and above
        List<AlertLogFilter> severities = new ArrayList<AlertLogFilter>();
        // The expected ids show that major itself counts: the majors 1 and 4 plus the criticals 2
        // and 5.
        for (AlertSeverity s : AlertSeverity.getSeveritiesAbove(AlertSeverity.major)) {
            severities.add(AlertLogFilter.eq(RecordColumnName.SEVERITY, s.toString()));
        }
        AlertLogFilter majorOrWorse = AlertLogFilter.or(severities);
        assertEquals(Arrays.asList("pipeline_4", "pipeline_5", "sla_1", "sla_2"),
                     ids(alertLog.getAlerts(0, Long.MAX_VALUE, majorOrWorse).getResult()));
        // billing's major-or-worse alerts, as summaries, counted
        AlertLogFilter billingMajor = AlertLogFilter.and(majorOrWorse,
            AlertLogFilter.eq(RecordColumnName.SERVICE_NAME, BILLING.getGlobalName()));
        // Billing holds the odd minutes, and of those only 1 (major) and 5 (critical) qualify.
        assertEquals(Arrays.asList("pipeline_5", "sla_1"),
                     summaryIds(alertLog.getAlertSummary(0, Long.MAX_VALUE, billingMajor).getResult()));
        assertEquals(2, (int) alertLog.getAlertCount(0, Long.MAX_VALUE, billingMajor, -1).getResult());
        // at most two, newest first
        List<Alert> two = alertLog.getAlerts(0, Long.MAX_VALUE, null, 2).getResult();
        assertEquals(2, two.size());
    }

    private static List<String> summaryIds(List<com.bea.alsb.alert.AlertSummary> summaries) {
        List<String> result = new ArrayList<String>();
        for (com.bea.alsb.alert.AlertSummary a : summaries) {
            result.add(a.getAlertID());
        }
        java.util.Collections.sort(result);
        return result;
    }

    @Test
    public void annotatesDeletesAndPurgesUpToADate() throws Exception {
        alertLog.updateAlertAnnotation("sla_2", "checked by ops");
        alertLog.updateAlertAnnotation("pipeline_4", "customer called");
        assertEquals("checked by ops", alertLog.getAlert("sla_2").getAnnotation());
        assertEquals("customer called", alertLog.getAlert("pipeline_4").getAnnotation());
        // Only "checked by ops" contains "ops", so the like filter counts one.
        assertEquals(1, (int) alertLog.getAlertCount(0, Long.MAX_VALUE,
            AlertLogFilter.like(RecordColumnName.ANNOTATION, "ops"), -1).getResult());

        // After these deletions, the alerts of minutes 0, 2, 3 and 4 remain.
        alertLog.deleteAlerts(Arrays.asList("sla_1", "pipeline_5"));
        assertNull(alertLog.getAlert("sla_1"));
        assertNull(alertLog.getAlert("pipeline_5"));

        // purge everything before minute 3
        int purged = alertLog.purgeAlerts(0, T0 + 3 * MINUTE, null).getResult();
        // Minutes 0 and 2 lie before T0 + 3 minutes, so two are purged, and pipeline_3 and
        // pipeline_4 remain.
        assertEquals(2, purged);
        assertEquals(Arrays.asList("pipeline_3", "pipeline_4"),
                     ids(alertLog.getAlerts(0, Long.MAX_VALUE, null).getResult()));

        // the alert log is kept in files: reopened, the archives hold the same alerts
        DataArchive pipeline = new DataArchive("reopened", AlertEventDataRecord.ALERT_RECORD_COLUMNS,
            new java.io.File(fx.cs.getConfigDir(), "alertlog/pipeline-alerts.dat"));
        DataArchive sla = new DataArchive("reopened", AlertEventDataRecord.ALERT_RECORD_COLUMNS,
            new java.io.File(fx.cs.getConfigDir(), "alertlog/sla-alerts.dat"));
        // A new logger over both archive files sees the deletions, the purge and the annotation,
        // which shows they were written to the files.
        LocalAlertLogger reopened = new LocalAlertLogger(pipeline, sla);
        assertEquals(Arrays.asList("pipeline_3", "pipeline_4"),
                     ids(reopened.getAlerts(AlertLogQuery.makeAlertQuery(null, null, false, -1)).getResult()));
        assertEquals("customer called", reopened.getAlert("pipeline_4").getAnnotation());
    }

    @Test
    public void cursorStopsAtTheEndOfAStreamThatThrowsPastIt() throws Exception {
        Stream<String> rows = new UnionStream<String>(new CollectionReaderStream<String>(new String[] {"a", "b"}));
        rows.open();
        Cursor<String> cursor = new Cursor<String>(rows);
        // Starting at index 1 with room for five gives only b, the last of the two rows.
        assertEquals(Arrays.asList("b"), cursor.get(1, 5));
        assertEquals(2, cursor.getCardinality());
        // Asking from index 2, the end of the stream, returns an empty list rather than failing.
        assertEquals(0, cursor.get(2, 1).size());
    }
}
