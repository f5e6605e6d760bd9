/*
 * Checks that the registered SLA rules and their evaluations follow changes to services. It covers
 * a rule renamed, a service renamed or deleted, SLA alerting turned off, an alerting level set
 * above a rule's severity, and rules in the console's form. registered() reads the statistics
 * manager's rule table, and slowMinute() records one slow response, ends a minute and waits for
 * one evaluation per registered rule. OTHER's always-true rule keeps at least one evaluation in
 * every minute, and the tests share the fixture, so rules left by one test count in another.
 */
package com.bea.alsb.alert.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.alert.AlertingFixture;
import com.bea.alsb.alert.RuleRecorder;
import com.bea.alsb.alert.log.AlertEventDataRecord.RecordColumnName;
import com.bea.alsb.alert.log.AlertLogFilter;
import com.bea.alsb.alert.log.management.AlertLogMBean;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.RuleInfo;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.management.ObjectName;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The alert-rule listener keeps the SLA alert manager's rules in step with the services: a rule
 * renamed, a service renamed or deleted, SLA alerting turned off or above a rule's severity.
 */
public class AlertRuleListenerTest {
    private static AlertingFixture fx;
    private static RuleRecorder recorder;
    private static AlertLogMBean alertLog;
    private static final Ref OTHER = AlertingFixture.service("P/other");

    @BeforeClass
    public static void start() throws Exception {
        fx = AlertingFixture.startRuntime();
        fx.createProject("P");
        // a rule that holds in every minute, so that each tick has an evaluation to wait for
        fx.createService(OTHER, new AlertingFixture.ServiceDef(
            AlertingFixture.rule(OTHER, "always", "normal", 1, "count", "Transport.message-count", ">=", 0, null)));
        recorder = RuleRecorder.install();
        alertLog = PlatformFactory.get().getMBeanService().lookup(new ObjectName(AlertLogMBean.OBJECT_NAME));
    }

    /**
     * A one-minute rule that holds when the average response time is above 0, with no destination.
     * Any slowMinute() on the service therefore makes it true.
     */
    private static String latency(Ref service, String name, String severity) {
        return AlertingFixture.rule(service, name, severity, 1, "average", "Transport.response-time", ">", 0, null);
    }

    /** The registered rules, as "service local name/rule name". */
    private static Set<String> registered() {
        // A TreeSet sorts the entries, so the toString comparison with "[other/always]" does not
        // depend on registration order.
        Set<String> result = new TreeSet<String>();
        for (RuleInfo r : ALSBStatisticsManager.getStatManager().getMetadataTable().getRules()) {
            result.add(r.getResourceRef().getLocalName() + "/" + r.getRuleId());
        }
        return result;
    }

    /** A slow message on the service, then the end of the minute: the rules' evaluations. */
    private static List<String> slowMinute(Ref service) throws Exception {
        // Clearing first keeps evaluations from earlier minutes out of the result.
        recorder.clear();
        // One 50 ms response is enough for both the latency rules (average > 0) and the console
        // rule (max >= 50).
        ALSBStatisticsManager.getStatManager().getIntervalUpdater(service, "Transport.response-time").update(50);
        fx.timer.tick();
        Thread.sleep(200);
        // Waits for as many evaluations as there are rules registered now. Each entry reads
        // "<true|false>:<service global name>/<rule>".
        return recorder.next(registered().size());
    }

    /**
     * Counts alerts across all time whose rule-name column equals the given name.
     */
    private static int alertCount(String rule) throws Exception {
        return alertLog.getAlertCount(0, Long.MAX_VALUE, AlertLogFilter.eq(RecordColumnName.RULE_NAME, rule), -1).getResult();
    }

