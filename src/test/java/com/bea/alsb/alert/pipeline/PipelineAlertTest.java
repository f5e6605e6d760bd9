/*
 * Checks pipeline alerts raised through the pipeline alert manager. One case follows an alert into
 * the alert log, into a mail sent over an SMTP server that points at a local listener, and into
 * the service's alert statistics. The other case shows that an undeliverable action type makes
 * processing throw, while the alert log still records the alert. Both cases share one runtime
 * fixture, one project and one mail server, all set up once for the class.
 */
package com.bea.alsb.alert.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertService;
import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.AlertStatConstants;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.alert.AlertingFixture;
import com.bea.alsb.alert.SmtpListener;
import com.bea.alsb.alert.log.management.AlertLogMBean;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.collection.Snapshot;

import java.util.Map;

import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pipeline alerts, as a pipeline's alert action raises them: the alert with its summary and
 * payload goes to the destination (the alert log, a mail) and counts in the service's statistics.
 */
public class PipelineAlertTest {
    private static AlertingFixture fx;
    private static SmtpListener smtp;
    private static AlertLogMBean alertLog;
    private static final Ref SERVICE = AlertingFixture.service("P/orders");

    @BeforeClass
    public static void start() throws Exception {
        fx = AlertingFixture.startRuntime();
        smtp = new SmtpListener();
        fx.createProject("P");
        // The mail server resource points at the local listener's port, so mail from any
        // destination using P/mail can be read back in the test.
        fx.createSmtpServer("P/mail", smtp.getPort());
        alertLog = PlatformFactory.get().getMBeanService().lookup(new ObjectName(AlertLogMBean.OBJECT_NAME));
    }

    @AfterClass
    public static void stop() throws Exception {
        smtp.close();
    }

    /**
     * Reads a destination's resource data from the configuration service and casts it to
     * AlertDestination, as processAlert expects.
     */
    private static AlertDestination destination(Ref ref) throws Exception {
        return (AlertDestination) fx.cs.getConfigContext(null).getResourceData(ref, true);
    }

    @Test
    public void alertActionRaisesAlertWithSummaryAndPayload() throws Exception {
        Ref destRef = fx.createDestination("P/support", "P/mail", "support@example.com");
        String payload = "<order id='42'><total>1200</total></order>";
        // A pipeline alert on SERVICE with a warning severity, the XML payload as its body and
        // "Large order" as its summary, addressed to destRef.
        Alert alert = new AlertImpl("server1", SERVICE, AlertSeverity.warning, payload, null,
                                    "Large order", "testDomain", destRef);

        AlertService.getInstance().getPipelineAlertManager().processAlert(alert, destination(destRef));

        Alert logged = alertLog.getAlert(alert.getAlertID());
        assertNotNull(logged);
        assertEquals(AlertType.Pipeline, logged.getAlertType());
        assertEquals("Large order", logged.getAlertSummary());
        assertEquals(payload, logged.getAlertBody());
        assertEquals(AlertSeverity.warning, logged.getAlertSeverity());
        assertEquals(SERVICE, logged.getResourceBoundTo());
        // A pipeline alert has no alert rule, so its rule name stays null in the log.
        assertNull(logged.getAlertRuleName());

        String mail = smtp.nextMail(10);
        assertNotNull(mail);
        assertTrue(mail, mail.contains("RCPT:<support@example.com>"));
        // The mail subject is built as "<severity>: <summary>", and the payload is carried in the
        // body.
        assertTrue(mail, mail.contains("Subject: warning: Large order"));
        assertTrue(mail, mail.contains("<total>1200</total>"));

        // Each of the three counters reaches exactly 1 for the single alert: the warning-level
        // pipeline counter, the all-severity pipeline counter and the all-alert counter.
        Map<String, Snapshot.Value> stats = ALSBStatisticsManager.getStatManager().collect().get(SERVICE);
        assertEquals(1, stats.get(AlertStatConstants.makePipelineAlertStatName("warning")).getCount());
        assertEquals(1, stats.get(AlertStatConstants.PIPELINE_ALERT_SEVERITY_ALL_STR).getCount());
        assertEquals(1, stats.get(AlertStatConstants.ALERT_SEVERITY_ALL_STR).getCount());
    }

    @Test
    public void failedDeliveryReachesTheAlertAction() throws Exception {
        // A destination with no mail server, so its only delivery action is the one added below.
        Ref destRef = fx.createDestination("P/jmsOnly", null);
        AlertDestination dest = destination(destRef);
        BaseActionType jms = dest.addNewDestinations();
        // An action type that no delivery handles. The test expects processAlert to throw an
        // IllegalStateException whose message names that type.
        jms.setType("unknown");
        Alert alert = new AlertImpl("server1", SERVICE, AlertSeverity.major, "body", null, "Undeliverable",
                                    "testDomain", destRef);
        try {
            AlertService.getInstance().getPipelineAlertManager().processAlert(alert, dest);
            fail("delivery to an unknown action type must fail");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("unknown"));
        }
        // the parts of the destination that work still got the alert
        assertNotNull(alertLog.getAlert(alert.getAlertID()));
    }
}
