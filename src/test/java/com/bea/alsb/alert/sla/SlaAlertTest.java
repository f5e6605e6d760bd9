/*
 * Checks SLA alerting end to end on a runtime fixture. ORDERS has two one-minute rules that mail a
 * destination, and BILLING has one two-minute rule with no destination. Each test records
 * statistics through the shared statistics manager, ends minutes with the fixture's timer, and
 * reads the evaluations that RuleRecorder captured. It then checks the alert log and, where a
 * destination is set, the mail the listener received. The alert log and the timer carry on across
 * tests, so counts are taken relative to a "before" value and tick() works out for itself how many
 * evaluations to wait for.
 */
package com.bea.alsb.alert.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.alert.AlertingFixture;
import com.bea.alsb.alert.RuleRecorder;
import com.bea.alsb.alert.SmtpListener;
import com.bea.alsb.alert.log.AlertEventDataRecord.RecordColumnName;
import com.bea.alsb.alert.log.AlertLogFilter;
import com.bea.alsb.alert.log.management.AlertLogMBean;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.StatisticsManager;

import java.util.List;

import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SLA alerts: a service's alert rules are evaluated over its statistics when their aggregation
 * interval ends; a rule that holds raises an alert, written to the alert log and mailed by its
 * alert destination.
 */
public class SlaAlertTest {
    private static AlertingFixture fx;
    private static SmtpListener smtp;
    private static RuleRecorder recorder;
    private static AlertLogMBean alertLog;
    private static final Ref ORDERS = AlertingFixture.service("P/orders");
    private static final Ref BILLING = AlertingFixture.service("P/billing");

    @BeforeClass
    public static void start() throws Exception {
        fx = AlertingFixture.startRuntime();
        smtp = new SmtpListener();
        fx.createProject("P");
        fx.createSmtpServer("P/mail", smtp.getPort());
        fx.createDestination("P/ops", "P/mail", "ops@example.com");
        // ORDERS fires on any response time (average > 0) or any error in a minute. BILLING fires
        // on more than one error over two minutes.
        fx.createService(ORDERS, new AlertingFixture.ServiceDef(
            AlertingFixture.rule(ORDERS, "slowResponses", "major", 1, "average", "Transport.response-time", ">", 0, "P/ops"),
            AlertingFixture.rule(ORDERS, "errors", "critical", 1, "count", "Transport.error-count", ">", 0, "P/ops")));
        fx.createService(BILLING, new AlertingFixture.ServiceDef(
            AlertingFixture.rule(BILLING, "manyErrors", "minor", 2, "count", "Transport.error-count", ">", 1, null)));
        // The recorder is installed after the services are created, so it sees every rule's
        // evaluation from the first tick on.
        recorder = RuleRecorder.install();
        alertLog = PlatformFactory.get().getMBeanService().lookup(new ObjectName(AlertLogMBean.OBJECT_NAME));
    }

    @AfterClass
    public static void stop() throws Exception {
        smtp.close();
    }

    @Before
    public void clear() {
        recorder.clear();
    }

    private static String id(Ref service, String rule) {
        return service.getGlobalName() + "/" + rule;
    }

    private static List<Alert> alerts(String rule) throws Exception {
        return alertLog.getAlerts(0, Long.MAX_VALUE, AlertLogFilter.eq(RecordColumnName.RULE_NAME, rule)).getResult();
    }

    /** Ends a minute; returns the rule evaluations it brought (the two-minute rule on even ticks). */
    private static List<String> tick() throws Exception {
        // Looks at the tick that is about to end. If it is even, the two-minute rule is due as
        // well, giving 3 evaluations, otherwise 2. For example, a current tick of 3 means tick 4
        // ends and three evaluations are expected.
        boolean even = (fx.timer.getCurrentTick(com.bea.wli.timer.ClusterTimeUnit.MINUTES) + 1) % 2 == 0;
        fx.timer.tick();
        return recorder.next(even ? 3 : 2);
    }

    /** Ends minutes until the next one ends an even tick. */
    private static void alignToEvenTick() throws Exception {
        // Leaves the current tick even. The next tick then brings only the two one-minute rules,
        // and the one after brings BILLING's rule as well, as
        // ruleOverTwoMinutesIsEvaluatedWhenItsIntervalEnds relies on. The recorder is cleared so
        // evaluations from an aligning tick are not counted.
        if (fx.timer.getCurrentTick(com.bea.wli.timer.ClusterTimeUnit.MINUTES) % 2 != 0) {
            tick();
        }
        recorder.clear();
    }

