// Stand-in for the application server's domain of one running server (weblogic.management.provider):
// its configuration and runtime beans in memory, its custom MBeans and services in the platform
// MBean server.
package weblogic.management.provider;

import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import weblogic.health.HealthState;
import weblogic.management.configuration.AppDeploymentMBean;
import weblogic.management.configuration.ClusterMBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.JMSServerMBean;
import weblogic.management.configuration.JMSSystemResourceMBean;
import weblogic.management.configuration.MachineMBean;
import weblogic.management.configuration.NetworkAccessPointMBean;
import weblogic.management.configuration.SSLMBean;
import weblogic.management.configuration.SecurityConfigurationMBean;
import weblogic.management.configuration.SelfTuningMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.configuration.TargetMBean;
import weblogic.management.configuration.WorkManagerMBean;
import weblogic.management.jmx.MBeanServerInvocationHandler;
import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;
import weblogic.management.mbeanservers.edit.EditServiceMBean;
import weblogic.management.runtime.DomainRuntimeMBean;
import weblogic.management.runtime.ServerLifeCycleRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.management.runtime.WLDFAccessRuntimeMBean;
import weblogic.management.runtime.WLDFDataAccessRuntimeMBean;
import weblogic.management.runtime.WLDFRuntimeMBean;
import weblogic.management.ManagementException;
import weblogic.management.security.RealmMBean;
import weblogic.management.security.authorization.AuthorizerMBean;
import weblogic.security.providers.authorization.DefaultAuthorizerImpl;
import weblogic.security.service.SecurityServiceManager;

final class LocalDomain implements RuntimeAccess, DomainAccess, PropertyService {

    private final String domainName;
    private final String serverName;
    private final String rootDirectory;
    private final Server server;
    private final Domain domain;
    private final ServerRuntime serverRuntime = new ServerRuntime();
    private final DomainRuntime domainRuntime = new DomainRuntime();
    private final DomainRuntimeService domainRuntimeService = new DomainRuntimeService();
    private final EditService editService = new EditService();
    private final ServerLog serverLog = new ServerLog();
    private final WLDFRuntimeMBean wldfRuntime = new WLDFRuntimeMBean() {
        public WLDFAccessRuntimeMBean getWLDFAccessRuntime() {
            return wldfAccess;
        }
    };
    private final WLDFAccessRuntimeMBean wldfAccess = new WLDFAccessRuntimeMBean() {
        // Both the domain log and the server log resolve to the same single server log, whereas
        // WebLogic keeps them apart.
        public WLDFDataAccessRuntimeMBean lookupWLDFDataAccessRuntime(String logicalName) throws ManagementException {
            if (!"DomainLog".equals(logicalName) && !"ServerLog".equals(logicalName)) {
                throw new ManagementException("No diagnostic log " + logicalName);
            }
            return serverLog;
        }
    };
    /** Beans registered through registerCustomBean, by name. */
    private final Map<ObjectName, Object> customBeans = new ConcurrentHashMap<ObjectName, Object>();
    private volatile long activationTime;
    private volatile String state = "SHUTDOWN";

    LocalDomain(String domainName, String serverName, String rootDirectory, String listenAddress, int listenPort,
                String... applications) {
        this.domainName = domainName;
        this.serverName = serverName;
        this.rootDirectory = rootDirectory;
        this.server = new Server(serverName, listenAddress, listenPort);
        Map<String, AppDeploymentMBean> apps = new LinkedHashMap<String, AppDeploymentMBean>();
        for (String app : applications) {
            apps.put(app, new AppDeployment(app, server));
        }
        this.domain = new Domain(apps);
    }

    void start() {
        activationTime = System.currentTimeMillis();
        serverLog.start();
        try {
            register(new StandardMBean(domainRuntimeService, DomainRuntimeServiceMBean.class),
                     new ObjectName(DomainRuntimeServiceMBean.OBJECT_NAME));
            register(new StandardMBean(editService, EditServiceMBean.class),
                     new ObjectName(EditServiceMBean.OBJECT_NAME));
        } catch (JMException e) {
            throw new IllegalStateException("Cannot register the server's services: " + e, e);
        }
        state = "RUNNING";
    }

    private static void register(Object mbean, ObjectName name) throws JMException {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        if (mbs.isRegistered(name)) {
            mbs.unregisterMBean(name);
        }
        mbs.registerMBean(mbean, name);
    }

    // RuntimeAccess, DomainAccess, PropertyService

    public DomainMBean getDomain() {
        return domain;
    }

    public String getDomainName() {
        return domainName;
    }

    public ServerMBean getServer() {
        return server;
    }

    public String getServerName() {
        return serverName;
    }

    public ServerRuntimeMBean getServerRuntime() {
        return serverRuntime;
    }

    /**
     * Always true, because this one server acts as its own admin server; WebLogic answers true
     * only on the domain's admin server.
     */
    public boolean isAdminServer() {
        return true;
    }

    public String getAdminServerName() {
        return serverName;
    }

    public DomainRuntimeMBean getDomainRuntime() {
        return domainRuntime;
    }

