package com.bea.wli.sb.security;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.security.platform.SecurityService;
import com.bea.wli.sb.security.platform.SecurityServiceInitializer;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.jndi.Environment;
import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Security of the kernel in the application server. The server's realm authenticates the users
 * (the container's login); it has no identity asserters. The module keeps the service account and
 * service key provider resources when config management is enabled and hands out their
 * credentials when the runtime is enabled; the trust keystore is the Java runtime's. JNDI goes to
 * the server's naming tree. The platform creates a new instance on each request, so the started
 * module is kept once per process.
 */
public class WLSSecurityService implements SecurityService, SecurityServiceInitializer {

    private static SecurityModule _module;

    public SecurityModule start(AuthenticatedSubject kernelId, ConfigService configService,
                                boolean configManagementEnabled, boolean runtimeEnabled) {
        synchronized (WLSSecurityService.class) {
            if (_module != null) {
                throw new IllegalStateException("The security module is already started");
            }
            ServiceAccountManagerImpl accounts = configManagementEnabled || runtimeEnabled ? new ServiceAccountManagerImpl() : null;
            ServiceProviderManagerImpl providers = configManagementEnabled || runtimeEnabled ? new ServiceProviderManagerImpl() : null;
            _module = new Module(configManagementEnabled ? accounts : null,
                                 runtimeEnabled ? accounts : null,
                                 configManagementEnabled ? providers : null,
                                 runtimeEnabled ? providers : null);
            return _module;
        }
    }

    public void shutdown(AuthenticatedSubject kernelId) {
        synchronized (WLSSecurityService.class) {
            _module = null;
        }
    }

    public SecurityModule getSecurityService(AuthenticatedSubject kernelId) {
        synchronized (WLSSecurityService.class) {
            if (_module == null) {
                throw new IllegalStateException("The security module is not started");
            }
            return _module;
        }
    }

    private static final class Module implements SecurityModule {
        private final ServiceAccountManager _sam;
        private final ServiceAccountRuntimeManager _sarm;
        private final ServiceProviderManager _spm;
        private final ServiceProviderRuntimeManager _sprm;

        /** The realm has no identity asserters: no X.509 token asserter, hence no user name mapper to miss. */
        private final WLSSecurityConfigHelper _configHelper = new WLSSecurityConfigHelper() {
            public boolean doesIdentityAsserterSupportX509() {
                return false;
            }

            public boolean isIAUserNameMapperConfigurationMissing() {
                return false;
            }
        };

        Module(ServiceAccountManager sam, ServiceAccountRuntimeManager sarm,
               ServiceProviderManager spm, ServiceProviderRuntimeManager sprm) {
            _sam = sam;
            _sarm = sarm;
            _spm = spm;
            _sprm = sprm;
        }

        public ServiceAccountManager getServiceAccountManager() {
            return _sam;
        }

        public ServiceAccountRuntimeManager getServiceAccountRuntimeManager() {
            return _sarm;
        }

        public ServiceProviderManager getServiceProviderManager() {
            return _spm;
        }

        public ServiceProviderRuntimeManager getServiceProviderRuntimeManager() {
            return _sprm;
        }

        public WLSSecurityConfigHelper getWLSSecurityConfigHelper() {
            return _configHelper;
        }

        public Set<String> getActiveIdentityAssertionTokenTypes() {
            return Collections.emptySet();
        }

        /** The Java runtime's trust store (cacerts). */
        public PKIKeystoreInfo[] getServerTrustKeyStores() {
            String cacerts = System.getProperty("java.home") + File.separator + "lib" + File.separator
                + "security" + File.separator + "cacerts";
            return new PKIKeystoreInfo[] { new PKIKeystoreInfo(cacerts, "JKS", "changeit".toCharArray()) };
        }

        public Object jndiLookup(String jndiName) throws NamingException {
            Context ctx = new Environment().getInitialContext();
            try {
                return ctx.lookup(jndiName);
            } finally {
                ctx.close();
            }
        }

        public Object jndiLookup(Context context, String jndiName) throws NamingException {
            return context.lookup(jndiName);
        }

        public void jndiBind(String jndiName, Object obj, Context context) throws NamingException {
            context.bind(jndiName, obj);
        }

        public void jndiRebind(String jndiName, Object obj, Context context) throws NamingException {
            context.rebind(jndiName, obj);
        }

        public void jndiUnbind(String jndiName) throws NamingException {
            Context ctx = new Environment().getInitialContext();
            try {
                ctx.unbind(jndiName);
            } finally {
                ctx.close();
            }
        }
    }
}
