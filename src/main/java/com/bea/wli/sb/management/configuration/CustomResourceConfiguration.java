/*
 * Creates, updates and reads custom resources, whose type id must belong to a provider registered
 * with the resource manager. Before a value is stored, it is rebuilt from the ref's type id and
 * the entry's description and rid. Looking up the provider also serves as the type check on every
 * ref. The UI binding is found by provider id rather than by ref.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.alsb.resources.custom.CustomResourceException;
import com.bea.alsb.resources.custom.ResourceProvider;
import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.resources.custom.ResourceDataObject;
import com.bea.wli.sb.resources.custom.ResourceManagerImpl;

import java.util.Locale;

/**
 * The bean of {@link CustomResourceConfigurationMBean}: a custom resource's value is its
 * {@link ResourceDataObject}, typed by the resource's provider.
 */
public class CustomResourceConfiguration extends ConfigurationSupport implements CustomResourceConfigurationMBean
{
    public CustomResourceConfiguration(String session)
    {
        super("CustomResourceConfiguration", TYPE, session);
    }

    public Ref createEntry(Ref ref, ResourceDataObject entry) throws UserException, ValidationException, CreateException
    {
        // The value is checked and rebuilt before the create; the ref the caller gave is returned
        // unchanged.
        create(ref, value(ref, entry));
        return ref;
    }

    public void updateEntry(Ref ref, ResourceDataObject entry)
        throws NotFoundException, UserException, ValidationException, UpdateException
    {
        update(ref, value(ref, entry));
    }

    public ResourceDataObject getEntry(Ref ref) throws NotFoundException
    {
        // The returned provider is not used. The call only rejects refs of a type with no
        // provider, with IllegalArgumentException, before anything is read.
        provider(ref);
        // The ref's own type id is passed, so read only checks that the ref is a resource ref of
        // that type.
        return read(ref, ref.getTypeId());
    }

    public ResourceUIBinding getUIBinding(Locale locale, String providerId)
        throws CustomResourceException, BrokerManagementException
    {
        ResourceProvider provider = ResourceManagerImpl.getInstance().getProvider(providerId);
        if (provider == null)
        {
            // An unknown provider id here throws BrokerManagementException, whereas a ref of an
            // unknown type elsewhere throws IllegalArgumentException.
            throw new BrokerManagementException("No custom resource provider of the type " + providerId);
        }
        return provider.getUIBinding(locale);
    }

    private static ResourceDataObject value(Ref ref, ResourceDataObject entry) throws UserException
    {
        // The ref is checked before the entry, so a bad ref gets IllegalArgumentException even
        // when the entry is also null.
        provider(ref);
        if (entry == null)
        {
            throw new UserException("No configuration of " + ref.getFullName());
        }
        // The type id comes from the ref; only the description and rid are taken from the given
        // entry.
        return new ResourceDataObject(ref.getTypeId(), entry.getDesc(), entry.getRid());
    }

    private static ResourceProvider provider(Ref ref)
    {
        // A null type id accepts any resource ref; the provider lookup below then narrows it to
        // custom types.
        checkRef(ref, null);
        ResourceProvider provider = ResourceManagerImpl.getInstance().getProvider(ref.getTypeId());
        if (provider == null)
        {
            throw new IllegalArgumentException("Not a resource of a custom resource type: " + ref);
        }
        return provider;
    }
}
