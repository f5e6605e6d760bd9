package com.bea.wli.sb.security;

import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceTypeManager;

/**
 * Manager of the service account resources ("ServiceAccount"): registers their type, whose values are
 * the service account documents (root element "serviceAccount").
 */
public class ServiceAccountManagerImpl implements ServiceAccountManager, ServiceAccountRuntimeManager
{
    public static final String TYPE_ID = "ServiceAccount";

    /** Registers the resource type, unless an earlier start of security registered it. */
    public ServiceAccountManagerImpl()
    {
        if (ResourceTypeManager.get().getDescriptor(TYPE_ID) != null)
        {
            return;
        }
        DefaultResourceDescriptor descriptor = new DefaultResourceDescriptor(TYPE_ID);
        descriptor.setTypeDef(new DefaultXmlResourceTypeDef(
            new DefaultTypeDefDescriptor(TYPE_ID, ".sa"), null, "serviceAccount"));
        try
        {
            ResourceTypeManager.get().registerResource(descriptor);
        }
        catch (ResourceException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
