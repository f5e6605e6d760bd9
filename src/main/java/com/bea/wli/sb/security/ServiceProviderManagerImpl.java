package com.bea.wli.sb.security;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceProvider;
import com.bea.wli.sb.reference.ServiceProviderRef;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceTypeManager;

import weblogic.security.KeyPairCredential;

/**
 * Manager of the service key provider resources ("ServiceProvider"): registers their type, whose values are
 * the service key provider documents (root element "serviceProviderEntry").
 */
public class ServiceProviderManagerImpl implements ServiceProviderManager, ServiceProviderRuntimeManager
{
    public static final String TYPE_ID = "ServiceProvider";

    /** Registers the resource type, unless an earlier start of security registered it. */
    public ServiceProviderManagerImpl()
    {
        if (ResourceTypeManager.get().getDescriptor(TYPE_ID) != null)
        {
            return;
        }
        DefaultResourceDescriptor descriptor = new DefaultResourceDescriptor(TYPE_ID);
        descriptor.setReferenceType(ServiceProviderRef.class);
        descriptor.setTypeDef(new DefaultXmlResourceTypeDef(
            new DefaultTypeDefDescriptor(TYPE_ID, ".skp"), null, "serviceProviderEntry"));
        try
        {
            ResourceTypeManager.get().registerResource(descriptor);
        }
        catch (ResourceException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * The key pairs of service key providers are kept in the server's keystore; an instance
     * without one holds none.
     */
    public KeyPairCredential getKeyPairCredential(Ref serviceProvider, ServiceProvider.CredentialPurpose purpose)
        throws CredentialNotFoundException
    {
        throw new CredentialNotFoundException("No keystore holds the " + purpose + " key pair of " + serviceProvider);
    }
}
