package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.wss.PolicyFilter;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.wspolicy.PolicyInfo;
import com.bea.wli.sb.wspolicy.PolicyPropertySet;

import java.util.Collection;

/**
 * The web-service policies the bus can attach to services (those of the policy managers of its
 * web-service security providers), for the core configuration or one session.
 */
public interface PolicyBrowserMBean
{
    String TYPE = PolicyBrowserMBean.class.getName();

    /** The provider's policies the filter keeps. */
    Collection<PolicyInfo> getPolicies(WSSProvider.Type provider, PolicyFilter filter) throws PolicyManagementException;

    /** The provider's policies the filter keeps whose id matches the pattern ("*" for any characters). */
    Collection<PolicyInfo> getPoliciesByIdPattern(WSSProvider.Type provider, PolicyFilter filter, String idPattern)
        throws PolicyManagementException;

    /** The provider's policy of the id. */
    PolicyInfo getPolicyByID(WSSProvider.Type provider, String id) throws PolicyManagementException;

    /** The configurable properties of the provider's policy. */
    PolicyPropertySet getPolicyProperties(WSSProvider.Type provider, PolicyInfo policy) throws PolicyManagementException;

    /** The client-side policies of the provider (the filter kept) a client of the service uses. */
    Collection<PolicyInfo> getClientPolicies(WSSProvider.Type provider, Ref service, PolicyFilter filter)
        throws PolicyManagementException;

    /** The client-side policies of the provider (the filter kept) that match the service's server-side ones. */
    Collection<PolicyInfo> getCompatibleClientPolicies(WSSProvider.Type provider, Ref service, PolicyFilter filter)
        throws PolicyManagementException;

    /** Whether the bus's web-service security has the provider. */
    boolean isWSSProviderSupported(WSSProvider.Type provider) throws PolicyManagementException;

    /**
     * The client-side policies of the provider that match the server-side ones of a WSDL binding
     * (of one scope of it, or of the whole binding for a null scope).
     */
    Collection<PolicyInfo> getCompatibleClientPolicies(WSSProvider.Type provider, javax.wsdl.Definition wsdl,
        javax.wsdl.Binding binding, com.bea.wli.sb.service.PolicyScope scope) throws PolicyManagementException;
}