    @Test
    public void slowServiceRaisesAlertAtEndOfInterval() throws Exception {
        StatisticsManager stats = ALSBStatisticsManager.getStatManager();
        // Two messages with response times of 120 and 80 make an average of 100 > 0, while the
        // error count stays 0.
        stats.getCounterUpdater(ORDERS, "Transport.message-count").increment();
        stats.getCounterUpdater(ORDERS, "Transport.message-count").increment();
        stats.getIntervalUpdater(ORDERS, "Transport.response-time").update(120);
        stats.getIntervalUpdater(ORDERS, "Transport.response-time").update(80);
        // The alert log keeps alerts from earlier tests, so only the increase is checked.
        int before = alerts("slowResponses").size();

        List<String> events = tick();

        assertTrue(events.toString(), events.contains("true:" + id(ORDERS, "slowResponses")));
        assertTrue(events.toString(), events.contains("false:" + id(ORDERS, "errors")));
        List<Alert> logged = alerts("slowResponses");
        assertEquals(before + 1, logged.size());
        Alert a = logged.get(logged.size() - 1);
        assertEquals(AlertType.SLA, a.getAlertType());
        assertEquals(AlertSeverity.major, a.getAlertSeverity());
        assertEquals(ORDERS, a.getResourceBoundTo());
        // The summary is built as "<rule> on <service local name>", and the mail subject puts the
        // severity in front of it.
        assertEquals("slowResponses on orders", a.getAlertSummary());

        String mail = smtp.nextMail(10);
        assertNotNull("no mail sent", mail);
        assertTrue(mail, mail.contains("RCPT:<ops@example.com>"));
        assertTrue(mail, mail.contains("Subject: major: slowResponses on orders"));
        assertTrue(mail, mail.contains("An alert of the bus:"));
        assertTrue(mail, mail.contains(a.getAlertID()));
    }

    @Test
    public void errorCountRuleFiresWhenTheServiceFails() throws Exception {
        // One error is enough for the errors rule (count > 0), which has critical severity.
        ALSBStatisticsManager.getStatManager().getCounterUpdater(ORDERS, "Transport.error-count").increment();
        int before = alerts("errors").size();

        List<String> events = tick();

        assertTrue(events.toString(), events.contains("true:" + id(ORDERS, "errors")));
        assertTrue(events.toString(), events.contains("false:" + id(ORDERS, "slowResponses")));
        assertEquals(before + 1, alerts("errors").size());
        // The new alert sits at index before, just after those that were already logged.
        assertEquals(AlertSeverity.critical, alerts("errors").get(before).getAlertSeverity());
        assertNotNull(smtp.nextMail(10));
    }

    @Test
    public void intervalWithNoMessagesRaisesNoAlert() throws Exception {
        // No statistics were recorded in this minute, so every rule evaluates false and the total
        // alert count must not change.
        int before = alertLog.getAlertCount(0, Long.MAX_VALUE, null, -1).getResult();

        List<String> events = tick();

        assertTrue(events.toString(), events.contains("false:" + id(ORDERS, "errors")));
        assertTrue(events.toString(), events.contains("false:" + id(ORDERS, "slowResponses")));
        for (String e : events) {
            assertTrue(e, e.startsWith("false:"));
        }
        assertEquals(before, (int) alertLog.getAlertCount(0, Long.MAX_VALUE, null, -1).getResult());
    }

    @Test
    public void ruleOverTwoMinutesIsEvaluatedWhenItsIntervalEnds() throws Exception {
        alignToEvenTick();
        StatisticsManager stats = ALSBStatisticsManager.getStatManager();
        // One error in each of the two minutes makes a two-minute count of 2 > 1, so only the
        // second tick, which ends the interval, raises the alert.
        stats.getCounterUpdater(BILLING, "Transport.error-count").increment();
        fx.timer.tick();
        // the minute-long rules of the other service are evaluated, the two-minute rule is not
        List<String> first = recorder.next(2);
        assertEquals(2, first.size());
        for (String e : first) {
            assertTrue(e, e.contains(ORDERS.getGlobalName()));
        }

        stats.getCounterUpdater(BILLING, "Transport.error-count").increment();
        fx.timer.tick();
        List<String> second = recorder.next(3);
        assertTrue(second.toString(), second.contains("true:" + id(BILLING, "manyErrors")));
        // Exactly one alert, because manyErrors can hold only in this test, the only one that
        // records errors for BILLING.
        assertEquals(1, alerts("manyErrors").size());
        assertEquals(BILLING, alerts("manyErrors").get(0).getResourceBoundTo());
    }
}
