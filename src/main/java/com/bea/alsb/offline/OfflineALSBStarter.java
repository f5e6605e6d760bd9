/*
 * Boots the service bus in offline, standalone mode and can optionally import configuration jars
 * from the command line. start() runs a fixed chain as the anonymous user. The chain initializes
 * the platform, config service and security module, then registers upgraders, builds and runs the
 * resource initializers, starts the managers, loads plugin extensions and finally starts the
 * config service. Most steps use singletons set up by earlier steps, so the order in __start must
 * be kept. preStop and postStop shut down transports and then security. Shared state lives in the
 * config service, security module and kernel identity fields.
 */
package com.bea.alsb.offline;

import com.bea.alsb.alert.action.ActionManager;
import com.bea.alsb.alert.action.email.EmailActionProvider;
import com.bea.alsb.alert.action.jms.JmsActionProvider;
import com.bea.alsb.flow.init.FlowInitializer;
import com.bea.alsb.flow.messaging.codec.FlowServiceProvider;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.offline.OfflinePlatformImpl;
import com.bea.alsb.resources.custom.ResourceManagerHelper;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.spi.ResourceLifecycleListener;
import com.bea.wli.config.spi.SessionListener;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.ALSBLifecycleListener;
import com.bea.wli.sb.ALSBProductInfo;
import com.bea.wli.sb.codec.ICodecServiceProvider;
import com.bea.wli.sb.debug.ALSBDebugLoggerService;
import com.bea.wli.sb.init.codec.CodecInitializer;
import com.bea.wli.sb.management.BrokerManagementException;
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
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.File;
import java.io.FileInputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import weblogic.i18n.logging.NonCatalogLogger;
import weblogic.security.Security;
import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * This is the driver to start up ALSB in offline/standalone mode
 */
public final class OfflineALSBStarter
{
	private static final NonCatalogLogger log =
		new NonCatalogLogger("OSB Offline");

    /**
     * Passed as the node name when the standalone config service is created.
     */
    public static final String OFFLINE_NODE_NAME = "none";

	/**
	 * Kernel identity, fetched once in the constructor. Security start, ServiceManager.init and
	 * security shutdown all use it.
	 */
	private AuthenticatedSubject _kernelId;
	private File _alsbInstallDir;
	private File _configDir;
    private OfflineConfigParams _configParams;
	private ConfigService _configService;
    /**
     * Holds top-level class names (without any '$' suffix) of core-changes-only resource listeners
     * to leave registered. When this is null or empty, every such listener is removed.
     */
    private Set<String> _coreListenersToKeep;
    private SecurityModule _security;

    /**
     * Adapter that forwards every call to the ALSBTransportManager singleton. That singleton is
     * only usable after the manager set-up in initManagers, even though the adapter is handed out
     * earlier through the initializer context.
     */
    private final TransportService _transportService = new TransportService() {
        public TransportProvider getTransportProvider( String transportName )
        {
            try
            {
                return ALSBTransportManager.getInstance().getProvider( transportName );
            }
            catch ( BrokerManagementException e )
            {
                // getTransportProvider declares no checked exceptions, so both manager failures
                // are rethrown unchecked.
                throw new IllegalStateException( e );
            }
            catch ( TransportException e )
            {
                throw new IllegalStateException( e );
            }
        }

        public void sendMessageAsync(
            TransportSender sender, TransportSendListener sendListener,
            TransportOptions transportOptions ) throws TransportException
        {
            try
            {
                ALSBTransportManager.getInstance().sendMessageAsync( sender, sendListener, transportOptions );
            }
            catch ( BrokerManagementException e )
            {
                // The transport exception still propagates as declared; only the manager-lookup
                // failure is wrapped as IllegalStateException.
                throw new IllegalStateException( e );
            }
        }

        public String[] getAllProviderIds() throws TransportException
        {
            try
            {
                return ALSBTransportManager.getInstance().getAllProviderIds();
            }
            catch ( BrokerManagementException e )
            {
                throw new IllegalStateException( e );
            }
        }

        public Transformer getTransformer() throws TransportException
        {
            try
            {
                return ALSBTransportManager.getInstance().getTransformer();
            }
            catch ( BrokerManagementException e )
            {
                throw new IllegalStateException( e );
            }
        }
    };

    /**
     * Filled in createInitializers; list order is the order in which init() and start() are
     * called. Pre-initializers run before the service repositories and managers are set up,
     * post-initializers after them.
     */
    private List<ALSBLifecycleListener> _preInitializers = new ArrayList<ALSBLifecycleListener>();
    private List<ALSBLifecycleListener> _postInitializers = new ArrayList<ALSBLifecycleListener>();

