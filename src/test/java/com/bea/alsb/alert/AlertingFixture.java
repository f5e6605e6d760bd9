/*
 * Brings up one bus instance in-process for the alerting tests and drives its configuration. The
 * constructor sets the platform first, builds a standalone config service over a fresh temp
 * directory, registers the resource types and the service alert-rule listener, then starts the
 * config service, its listeners and monitoring. The two static starters choose a runtime platform
 * or an admin-only one. Every configuration helper goes through commit, which opens a numbered
 * session, applies one change and commits it. Alert rules are written as XML text in one of two
 * shapes, kept in ServiceDef values and parsed back by the listener, and a test moves monitoring
 * forward by calling timer.tick().
 */
package com.bea.alsb.alert;

import com.bea.alsb.alert.action.ActionManager;
import com.bea.alsb.alert.action.email.EmailActionProvider;
import com.bea.alsb.offline.OfflineConfigParams;
import com.bea.alsb.platform.DomainConfiguration;
import com.bea.alsb.platform.InstanceConfiguration;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.ServerConfiguration;
import com.bea.alsb.platform.offline.OfflinePlatformImpl;
import com.bea.alsb.platform.topology.Server;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.resource.Metadata;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.ProductInfo;
import com.bea.wli.config.spi.SimpleTypeDef;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.config.task.impl.ChangeResourceIdentityTask;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.config.task.impl.DeleteTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.alert.action.email.EmailActionProviderConfiguration;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.ALSBLifecycleListener;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.sb.monitoring.AlertRuleConverter;
import com.bea.wli.sb.monitoring.MonitoredAlertRuleListener;
import com.bea.wli.sb.monitoring.MonitoringInitializer;
import com.bea.wli.sb.monitoring.MonitoringManager;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationRepository;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.resources.config.SmtpServerEntryDocument;
import com.bea.wli.sb.resources.smtp.SmtpServerInitializer;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.services.operations.AlertSeverityLevel;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportService;
import com.bea.wli.sb.transports.email.EmailEndPointConfiguration;
import com.bea.wli.timer.ClusterTimeUnit;
import com.bea.wli.timer.ClusterTimer;
import com.bea.wli.timer.ClusterTimerListener;
import com.oracle.xmlns.servicebus.monitoring.alert.AlertRuleDocument;
import com.oracle.xmlns.servicebus.monitoring.alert.AlertRuleType;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A runtime instance of the bus for the alerting tests, as a runtime starter brings it up: a
 * config service over a new directory, a platform with runtime and aggregation enabled, the alert
 * destination and SMTP server resource types, a service type ("TestService") whose values hold
 * alert rules, with its alert-rule listener, and the monitoring started over a cluster timer the
 * test ticks.
 */
public final class AlertingFixture {

    /**
     * Type name used by the type definition, the listener and every ref made by service(), so all
     * three agree on it.
     */
    public static final String SERVICE_TYPE = "TestService";

    /**
     * A temp directory created anew for each fixture and given to the config service as its
     * directory.
     */
    public final File dir;
    public final ConfigService cs;
    /**
     * Public so tests can end minutes by hand; monitoring receives it at construction and
     * registers its tick listeners on it.
     */
    public final ManualTimer timer = new ManualTimer();
    public final MonitoringInitializer monitoring;
    /**
     * Names the sessions session1, session2 and so on; each commit takes the next number, so no
     * two sessions of one fixture share a name.
     */
    private int sessions;

    private AlertingFixture(TestPlatform platform) throws Exception {
        // Set before anything else, because later steps, such as the monitoring context's
        // getPlatform, read the platform back through PlatformFactory.get().
        PlatformFactory.init(platform);
        dir = Files.createTempDirectory("alerting").toFile();
        // The config service works in the new, empty temp directory, so each fixture starts with
        // no resources of its own.
        cs = StandaloneConfigService.createConfigService("none", "Test Kernel", new ProductInfo("Test", "1.0"), dir,
            new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()),
            new StandaloneConfigService.StandaloneSecurityProvider(), null);
        ALSBConfigService.initialize(cs, new OfflineConfigParams());
        AlertDestinationRepository.init(null);
        new SmtpServerInitializer().init();
        // The test service type is registered before cs.start(), after the destination and SMTP
        // server setup just above.
        cs.registerTypeDef(new ServiceTypeDef());

