/*
 * Brings the service bus kernel up inside an already started local server and takes it down again.
 * start runs its phases as the anonymous user in a fixed order, where each later phase reads state
 * that an earlier one stored in this object's fields: first the config service and security
 * module, then the upgraders that need both, then two lists of initializers sharing one context,
 * then the managers and extensions, and only at the end the config service itself. shutdown uses
 * the timer and the monitoring initializer that start created, so it must follow a start that got
 * past initManagers. The anonymous transport service connects initializers and alert actions to
 * the transport manager singleton.
 */
package com.bea.alsb.console.launcher;

import com.bea.alsb.alert.action.ActionManager;
import com.bea.alsb.alert.action.email.EmailActionProvider;
import com.bea.alsb.alert.action.jms.JmsActionProvider;
import com.bea.alsb.flow.init.FlowInitializer;
import com.bea.alsb.flow.messaging.codec.FlowServiceProvider;
import com.bea.alsb.flow.transport.FlowAppListener;
import com.bea.alsb.offline.OfflineExtensionRegistry;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.weblogic.WlsPlatformImpl;
import com.bea.alsb.resources.custom.ResourceManagerHelper;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.spi.SecurityProvider;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.sb.ALSBConfigParams;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.ALSBLifecycleListener;
import com.bea.wli.sb.ALSBProductInfo;
import com.bea.wli.sb.codec.ICodecServiceProvider;
import com.bea.wli.sb.debug.ALSBDebugLoggerService;
import com.bea.wli.sb.debugger.ALSBDebuggerService;
import com.bea.wli.sb.init.codec.CodecInitializer;
import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.management.internal.AlertUpgraders;
import com.bea.wli.sb.management.internal.ServiceBusMBeanCreator;
import com.bea.wli.sb.messages.ResourceManagementLogger;
import com.bea.wli.sb.monitoring.MonitoringInitializer;
import com.bea.wli.sb.monitoring.ServiceAlertRuleListener;
import com.bea.wli.sb.pipeline.RouterManager;
import com.bea.wli.sb.resources.ResourceInitializer;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationRepository;
import com.bea.wli.sb.resources.archive.ArchiveInitializer;
import com.bea.wli.sb.resources.custom.CustomResourceInitializer;
import com.bea.wli.sb.resources.globaloperations.GlobalOperationsInitializer;
import com.bea.wli.sb.resources.jca.JcaInitializer;
import com.bea.wli.sb.resources.jndi.factories.WlsJndiProviderInitializer;
import com.bea.wli.sb.resources.mfl.MflInitializer;
import com.bea.wli.sb.resources.proxyserver.ProxyServerInitializer;
import com.bea.wli.sb.resources.schema.SchemaInitializer;
import com.bea.wli.sb.resources.service.BusinessServiceRepository;
import com.bea.wli.sb.resources.service.MonitoringUpgraders;
import com.bea.wli.sb.resources.service.ProxyServiceRepository;
import com.bea.wli.sb.resources.service.ServiceUpgraders;
import com.bea.wli.sb.resources.smtp.SmtpServerInitializer;
import com.bea.wli.sb.resources.wsdl.WsdlInitializer;
import com.bea.wli.sb.resources.wspolicy.WsPolicyInitializer;
import com.bea.wli.sb.resources.xml.XmlInitializer;
import com.bea.wli.sb.resources.xquery.XqueryInitializer;
import com.bea.wli.sb.resources.xslt.XsltInitializer;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.security.platform.SecurityServiceFactory;
import com.bea.wli.sb.security.platform.SecurityServiceInitializer;
import com.bea.wli.sb.service.ServiceManager;
import com.bea.wli.sb.service.codec.ServiceProvider;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.functions.CustomXPathFunctionManagerImpl;
import com.bea.wli.sb.stages.transform.TransformFactoryImpl;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportManagerHelperImpl;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportService;
import com.bea.wli.sb.uddi.UDDIMBeanCreator;
import com.bea.wli.sb.uddi.registry.UDDIRegistryInitializer;
import com.bea.wli.sb.uddi.registry.upgrade.UDDIRegistryUpgrader26;
import com.bea.wli.sb.util.SystemProperties;
import com.bea.wli.sb.util.XmlRefHelper;
import com.oracle.osb.resiliency.timer.ResiliencyTimerListener;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.security.Security;
import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * Starts the kernel in the server, in the order the standalone starter uses, but on the server
 * platform: the platform of the local server, the config service under the server's name with the
 * console user as the user of sessions and tasks, the security module, the upgraders, the resource
 * types, repositories and managers, statistics aggregated on this machine's clock, the resiliency
 * timer, the built-in and
 * plug-in extensions, then the config service and all its listeners (the console's change sessions
 * need the session listeners the standalone starter drops).
 */
