package com.bea.wli.sb.security.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.security.AccessControlPolicyHolder;
import com.bea.wli.sb.security.AccessControlPolicyScope;
import com.bea.wli.sb.security.AuthorizationProviderID;

/**
 * The access-control policies of the proxy services (of the service, of its transport, of its
 * messages and operations), for the core configuration or one session.
 */
public interface ServiceSecurityConfigurationMBean
{
    String TYPE = ServiceSecurityConfigurationMBean.class.getName();

    /** The scope of the policy of the proxy service itself. */
    AccessControlPolicyScope newProxyPolicyScope(Ref proxy) throws ValidationException;

    /** The scope of the policy of the proxy's transport. */
    AccessControlPolicyScope newTransportPolicyScope(Ref proxy) throws ValidationException;

    /** The scope of the policy of the proxy's messages (all operations). */
    AccessControlPolicyScope newDefaultMessagePolicyScope(Ref proxy) throws ValidationException;

    /** The scope of the policy of the messages of one operation of the proxy. */
    AccessControlPolicyScope newOperationMessagePolicyScope(Ref proxy, String operation) throws ValidationException;

    AuthorizationProviderID newAuthorizationProviderIdentifier(String providerId);

    /** A new, empty policy of the provider. */
    AccessControlPolicyHolder newAccessControlPolicyHolderInstance(String providerId);

    /** The provider's policy of the scope; null when there is none. */
    AccessControlPolicyHolder getAccessControlPolicy(AccessControlPolicyScope scope, AuthorizationProviderID provider)
        throws ValidationException;

    void setAccessControlPolicy(AccessControlPolicyScope scope, AccessControlPolicyHolder policy)
        throws ValidationException, UpdateException;

    void removeAccessControlPolicy(AccessControlPolicyScope scope, AuthorizationProviderID provider)
        throws ValidationException, DeleteException;
}