        monitoring = new MonitoringInitializer(timer);
        // The context is set before init() and hands monitoring this fixture's platform and config
        // service; the security module and transport service are given as null.
        monitoring.setContext(new ALSBLifecycleListener.Context() {
            public Platform getPlatform() { return PlatformFactory.get(); }
            public ConfigService getConfigService() { return cs; }
            public SecurityModule getSecurityModule() { return null; }
            public TransportService getTransportService() { return null; }
        });
        monitoring.init();
        // getMonitoringManager() is called only after monitoring.init(), and the listener is
        // registered before startListeners().
        cs.registerResourceLifecycleListener(new ServiceAlertRuleListener(monitoring.getMonitoringManager()));
        cs.start();
        cs.startListeners();
        monitoring.start();
        // Registered under "email", the same type name createDestination writes into a
        // destination's email action.
        ActionManager.getInstance().registerAction("email", new EmailActionProvider(null));
    }

    /** A runtime server (runtime, aggregation and config management enabled). */
    public static AlertingFixture startRuntime() throws Exception {
        // adminOnly false: server mode off, runtime and aggregation on, instance name server1, and
        // a domain with no runtime servers.
        return new AlertingFixture(new TestPlatform(false, true, Collections.<String, Server>emptyMap()));
    }

    /** An admin server that is no runtime server: its alert log spans the given runtime servers. */
    public static AlertingFixture startAdmin(Map<String, Server> runtimeServers) throws Exception {
        // adminOnly true: server mode on, runtime and aggregation off, instance name admin; the
        // domain's runtime server names and lookups come from the given map.
        return new AlertingFixture(new TestPlatform(true, false, runtimeServers));
    }

    // ---------------------------------------------------------------- configuration

    public static Ref service(String fullName) {
        // Builds a TestService ref from the path parts of the full name, such as "P/orders" in the
        // log test.
        return Ref.makeRef(SERVICE_TYPE, Ref.getNames(fullName));
    }

    /** Runs the changes in a session of their own and commits it. */
    public void commit(Change change) throws Exception {
        // If apply throws, the exception propagates before commitSession, and that session is left
        // uncommitted.
        String session = "session" + (++sessions);
        cs.getSessionMBean().createSession(session);
        change.apply(session);
        cs.getSessionMBean().commitSession(session);
    }

    /**
     * One unit of work run inside a given session; the helpers below pass lambdas that call one
     * config task with the session name.
     */
    public interface Change {
        void apply(String session) throws Exception;
    }

    public void createProject(final String name) throws Exception {
        commit(s -> CreateLocationTask.createLocation(cs, s, Ref.makeProjectRef(name), LocationProperties.DEFAULT_PROPS));
    }

    public void createService(final Ref ref, final ServiceDef def) throws Exception {
        commit(s -> CreateResourceTask.createResource(cs, s, ref, def));
    }

    public void updateService(final Ref ref, final ServiceDef def) throws Exception {
        // The stored ServiceDef is replaced as a whole, so changing only the rules still means
        // passing a complete value.
        commit(s -> UpdateResourceTask.updateResource(cs, s, ref, def));
    }

    public void renameService(final Ref from, final Ref to) throws Exception {
        // Moves the service from one ref to another within a single committed session.
        commit(s -> ChangeResourceIdentityTask.changeResourceIdentity(cs, s, from, to));
    }

    public void deleteService(final Ref ref) throws Exception {
        commit(s -> DeleteTask.delete(cs, s, ref));
    }

    /** An SMTP server resource pointing at the given port of this machine. */
    public void createSmtpServer(final String fullName, int port) throws Exception {
        // Pairs with SmtpListener, whose getPort() gives a free port on the loopback address.
        SmtpServerEntryDocument doc = SmtpServerEntryDocument.Factory.newInstance();
        SmtpServerEntry e = doc.addNewSmtpServerEntry();
        e.setServerURL("localhost");
        e.setPortNumber(port);
        // The resource type is "SMTPServer"; destinations refer to the server by the name string
        // passed to createDestination.
        final Ref ref = Ref.makeRef("SMTPServer", Ref.getNames(fullName));
        commit(s -> CreateResourceTask.createResource(cs, s, ref, doc));
    }

    /**
     * An alert destination that logs its alerts (the console) and, when recipients are given,
     * mails them through the SMTP server.
     */
    public Ref createDestination(String fullName, String smtpServer, String... recipients) throws Exception {
        AlertDestination d = AlertDestination.Factory.newInstance();
        // Console logging is on and the reporting and SNMP outputs off, so every destination logs
        // its alerts.
        d.setAlertToConsole(true);
        d.setAlertToReportingDataSet(false);
        d.setAlertToSNMP(false);
        // With no recipients no email action is added, and the destination only logs.
        if (recipients.length > 0) {
            EmailActionProviderConfiguration email = EmailActionProviderConfiguration.Factory.newInstance();
            EndPointConfiguration ep = EndPointConfiguration.Factory.newInstance();
            ep.setProviderId("email");
            ep.setInbound(false);
            for (String r : recipients) {
                // Each recipient becomes one mailto URI on the same outbound endpoint, for example
                // a@localhost gives mailto:a@localhost.
                ep.addNewURI().setValue("mailto:" + r);
            }
            EmailEndPointConfiguration props = EmailEndPointConfiguration.Factory.newInstance();
            // Refers to the SMTP server by exactly the name passed in.
            props.setSmtpServer(smtpServer);
            props.setFromAddress("bus@localhost");
            ep.setProviderSpecific(props);
            email.addNewTransportEndPointConfig().setConfig(ep);
            email.setEmailBody("An alert of the bus:");
            BaseActionType action = d.addNewDestinations();
            // The type "email" selects the provider registered under that name in the constructor.
            action.setType("email");
            action.setConfig(email);
        }
        final Ref ref = Ref.makeRef("AlertDestination", Ref.getNames(fullName));
        // Committed in a session of its own; the ref is returned to the caller.
        commit(s -> CreateResourceTask.createResource(cs, s, ref, d));
        return ref;
    }

    /**
     * The text of an alert rule over one statistic of a service, as the console writes it.
     * @param function count, average, min, max or sum
     */
    public static String rule(Ref service, String name, String severity, long interval, String function, String stat,
                              String operator, long value, String destination) {
        // Joins the parent's global name, the local name and the statistic with dots turned into
        // slashes: for a service whose parent's global name is P and local name orders, stat a.b
        // gives P/orders/a/b.
        String lhs = service.getParentRef().getGlobalName() + "/" + service.getLocalName() + "/" + stat.replace('.', '/');
        // Only the operator has < and > escaped; name, severity, statistic, summary and
        // destination go in as given, so they must hold no XML special characters. A null
        // destination leaves out the alertDestination element.
        return "<alr:alertRule xmlns:alr='http://xmlns.oracle.com/servicebus/monitoring/alert'"
            + " xmlns:mon='http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic'"
            + " name='" + name + "' severity='" + severity + "' aggregationInterval='" + interval + "'>"
            + "<mon:monCondExpr><mon:function>" + function + "</mon:function><mon:lhs>" + lhs + "</mon:lhs>"
            + "<mon:lhsOperandType>" + stat + "</mon:lhsOperandType><mon:lhsDisplayName>" + stat + "</mon:lhsDisplayName>"
            + "<mon:operator>" + operator.replace("<", "&lt;").replace(">", "&gt;") + "</mon:operator>"
            + "<mon:rhs>" + value + "</mon:rhs></mon:monCondExpr>"
            + "<alr:summary>" + name + " on " + service.getLocalName() + "</alr:summary>"
            + (destination == null ? "" : "<alr:alertDestination ref='" + destination + "'/>")
            + "</alr:alertRule>";
    }

    /**
     * The same rule as the console and the services' configuration write it: a "statistics"
     * condition holding the monitoring condition.
     */
    public static String consoleRule(Ref service, String name, String severity, long interval, String function,
                                     String stat, String operator, long value, String destination) {
        String lhs = service.getParentRef().getGlobalName() + "/" + service.getLocalName() + "/" + stat.replace('.', '/');
        // Unlike rule(), the root is xml-fragment in another namespace, the interval sits on a
        // config element inside a statistics condition, and the destination comes before the
        // summary. The listener picks its parser by the "<xml-fragment" prefix, so the text must
        // start with it.
        return "<xml-fragment xmlns:alr='http://www.bea.com/wli/monitoring/alert'"
            + " xmlns:mon='http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic' name='" + name + "'>"
            + "<alr:alertFrequency>every-time</alr:alertFrequency><alr:alertSeverity>" + severity + "</alr:alertSeverity>"
            + "<alr:stopProcessing>false</alr:stopProcessing>"
            + "<alr:condition type='statistics'><alr:config aggregationInterval='" + interval + "'>"
            + "<mon:monCondExpr><mon:function>" + function + "</mon:function><mon:lhs>" + lhs + "</mon:lhs>"
            + "<mon:lhsOperandType>" + stat + "</mon:lhsOperandType><mon:lhsDisplayName>" + stat + "</mon:lhsDisplayName>"
            + "<mon:operator>" + operator.replace("<", "&lt;").replace(">", "&gt;") + "</mon:operator>"
            + "<mon:rhs>" + value + "</mon:rhs></mon:monCondExpr></alr:config></alr:condition>"
            + (destination == null ? "" : "<alr:alertDestination ref='" + destination + "'/>")
            + "<alr:alertSummary>" + name + " on " + service.getLocalName() + "</alr:alertSummary>"
            + "</xml-fragment>";
    }

    // ---------------------------------------------------------------- the test service type

    /** A service's monitoring settings and its alert rules (each the text of an alertRule element). */
    public static final class ServiceDef implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Defaults are monitoring and SLA alerting on and level "normal"; the level string is read
         * with AlertSeverityLevel.valueOf, so it must equal a constant's name exactly or the
         * listener throws IllegalArgumentException.
         */
        public boolean monitoringEnabled = true;
        public boolean slaAlertingEnabled = true;
        public String slaAlertingLevel = "normal";
        /**
         * Rule texts in either shape, kept in order; the listener turns them into rules in the
         * same order.
         */
        public List<String> rules = new ArrayList<String>();

        public ServiceDef(String... rules) {
            this.rules.addAll(Arrays.asList(rules));
        }
    }

    static final class ServiceTypeDef extends SimpleTypeDef {
        ServiceTypeDef() {
            // Values stored under this type are ServiceDef objects.
            super(SERVICE_TYPE, ServiceDef.class);
        }

        @Override
        public Set<Ref> computeExternalReferences(Object data) {
            // No references are reported for any value, including the destinations that rule texts
            // name.
            return Collections.emptySet();
        }
    }

    /** The alert-rule listener of the test services, as each service type of the bus has one. */
    static final class ServiceAlertRuleListener extends MonitoredAlertRuleListener<ServiceDef> {
        ServiceAlertRuleListener(MonitoringManager manager) {
            super(SERVICE_TYPE, manager);
        }

        /**
         * Any text that fails to parse aborts the whole call with an IllegalArgumentException
         * wrapping the parser's exception; an empty rule list gives an empty array.
         */
        protected AlertRuleType[] getAlertRules(ServiceDef data, Metadata metadata) {
            List<AlertRuleType> result = new ArrayList<AlertRuleType>();
            for (String r : data.rules) {
                try {
                    // Texts starting with "<xml-fragment", as consoleRule writes them, are parsed
                    // as AlertRule and converted; every other text, as rule writes it, is parsed
                    // as an alertRule document.
                    result.add(r.startsWith("<xml-fragment")
                               ? AlertRuleConverter.toAlertRuleType(AlertRule.Factory.parse(r), 1)
                               : AlertRuleDocument.Factory.parse(r).getAlertRule());
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return result.toArray(new AlertRuleType[result.size()]);
        }

        protected boolean isEnabled(ServiceDef data, Metadata metadata) {
            // This setting and the two below are read straight from the ServiceDef; the metadata
            // is not used.
            return data.monitoringEnabled;
        }

        protected boolean isSlaAlertingEnabled(ServiceDef data, Metadata metadata) {
            return data.slaAlertingEnabled;
        }

        protected AlertSeverityLevel getSlaAlertingLevel(ServiceDef data, Metadata metadata) {
            return AlertSeverityLevel.valueOf(data.slaAlertingLevel);
        }
    }

    // ---------------------------------------------------------------- timer and platform

    /** A cluster timer whose minutes the test ends. */
    public static final class ManualTimer implements ClusterTimer {
        /**
         * Minutes ended so far, starting at 0; only tick() changes it.
         */
        private long minute;
        /**
         * Listeners waiting for the next tick; each is told once and then dropped.
         */
        private final List<ClusterTimerListener> listeners = new ArrayList<ClusterTimerListener>();

        /**
         * Derived from the minute count, for example minute 3 gives 180000 milliseconds.
         */
        public long clusterTimeAuthorityCurrentTimeMillis() { return minute * 60000L; }
        public long getTimeSkew() { return 0; }
        public synchronized long getCurrentTick(ClusterTimeUnit unit) {
            // MINUTES gives the minute count; any other unit gives minute*60, so minute 3 gives
            // 180.
            return unit == ClusterTimeUnit.MINUTES ? minute : minute * 60;
        }
        public long listenForNextTick(long n, ClusterTimeUnit unit, ClusterTimerListener l) {
            // Same as the four-argument form with a delay of 0.
            return listenForNextTick(n, unit, 0, l);
        }
        public synchronized long listenForNextTick(long n, ClusterTimeUnit unit, int delay, ClusterTimerListener l) {
            // n and delay are not used: the listener is always told on the next tick(), and the
            // value returned is that tick's number, minute+1.
            listeners.add(l);
            return minute + 1;
        }

        /** Ends the current minute: the listeners waiting for it are told. */
        public void tick() {
            List<ClusterTimerListener> told;
            long t;
            synchronized (this) {
                // The list is copied and cleared under the lock and the listeners run outside it.
                // A listener that registers again from onTick therefore goes into the fresh list
                // and is told on the following tick, not this one. The first tick passes t=1.
                t = ++minute;
                told = new ArrayList<ClusterTimerListener>(listeners);
                listeners.clear();
            }
            for (ClusterTimerListener l : told) {
                l.onTick(t, ClusterTimeUnit.MINUTES);
            }
        }
    }

    static final class TestPlatform extends OfflinePlatformImpl {
        private final boolean adminOnly;
        private final Map<String, Server> runtimeServers;

        TestPlatform(boolean adminOnly, boolean runtime, Map<String, Server> runtimeServers) {
            // An offline platform whose directory is the system temp directory.
            super(System.getProperty("java.io.tmpdir"));
            this.adminOnly = adminOnly;
            this.runtimeServers = runtimeServers;
        }

        public boolean isServerMode() {
            // Server mode follows adminOnly alone.
            return adminOnly;
        }

        public InstanceConfiguration getInstanceConfiguration() {
            return new InstanceConfiguration() {
                public String getInstanceName() { return adminOnly ? "admin" : "server1"; }
                // Config management and timer authority are on in both modes, while runtime and
                // aggregation are on only in the runtime mode.
                public boolean isConfigManagementEnabled() { return true; }
                public boolean isRuntimeEnabled() { return !adminOnly; }
                public boolean isAggregationEnabled() { return !adminOnly; }
                public boolean isTimerAuthorityEnabled() { return true; }
                public boolean isDebuggerServiceDeployed() { return false; }
            };
        }

        public ServerConfiguration getServerConfiguration() {
            return new ServerConfiguration() {
                // Both modes report a running admin server.
                public boolean isAdmin() { return true; }
                public boolean isRunning() { return true; }
            };
        }

        public DomainConfiguration getDomainConfiguration() {
            return new DomainConfiguration() {
                public String getDomainName() { return "testDomain"; }
                public String getClusterName() { return null; }
                // Lookups answer from the map given to startAdmin, which is empty for
                // startRuntime; an unknown name gives null.
                public Server getServer(String name) { return runtimeServers.get(name); }
                public Set<String> getRuntimeServerNames() { return runtimeServers.keySet(); }
                // These lookups throw UnsupportedOperationException, so code under test that
                // reaches any of them fails.
                public Server getThisServer() { throw new UnsupportedOperationException(); }
                public Server getAdminServer() { throw new UnsupportedOperationException(); }
                public Server getAggregationServer() { throw new UnsupportedOperationException(); }
                public Server getTimerAuthorityServer() { throw new UnsupportedOperationException(); }
                public Server getReportingPurgerServer() { throw new UnsupportedOperationException(); }
                public String getRootDirectory() { return null; }
                public boolean isExaLogicOptimizationsEnabled() { return false; }
                public boolean isASMRequiredInCluster() { return false; }
            };
        }
    }
}