	/**
	 * 
	 * @param alsbInstallDir 	The installation dir of ALSB
	 * @param configDir			The ALSB configuration dir
	 */
	public OfflineALSBStarter( final File alsbInstallDir, final File configDir )
	{
        // Obtained in a privileged block because fetching the kernel identity needs privileges of
        // its own.
        _kernelId = (AuthenticatedSubject)AccessController.doPrivileged( PrivilegedActions.getKernelIdentityAction());
		_alsbInstallDir = alsbInstallDir;
		_configDir = configDir;
		
		log.info( "Initialing ALSB in offline mode. Install dir: " + alsbInstallDir + " config dir: " + configDir);
	}

    /**
     * configure parameters for offline configservice
     */
    public void setConfigParams(OfflineConfigParams params) {
        // Must be called before start(); initConfigService reads it once, and a later call has no
        // effect on the running service.
        _configParams = params;
    }

    /**
     * set what core listeners to keep
     */
    public void setKeepCoreListeners(Set<String> keepCoreListeners) {
        _coreListenersToKeep = keepCoreListeners;
    }

	/**
	 * Start ALSB
	 */
	public void start() throws Exception
	{
        try
        {
            // The whole start-up sequence runs as the anonymous user, not as the caller's subject.
            Security.runAs(
                SubjectUtils.getAnonymousUser(),
                new PrivilegedExceptionAction()
                {
                    public Object run() throws Exception
                    {
                        __start();
                        return null;
                    }
                } );
        }
        catch ( PrivilegedActionException e )
        {
            // Unwraps the privileged wrapper so callers see the exception that __start actually
            // threw.
            throw e.getException();
        }
	}

    private void __start() throws Exception
    {
        // initConfigService sets _configService and _security, which every later step needs, so it
        // must come first.
        initConfigService();
        initUpgraders();
        createInitializers();
        initResources();
        initManagers();
        loadExtensions();
        startSB();
    }
	
	private void initConfigService() throws Exception
	{
		// Init the platform
		PlatformFactory.init( new OfflinePlatformImpl( _alsbInstallDir.getAbsolutePath() ) );

		// Init the ALSB debug logger
        ALSBDebugLoggerService.init();
		
		// Create and init the ALSB config service instance
		_configService = StandaloneConfigService.createConfigService(
            OFFLINE_NODE_NAME,
			"XBus Kernel",
            ALSBProductInfo.ALSB_PRODUCT_INFO_CURRENT,
			_configDir,
			new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()),
			new StandaloneConfigService.StandaloneSecurityProvider(),
			null );

        // With no params set, the defaults are used: no operational-value stripping, no XQuery
        // dependency validation, and a null archive class-loader parent.
        if (_configParams == null)
        {
            _configParams = new OfflineConfigParams();
        }
        ALSBConfigService.initialize( _configService, _configParams );

        // Init the SecurityService
        SecurityServiceInitializer secSvcIniter =
            SecurityServiceFactory.getSecurityServiceInitializer( PlatformFactory.get() );