    @Test
    public void followsRuleRenameServiceRenameAndDelete() throws Exception {
        Ref shop = AlertingFixture.service("P/shop");
        fx.createService(shop, new AlertingFixture.ServiceDef(latency(shop, "latency", "major")));
        assertTrue(registered().contains("shop/latency"));

        // Renaming the rule must unregister the old id, so the next minute evaluates only
        // "responseTime".
        fx.updateService(shop, new AlertingFixture.ServiceDef(latency(shop, "responseTime", "major")));
        assertFalse(registered().contains("shop/latency"));
        List<String> events = slowMinute(shop);
        assertTrue(events.toString(), events.contains("true:" + shop.getGlobalName() + "/responseTime"));
        assertFalse(events.toString(), events.toString().contains("/latency"));
        assertEquals(1, alertCount("responseTime"));

        Ref store = AlertingFixture.service("P/store");
        // After the service is renamed, the rule moves to the new service name and no evaluation
        // refers to the old one. The second firing raises the count to 2.
        fx.renameService(shop, store);
        assertTrue(registered().contains("store/responseTime"));
        assertFalse(registered().contains("shop/responseTime"));
        events = slowMinute(store);
        assertTrue(events.toString(), events.contains("true:" + store.getGlobalName() + "/responseTime"));
        assertFalse(events.toString(), events.toString().contains(shop.getGlobalName()));
        assertEquals(2, alertCount("responseTime"));

        // Deleting the last service leaves only OTHER's rule. Statistics recorded for the deleted
        // service raise no alert, so the count stays at 2.
        fx.deleteService(store);
        assertEquals("[other/always]", registered().toString());
        events = slowMinute(store);
        assertEquals("[true:" + OTHER.getGlobalName() + "/always]", events.toString());
        assertEquals(2, alertCount("responseTime"));
    }

    @Test
    public void slaAlertingOffOrAboveTheRuleDropsIt() throws Exception {
        Ref cart = AlertingFixture.service("P/cart");
        fx.createService(cart, new AlertingFixture.ServiceDef(latency(cart, "slow", "minor"), latency(cart, "verySlow", "critical")));
        assertTrue(registered().containsAll(java.util.Arrays.asList("cart/slow", "cart/verySlow")));

        AlertingFixture.ServiceDef onlyCritical = new AlertingFixture.ServiceDef(latency(cart, "slow", "minor"), latency(cart, "verySlow", "critical"));
        // With the level at "major", the minor rule is dropped and the critical rule stays
        // registered and still fires.
        onlyCritical.slaAlertingLevel = "major";
        fx.updateService(cart, onlyCritical);
        assertFalse(registered().contains("cart/slow"));
        List<String> events = slowMinute(cart);
        assertTrue(events.toString(), events.contains("true:" + cart.getGlobalName() + "/verySlow"));
        assertFalse(events.toString(), events.toString().contains("/slow"));

        AlertingFixture.ServiceDef off = new AlertingFixture.ServiceDef(latency(cart, "slow", "minor"), latency(cart, "verySlow", "critical"));
        // With SLA alerting disabled, both of cart's rules are dropped, whatever their severity.
        off.slaAlertingEnabled = false;
        fx.updateService(cart, off);
        assertFalse(registered().toString(), registered().toString().contains("cart/"));
        events = slowMinute(cart);
        assertFalse(events.toString(), events.toString().contains(cart.getGlobalName()));
    }

    @Test
    public void rulesAsTheConsoleWritesThem() throws Exception {
        Ref api = AlertingFixture.service("P/api");
        fx.createService(api, new AlertingFixture.ServiceDef(
            AlertingFixture.consoleRule(api, "apiSlow", "warning", 1, "max", "Transport.response-time", ">=", 50, null)));
        assertTrue(registered().contains("api/apiSlow"));
        List<String> events = slowMinute(api);
        assertTrue(events.toString(), events.contains("true:" + api.getGlobalName() + "/apiSlow"));
        assertEquals(1, alertCount("apiSlow"));
        // The SLA alert's summary reads "<rule> on <service local name>".
        assertEquals("apiSlow on api", alertLog.getAlerts(0, Long.MAX_VALUE,
            AlertLogFilter.eq(RecordColumnName.RULE_NAME, "apiSlow")).getResult().get(0).getAlertSummary());
        // Deleting the service keeps its rule out of the other tests' registered() sets and
        // evaluation counts.
        fx.deleteService(api);
    }
}
