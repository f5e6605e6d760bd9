// Stand-in for the application server's JNDI environment builder (weblogic.jndi): collects the
// properties of an initial context (provider, factory, SSL identity) and creates it.
package weblogic.jndi;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Hashtable;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Environment {
    /** Whether bind and rebind create the missing contexts on the way to a name. */
    static final String CREATE_INTERMEDIATE_CONTEXTS = "weblogic.jndi.createIntermediateContexts";
    private static final String SSL_CLIENT_CERTIFICATE = "weblogic.jndi.ssl.client.certificate";
    private static final String SSL_CLIENT_KEY = "weblogic.jndi.ssl.client.key";
    private static final String SSL_CLIENT_KEY_PASSWORD = "weblogic.jndi.ssl.client.keyPassword";
    private static final String SSL_ROOT_CA_FINGERPRINTS = "weblogic.jndi.ssl.root.ca.fingerprints";

    private final Hashtable<String, Object> env = new Hashtable<String, Object>();

    public Environment() {
        env.put(Context.INITIAL_CONTEXT_FACTORY, WLInitialContextFactory.class.getName());
    }

    public void setCreateIntermediateContexts(boolean create) {
        env.put(CREATE_INTERMEDIATE_CONTEXTS, String.valueOf(create));
    }

    public void setProviderUrl(String url) {
        if (url == null) {
            env.remove(Context.PROVIDER_URL);
        } else {
            env.put(Context.PROVIDER_URL, url);
        }
    }

    public void setInitialContextFactory(String factoryName) {
        env.put(Context.INITIAL_CONTEXT_FACTORY, factoryName);
    }

    /**
     * The client identity presented on two-way SSL: the certificate chain and its private key.
     * @throws ConfigurationException if the chain is empty or the key is missing
     */
    public void loadLocalIdentity(Certificate[] certs, PrivateKey key) throws NamingException {
        if (certs == null || certs.length == 0 || key == null) {
            throw new ConfigurationException("No certificate chain or private key for the local identity");
        }
        env.put(SSL_CLIENT_CERTIFICATE, certs);
        env.put(SSL_CLIENT_KEY, key);
    }

    public void setSSLClientKeyPassword(String password) {
        env.put(SSL_CLIENT_KEY_PASSWORD, password);
    }

    /** The fingerprints of the root certificate authorities the server's certificate may chain to. */
    public void setSSLRootCAFingerprints(byte[][] fingerprints) {
        env.put(SSL_ROOT_CA_FINGERPRINTS, fingerprints);
    }

    public Context getInitialContext() throws NamingException {
        return new InitialContext(new Hashtable<String, Object>(env));
    }
}
