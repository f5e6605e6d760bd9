/*
 * Lists, reads and saves service key provider resources of the type id "ServiceProvider" through
 * the inherited configuration support. Reading turns the stored data into a
 * ServiceProviderEntryDocument and then into a handle that holds the description and aliases but
 * no passwords. Making a new handle first checks that the name is free. Saving turns the handle
 * back into a document, passing the stored document of an existing provider so its passwords can
 * carry over, and maps a validation failure to a create or an update failure.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.services.ServiceProviderEntryDocument;

import java.util.Collection;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * The bean of {@link ServiceProviderConfigurationMBean}.
 */
public class ServiceProviderConfiguration extends ConfigurationSupport implements ServiceProviderConfigurationMBean
{
    /**
     * Type id used both to build the ref of a new provider and to list, read and check refs, so
     * all of them address the same resources.
     */
    static final String TYPE_ID = "ServiceProvider";

    public ServiceProviderConfiguration(String session)
    {
        super("ServiceProviderConfiguration", TYPE, session);
    }

    public Collection<Ref> getServiceProviders()
    {
        return context().getRefs(TYPE_ID);
    }

    public ServiceProvider getServiceProvider(Ref ref) throws NotFoundException
    {
        return ServiceProviderHandle.read(ref, document(read(ref, TYPE_ID)));
    }

    public ServiceProvider makeNewServiceProviderHandle(Ref location, String name, ServiceProviderType type,
                                                        String description) throws AlreadyExistsException
    {
        // The ref is made of the type id, the project or folder and the name; a name already taken
        // fails here, before any handle exists.
        Ref ref = Ref.makeResourceRef(TYPE_ID, location, name);
        if (context().exists(ref))
        {
            throw new AlreadyExistsException(ref);
        }
        return new ServiceProviderHandle(ref, true, description);
    }

    public void saveServiceProvider(ServiceProvider handle) throws NotFoundException, CreateException, UpdateException
    {
        // Only handles made by this bean are accepted: any other implementation fails the cast
        // with ClassCastException, and a disposed handle fails checkUsable.
        ServiceProviderHandle h = (ServiceProviderHandle) handle;
        h.checkUsable();
        Ref ref = h.getRef();
        checkRef(ref, TYPE_ID);
        try
        {
            if (h.isNew())
            {
                // A new provider has no stored document, so only passwords given through
                // setKeyPair are written.
                create(ref, h.toDocument(null));
            }
            else
            {
                // The stored document is read so that a key pair which keeps its alias and gets no
                // new password keeps its stored password.
                update(ref, h.toDocument(document(read(ref, TYPE_ID))));
            }
        }
        catch (ValidationException e)
        {
            // The same validation failure is reported as a create or an update failure, matching
            // the branch that was taken.
            if (h.isNew())
            {
                throw new CreateException(message(e), e);
            }
            throw new UpdateException(message(e), e);
        }
    }

    private static ServiceProviderEntryDocument document(Object data)
    {
        // Data already of the document type is used as is; anything else is taken as an XmlObject
        // and reparsed from its DOM node, and a value that is not an XmlObject fails the cast.
        if (data instanceof ServiceProviderEntryDocument)
        {
            return (ServiceProviderEntryDocument) data;
        }
        try
        {
            return ServiceProviderEntryDocument.Factory.parse(((XmlObject) data).getDomNode());
        }
        catch (XmlException e)
        {
            throw new IllegalStateException("Not a service key provider: " + e.getMessage(), e);
        }
    }
}
