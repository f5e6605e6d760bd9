/*
 * Checks the operational settings of a proxy and of a business service through the
 * ServiceConfiguration bean of a session, and the global settings through the core's
 * OperationsConfig bean. All tests share one kernel, whose @BeforeClass commits project Shop with
 * proxy orders and business service erp, neither monitored. Only the proxy test commits its
 * session. The throttling and search tests discard theirs as their last step, the unknown-service
 * test discards in a finally so a failed assertion leaves no session behind, and the global test
 * uses no session at all.
 */
package com.bea.wli.sb.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.management.configuration.operations.AlertSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.LogSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.OperationalSettingsQuery;
import com.bea.wli.sb.management.configuration.operations.OperationsConfigMBean;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.management.query.ProxyServiceQuery;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.domain.config.OperationalSettings;

import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The operational settings of a service are read and changed as the console's operational settings
 * tab and smart search do, through the service configuration bean of a session.
 */
public class OperationalSettingsTest
{
    /**
     * Refs of the two services committed in start(); the type name and path must match what
     * createService made under location Shop.
     */
    private static final Ref ORDERS = Ref.makeRef("ProxyService", Ref.getNames("Shop/orders"));
    private static final Ref ERP = Ref.makeRef("BusinessService", Ref.getNames("Shop/erp"));

    /**
     * Shared by all tests; start() runs once before any of them.
     */
    private static ManagementFixture kernel;

    @BeforeClass
    public static void start() throws Exception
    {
        kernel = ManagementFixture.start();
        // Project and services are created in one session and committed, so every test sees them
        // in the core and in any new session.
        kernel.sessions().createSession("setup");
        kernel.config("setup").createProject("Shop", null);
        ServiceConfigurationMBean services = kernel.bean(ServiceConfigurationMBean.class, "ServiceConfiguration", "setup");
        // service(true, false) and service(false, false) give an unmonitored proxy and an
        // unmonitored business service.
        services.createService(ManagementFixture.location("Shop"), "orders", ManagementFixture.service(true, false));
        services.createService(ManagementFixture.location("Shop"), "erp", ManagementFixture.service(false, false));
        kernel.sessions().commitSession("setup");
    }

    @Test
    public void theSettingsOfAProxyChange() throws Exception
    {
        kernel.sessions().createSession("ops");
        ServiceConfigurationMBean services = kernel.bean(ServiceConfigurationMBean.class, "ServiceConfiguration", "ops");
        // Settings are read through the session's bean, so they show the session's view of the
        // service.
        ServiceOperationsEntry op = services.getServiceOperations(ORDERS);
        assertFalse(op.isMonitoringEnabled());
        assertTrue(op.isServiceEnabled());
        // Settings that don't apply to a service's kind read as null rather than false: throttling
        // for a proxy here, logging for a business service in the next test.
        assertNull("a proxy throttles nothing", op.isThrottlingEnabled());

        op.setMonitoringEnabled(true);
        op.setAggregationInterval(5L);
        op.setLoggingEnabled(true);
        op.setLogLevel(LogSeverityLevel.WARNING);
        op.setSlaLevel(AlertSeverityLevel.MAJOR);
        // Set although a proxy takes no throttling; the stored entry checked below shows it is not
        // kept.
        op.setThrottlingEnabled(true);
        // The modified entry is written back keyed by its ref; rereading it below shows the
        // session now holds the new values.
        services.updateServiceOperations(Collections.singletonMap(ORDERS, op));

        ServiceOperationsEntry changed = services.getServiceOperations(ORDERS);
        assertTrue(changed.isMonitoringEnabled());
        assertEquals(Long.valueOf(5), changed.getAggregationInterval());
        assertEquals(LogSeverityLevel.WARNING, changed.getLogLevel());
        assertEquals(AlertSeverityLevel.MAJOR, changed.getSlaLevel());
        // The stored service entry agrees with the settings view: monitoring on, and the log level
        // kept in lower case as "warning".
        ServiceEntry entry = services.getServiceEntry(ORDERS);
        assertTrue(entry.getMonitoring().getIsEnabled());
        assertEquals("warning", entry.getLogging().getLogLevel().toString());
        assertFalse("a proxy takes no throttling", entry.isSetThrottling());

        ProxyServiceQuery monitored = new ProxyServiceQuery();
        monitored.setMonitoringEnabled(true);
        // A query on the core (null session) doesn't see the session's change until commit;
        // afterwards exactly ORDERS matches, erp being a business service and no other proxy
        // existing.
        assertTrue("not committed yet", kernel.config(null).getRefs(monitored).isEmpty());
        kernel.sessions().commitSession("ops");
        assertEquals(Collections.singletonList(ORDERS), kernel.config(null).getRefs(monitored));
    }