        // The config-management and runtime flags come from the offline platform's instance
        // configuration, so the security module starts in whatever mode that platform reports.
        _security = secSvcIniter.start(
            _kernelId, _configService,
            PlatformFactory.get().getInstanceConfiguration().isConfigManagementEnabled(),
            PlatformFactory.get().getInstanceConfiguration().isRuntimeEnabled());
	}
	
	private void initUpgraders()
	{
		ServiceManager.registerServiceUpgrader( _configService );
		MonitoringUpgraders.init( _configService );
		AlertUpgraders.init( _configService );
		ServiceUpgraders.init( _configService );
		// Needs the service-account runtime manager from _security, which is why this method runs
		// after initConfigService.
		_configService.registerConfigUpgrader( new UDDIRegistryUpgrader26( _security.getServiceAccountRuntimeManager()));
	}
	
	private void createInitializers() throws Exception
	{
		// There are 16 pre-initializers, and they run in the order listed here, so an initializer
		// that depends on another's types must be added after it.
		_preInitializers.add( new ResourceInitializer() );
		_preInitializers.add( new CustomResourceInitializer() );		
		_preInitializers.add( new XsltInitializer() );
		_preInitializers.add( new SchemaInitializer() );
		_preInitializers.add( new MflInitializer() );
        _preInitializers.add( new WsPolicyInitializer() );
        _preInitializers.add( new WsdlInitializer() );
        _preInitializers.add( new XqueryInitializer() );

		_preInitializers.add( new JcaInitializer() );
		_preInitializers.add( new XmlInitializer() );
		_preInitializers.add( new ArchiveInitializer() );
		_preInitializers.add( new WlsJndiProviderInitializer() );
		_preInitializers.add( new SmtpServerInitializer() );
		_preInitializers.add( new ProxyServerInitializer() );
		_preInitializers.add( new GlobalOperationsInitializer() );
		
		_preInitializers.add( new UDDIRegistryInitializer() );
		// FlowInitializer is the only post-initializer. It is initialized after the service
		// repositories exist and started after the router and service managers are set up.
		_postInitializers.add( new FlowInitializer() );

		// The getters read the fields at call time, so listeners see the current config service
		// and security module rather than a snapshot.
		ALSBLifecycleListener.Context context = new ALSBLifecycleListener.Context()
		{
			public Platform getPlatform()
            {
				return PlatformFactory.get();
			}

			public ConfigService getConfigService()
            {
				return _configService;
			}

			public SecurityModule getSecurityModule()
            {
				return _security;
			}

			public TransportService getTransportService()
            {
				return _transportService;
			}
		};
		for ( ALSBLifecycleListener listener : _preInitializers )
        {
			listener.setContext(context);
		}

		for ( ALSBLifecycleListener listener : _postInitializers )
        {
			listener.setContext(context);
		}
	}
	
	/**
	 * Calls init() on each initializer, with begin and end logging around each call. The order is
	 * pre-initializers, then the proxy, business and alert-destination repositories and the MBean
	 * creators, then post-initializers.
	 */
	private void initResources()throws Exception
	{
		for ( ALSBLifecycleListener initializer : _preInitializers )
        {
            ResourceManagementLogger.initializingModuleTypes( initializer.getName() );
			initializer.init();
            ResourceManagementLogger.initializedModuleTypes( initializer.getName() );
		}
		
		ProxyServiceRepository.init();
		BusinessServiceRepository.init();
		AlertDestinationRepository.init( _transportService );
		ServiceBusMBeanCreator.init(_configService);
		// Constructed only for its side effects; the instance is not kept.
		new UDDIMBeanCreator( _configService );

		for ( ALSBLifecycleListener initializer : _postInitializers )
        {
            ResourceManagementLogger.initializingModuleTypes( initializer.getName() );
			initializer.init();
            ResourceManagementLogger.initializedModuleTypes( initializer.getName() );
		}

		XmlRefHelper.init();
	}
	
	/**
	 * Mirrors initResources but calls start(). Pre-initializers start first, then the statistics,
	 * action, codec, transport, stage, router and service managers are set up, and
	 * post-initializers start last.
	 */
	private void initManagers() throws Exception
	{
		for ( ALSBLifecycleListener initializer : _preInitializers )
        {
            ResourceManagementLogger.startingModuleServices( initializer.getName() );
			initializer.start();
            ResourceManagementLogger.startedModuleServices( initializer.getName() );
		}

		ALSBStatisticsManager.initOffline( _configService, new OfflineTimer(0) );
		// The action providers are registered under the keys "jms" and "email". Both send through
		// the same transport adapter.
		ActionManager.getInstance().registerAction( "jms", new JmsActionProvider( _transportService ) );
		ActionManager.getInstance().registerAction( "email", new EmailActionProvider( _transportService ) );
		// One codec provider each is registered for proxy services, business services and flows.
		CodecInitializer.init(new ICodecServiceProvider[] { new ServiceProvider(
				"ProxyService"),
				new ServiceProvider( "BusinessService"),
				new FlowServiceProvider()
				});
		
		// Called only to force creation of the singleton.
		CustomXPathFunctionManagerImpl.getInstance();
		
		// Must run before loadExtensions, which fetches the transport manager through
		// TransportManagerHelper.
		TransportManagerHelperImpl.init(_security.getServiceAccountManager(), _security.getServiceAccountRuntimeManager(), _security.getServiceProviderManager(), _security.getServiceProviderRuntimeManager());
		TransportManagerImpl.getInstance();
		TransformFactoryImpl.init();
		
		StageManagerImpl.init();
		RouterManager.init( _configService, _security );
		ServiceManager.init( _configService, _kernelId  );

		for ( ALSBLifecycleListener initializer : _postInitializers )
        {
			ResourceManagementLogger.startingModuleServices( initializer.getName() );
			initializer.start();
			ResourceManagementLogger.startedModuleServices( initializer.getName() );
		}
	}

    private void loadExtensions() throws Exception
    {
    	// Plugin descriptors are read from install-dir/config/plugins. Library paths inside them
    	// resolve against the install dir itself.
    	OfflineExtensionRegistry registry  = new OfflineExtensionRegistry(_alsbInstallDir,
    			                                   new File(_alsbInstallDir, "config/plugins"));
    	registry.register(TransportManagerHelper.getTransportManager(),
    	                  StageManagerImpl.getInstance(),
    	                  ResourceManagerHelper.getResourceManager());
    }
    
    private void startSB() throws Exception
	{
		// Listeners are pruned after start() and before startListeners(), so the pruning is
		// finished before startListeners is called.
		_configService.start();
        
        removeCoreListeners();
		_configService.startListeners();
	}

    // Unregisters the core-changes-only resource listeners, except those whose
    // top-level class name is in _coreListenersToKeep, and all session listeners.
    private void removeCoreListeners()
    {
        // Candidates are collected first and unregistered in a second loop, so the listener
        // collection is never changed while it is being iterated.
        List<ResourceLifecycleListener> tobedeleted =  new ArrayList<ResourceLifecycleListener>();
        for (ResourceLifecycleListener l : _configService.getResourceLifecycleListeners())
        {
            if (l.isCoreChangesOnly())
            {
                boolean spare = false;
                if (_coreListenersToKeep != null && !_coreListenersToKeep.isEmpty())
                {
                    String topClassName = l.getClass().getName();
                    // Strips the inner or anonymous class part. For example, "a.b.Foo$1" becomes
                    // "a.b.Foo", which is then matched against the keep set. A name with no '$',
                    // or with '$' at index 0, is matched unchanged.
                    int buckPosition = topClassName.indexOf('$');
                    if (buckPosition > 0)
                    {
                        topClassName = topClassName.substring(0, buckPosition);
                    }
                    if (_coreListenersToKeep.contains(topClassName))
                    {
                        spare =  true;
                    }
                }
                if (!spare)
                {
                    tobedeleted.add(l);
                }
            }
        }
        for (ResourceLifecycleListener l : tobedeleted)
        {
            _configService.unregisterResourceLifecycleListener(l);
        }

        // also remove all session listeners
        List<SessionListener> sl = new ArrayList<SessionListener>(_configService.getSessionListeners());
        // Iterates over the copy made above, because unregistering changes the config service's
        // own listener collection.
        for (SessionListener l : sl)
        {
            _configService.unregisterSessionListener(l);
        }
    }

    public void preStop() throws Exception
    {
        // Runs as the anonymous user like start(). Unlike start(), a PrivilegedActionException is
        // passed on without being unwrapped.
        Security.runAs(
            SubjectUtils.getAnonymousUser(),
            new PrivilegedExceptionAction()
            {
                public Object run() throws Exception
                {
                    __preStop();
                    return null;
                }
            } );
    }

    private void __preStop()
    {
        // Transports are shut down before security, which postStop handles separately.
        TransportManagerImpl.shutdown();
    }

    public void postStop() throws Exception
    {
        Security.runAs(
            SubjectUtils.getAnonymousUser(),
            new PrivilegedExceptionAction()
            {
                public Object run() throws Exception
                {
                    __postStop();
                    return null;
                }
            } );
    }

    private void __postStop()
    {
        // shutdown security last
        SecurityServiceInitializer secSvcIniter = SecurityServiceFactory.getSecurityServiceInitializer(PlatformFactory.get());
        // A fresh initializer is fetched from the factory for the current platform, so start()
        // must have initialized PlatformFactory first.
        secSvcIniter.shutdown(_kernelId);
    }
	
	public static void main( final String[] args ) throws Exception
	{
		// Fewer than two arguments prints the usage line and exits with status 1. Any arguments
		// after the second are jar paths to import.
		if( args.length < 2 )
        {
			System.out.println("Usage:  OfflineALSBStarter {alsb.install.dir} {config.dir} [importjars]");
			System.exit(1);
		}
		
		final OfflineALSBStarter starter = new OfflineALSBStarter( new File(args[0]), new File(args[1]) );
		starter.start();
		
		// if jars need to be imported during startup
		if (args.length> 2)
		{
			// One session, named from the current time in milliseconds, holds all imports. It is
			// committed once after the loop.
			final String session = "tmp." + System.currentTimeMillis();
			sm().createSession(session);

			for (int i=2; i<args.length; i++)
			{
                try {
				    // Each jar is imported in its own try block, so a failed jar is logged and
				    // skipped while the rest are still imported and committed.
				    importJar( args[i], session );
                } catch (Exception e) {
                    log.error( "Failed to import " + args[i], e );
                }
			}
			sm().commitSession( session );
		}
	}
	
	private static void importJar( final String file, final String session ) throws Exception
	{
		log.info( "Importing jar : " + file );
		
		File jarfile = new File(file);
		// The whole jar is read into memory before upload.
		byte[] bytes = IOUtils.getBytes( new FileInputStream( jarfile ), true );
		// The jar is uploaded and imported through the config MBean of the named session, so the
		// changes stay pending until that session is committed in main.
		ConfigMBean mbean = ALSBConfigService.get().getConfigService().getConfigContext( session ).getConfigMBean();
		mbean.uploadJarFile( bytes );
		mbean.importUploaded(null, false, false, null);
	}
	
	private static SessionMBean sm()
	{
		return ALSBConfigService.get().getConfigService().getSessionMBean();
	}
}
