/*
 * Boots the service bus configuration framework offline against a local config directory, in
 * phases that AlsbConfigService calls in a fixed order. initConfigService installs the offline
 * platform and creates the standalone config service and security module. initUpgraders registers
 * the config upgraders, and createInitializers builds two ordered lists of lifecycle listeners
 * that share one Context. initResources runs init on the first list, sets up the service
 * repositories, then runs the second list. initManagers starts the first list, brings up actions,
 * codecs, transports, transforms, stages, router and service manager, then starts the second list.
 * Each phase reads fields set by an earlier one, so their order must be kept.
 */
package com.bea.alsb.core.internal.config.service;

import com.bea.alsb.alert.action.ActionManager;
import com.bea.alsb.alert.action.email.EmailActionProvider;
import com.bea.alsb.alert.action.jms.JmsActionProvider;
import com.bea.alsb.flow.init.FlowInitializer;
import com.bea.alsb.flow.messaging.codec.FlowServiceProvider;
import com.bea.alsb.offline.OfflineConfigParams;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.offline.OfflinePlatformImpl;
import com.bea.alsb.server.core.ServerUtils;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.spi.ResourceLifecycleListener;
import com.bea.wli.config.spi.SessionListener;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.ALSBLifecycleListener;
import com.bea.wli.sb.ALSBProductInfo;
import com.bea.wli.sb.codec.ICodecServiceProvider;
import com.bea.wli.sb.debug.ALSBDebugLoggerService;
import com.bea.wli.sb.init.codec.CodecInitializer;
import com.bea.wli.sb.management.internal.AlertUpgraders;
import com.bea.wli.sb.management.internal.ServiceBusMBeanCreator;
import com.bea.wli.sb.messages.ResourceManagementLogger;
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
import com.bea.wli.sb.service.ServiceManager;
import com.bea.wli.sb.service.codec.ServiceProvider;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.functions.CustomXPathFunctionManagerImpl;
import com.bea.wli.sb.stages.transform.TransformFactoryImpl;
import com.bea.wli.sb.transports.TransportManagerHelperImpl;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportService;
import com.bea.wli.sb.uddi.UDDIMBeanCreator;
import com.bea.wli.sb.uddi.registry.UDDIRegistryInitializer;
import com.bea.wli.sb.uddi.registry.upgrade.UDDIRegistryUpgrader26;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import weblogic.security.acl.internal.AuthenticatedSubject;

public class EclipseALSBStarter {
    
    /**
     * Kernel identity used to start the security module and to initialize ServiceManager.
     */
    private AuthenticatedSubject _kernelId;
    
    /**
     * Directory where the standalone config service keeps its data.
     */
    private File _configDir;
    
    /**
     * Set by initConfigService; every later phase and the shared Context read it.
     */
    private ConfigService _configService;

    /**
     * Set by initConfigService; initUpgraders, the Context and initManagers all take managers from
     * it.
     */
    private SecurityModule _security;

    /**
     * Set in createInitializers and shared by the Context, the alert destination repository and
     * the jms and email action providers.
     */
    private TransportService _transportService;

    /**
     * Listeners that run before the service repositories and managers; the order of the adds is
     * the order in which they are initialized and started.
     */
    private List<ALSBLifecycleListener> _preInitializers = new ArrayList<ALSBLifecycleListener>();
    
    /**
     * Listeners that are initialized and started after everything else in their phase.
     */
    private List<ALSBLifecycleListener> _postInitializers = new ArrayList<ALSBLifecycleListener>();
    
    public EclipseALSBStarter(AuthenticatedSubject kernelId, File configDir) {
        _kernelId = kernelId;
        _configDir = configDir;
    }

    public ConfigService getConfigService() {
        return _configService;
    }
    
    public void initConfigService() throws Exception {
        String alsbHome = ServerUtils.getALSBInstallationDir().getAbsolutePath();
        
        // PlatformFactory must be initialized here, before any call below or in later phases uses
        // PlatformFactory.get().
        PlatformFactory.init(new OfflinePlatformImpl(alsbHome));
        ALSBDebugLoggerService.init();
        
        // The config service works on _configDir, with the default persistence handler factory
        // wrapped in a lazy one and a standalone security provider.
        _configService = StandaloneConfigService.createConfigService("none","XBus Kernel",ALSBProductInfo.ALSB_PRODUCT_INFO_CURRENT,_configDir,
                new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()), new StandaloneConfigService.StandaloneSecurityProvider(),null);
        
        // Java support uses the loader from ALSBClassLoaderFactory, which falls back to the
        // thread's context loader if the jars can't be set up.
        OfflineConfigParams config = new OfflineConfigParams(true, true, ALSBClassLoaderFactory.create());
        ALSBConfigService.initialize(_configService, config);
        
