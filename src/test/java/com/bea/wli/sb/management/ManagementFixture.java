/*
 * Builds a bus kernel in the test's own JVM and gives tests JMX proxies of its management beans,
 * plus small builders for service definitions and location refs. The constructor does the whole
 * start-up in a fixed order: it makes a standalone config service over a fresh temporary directory
 * and initializes the bus's config layer on it. It then runs the schema, XQuery and
 * global-operations initializers, sets up the proxy and business service repositories and the
 * management bean creator, and last starts the config service and its listeners. After that, bean,
 * sessions and config look names up in the platform MBean server, keyed by APP and, for session
 * beans, by the session name (null for the core).
 */
package com.bea.wli.sb.management;

import com.bea.alsb.offline.OfflineConfigParams;
import com.bea.alsb.platform.Platform;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.Session;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.spi.ProductInfo;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.ALSBLifecycleListener;
import com.bea.wli.sb.management.internal.ServiceBusMBeanCreator;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.resources.globaloperations.GlobalOperationsInitializer;
import com.bea.wli.sb.resources.schema.SchemaInitializer;
import com.bea.wli.sb.resources.service.BusinessServiceRepository;
import com.bea.wli.sb.resources.service.ProxyServiceRepository;
import com.bea.wli.sb.resources.xquery.XqueryInitializer;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.transports.TransportService;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;

import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * A kernel of the bus in the test's JVM as the starters bring it up (a standalone config service
 * over a new directory, the resource types the tests use, the management beans), reached as the
 * console reaches it: through proxies of the beans in the platform MBean server.
 */
final class ManagementFixture
{
    /**
     * Application name given to the config service; sessions() and config() compute their object
     * names from it, so it must match the name the kernel registered under.
     */
    static final String APP = "Test Kernel";

    /**
     * The kernel's config service, built once per fixture; the lifecycle context hands this same
     * instance to every initializer.
     */
    final ConfigService cs;

    private ManagementFixture() throws Exception
    {
        // Each fixture persists into its own new temporary directory, so a test class starts from
        // an empty configuration.
        File dir = Files.createTempDirectory("management").toFile();
        cs = StandaloneConfigService.createConfigService("none", APP, new ProductInfo("Test", "1.0"), dir,
            new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()),
            new StandaloneConfigService.StandaloneSecurityProvider(), null);
        // The bus's config layer is initialized over cs before any initializer or repository runs
        // against it.
        ALSBConfigService.initialize(cs, new OfflineConfigParams());
        // Context offered to the initializers: only the config service is real, and platform,
        // security module and transport service come back null, so anything asked of those here
        // gets null.
        ALSBLifecycleListener.Context context = new ALSBLifecycleListener.Context()
        {
            public Platform getPlatform()
            {
                return null;
            }

            public ConfigService getConfigService()
            {
                return cs;
            }

            public SecurityModule getSecurityModule()
            {
                return null;
            }

            public TransportService getTransportService()
            {
                return null;
            }
        };
        // Each initializer gets the context before its init is called; the resource types set up
        // are schemas and XQueries, which the tests create, plus global operations.
        for (ALSBLifecycleAdapter initializer : new ALSBLifecycleAdapter[] { new SchemaInitializer(), new XqueryInitializer(),
            new GlobalOperationsInitializer() })
        {
            initializer.setContext(context);
            initializer.init();
        }
        // Repository and bean set-up come before cs.start() and cs.startListeners(), which are the
        // last two steps.
        ProxyServiceRepository.init();
        BusinessServiceRepository.init();
        // Registers the bean creator on cs; SessionBeansTest finds the core's beans registered
        // right after start, and a session's beans once that session is created.
        ServiceBusMBeanCreator.init(cs);
        cs.start();
        cs.startListeners();
    }

    static ManagementFixture start() throws Exception
    {
        return new ManagementFixture();
    }

    /** The proxy of the bus's management bean of the session (null: the core), as the console makes it. */
    <T> T bean(Class<T> mbeanInterface, String name, String session) throws Exception
    {
        // Reads the interface's public static TYPE field by reflection, so mbeanInterface must
        // declare one; that type, the bean name and the session make the object name.
        // JMX.newMBeanProxy does not check that the name is registered, so a wrong name fails only
        // on the first method call.
        String type = (String) mbeanInterface.getField("TYPE").get(null);
        return JMX.newMBeanProxy(server(), ResourceMBean.getObjectName(name, type, session), mbeanInterface);
    }

    SessionMBean sessions()
    {
        // One session bean per application; every createSession, commitSession and discardSession
        // in the tests goes through it.
        return JMX.newMBeanProxy(server(), Session.computeObjectName(APP), SessionMBean.class);
    }

    ConfigMBean config(String session)
    {
        // The config bean of a session, or of the core when session is null; tests use it for
        // projects, folders, deletes and queries.
        return JMX.newMBeanProxy(server(), Config.computeObjectName(APP, session), ConfigMBean.class);
    }

    static boolean registered(ObjectName name)
    {
        return server().isRegistered(name);
    }

    private static MBeanServer server()
    {
        return ManagementFactory.getPlatformMBeanServer();
    }

    /** A messaging service definition of a proxy (or business) service, monitored or not. */
    static ServiceDefinition service(boolean proxy, boolean monitored)
    {
        // A core entry with a mixed binding that has a request and no response; ServiceQueryTest
        // finds such proxies as purely one-way and as neither WSDL-based nor transport-typed.
        ServiceDefinition def = ServiceDefinition.Factory.newInstance();
        ServiceEntry e = def.addNewCoreEntry();
        e.setIsProxy(proxy);
        e.setDescription("a test service");
        // changeType retypes the new binding element to MixedBindingType and returns the retyped
        // object, hence the cast.
        MixedBindingType binding = (MixedBindingType) e.addNewBinding().changeType(MixedBindingType.type);
        binding.addNewRequest();
        // The monitoring element is always added and set to the flag, so the entry carries an
        // explicit value either way.
        e.addNewMonitoring().setIsEnabled(monitored);
        return def;
    }

    static Ref location(String path)
    {
        // Splits a slash path such as Shop/Sales into names and makes a location ref, the parent
        // argument that createService and createFolder take.
        return Ref.makeLocationRef(Ref.getNames(path));
    }
}
