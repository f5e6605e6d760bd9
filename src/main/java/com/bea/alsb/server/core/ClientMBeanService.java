/*
 * Builds dynamic proxies for management beans. Every call on a proxy opens a new JMX connection to
 * the server's host and port, looks up the target MBean, invokes the method on it, and closes the
 * connection again. The public getters compute an ObjectName and pass it to getProxy, which wraps
 * an MBeanInvocationHandler in a java.lang.reflect.Proxy for the requested interface. The boolean
 * picks the domain runtime or runtime MBean server path. Host, port and credentials are read from
 * the adapter on each connect, so proxies hold no connection state. Failures from the remote call
 * are unwrapped so callers see the original exception where the method allows it.
 */
package com.bea.alsb.server.core;

import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.Session;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Hashtable;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.eclipse.tools.weblogic.server.CredentialInfo;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import weblogic.management.jmx.MBeanServerInvocationHandler;
import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;

/**
 * Management service which provides proxies for retrieving ALSB MBeans.
 */
public class ClientMBeanService {

    /**
     * Scheme of the JMX service URL; with the provider package in JMX_FACTORY it selects which
     * connector client JMXConnectorFactory loads.
     */
    private static final String PROTOCOL = "t3";
    
    /**
     * Prefix of the URL path, e.g. "/jndi/" + "weblogic.management.mbeanservers.runtime".
     */
    private static final String JNDI_ROOT = "/jndi/";
    
    private static final String JMX_FACTORY = "weblogic.management.remote";
    /**
     * Base name; getProxy appends ".domainruntime" or ".runtime" to choose the MBean server a
     * proxy talks to.
     */
    private static final String MBEAN_SERVER = "weblogic.management.mbeanservers";
    
    private WeblogicServer _server;
    
    /**
     * Constructor
     * 
     * @param server
     */
    public ClientMBeanService( IAlsbServer server )
    {
        // Only the adapter is kept; initConnection queries it for host, port and credentials on
        // every connection.
        _server = server.getWeblogicServer();
    }
    
    /**
     * Retrieves a proxy for interacting with the session MBean
     * 
     * @return proxy for the SessionMBean
     */
    public SessionMBean getSessionMBean()
    {
        ObjectName name = Session.computeObjectName("XBus Kernel");
        return (SessionMBean) getProxy(SessionMBean.class, name, true);
    }

    /**
     * Retrieves a proxy for interacting with the config MBean
     * 
     * @return proxy for the ConfigMBean
     */
    public ConfigMBean getConfigMBean( String domainName )
    {
        ObjectName name = Config.computeObjectName("XBus Kernel", domainName);
        return (ConfigMBean) getProxy(ConfigMBean.class, name, true);
    }
    
    /**
     * Retrieves a proxy for interacting with the PolicyBrowserMBean
     * 
     * @return proxy for the PolicyBrowserMBean, or null on failure
     */
    public PolicyBrowserMBean getPolicyBrowserMBean(  )
    {
        // A failure while building the name or proxy gives null here; failures during later method
        // calls still come out of the proxy.
        try {
            ObjectName name = ResourceMBean.getObjectName("PolicyBrowserMBean",PolicyBrowserMBean.TYPE, null);
            // false selects the ".runtime" MBean server, unlike the session and config getters.
            return (PolicyBrowserMBean) getProxy(PolicyBrowserMBean.class, name, false);
        }
        
        // Suppress exception as null will be returned  
        catch( Exception e ) { }
        
        return null;
    }

    /**
     * Proxies built here resolve the bean through the domain runtime service by name and type
     * instead of by ObjectName.
     */
    private Object getProxy(Class clas, String session, String name, String type) 
    {
        MBeanInvocationHandler handler = new MBeanInvocationHandler(MBEAN_SERVER + ".domainruntime", session, name, type);
        return Proxy.newProxyInstance(clas.getClassLoader(), new Class[] { clas }, handler);
    }

    /**
     * No connection exists yet; the handler stores only the server path, ObjectName and interface
     * until a method is called.
     */
    private Object getProxy(Class clas, ObjectName name, boolean isDomainRuntime) 
    {
        MBeanInvocationHandler handler = new MBeanInvocationHandler(isDomainRuntime ? MBEAN_SERVER + ".domainruntime" : MBEAN_SERVER + ".runtime", name, clas);
        return Proxy.newProxyInstance(clas.getClassLoader(), new Class[] { clas }, handler);
    }

