/*
 * Drives runtime monitoring through a fixture with a timer the test ticks, and checks the resets
 * of the statistics collector MBean. start runs once for the class: it starts the runtime, creates
 * project P and an orders service with an alert rule, looks up the collector and registers a
 * publisher that queues each published snapshot. Tests count messages through counter updaters,
 * end a minute with minute(), and read the ten-minute counts of orders and billing from the
 * snapshot.
 */
package com.bea.wli.monitoring.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.alert.AlertingFixture;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.aggregation.ExpirationContext;
import com.bea.wli.monitoring.statistics.aggregation.Publish;
import com.bea.wli.monitoring.statistics.collection.Snapshot;
import com.bea.wli.sb.management.monitoring.StatisticsCollectorMBean;
import com.bea.wli.sb.monitoring.MonitoringInitializer;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.ObjectName;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Resetting statistics through the statistics collector MBean: the reset is committed as a
 * configuration change, and the named services' statistics start again from zero.
 */
public class StatisticsResetTest {
    /**
     * BILLING is never created as a service here, yet its counter updates are counted, as the test
     * asserts.
     */
    private static final Ref ORDERS = AlertingFixture.service("P/orders");
    private static final Ref BILLING = AlertingFixture.service("P/billing");
    private static final String MESSAGES = "Transport.message-count";

    private static AlertingFixture fx;
    private static StatisticsCollectorMBean collector;
    /**
     * The blocking queue lets minute() wait up to ten seconds for the publisher to hand over a
     * snapshot.
     */
    private static final BlockingQueue<Snapshot.ClusterSnapshot> snapshots = new LinkedBlockingQueue<Snapshot.ClusterSnapshot>();

    @BeforeClass
    public static void start() throws Exception {
        fx = AlertingFixture.startRuntime();
        fx.createProject("P");
        // rules over ten minutes, so that the aggregator keeps ten minutes of statistics
        fx.createService(ORDERS, new AlertingFixture.ServiceDef(
            AlertingFixture.rule(ORDERS, "busy", "normal", 10, "count", MESSAGES, ">", 100, null)));
        collector = PlatformFactory.get().getMBeanService().lookup(
            new ObjectName(MonitoringInitializer.STATISTICS_COLLECTOR_OBJECT_NAME));
        ALSBStatisticsManager.getStatManager().getLocalAggregator().registerAggregationResultPublisher(new Publish() {
            public void doPublish(long tick, ExpirationContext ctx) {
                snapshots.add(ctx.getSnapshot());
            }
        });
    }

    /**
     * Each increment counts one message for the service.
     */
    private static void messages(Ref service, int n) {
        for (int i = 0; i < n; i++) {
            ALSBStatisticsManager.getStatManager().getCounterUpdater(service, MESSAGES).increment();
        }
    }

    /** Ends a minute: the message counts over the last ten minutes. */
    private static long[] minute() throws Exception {
        // Clearing first makes the polled snapshot the one published for this tick, not an earlier
        // one.
        snapshots.clear();
        fx.timer.tick();
        Snapshot.ClusterSnapshot s = snapshots.poll(10, TimeUnit.SECONDS);
        return new long[] {count(s, ORDERS), count(s, BILLING)};
    }

    private static long count(Snapshot.ClusterSnapshot s, Ref service) {
        // Reads the count over the ten-minute window; a service with no value counts as zero.
        Snapshot.Value v = s.getValue(null, service, MESSAGES, 10);
        return v == null ? 0 : v.getCount();
    }

    @Test
    public void resetsAServiceThenAll() throws Exception {
        messages(ORDERS, 3);
        messages(BILLING, 2);
        // First minute: 3 messages for orders and 2 for billing.
        long[] c = minute();
        assertEquals(3, c[0]);
        assertEquals(2, c[1]);
        // This orders message comes before the reset and is dropped by it.
        messages(ORDERS, 1);

        collector.resetServiceStatistics(new Ref[] {ORDERS}, Locale.ENGLISH);
        // The reset is committed as its own configuration change and leaves no open session.
        assertEquals(0, fx.cs.getSessionMBean().getSessionInfos().size());
        messages(ORDERS, 4);
        messages(BILLING, 1);
        // Orders shows only the 4 messages since the reset; billing adds its new message to the 2
        // still in the window, giving 3.
        c = minute();
        assertEquals("orders counts again from the reset", 4, c[0]);
        assertEquals("billing keeps its counts", 3, c[1]);

        // Resetting all clears both, and with no new messages the next minute shows 0 and 0.
        collector.resetAllServiceStatistics(Locale.ENGLISH);
        c = minute();
        assertEquals(0, c[0]);
        assertEquals(0, c[1]);
        // the resets are records of the configuration
        assertTrue(fx.cs.getConfigContext(null).exists(ResetRecordTypeDef.resourceRefToResetRecordRef(ORDERS)));
        // The record of the reset of all services is the one for a null ref.
        assertTrue(fx.cs.getConfigContext(null).exists(ResetRecordTypeDef.resourceRefToResetRecordRef(null)));
    }
}