public final class ServerKernel {

    /**
     * The config service is created under this application name, which the launcher also lists
     * among the local server's applications.
     */
    private static final String KERNEL_APP_NAME = "XBus Kernel";

    /**
     * The server's kernel identity, fetched once per instance; the security initializer is started
     * and later shut down with this same subject.
     */
    private final AuthenticatedSubject _kernelId =
        (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
    private final File _installDir;
    private final File _configDir;
    private final String _serverName;
    /**
     * Set only by initConfigService; every later phase and the shared context read it.
     */
    private ConfigService _configService;
    /**
     * Set together with the config service; the UDDI upgrader, the transport helper and the router
     * take their managers from it.
     */
    private SecurityModule _security;
    /**
     * Created with the object because it is both a pre-initializer and the source of the
     * monitoring manager for the alert rule listeners, and shutdown reaches it directly.
     */
    private final MonitoringInitializer _monitoring = new MonitoringInitializer();
    /**
     * Null until initManagers creates it.
     */
    private ResiliencyTimerListener _resiliencyTimer;
    /**
     * Filled by createInitializers; init and start walk it in insertion order, before the service
     * repositories and the managers.
     */
    private final List<ALSBLifecycleListener> _preInitializers = new ArrayList<ALSBLifecycleListener>();
    /**
     * Run in each phase after the pre-initializers and the repositories.
     */
    private final List<ALSBLifecycleListener> _postInitializers = new ArrayList<ALSBLifecycleListener>();

    /** The transport service handed to initializers and alert actions, over the transport manager. */
    private final TransportService _transportService = new TransportService() {
        // Each call looks up the transport manager singleton afresh, so this object keeps no
        // manager of its own.
        public TransportProvider getTransportProvider(String transportName) {
            try {
                return ALSBTransportManager.getInstance().getProvider(transportName);
            } catch (BrokerManagementException e) {
                // Both lookup failures come back unchecked, wrapped in IllegalStateException.
                throw new IllegalStateException(e);
            } catch (TransportException e) {
                throw new IllegalStateException(e);
            }
        }

        public void sendMessageAsync(TransportSender sender, TransportSendListener sendListener,
                                     TransportOptions transportOptions) throws TransportException {
            try {
                // Only management failures are wrapped; a TransportException from the send passes
                // through as declared.
                ALSBTransportManager.getInstance().sendMessageAsync(sender, sendListener, transportOptions);
            } catch (BrokerManagementException e) {
                throw new IllegalStateException(e);
            }
        }

        // Same pattern as the send: management failures become IllegalStateException, transport
        // failures pass through.
        public String[] getAllProviderIds() throws TransportException {
            try {
                return ALSBTransportManager.getInstance().getAllProviderIds();
            } catch (BrokerManagementException e) {
                throw new IllegalStateException(e);
            }
        }

        public Transformer getTransformer() throws TransportException {
            try {
                return ALSBTransportManager.getInstance().getTransformer();
            } catch (BrokerManagementException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    /** The user recorded with sessions and tasks: the user the calling thread runs as. */
    private static final class ServerSecurityProvider implements SecurityProvider {
        /**
         * Read on every call, so a session opened during a console request records the user that
         * RunAsUserFilter put on that thread; during start it is the anonymous user.
         */
        public String getCurrentUser() {
            return SubjectUtils.getUsername(Security.getCurrentSubject());
        }
    }

    /**
     * @param installDir where plug-ins are found ({@code config/plugins})
     * @param configDir where the configuration is kept
     * @param serverName the name of the local server, the config service's node
     */
    public ServerKernel(File installDir, File configDir, String serverName) {
        _installDir = installDir;
        _configDir = configDir;
        _serverName = serverName;
    }

    /** Starts the kernel as the anonymous user; the local server must be started. */
    public void start() throws Exception {
        try {
            // The whole sequence runs under the anonymous subject, so anything recorded through
            // ServerSecurityProvider during startup names the anonymous user.
            Security.runAs(SubjectUtils.getAnonymousUser(), new PrivilegedExceptionAction<Object>() {
                public Object run() throws Exception {
                    // Must come first, because it sets the platform, the config service and the
                    // security module that every later step uses.
                    initConfigService();
                    // Upgraders are registered here, well before the config service is started
                    // below.
                    initUpgraders();
                    // Only builds the lists and hands each listener the shared context; nothing is
                    // initialized yet.
                    createInitializers();
                    // A failing initializer throws out of start, and the initializers after it are
                    // left uninitialized.
                    initResources();
                    initManagers();
                    loadExtensions();
                    // Started only after every upgrader, resource type, manager and extension has
                    // been registered with it or created.
                    _configService.start();
                    // Listeners start last; per the class comment, the console's change sessions
                    // need these session listeners.
                    _configService.startListeners();
                    return null;
                }
            });
        } catch (PrivilegedActionException e) {
            // Unwraps the phase's own exception so callers don't see the privileged-action
            // wrapper.
            throw e.getException();
        }
    }

    /**
     * Shuts the kernel down as the server's shutdown does: the transports, the resiliency timer, monitoring and
     * alerting, then security.
     */
    public void shutdown() throws Exception {
        try {
            Security.runAs(SubjectUtils.getAnonymousUser(), new PrivilegedExceptionAction<Object>() {
                public Object run() throws Exception {
                    TransportManagerImpl.shutdown();
                    // Set only in initManagers, so shutdown depends on a start that reached that
                    // phase.
                    _resiliencyTimer.shutdown();
                    // These log lines bracket the monitoring shutdown, as the init and start
                    // phases bracket each initializer.
                    ResourceManagementLogger.shuttingDownModuleServices(_monitoring.getName());
                    _monitoring.shutdown();
                    ResourceManagementLogger.shutDownModuleServices(_monitoring.getName());
                    // The security initializer is fetched again for the current platform and shut
                    // down with the kernel identity that start used.
                    SecurityServiceFactory.getSecurityServiceInitializer(PlatformFactory.get()).shutdown(_kernelId);
                    return null;
                }
            });
        } catch (PrivilegedActionException e) {
            throw e.getException();
        }
    }

    private void initConfigService() throws Exception {
        // Set first, because the security initializer below and the shared context read the
        // platform through PlatformFactory.get().
        PlatformFactory.init(new WlsPlatformImpl());
        ALSBDebugLoggerService.init();
        ALSBDebuggerService.init();
        // The server name is the config service's node and the kernel name its application;
        // configuration lives under _configDir, and ServerSecurityProvider supplies the user for
        // sessions and tasks.
        _configService = StandaloneConfigService.createConfigService(
            _serverName, KERNEL_APP_NAME, ALSBProductInfo.ALSB_PRODUCT_INFO_CURRENT, _configDir,
            new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()),
            new ServerSecurityProvider(), null);
        // Hands the new config service to ALSBConfigService, whose get() the console's actions,
        // such as the export jar upgrade, use to reach it.
        ALSBConfigService.initialize(_configService, new ALSBConfigParams(true, false, false, false, true, null, 0));

        SecurityServiceInitializer secSvcIniter = SecurityServiceFactory.getSecurityServiceInitializer(PlatformFactory.get());
        // The security module starts in whatever mode the local server's instance configuration
        // reports for config management and runtime.
        _security = secSvcIniter.start(_kernelId, _configService,
            PlatformFactory.get().getInstanceConfiguration().isConfigManagementEnabled(),
            PlatformFactory.get().getInstanceConfiguration().isRuntimeEnabled());
    }

    private void initUpgraders() {
        ServiceManager.registerServiceUpgrader(_configService);
        MonitoringUpgraders.init(_configService);
        AlertUpgraders.init(_configService);
        ServiceUpgraders.init(_configService);
        // Needs _security, so initUpgraders must run after initConfigService.
        _configService.registerConfigUpgrader(new UDDIRegistryUpgrader26(_security.getServiceAccountRuntimeManager()));
    }

    private void createInitializers() {
        // This list order is the order in which every initializer's init and start run.
        _preInitializers.add(new ResourceInitializer());
        _preInitializers.add(new CustomResourceInitializer());
        _preInitializers.add(new XsltInitializer());
        _preInitializers.add(new SchemaInitializer());
        _preInitializers.add(new MflInitializer());
        _preInitializers.add(new WsPolicyInitializer());
        _preInitializers.add(new WsdlInitializer());
        _preInitializers.add(new XqueryInitializer());
        _preInitializers.add(new JcaInitializer());
        _preInitializers.add(new XmlInitializer());
        _preInitializers.add(new ArchiveInitializer());
        _preInitializers.add(new WlsJndiProviderInitializer());
        _preInitializers.add(new SmtpServerInitializer());
        _preInitializers.add(new ProxyServerInitializer());
        _preInitializers.add(new GlobalOperationsInitializer());
        _preInitializers.add(new UDDIRegistryInitializer());
        // Added as the same instance held in _monitoring, so the alert rule listeners and shutdown
        // reach the initializer that was actually initialized and started.
        _preInitializers.add(_monitoring);
        // The only post-initializer, so flow runs after the service repositories and alert
        // listeners exist.
        _postInitializers.add(new FlowInitializer());

        // One context shared by every listener; its getters read the fields at call time, so
        // listeners see the config service and security module set earlier.
        ALSBLifecycleListener.Context context = new ALSBLifecycleListener.Context() {
            public Platform getPlatform() {
                return PlatformFactory.get();
            }

            public ConfigService getConfigService() {
                return _configService;
            }

            public SecurityModule getSecurityModule() {
                return _security;
            }

            public TransportService getTransportService() {
                return _transportService;
            }
        };
        for (ALSBLifecycleListener listener : _preInitializers) {
            listener.setContext(context);
        }
        for (ALSBLifecycleListener listener : _postInitializers) {
            listener.setContext(context);
        }
    }

    private void initResources() throws Exception {
        for (ALSBLifecycleListener initializer : _preInitializers) {
            ResourceManagementLogger.initializingModuleTypes(initializer.getName());
            initializer.init();
            ResourceManagementLogger.initializedModuleTypes(initializer.getName());
        }
        // Service repositories and MBean creators come after every pre-initializer's init and
        // before the post-initializers.
        ProxyServiceRepository.init();
        BusinessServiceRepository.init();
        AlertDestinationRepository.init(_transportService);
        ServiceBusMBeanCreator.init(_configService);
        // Constructed only for what its constructor does; the instance is not kept.
        new UDDIMBeanCreator(_configService);
        // One alert rule listener per service kind, both fed by the monitoring manager of the
        // initialized monitoring initializer.
        _configService.registerResourceLifecycleListener(
            new ServiceAlertRuleListener("ProxyService", _monitoring.getMonitoringManager()));
        _configService.registerResourceLifecycleListener(
            new ServiceAlertRuleListener("BusinessService", _monitoring.getMonitoringManager()));
        for (ALSBLifecycleListener initializer : _postInitializers) {
            ResourceManagementLogger.initializingModuleTypes(initializer.getName());
            initializer.init();
            ResourceManagementLogger.initializedModuleTypes(initializer.getName());
        }
        XmlRefHelper.init();
    }

    private void initManagers() throws Exception {
        // Second pass over the same lists, after every init has run: pre-initializers start before
        // the managers below, post-initializers after them.
        for (ALSBLifecycleListener initializer : _preInitializers) {
            ResourceManagementLogger.startingModuleServices(initializer.getName());
            initializer.start();
            ResourceManagementLogger.startedModuleServices(initializer.getName());
        }
        // The jms and email alert actions are registered under those names, and both send through
        // _transportService.
        ActionManager.getInstance().registerAction("jms", new JmsActionProvider(_transportService));
        ActionManager.getInstance().registerAction("email", new EmailActionProvider(_transportService));
        CodecInitializer.init(new ICodecServiceProvider[] {
            new ServiceProvider("ProxyService"), new ServiceProvider("BusinessService"), new FlowServiceProvider() });
        CustomXPathFunctionManagerImpl.getInstance();
        // The transport helper gets the security module's four managers before the transport
        // manager instance is first fetched on the next line.
        TransportManagerHelperImpl.init(_security.getServiceAccountManager(), _security.getServiceAccountRuntimeManager(),
                                        _security.getServiceProviderManager(), _security.getServiceProviderRuntimeManager());
        TransportManagerImpl.getInstance();
        TransformFactoryImpl.init();
        StageManagerImpl.init();
        RouterManager.init(_configService, _security);
        ServiceManager.init(_configService, _kernelId);
        // the resiliency settings are watched on their own timer, at the interval the system properties give
        _resiliencyTimer = new ResiliencyTimerListener(SystemProperties.getQuiescingInterval());
        // The timer is created and its first timed message sent here; shutdown later stops it.
        _resiliencyTimer.sendTimedMessage();
        for (ALSBLifecycleListener initializer : _postInitializers) {
            ResourceManagementLogger.startingModuleServices(initializer.getName());
            initializer.start();
            ResourceManagementLogger.startedModuleServices(initializer.getName());
        }
    }

    private void loadExtensions() throws Exception {
        // Plug-ins are read from config/plugins under the install directory and registered with
        // the transport, stage and resource managers, so this must follow initManagers.
        OfflineExtensionRegistry registry = new OfflineExtensionRegistry(_installDir, new File(_installDir, "config/plugins"));
        registry.register(TransportManagerHelper.getTransportManager(), StageManagerImpl.getInstance(),
                          ResourceManagerHelper.getResourceManager());
        // the split-join transport's application registers its provider as it starts
        new FlowAppListener().preStart(new ApplicationLifecycleEvent());
    }
}
