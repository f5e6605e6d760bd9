package com.bea.wli.sb.security;

import java.util.Set;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * The bus's security module, started by the platform's security service initializer: the
 * managers of service accounts and service key providers, what the platform's security realm
 * offers, and JNDI access with the kernel's rights.
 */
public interface SecurityModule {

    /** Manager of the service account resources; null when config management is disabled. */
    ServiceAccountManager getServiceAccountManager();

    /** Credentials of service accounts for running services; null when the runtime is disabled. */
    ServiceAccountRuntimeManager getServiceAccountRuntimeManager();

    /** Manager of the service key provider resources; null when config management is disabled. */
    ServiceProviderManager getServiceProviderManager();

    /** Key pairs of service key providers for running services; null when the runtime is disabled. */
    ServiceProviderRuntimeManager getServiceProviderRuntimeManager();

    /** The realm's configuration checks, or null when there is no realm to check. */
    WLSSecurityConfigHelper getWLSSecurityConfigHelper();

    /** Token types the realm's identity asserters accept; null when unknown. */
    Set<String> getActiveIdentityAssertionTokenTypes();

    /** The server's trust keystores. */
    PKIKeystoreInfo[] getServerTrustKeyStores();

    Object jndiLookup(String jndiName) throws NamingException;

    Object jndiLookup(Context context, String jndiName) throws NamingException;

    void jndiBind(String jndiName, Object obj, Context context) throws NamingException;

    void jndiRebind(String jndiName, Object obj, Context context) throws NamingException;

    void jndiUnbind(String jndiName) throws NamingException;

    /** What the server's realm offers for the access control of services. */
    default AuthorizationHelper getAuthorizationHelper()
    {
        return new AuthorizationHelper(weblogic.management.provider.ManagementService.getRuntimeAccess(
            (weblogic.security.acl.internal.AuthenticatedSubject) java.security.AccessController.doPrivileged(
                weblogic.security.service.PrivilegedActions.getKernelIdentityAction())).getDomain());
    }
}
