/*
 * Lists, reads and saves service account resources, handing them out as ServiceAccountHandle
 * objects. A read turns the stored data into a ServiceAccountDocument and builds a handle of the
 * stored kind, while makeNewServiceAccountHandle and changeType only build handles in memory.
 * Nothing is stored until saveServiceAccount creates a new handle's account or updates a read one.
 * On an update it gives the handle the stored document, so passwords the handle was not given are
 * kept.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.services.ServiceAccountDocument;

import java.util.Collection;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * The bean of {@link ServiceAccountConfigurationMBean}.
 */
public class ServiceAccountConfiguration extends ConfigurationSupport implements ServiceAccountConfigurationMBean
{
    static final String TYPE_ID = "ServiceAccount";

    public ServiceAccountConfiguration(String session)
    {
        super("ServiceAccountConfiguration", TYPE, session);
    }

    public Collection<Ref> getServiceAccounts()
    {
        return context().getRefs(TYPE_ID);
    }

    public ServiceAccount getServiceAccount(Ref ref) throws NotFoundException
    {
        return ServiceAccountHandle.read(ref, document(read(ref, TYPE_ID)));
    }

    public ServiceAccount makeNewServiceAccountHandle(Ref location, String name, ServiceAccountType type,
                                                     String description) throws AlreadyExistsException
    {
        Ref ref = Ref.makeResourceRef(TYPE_ID, location, name);
        // Existence is checked only here, when the handle is made, not again when it is saved.
        if (context().exists(ref))
        {
            throw new AlreadyExistsException(ref);
        }
        return ServiceAccountHandle.of(type, ref, true, description);
    }

    public ServiceAccount changeType(ServiceAccount handle, ServiceAccountType type)
    {
        // Only handles built by ServiceAccountHandle can be passed; any other ServiceAccount
        // implementation fails this cast with a ClassCastException.
        ServiceAccountHandle old = (ServiceAccountHandle) handle;
        old.checkUsable();
        // Only the ref, the new flag and the description carry over. The username, remote users
        // and mappings of the old handle are lost, and the old handle is disposed, so any further
        // edit through it throws.
        ServiceAccountHandle h = ServiceAccountHandle.of(type, old.getRef(), old.isNew(), old.getDescription());
        old.dispose();
        return h;
    }

    public void saveServiceAccount(ServiceAccount handle) throws NotFoundException, CreateException, UpdateException
    {
        ServiceAccountHandle h = (ServiceAccountHandle) handle;
        h.checkUsable();
        Ref ref = h.getRef();
        checkRef(ref, TYPE_ID);
        try
        {
            if (h.isNew())
            {
                create(ref, h.toDocument(null));
            }
            else
            {
                // For an update the current stored document is read and passed in, so that
                // passwords the handle was not given are copied from it.
                update(ref, h.toDocument(document(read(ref, TYPE_ID))));
            }
        }
        catch (ValidationException e)
        {
            // Which exception replaces the validation failure follows the handle's new flag,
            // matching the create or update just tried.
            if (h.isNew())
            {
                throw new CreateException(message(e), e);
            }
            throw new UpdateException(message(e), e);
        }
    }

    private static ServiceAccountDocument document(Object data)
    {
        // Read data may already be a ServiceAccountDocument; otherwise it is reparsed from its DOM
        // node. Data that does not parse as a service account becomes an IllegalStateException.
        if (data instanceof ServiceAccountDocument)
        {
            return (ServiceAccountDocument) data;
        }
        try
        {
            return ServiceAccountDocument.Factory.parse(((XmlObject) data).getDomNode());
        }
        catch (XmlException e)
        {
            throw new IllegalStateException("Not a service account: " + e.getMessage(), e);
        }
    }
}
