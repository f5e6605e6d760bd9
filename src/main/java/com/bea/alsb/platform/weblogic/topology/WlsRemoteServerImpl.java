/*
 * Presents another server of the domain, reached over the network, as a topology Server. Each JNDI
 * lookup opens a fresh initial context to the server's URL, preferring the default secure
 * protocol. When the target's matching SSL port or channel enforces two-way SSL, that context also
 * carries the local server's identity key and the fingerprints of the CA certificates in its trust
 * keystores. MBean lookups and name queries go to the runtime MBean server at the administration
 * URL, through a dynamic proxy or a cached JMX connector.
 */
package com.bea.alsb.platform.weblogic.topology;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.topology.Server;
import com.bea.alsb.platform.weblogic.util.JMXConnectorCache;
import com.bea.alsb.platform.weblogic.util.MBeanInvocationHandler;
import com.bea.wli.sb.security.PKIKeystoreInfo;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.security.platform.SecurityServiceFactory;
import com.bea.wli.sb.security.util.CertificateUtils;

import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.rmi.UnknownHostException;
import java.security.AccessController;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.jndi.Environment;
import weblogic.management.configuration.NetworkAccessPointMBean;
import weblogic.management.configuration.SSLMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.provider.ManagementService;
import weblogic.management.provider.RuntimeAccess;
import weblogic.protocol.ProtocolManager;
import weblogic.protocol.URLManager;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.utils.KeyStoreConstants;

public class WlsRemoteServerImpl implements Server {

    private static final AuthenticatedSubject kernelId =
        (AuthenticatedSubject) AccessController
            .doPrivileged(PrivilegedActions.getKernelIdentityAction());

    private final String name;
    /**
     * Configuration of the server this code runs in; its keystore settings supply the client
     * identity for two-way SSL.
     */
    private ServerMBean localServerMBean = null;
    /**
     * Configuration of the target server; its SSL settings and network access points decide
     * whether two-way SSL is needed.
     */
    private ServerMBean remoteServerMBean = null;
    private RuntimeAccess raccess = null;
    
    /**
     * serverMBean must be non-null, since its name is read here and equality later depends on that
     * name.
     */
    public WlsRemoteServerImpl (ServerMBean serverMBean) {
        this.name = serverMBean.getName();
        this.raccess = ManagementService.getRuntimeAccess(kernelId);
        this.localServerMBean = raccess.getServer();
        this.remoteServerMBean = serverMBean;
    }

    public String getName () {
        return name;
    }

    public <T> T lookupJNDI(String jndiName,
                            final Class<T> intf) throws Exception {
        // A new context is made for each lookup and closed in finally; close failures are
        // swallowed so they cannot replace the lookup's result or exception.
        Context ctx = getInitialContext();
        try {
            return (T) SecurityServiceFactory
                    .getSecurityService(PlatformFactory.get())
                    .getSecurityService(kernelId)
                    .jndiLookup(ctx, jndiName);
        }
        finally {
            try { ctx.close(); } catch (Exception ignore) {}
        }
    }

    public <T> T lookupMBean(ObjectName name, final Class<T> intf)
        throws Exception {

        URI adminURI = getAdminURL();
        String hostName = adminURI.getHost();
        int port = adminURI.getPort();
        String protocol = adminURI.getScheme();

        InvocationHandler handler =
            new MBeanInvocationHandler("weblogic.management.mbeanservers.runtime",
                protocol, hostName, port, name, null);

        // The proxy implements only intf and is defined in intf's class loader. Every call on it
        // goes to MBeanInvocationHandler, which was given the runtime MBean server name, the admin
        // scheme, host and port, and the ObjectName.
        Object proxy = Proxy.newProxyInstance (intf.getClassLoader(),
            new Class[] { intf }, handler);

        return (T) proxy;
    }

    public Set<ObjectName> queryNames(ObjectName name,
                                      QueryExp query) throws Exception {
        URI adminURI = getAdminURL();
        String hostName = adminURI.getHost();
        int port = adminURI.getPort();
        String protocol = adminURI.getScheme();

        // The cached connector is shared with other callers, so it is left open.
        JMXConnector jmxConnector = JMXConnectorCache
                .initConnection("weblogic.management.mbeanservers.runtime",
                                protocol, hostName, port);
        // A null name and a null query return the names of all MBeans on the remote runtime
        // server.
        return jmxConnector.getMBeanServerConnection().
                           queryNames( name, query);
    }
    