    @Test
    public void theSettingsOfABusinessServiceChange() throws Exception
    {
        kernel.sessions().createSession("throttle");
        ServiceConfigurationMBean services = kernel.bean(ServiceConfigurationMBean.class, "ServiceConfiguration", "throttle");
        ServiceOperationsEntry op = services.getServiceOperations(ERP);
        assertNull("a business service logs nothing", op.isLoggingEnabled());
        op.setThrottlingEnabled(true);
        op.setThrottlingCapacity(4);
        op.setThrottlingMaxQueueLength(10);
        op.setTakingURIOfflineEnabled(true);
        op.setDelayInterval(90);
        services.updateServiceOperations(Collections.singletonMap(ERP, op));

        // Capacity 4 and queue length 10 read back as plain ints, while the delay interval of 90
        // comes back boxed as an Integer.
        ServiceOperationsEntry changed = services.getServiceOperations(ERP);
        assertTrue(changed.isThrottlingEnabled());
        assertEquals(4, changed.getThrottlingCapacity());
        assertEquals(10, changed.getThrottlingMaxQueueLength());
        assertTrue(changed.isTakingURIOfflineEnabled());
        assertEquals(Integer.valueOf(90), changed.getDelayInterval());
        // Discarded, so erp's throttling never reaches the core and the other tests still see erp
        // as committed in start().
        kernel.sessions().discardSession("throttle");
    }

    @Test
    public void servicesAreFoundByTheirSettings() throws Exception
    {
        kernel.sessions().createSession("search");
        ServiceConfigurationMBean services = kernel.bean(ServiceConfigurationMBean.class, "ServiceConfiguration", "search");
        ServiceOperationsEntry op = services.getServiceOperations(ERP);
        // Only erp is disabled, and only in this session.
        op.setServiceEnabled(false);
        services.updateServiceOperations(Collections.singletonMap(ERP, op));

        // BOTH_TYPES lets proxies and business services match; the query is asked through the
        // session's bean, so it sees erp disabled although that isn't committed.
        OperationalSettingsQuery q = new OperationalSettingsQuery(OperationalSettingsQuery.ServiceType.BOTH_TYPES,
            null, "Shop", null, null, null, null, null, null);
        // With the enabled flag set to FALSE, erp is the only match, since orders stays enabled.
        q.setServiceEnabled(Boolean.FALSE);
        Map<Ref, ServiceOperationsEntry> disabled = services.getServiceOperations(q);
        assertEquals(Collections.singleton(ERP), disabled.keySet());

        // Narrowed to proxies, the same query finds nothing, as no proxy is disabled.
        q.setType(OperationalSettingsQuery.ServiceType.PROXY_TYPE);
        assertTrue(services.getServiceOperations(q).isEmpty());
        kernel.sessions().discardSession("search");
    }

    @Test
    public void theGlobalSettingsChangeAtOnceOutsideASession() throws Exception
    {
        // The global settings are reached through the core's bean (null session), with no session
        // created.
        OperationsConfigMBean global = kernel.bean(OperationsConfigMBean.class, "OperationsConfig", null);
        assertTrue("on unless turned off", global.isDomainMonitoringEnabled());
        OperationalSettings settings = global.getOperationalSettings();
        settings.setMonitoring(false);
        // The change is visible on the very next read, with no commit.
        global.updateOperationalSettings(settings);
        assertFalse(global.isDomainMonitoringEnabled());
        // The update leaves the operations resource in the core configuration.
        assertTrue(kernel.config(null).exists(Refs.OPERATIONS_REF));
    }

    @Test
    public void theSettingsOfAnUnknownServiceAreNotFound() throws Exception
    {
        kernel.sessions().createSession("unknown");
        ServiceConfigurationMBean services = kernel.bean(ServiceConfigurationMBean.class, "ServiceConfiguration", "unknown");
        // Never created, in start() or in this session.
        Ref missing = Ref.makeRef("ProxyService", Ref.getNames("Shop/none"));
        try
        {
            // Any real entry serves as the value; it is the unknown key that makes the update
            // fail.
            services.updateServiceOperations(Collections.singletonMap(missing, services.getServiceOperations(ORDERS)));
            fail("no such service");
        }
        catch (NotFoundException e)
        {
            // The message must name the missing path; it is also passed as the assertion message
            // so a failure shows it.
            assertTrue(e.getMessage(), e.getMessage().contains("Shop/none"));
        }
        finally
        {
            kernel.sessions().discardSession("unknown");
        }
    }
}