    private JMXConnector initConnection(String jndiRoot) throws IOException {

        ServerInfo server = _server.getServerInfo();
        CredentialInfo credentials = _server.getCredentialInfo();
        
        JMXServiceURL serviceURL = new JMXServiceURL(PROTOCOL, server.getHostName(), server.getPortNumber(), JNDI_ROOT + jndiRoot);
        
        Hashtable env = new Hashtable();
        env.put("java.naming.security.principal",     credentials.getUsername());
        env.put("java.naming.security.credentials",   credentials.getPassword());
        env.put("jmx.remote.protocol.provider.pkgs",  JMX_FACTORY);
        
        // An IOException here reaches the catch in invoke and is rethrown from it.
        return JMXConnectorFactory.connect(serviceURL,env);
    }

    /**
     * With name "X" and session "s" the looked-up name is "X.s"; a null session leaves the name
     * unchanged.
     */
    private Object findDomainRuntimeService(MBeanServerConnection con, String session, String name, String type)
    {
        if ( session != null )
            name += "." + session;
        DomainRuntimeServiceMBean mbs = getDomainRuntimeService(con);
        return mbs.findService(name, type, null);
    }

    private Object findCustomMBean(MBeanServerConnection con, ObjectName name, Class clas) {
        // The returned proxy is bound to this connection and stops working once invoke closes the
        // connector, so it must not outlive one call.
        return MBeanServerInvocationHandler.newProxyInstance(con, name, clas, false);  
    }

    private DomainRuntimeServiceMBean getDomainRuntimeService(MBeanServerConnection con) 
    {
        try {
            ObjectName name = new ObjectName(DomainRuntimeServiceMBean.OBJECT_NAME);
            return (DomainRuntimeServiceMBean) MBeanServerInvocationHandler.newProxyInstance(con, name );
        }
        catch( MalformedObjectNameException e ) {
            // Wrapped as unchecked so callers need not declare it; invoke rethrows it unchanged.
            throw new RuntimeException(e);
        }      
    }
    
    /**
     * The two constructors fill disjoint fields; invoke chooses the lookup by whether _objectName
     * is non-null.
     */
    private class MBeanInvocationHandler implements InvocationHandler 
    {
        private String _jndiURL;
        private String _session;
        private String _mbeanName;
        private String _type;        
        private ObjectName _objectName;
        private Class _class;
        
        public MBeanInvocationHandler(String jndiURL, String session, String name, String type) {
            _jndiURL = jndiURL;
            _session = session;
            _mbeanName = name;
            _type = type;
        }
        
        public MBeanInvocationHandler(String jndiURL, ObjectName name, Class clas) {
            _jndiURL = jndiURL;
            _objectName = name;
            _class = clas;
        }
        
        // Opens a fresh connection per call and unwraps reflective exceptions
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable 
        {
            // Stays null if initConnection fails, so the finally block skips close.
            JMXConnector connector = null;
         
            try 
            {
                connector = initConnection(_jndiURL);
                
                Object mbean = (_objectName != null) ? 
                findCustomMBean(connector.getMBeanServerConnection(),_objectName, _class) :
                findDomainRuntimeService(connector.getMBeanServerConnection(), _session, _mbeanName, _type);    
                
                // Fails with a clear message rather than inside method.invoke.
                if(mbean == null)
                    throw new NullPointerException("MBean is null");
                
                // The Method belongs to the proxied interface and is invoked on the inner proxy,
                // which implements the same interface.
                return method.invoke(mbean, args);            
            }
            catch( Exception e ) 
            {
                // The inner proxy may deliver a remote failure wrapped in
                // UndeclaredThrowableException; it is unwrapped only when it holds an
                // InvocationTargetException.
                if ( e instanceof UndeclaredThrowableException )
                {
                    Throwable ex = ((UndeclaredThrowableException)e).getUndeclaredThrowable();
                    if ( ex instanceof InvocationTargetException )
                        e = (InvocationTargetException) ex;
                }
                // A runtime target exception, or one the called method declares, is rethrown bare.
                // Anything else rethrows the wrapper, which Proxy turns into an
                // UndeclaredThrowableException when it is checked.
                if ( e instanceof InvocationTargetException )
                {   
                    Throwable ex = ((InvocationTargetException)e).getTargetException();
                    if ( ex instanceof RuntimeException )
                        throw (RuntimeException)ex;
                    if ( ex != null )
                    {
                        for ( Class cls : method.getExceptionTypes() )
                        {
                            if ( cls.isAssignableFrom( ex.getClass() ) )
                                throw ex;
                        }
                    }
                }         
                throw e;
            }
            finally 
            {
                // A close failure is only printed, so it never replaces the returned value or the
                // exception already thrown.
                if(connector != null) 
                {
                    try 
                    {
                        connector.close();
                    }
                    catch( Exception e1 ) 
                    {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Connects to the domain runtime server; the caller owns the connector and must close it.
     */
    public JMXConnector getJMXConnector() throws IOException
    {
        return initConnection( MBEAN_SERVER + ".domainruntime");
    }
}