        // The security module is started with the config-management and runtime flags read from
        // the platform's instance configuration.
        _security = SecurityServiceFactory.getSecurityServiceInitializer(PlatformFactory.get()).start(_kernelId, _configService, PlatformFactory.get().getInstanceConfiguration().isConfigManagementEnabled(), PlatformFactory.get().getInstanceConfiguration().isRuntimeEnabled());
    }

    /**
     * Must follow initConfigService, since it uses both _configService and _security.
     */
    public void initUpgraders() throws Exception {
        ServiceManager.registerServiceUpgrader(_configService); 
        MonitoringUpgraders.init(_configService);
        AlertUpgraders.init(_configService);
        ServiceUpgraders.init(_configService);
        // This upgrader needs the service account runtime manager from the security module.
        UDDIRegistryUpgrader26 upgrader = new UDDIRegistryUpgrader26(_security.getServiceAccountRuntimeManager());
        _configService.registerConfigUpgrader(upgrader);
    }

    /**
     * Only builds and wires the listeners; none of them is initialized or started here.
     */
    public void createInitializers() throws Exception {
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
        
        _postInitializers.add(new FlowInitializer());
        
        // One adapter instance is shared by every consumer of the transport service.
        _transportService = new TransportServiceAdapter();
        
        // The Context getters read the fields on each call instead of copying them, so listeners
        // always see the starter's current config service, security module and transport service.
        ALSBLifecycleListener.Context context = new ALSBLifecycleListener.Context() {
            public Platform getPlatform() {
                return PlatformFactory.get();
            }
        
            public ConfigService getConfigService() {
                return EclipseALSBStarter.this._configService;
            }
        
            public SecurityModule getSecurityModule() {
                return _security;
            }
        
            public TransportService getTransportService() {
                return _transportService;
            }
        };
        
        // Every listener in both lists receives the same Context before initResources calls its
        // init.
        for(ALSBLifecycleListener listener : _preInitializers){
            listener.setContext(context);
        }
        for(ALSBLifecycleListener listener : _postInitializers){
            listener.setContext(context);
        }
    }

    /**
     * Requires createInitializers, since it runs the listeners that method built.
     */
    public void initResources() throws Exception {
        // pre tasks
        for (ALSBLifecycleListener listener : _preInitializers) {
            // Each init is bracketed by start and end log messages, so a failure shows which
            // module was being initialized.
            ResourceManagementLogger.initializingModuleTypes(listener.getName());
            listener.init();
            ResourceManagementLogger.initializedModuleTypes(listener.getName());
        }
        
        // parent services - proxy and business service
        ProxyServiceRepository.init();
        BusinessServiceRepository.init();

        // Alert destinations send through the shared transport service adapter.
        AlertDestinationRepository.init(_transportService);
        ServiceBusMBeanCreator.init(_configService);
        new UDDIMBeanCreator(_configService);

        // post tasks
        for (ALSBLifecycleListener listener : _postInitializers) {
            ResourceManagementLogger.initializingModuleTypes(listener.getName());
            listener.init();
            ResourceManagementLogger.initializedModuleTypes(listener.getName());
        }
        
        XmlRefHelper.init();
    }
    
    /**
     * The pre listeners are started in the same order in which they were initialized.
     */
    public void initManagers() throws Exception {
        for (ALSBLifecycleListener listener : _preInitializers) {
            ResourceManagementLogger.startingModuleServices(listener.getName());
            listener.start();
            ResourceManagementLogger.startedModuleServices(listener.getName());
        }
        
        // The jms and email alert actions both send through the shared transport service.
        ActionManager.getInstance().registerAction("jms", new JmsActionProvider(_transportService));
        ActionManager.getInstance().registerAction("email", new EmailActionProvider(_transportService));
        // Registers codec service providers for proxy services, business services and flows.
        CodecInitializer.init(new ICodecServiceProvider[]{new ServiceProvider("ProxyService"), new ServiceProvider("BusinessService"), new FlowServiceProvider()});
        
        // Called only to create the singleton; the returned instance is discarded.
        CustomXPathFunctionManagerImpl.getInstance();
        
        // The transport helper receives four service account and provider managers from the
        // security module.
        TransportManagerHelperImpl.init(_security.getServiceAccountManager(), _security.getServiceAccountRuntimeManager(), 
                _security.getServiceProviderManager(), _security.getServiceProviderRuntimeManager());
        TransportManagerImpl.getInstance();
        
        // register Transformers
        TransformFactoryImpl.init();
    
        // initialize the stage manager before stages are registered
        StageManagerImpl.init();
    
        // requires the security module
        RouterManager.init(_configService,_security);
        // ServiceManager gets the kernel identity that the constructor stored.
        ServiceManager.init(_configService, _kernelId);
        
        // The post listeners start only after every manager above is initialized.
        for (ALSBLifecycleListener listener : _postInitializers) {
            ResourceManagementLogger.startingModuleServices(listener.getName());
            listener.start();
            ResourceManagementLogger.startedModuleServices(listener.getName());
        }
    }
    
    /**
     * The config service is started first; its listeners are started only after the core-only
     * resource listeners and every session listener have been removed.
     */
    public void start() throws Exception {
        _configService.start();
        
        removeCoreListeners();
        
        _configService.startListeners();
    }
    
    private void removeCoreListeners() {
        // Unregister core-only resource listeners and all session listeners
        for (ResourceLifecycleListener listener : new ArrayList<ResourceLifecycleListener>(_configService.getResourceLifecycleListeners())) {
            if (listener.isCoreChangesOnly()) {
                _configService.unregisterResourceLifecycleListener(listener);
            }
        }
        for (SessionListener listener : new ArrayList<SessionListener>(_configService.getSessionListeners())) {
            _configService.unregisterSessionListener(listener);
        }
    }
    
    /**
     * The transport manager is shut down before the config service.
     */
    public void shutdown() throws Exception {
        TransportManagerImpl.shutdown();
        _configService.shutdown();
    }
}
