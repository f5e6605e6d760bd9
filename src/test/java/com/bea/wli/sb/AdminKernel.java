package com.bea.wli.sb;

import com.bea.alsb.offline.OfflineConfigParams;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.Session;
import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.ProductInfo;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.management.internal.ServiceBusMBeanCreator;
import com.bea.wli.sb.resources.service.BusinessServiceRepository;
import com.bea.wli.sb.resources.service.ProxyServiceRepository;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.uddi.UDDIMBeanCreator;
import com.bea.wli.sb.uddi.registry.UDDIRegistryInitializer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import weblogic.management.provider.ManagementService;

/**
 * A kernel of the bus in the test's JVM for the rules of its administration (access control,
 * import and export, customization, UDDI): the local server of a one-server domain (its realm),
 * a standalone config service over a new directory with the proxy and business service types and
 * the UDDI registry type, and the management beans.
 */
public final class AdminKernel
{
    public final ConfigService cs;
    public final Session sessions;

    private AdminKernel(String version) throws Exception
    {
        File dir = Files.createTempDirectory("adminkernel").toFile();
        ManagementService.startLocalServer("testdomain", "AdminServer", dir.getPath(), "localhost", 0,
            "Admin Kernel");
        cs = StandaloneConfigService.createConfigService("none", "Admin Kernel", new ProductInfo("Test", version),
            new File(dir, "config"), new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()),
            new StandaloneConfigService.StandaloneSecurityProvider(), null);
        ALSBConfigService.initialize(cs, new OfflineConfigParams());
        UDDIRegistryInitializer registries = new UDDIRegistryInitializer();
        registries.init();
        ProxyServiceRepository.init();
        BusinessServiceRepository.init();
        ServiceBusMBeanCreator.init(cs);
        new UDDIMBeanCreator(cs);
        cs.start();
        cs.startListeners();
        sessions = new Session(cs);
    }

    public static AdminKernel start() throws Exception
    {
        return new AdminKernel("1.0");
    }

    /** A messaging service (a proxy or a business service) at the endpoint's URIs. */
    public static ServiceDefinition service(boolean proxy, String... uris)
    {
        ServiceDefinition def = ServiceDefinition.Factory.newInstance();
        ServiceEntry e = def.addNewCoreEntry();
        e.setIsProxy(proxy);
        e.setDescription("service at " + Arrays.toString(uris));
        ((MixedBindingType) e.addNewBinding().changeType(MixedBindingType.type)).addNewRequest();
        if (uris.length > 0)
        {
            EndPointConfiguration ep = def.addNewEndpointConfig();
            ep.setProviderId("http");
            ep.setInbound(proxy);
            for (String uri : uris)
            {
                ep.addNewURI().setValue(uri);
            }
        }
        return def;
    }

    /** Creates the resource, with its project and folders, in the session. */
    public void create(String session, Ref ref, Object value) throws Exception
    {
        for (int i = 1; i < ref.getNameCount(); i++)
        {
            Ref loc = Ref.makeLocationRef(Arrays.copyOf(ref.getNames(), i));
            if (!cs.getConfigContext(session).exists(loc))
            {
                CreateLocationTask.createLocation(cs, session, loc, LocationProperties.DEFAULT_PROPS);
            }
        }
        CreateResourceTask.createResource(cs, session, ref, value);
    }

    /** Creates the resources in a new session and commits it. */
    public void commit(Ref ref, Object value) throws Exception
    {
        String session = "setup-" + System.nanoTime();
        sessions.createSession(session);
        create(session, ref, value);
        sessions.commitSession(session);
    }

    public static Ref proxy(String fullName)
    {
        return Ref.makeRef("ProxyService", Ref.getNames(fullName));
    }

    public static Ref business(String fullName)
    {
        return Ref.makeRef("BusinessService", Ref.getNames(fullName));
    }
}