    public DomainRuntimeServiceMBean getDomainRuntimeService() {
        return domainRuntimeService;
    }

    public long getActivationTime() {
        return activationTime;
    }

    /**
     * Registers the bean as it stands when it is a compliant MBean; otherwise as a standard MBean
     * of the first interface of its class whose name ends in "MBean".
     */
    public void registerCustomBean(ObjectName name, Object bean) throws Exception {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        try {
            mbs.registerMBean(bean, name);
        } catch (NotCompliantMBeanException e) {
            Class<?> intf = mbeanInterface(bean.getClass());
            if (intf == null) {
                throw e;
            }
            mbs.registerMBean(standardMBean(bean, intf), name);
        }
        customBeans.put(name, bean);
    }

    @SuppressWarnings("unchecked")
    private static <T> StandardMBean standardMBean(Object bean, Class<T> intf) throws NotCompliantMBeanException {
        return new StandardMBean((T) bean, intf);
    }

    private static Class<?> mbeanInterface(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i.getName().endsWith("MBean")) {
                    return i;
                }
            }
        }
        return null;
    }

    public void unregisterCustomBean(ObjectName name) throws Exception {
        customBeans.remove(name);
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        if (mbs.isRegistered(name)) {
            mbs.unregisterMBean(name);
        }
    }

    /**
     * A bean registered here is returned as it is; a bean another part of the process registered
     * in the platform MBean server comes as a proxy of its MBean interface.
     */
    public Object lookupCustomMBean(ObjectName name) {
        Object bean = customBeans.get(name);
        if (bean != null) {
            return bean;
        }
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        return mbs.isRegistered(name) ? MBeanServerInvocationHandler.newProxyInstance(mbs, name) : null;
    }

    public Object findService(String name, String type) {
        for (Map.Entry<ObjectName, Object> e : customBeans.entrySet()) {
            if (matches(e.getKey(), name, type)) {
                return e.getValue();
            }
        }
        for (ObjectName on : ManagementFactory.getPlatformMBeanServer().queryNames(null, null)) {
            if (matches(on, name, type)) {
                return lookupCustomMBean(on);
            }
        }
        return null;
    }

    private static boolean matches(ObjectName on, String name, String type) {
        return keyIs(on.getKeyProperty("Name"), name) && keyIs(on.getKeyProperty("Type"), type);
    }

    private static boolean keyIs(String value, String wanted) {
        if (value == null || wanted == null) {
            return false;
        }
        return value.equals(wanted) || value.equals(ObjectName.quote(wanted));
    }

    // The beans

    private final class Domain implements DomainMBean {
        private final Map<String, AppDeploymentMBean> apps;
        private final RealmMBean realm = new RealmMBean() {
            public String getName() {
                return SecurityServiceManager.getDefaultRealmName();
            }

            public AuthorizerMBean[] getAuthorizers() {
                return new AuthorizerMBean[] { DefaultAuthorizerImpl.getInstance() };
            }
        };
        private final SecurityConfigurationMBean securityConfiguration = new SecurityConfigurationMBean() {
            public RealmMBean getDefaultRealm() {
                return realm;
            }
        };
        private final SelfTuningMBean selfTuning = new SelfTuningMBean() {
            public WorkManagerMBean[] getWorkManagers() {
                // No work managers at all, whatever the domain's configuration holds in WebLogic.
                return new WorkManagerMBean[0];
            }
        };

        Domain(Map<String, AppDeploymentMBean> apps) {
            this.apps = apps;
        }

        public String getName() {
            return domainName;
        }

        /**
         * The domain has only this one server, so lookupServer finds no other name, unlike a
         * WebLogic domain, which lists every configured server.
         */
        public ServerMBean[] getServers() {
            return new ServerMBean[] { server };
        }

        public ServerMBean lookupServer(String name) {
            return server.getName().equals(name) ? server : null;
        }

        public AppDeploymentMBean lookupAppDeployment(String name) {
            return apps.get(name);
        }

        /** The JMS server of the local server, when it is started. */
        public JMSServerMBean[] getJMSServers() {
            weblogic.jms.server.JMSServer jms = weblogic.jms.server.JMSServer.get();
            return jms == null ? new JMSServerMBean[0] : new JMSServerMBean[] { jms.getMBean() };
        }

        /** The JMS module of the local server's JMS server, when it is started. */
        public JMSSystemResourceMBean lookupJMSSystemResource(String name) {
            weblogic.jms.server.JMSServer jms = weblogic.jms.server.JMSServer.get();
            return jms != null && jms.getJMSSystemResource().getName().equals(name) ? jms.getJMSSystemResource() : null;
        }

        public SecurityConfigurationMBean getSecurityConfiguration() {
            return securityConfiguration;
        }

        public String getRootDirectory() {
            return rootDirectory;
        }

        /**
         * Fixed to false, where WebLogic reports the domain's configured production mode.
         */
        public boolean isProductionModeEnabled() {
            return false;
        }

        public boolean isExalogicOptimizationsEnabled() {
            return false;
        }

        public SelfTuningMBean getSelfTuning() {
            return selfTuning;
        }

        /**
         * Fixed to "console", where WebLogic returns the configured console context path.
         */
        public String getConsoleContextPath() {
            return "console";
        }

        public String toString() {
            return "Domain " + domainName;
        }
    }

    private static final class Server implements ServerMBean {
        private final String name;
        private final String listenAddress;
        private final int listenPort;
        private final SSLMBean ssl = new SSLMBean() {
            // SSL is always reported as disabled, with a fixed port of 7002 and no private key;
            // WebLogic reads the server's SSL configuration.
            public boolean isEnabled() {
                return false;
            }

            public boolean isListenPortEnabled() {
                return false;
            }

            public int getListenPort() {
                return 7002;
            }

            public boolean isTwoWaySSLEnabled() {
                return false;
            }

            public boolean isClientCertificateEnforced() {
                return false;
            }

            public String getServerPrivateKeyAlias() {
                return null;
            }

            public String getServerPrivateKeyPassPhrase() {
                return null;
            }
        };

        Server(String name, String listenAddress, int listenPort) {
            this.name = name;
            this.listenAddress = listenAddress;
            this.listenPort = listenPort;
        }

        public String getName() {
            return name;
        }

        public String getListenAddress() {
            return listenAddress;
        }

        public int getListenPort() {
            return listenPort;
        }

        public boolean isListenPortEnabled() {
            return true;
        }

        public SSLMBean getSSL() {
            return ssl;
        }

        /**
         * No network channels, no machine and no cluster, whatever a WebLogic configuration would
         * say.
         */
        public NetworkAccessPointMBean[] getNetworkAccessPoints() {
            return new NetworkAccessPointMBean[0];
        }

        public MachineMBean getMachine() {
            return null;
        }

        public ClusterMBean getCluster() {
            return null;
        }

        /**
         * Fixed value, and the custom identity keystore values below come from system properties
         * rather than the server's configuration as in WebLogic.
         */
        public String getKeyStores() {
            return "DemoIdentityAndDemoTrust";
        }

        /** The server's own keystore of key pairs, when the process is started with one (system property). */
        public String getCustomIdentityKeyStoreFileName() {
            return System.getProperty("weblogic.security.CustomIdentityKeyStoreFileName");
        }

        public String getCustomIdentityKeyStorePassPhrase() {
            return System.getProperty("weblogic.security.CustomIdentityKeyStorePassPhrase");
        }

        public String getCustomIdentityKeyStoreType() {
            return System.getProperty("weblogic.security.CustomIdentityKeyStoreType");
        }

        public String toString() {
            return "Server " + name;
        }
    }

    private static final class AppDeployment implements AppDeploymentMBean {
        private final String name;
        private final TargetMBean[] targets;

        AppDeployment(String name, TargetMBean... targets) {
            this.name = name;
            this.targets = targets;
        }

        public String getName() {
            return name;
        }

        public TargetMBean[] getTargets() {
            return targets.clone();
        }

        public String toString() {
            return "AppDeployment " + name + " on " + Arrays.toString(targets);
        }
    }

    private final class ServerRuntime implements ServerRuntimeMBean {
        public String getName() {
            return serverName;
        }

        public String getState() {
            return state;
        }

        public HealthState getHealthState() {
            // The health follows only the state string: OK while RUNNING and FAILED otherwise,
            // including before start().
            return new HealthState("RUNNING".equals(state) ? HealthState.HEALTH_OK : HealthState.HEALTH_FAILED);
        }

        public long getActivationTime() {
            return activationTime;
        }

        public WLDFRuntimeMBean getWLDFRuntime() {
            return wldfRuntime;
        }
    }

    private final class DomainRuntime implements DomainRuntimeMBean {
        private final ServerLifeCycleRuntimeMBean lifeCycle = new ServerLifeCycleRuntimeMBean() {
            public String getName() {
                return serverName;
            }

            public String getState() {
                return state;
            }
        };

        public String getName() {
            return domainName;
        }

        public ServerLifeCycleRuntimeMBean[] getServerLifeCycleRuntimes() {
            return new ServerLifeCycleRuntimeMBean[] { lifeCycle };
        }

    }

    private final class DomainRuntimeService implements DomainRuntimeServiceMBean {
        public Object findService(String name, String type, String location) {
            // Only this server is searched, so any other location gives null; WebLogic's domain
            // runtime service can reach the other servers of the domain.
            if (location != null && !location.equals(serverName)) {
                return null;
            }
            return LocalDomain.this.findService(name, type);
        }

        public ServerRuntimeMBean lookupServerRuntime(String name) {
            // Gives null until start() has set the state to RUNNING, even for this server's own
            // name.
            return serverName.equals(name) && "RUNNING".equals(state) ? serverRuntime : null;
        }

        public String getServerName() {
            return serverName;
        }
    }

    private final class EditService implements EditServiceMBean {
        public DomainMBean getDomainConfiguration() {
            return domain;
        }
    }
}