    /**
     * Picks the server URL and decides from its port whether the target enforces two-way SSL. If
     * it does, it loads the local identity and the CA fingerprints into the environment before it
     * creates the context.
     */
    private Context getInitialContext () throws Exception {
        SecurityModule securityModule =
            SecurityServiceFactory
                .getSecurityService(PlatformFactory.get())
                .getSecurityService(kernelId);
        boolean is2WaySecure = false;
        
        // A null URL means the secure protocol has no address for this server; the default
        // protocol is then tried and two-way SSL stays off.
        String serverUrl =
            weblogic.protocol.URLManager.findURL(
                name, ProtocolManager.getDefaultSecureProtocol());
        if (serverUrl == null) {
            serverUrl =
                weblogic.protocol.URLManager.findURL(
                    name, weblogic.protocol.ProtocolManager.getDefaultProtocol());
        }
        else {
            // The port is the text after the last colon, cut at any '/'. For a URL ending in
            // ":7002/x" this gives "7002/x" and then "7002". A URL without a port leaves an empty
            // string, and parseInt then throws NumberFormatException.
            String port = serverUrl.substring(serverUrl.lastIndexOf(":") + 1);
            if (port.indexOf("/") > -1) {
                port = port.substring(0, port.indexOf('/'));
            }
            int remotePort = Integer.parseInt(port);
            
            SSLMBean sslMBean = remoteServerMBean.getSSL();
            // Two-way SSL is considered only when SSL is enabled on the target; otherwise the
            // context is built from the secure URL with no client identity.
            if (sslMBean != null && sslMBean.isEnabled()) {
                int defaultSSLPort = sslMBean.getListenPort();
                // On the server's own SSL listen port, the server-level two-way and
                // client-certificate flags decide. On any other port, every network access point
                // listening on that port is checked, and one match with both flags set is enough.
                if (remotePort == defaultSSLPort) {
                    if (sslMBean.isTwoWaySSLEnabled() == true &&
                        sslMBean.isClientCertificateEnforced() == true) {
                        is2WaySecure = true;
                    }
                }
                else {
                    NetworkAccessPointMBean[] napMbeans =
                        remoteServerMBean.getNetworkAccessPoints();
                    for (NetworkAccessPointMBean napMBean:napMbeans) {
                        int channelPort = napMBean.getListenPort();
                        if (channelPort == remotePort &&
                            napMBean.isTwoWaySSLEnabled() &&
                            napMBean.isClientCertificateEnforced()) {
                            is2WaySecure = true;
                        }   
                    }
                }
            }
        }
        Environment env = new Environment();
        env.setProviderUrl(serverUrl);
        env.setInitialContextFactory("weblogic.jndi.WLInitialContextFactory");
        
        if(is2WaySecure) {
            FileInputStream fis = null;
            KeyStore ks = null;
            try {
                String keyAlias;
                String keyPassPhrase;
                String ksName;
                String ksPassPhrase;
                String ksType;
                
                //Force getting keystore info of the local server
                if(localServerMBean.getKeyStores().equals("DemoIdentityAndDemoTrust")) {
                    // The demo keystore setting takes built-in demo alias and passphrase values
                    // and the demo identity keystore file, read as JKS.
                    keyAlias = "DemoIdentity";
                    keyPassPhrase = "DemoIdentityPassPhrase";
                    ksName = KeyStoreConstants.getDemoIdentityKeyStoreFileName();
                    ksPassPhrase = "DemoIdentityKeyStorePassPhrase";
                    ksType = "jks";
                }
                else {
                    // Any other setting reads the private key alias and passphrase from the local
                    // server's SSL configuration, and the custom identity keystore's file,
                    // passphrase and type.
                    keyAlias = localServerMBean.getSSL().getServerPrivateKeyAlias();
                    keyPassPhrase = localServerMBean.getSSL().getServerPrivateKeyPassPhrase();
                    ksName = localServerMBean.getCustomIdentityKeyStoreFileName();
                    ksPassPhrase = localServerMBean.getCustomIdentityKeyStorePassPhrase();
                    ksType = localServerMBean.getCustomIdentityKeyStoreType();
                    
                }
                
                // The client identity is loaded only when the alias, the key passphrase and the
                // keystore file name are all non-empty; otherwise the context gets only the CA
                // fingerprints.
                if (keyAlias !=null && keyAlias.length() > 0 &&
                    keyPassPhrase != null && keyPassPhrase.length() > 0 &&
                    ksName != null && ksName.length() > 0) {
                    
                    Certificate[] certs = null;
                    PrivateKey key = null;
                    
                    try {
                        fis = new FileInputStream(ksName);
                        ks = KeyStore.getInstance(ksType);
                        ks.load(fis, ksPassPhrase == null ? null : ksPassPhrase.toCharArray());
                        // getCertificateChain and getKey return null when the alias is absent, and
                        // those nulls are passed on to loadLocalIdentity.
                        certs = ks.getCertificateChain(keyAlias);
                        key = (PrivateKey)ks.getKey(keyAlias,
							    keyPassPhrase.toCharArray());
                    }
                    catch(Exception ex) {
                       throw ex;	
                    }
                    finally {
                        if (fis != null)
                            fis.close();
                    }
                    env.loadLocalIdentity(certs,key);
                    env.setSSLClientKeyPassword(keyPassPhrase);
                }
                
                // Set store trusted CA fingerprints
                PKIKeystoreInfo[] stores = securityModule.getServerTrustKeyStores();
                ArrayList<byte[]> rootCAThumbPrints = new ArrayList<byte[]>();
                // Each trust keystore from the security module is loaded in turn. Each alias
                // holding a TrustedCertificateEntry adds the MD5 fingerprint of its certificate,
                // and key entries add nothing.
                for(int i=0; i<stores.length; i++) {
                    try {
                        fis = new FileInputStream(stores[i].getFileName());
                        ks = KeyStore.getInstance(stores[i].getType());
                        ks.load(fis,stores[i].getPassPhrase());
                    }
                    catch(Exception ex) {
                        throw ex;
                    }
                    finally {
                        if (fis != null)
                            fis.close();
                    }
                    Enumeration<String> aList = ks.aliases();
                    
                    while (aList.hasMoreElements()) {
                        String alias = aList.nextElement();
                        if (ks.entryInstanceOf(alias,
                            KeyStore.TrustedCertificateEntry.class)) {
                            
                            //get md5 thumbprint
                            rootCAThumbPrints.add
                            (CertificateUtils.getMD5Fingerprint(ks.getCertificate(alias)));                        
                        }
                    }
                }   
                
                if (rootCAThumbPrints.size() != 0) {
                    // toArray reuses the one-row array only when exactly one fingerprint was
                    // collected; for three it allocates a new byte[3][]. Either way the result has
                    // one row per fingerprint.
                    byte[][] fingerprints = new byte[1][1];
                    fingerprints=rootCAThumbPrints.toArray(fingerprints);
                    env.setSSLRootCAFingerprints(fingerprints);    
                }
            }
            catch (UnknownHostException unknownHostEx) {
                throw unknownHostEx;
            }
            catch (NamingException namingEx) {
                throw namingEx;
            }
            catch (Exception e) {
                throw e;
            } 
        }
        // Both paths end here; without two-way SSL the environment holds only the provider URL and
        // the context factory.
        return env.getInitialContext ();
    }
    
    /**
     * Looks up the named server's administration URL and rewrites it to the admin protocol before
     * parsing; a malformed result throws URISyntaxException.
     */
    private URI getAdminURL() throws Exception {
        String url = URLManager.findAdministrationURL(name);
        url = URLManager.normalizeToAdminProtocol(url);
        return new URI(url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WlsRemoteServerImpl that = (WlsRemoteServerImpl) o;

        // The name comes from the server MBean and alone decides equality and the hash code.
        if (!name.equals(that.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
