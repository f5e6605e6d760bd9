/*
 * Checks that purging the admin server's alert log reaches every runtime server, and that a purge
 * which cannot reach a server is kept in the configuration and carried out later. Two in-process
 * runtime servers, each with its own archives, get one SLA alert per minute for four minutes. The
 * test then marks ms2 as down and purges. It checks that only ms1 lost alerts and that ms2 is
 * reported as unavailable. It then starts executors over the same configuration service, first
 * while ms2 is down and again once it is up, and checks that the queued purge runs exactly once.
 */
package com.bea.alsb.alert.log.purger;

import static org.junit.Assert.assertEquals;

import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.alert.AlertingFixture;
import com.bea.alsb.alert.log.AlertEventDataRecord;
import com.bea.alsb.alert.log.AlertLogQuery;
import com.bea.alsb.alert.log.AlertLogResult;
import com.bea.alsb.alert.log.LocalAlertLogger;
import com.bea.alsb.alert.log.LocalAlertStore;
import com.bea.alsb.alert.log.management.AlertLogMBean;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.topology.Server;
import com.bea.wli.config.Ref;

import java.io.File;
import java.nio.file.Files;
import java.rmi.ConnectException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;

import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.diagnostics.archive.DataArchive;

/**
 * The alert log of an admin server spans the runtime servers; a purge that cannot reach a server
 * is queued in the configuration, and carried out once the server is back.
 */
public class PurgeQueueTest {
    /**
     * Base time for every alert; alert(m) stamps its alert at T0 + m * MINUTE, so minute 2 is T0 +
     * 120000.
     */
    private static final long T0 = 1700000000000L;
    private static final long MINUTE = 60000L;

    private static AlertingFixture fx;
    private static AlertLogMBean alertLog;
    private static final RuntimeServer ms1 = new RuntimeServer("ms1");
    private static final RuntimeServer ms2 = new RuntimeServer("ms2");

    /** A runtime server with its own alert log, which can be down. */
    static final class RuntimeServer implements Server {
        final String name;
        final LocalAlertLogger log;
        final LocalAlertStore store;
        /**
         * Volatile, so a change made by the test thread is seen by lookups running on any other
         * thread.
         */
        volatile boolean down;

        RuntimeServer(String name) {
            this.name = name;
            try {
                // Each server gets its own temporary directory, so the two servers' archives never
                // share a file.
                File dir = Files.createTempDirectory(name).toFile();
                DataArchive pipeline = new DataArchive("pipeline", AlertEventDataRecord.ALERT_RECORD_COLUMNS, new File(dir, "p.dat"));
                DataArchive sla = new DataArchive("sla", AlertEventDataRecord.ALERT_RECORD_COLUMNS, new File(dir, "s.dat"));
                // The logger and the store sit over the same two archives. Alerts written through
                // the store are therefore counted, and purged, through the logger.
                log = new LocalAlertLogger(pipeline, sla);
                store = new LocalAlertStore(pipeline, sla);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public String getName() { return name; }

        /**
         * The admin side reaches a server only through this lookup. While down is set it throws
         * ConnectException, and the test expects such a server to appear in the purge result's
         * unavailable servers. Only the name "<server>.<AlertLogger.JNDI_NAME>" resolves, to the
         * logger.
         */
        public <T> T lookupJNDI(String jndiName, Class<T> type) throws Exception {
            if (down) {
                throw new ConnectException(name + " is down");
            }
            if (!jndiName.equals(name + "." + com.bea.alsb.alert.log.AlertLogger.JNDI_NAME)) {
                throw new javax.naming.NameNotFoundException(jndiName);
            }
            return type.cast(log);
        }

        /**
         * Neither MBean lookup is supported, so the admin side must reach each server through JNDI
         * alone.
         */
        public <T> T lookupMBean(ObjectName n, Class<T> type) { throw new UnsupportedOperationException(); }
        public Set<ObjectName> queryNames(ObjectName n, QueryExp q) { throw new UnsupportedOperationException(); }

        /**
         * Writes one SLA alert bound to the service P/orders. Its two time fields are the minute's
         * time and its name is "sla_<server>_<minute>". For example, alert(3) on ms2 writes
         * "sla_ms2_3" at T0 + 180000.
         */
        void alert(int minute) throws Exception {
            Date t = new Date(T0 + minute * MINUTE);
            store.writeAlert(new AlertImpl(-1L, t, "sla_" + name + "_" + minute, AlertType.SLA, name, "testDomain",
                AlertingFixture.service("P/orders"), "r", "r", null, AlertSeverity.major, null, "", "s", t, null));
        }

        /**
         * Counts the server's local alerts directly, without going through the admin MBean. The
         * test relies on this query matching every alert in the log.
         */
        int count() throws Exception {
            return log.getAlerts(AlertLogQuery.makeAlertQuery(null, null, false, -1)).getResult().size();
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // A LinkedHashMap keeps the servers in the order ms1, ms2 for the admin fixture.
        Map<String, Server> servers = new LinkedHashMap<String, Server>();
        servers.put("ms1", ms1);
        servers.put("ms2", ms2);
        fx = AlertingFixture.startAdmin(servers);
        alertLog = PlatformFactory.get().getMBeanService().lookup(new ObjectName(AlertLogMBean.OBJECT_NAME));
        // Minutes 0 to 3 on both servers give eight alerts, four per server.
        for (int m = 0; m < 4; m++) {
            ms1.alert(m);
            ms2.alert(m);
        }
    }

    @Test
    public void purgeWaitsForTheServerThatIsDown() throws Exception {
        assertEquals(8, (int) alertLog.getAlertCount(0, Long.MAX_VALUE, null, -1).getResult());

        ms2.down = true;
        // Purges from 0 up to T0 + 2 minutes. On ms1 the alerts of minutes 0 and 1 go, and minutes
        // 2 and 3 stay, which is why ms1 ends with 2. The result counts only what was actually
        // purged, so ms2's alerts are not in it.
        AlertLogResult<Integer> r = alertLog.purgeAlerts(0, T0 + 2 * MINUTE, null);
        assertEquals(2, (int) r.getResult());
        assertEquals("[ms2]", r.getUnavailableServers().toString());
        assertEquals(2, ms1.count());
        assertEquals(4, ms2.count());

        // the queue is kept in the configuration: an executor started later (as after a restart)
        // finds the purge, and retries it while the server is down
        ReliableCommandExecutor whileDown = new ReliableCommandExecutor(fx.cs, 60000);
        Thread.sleep(500);
        whileDown.shutdown();
        assertEquals(4, ms2.count());

        ms2.down = false;
        ReliableCommandExecutor afterRestart = new ReliableCommandExecutor(fx.cs, 60000);
        // Polls for up to ten seconds until the retried purge has brought ms2 down to two alerts.
        long until = System.currentTimeMillis() + 10000;
        while (ms2.count() != 2 && System.currentTimeMillis() < until) {
            Thread.sleep(100);
        }
        afterRestart.shutdown();
        assertEquals(2, ms2.count());
        // The admin count now covers both servers after the purge: two each.
        assertEquals(4, (int) alertLog.getAlertCount(0, Long.MAX_VALUE, null, -1).getResult());

        // done, the purge left the queue: new alerts of those minutes stay
        ms2.alert(0);
        ReliableCommandExecutor again = new ReliableCommandExecutor(fx.cs, 60000);
        Thread.sleep(500);
        again.shutdown();
        assertEquals(3, ms2.count());
    }
}
