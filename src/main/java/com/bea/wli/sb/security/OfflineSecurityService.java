/*
 * Starts, hands out and shuts down one process-wide security module for the offline kernel. start
 * builds the account and key provider managers only when config management or the runtime is
 * enabled, and wraps them in the nested Module, which exposes each manager only under the flag
 * that enables it. All three entry points lock on the class and share the static _module, so start
 * must run before getSecurityService, and shutdown clears it so start can run again. The module
 * reports no realm, no identity assertion token types and no trust keystores, and does JNDI work
 * through the default initial context.
 */
package com.bea.wli.sb.security;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.security.platform.SecurityService;
import com.bea.wli.sb.security.platform.SecurityServiceInitializer;

import java.util.Collections;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Security of the offline (standalone) kernel. There is no application server realm: no identity
 * asserters, no trust keystores, no realm checks. With config management enabled the module keeps
 * the service account and service key provider resources; no runtime credentials are handed out
 * unless the runtime is enabled. The platform creates a new instance on each request, so the
 * started module is kept once per process.
 */
public class OfflineSecurityService implements SecurityService, SecurityServiceInitializer {

    /**
     * Static so that the module outlives each short-lived instance the platform creates; null
     * before start and after shutdown.
     */
    private static SecurityModule _module;

    public SecurityModule start(AuthenticatedSubject kernelId, ConfigService configService,
                                boolean configManagementEnabled, boolean runtimeEnabled) {
        synchronized (OfflineSecurityService.class) {
            // A second start without a shutdown in between fails rather than replacing the module
            // callers already hold.
            if (_module != null) {
                throw new IllegalStateException("The security module is already started");
            }
            // One object serves both the config and runtime roles, since ServiceAccountManagerImpl
            // implements both interfaces; its constructor registers the resource type, so it is
            // built at most once per start.
            ServiceAccountManagerImpl accounts = configManagementEnabled || runtimeEnabled ? new ServiceAccountManagerImpl() : null;
            ServiceProviderManagerImpl providers = configManagementEnabled || runtimeEnabled ? new ServiceProviderManagerImpl() : null;
            // Example: config management on and runtime off gives a module whose account and
            // provider managers are set and whose runtime managers are null.
            _module = new Module(configManagementEnabled ? accounts : null,
                                 runtimeEnabled ? accounts : null,
                                 configManagementEnabled ? providers : null,
                                 runtimeEnabled ? providers : null);
            return _module;
        }
    }

    public void shutdown(AuthenticatedSubject kernelId) {
        synchronized (OfflineSecurityService.class) {
            _module = null;
        }
    }

    public SecurityModule getSecurityService(AuthenticatedSubject kernelId) {
        synchronized (OfflineSecurityService.class) {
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

        /** No application server realm offline. */
        public WLSSecurityConfigHelper getWLSSecurityConfigHelper() {
            return null;
        }

        /** No identity asserters offline. */
        public Set<String> getActiveIdentityAssertionTokenTypes() {
            return Collections.emptySet();
        }

        public PKIKeystoreInfo[] getServerTrustKeyStores() {
            return new PKIKeystoreInfo[0];
        }

        public Object jndiLookup(String jndiName) throws NamingException {
            // A fresh initial context per call, closed in finally even when the lookup throws; the
            // looked-up object is returned after the close.
            Context ctx = new InitialContext();
            try {
                return ctx.lookup(jndiName);
            } finally {
                ctx.close();
            }
        }

        /**
         * Uses the caller's context and leaves closing it to the caller.
         */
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
            // Like the single-argument lookup, opens and closes its own initial context.
            Context ctx = new InitialContext();
            try {
                ctx.unbind(jndiName);
            } finally {
                ctx.close();
            }
        }
    }
}
