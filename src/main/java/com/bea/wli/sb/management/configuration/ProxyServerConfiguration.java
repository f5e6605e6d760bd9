/*
 * Lists, reads, starts and saves proxy server resources through ProxyServerConfig handles. A new
 * handle is made for a name whose ref must not exist yet, and it is written only when saved; a
 * read handle wraps the stored document. Saving creates the parent locations and the resource for
 * a new handle; for a read handle it gives the handle the stored document to build the updated one
 * and updates it. Every failure is reported as a create or update error.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.resources.proxyserver.ProxyServerConfig;
import com.bea.wli.sb.resources.proxyserver.ProxyServerInitializer;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerDocument;
import com.bea.wli.sb.util.Refs;

import java.util.Collection;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * The bean of {@link ProxyServerConfigurationMBean}.
 */
public class ProxyServerConfiguration extends ConfigurationSupport implements ProxyServerConfigurationMBean
{
    public ProxyServerConfiguration(String session)
    {
        super("ProxyServerConfiguration", TYPE, session);
    }

    public Collection<Ref> getProxyServers()
    {
        return context().getRefs(ProxyServerInitializer.TYPE_ID);
    }

    public ProxyServerConfig getProxyServer(Ref ref) throws NotFoundException
    {
        return ProxyServerConfig.read(ref, document(read(ref, ProxyServerInitializer.TYPE_ID)));
    }

    public ProxyServerConfig makeNewProxyServerHandle(String name, String description) throws AlreadyExistsException
    {
        Ref ref = Refs.makeProxyServerRef(name);
        // The existence check runs only here; the resource itself is written later by
        // saveProxyServer.
        if (context().exists(ref))
        {
            throw new AlreadyExistsException(ref);
        }
        // The true flag marks the handle as new, which later sends saveProxyServer down the create
        // path.
        ProxyServerConfig handle = new ProxyServerConfig(ref, true);
        handle.setDescription(description);
        return handle;
    }

    public void saveProxyServer(ProxyServerConfig handle) throws NotFoundException, UpdateException, CreateException
    {
        Ref ref = handle.getRef();
        checkRef(ref, ProxyServerInitializer.TYPE_ID);
        try
        {
            if (handle.isNew())
            {
                createLocations(ref.getParentRef());
                create(ref, handle.toDocument(null));
            }
            else
            {
                // The handle builds its document from the stored one, which is read again at save
                // time.
                update(ref, handle.toDocument(document(read(ref, ProxyServerInitializer.TYPE_ID))));
            }
        }
        catch (NotFoundException | UpdateException | CreateException e)
        {
            // These declared exceptions pass through unchanged; a validation failure or any other
            // failure becomes a CreateException for a new handle and an UpdateException otherwise.
            throw e;
        }
        catch (ValidationException e)
        {
            if (handle.isNew())
            {
                throw new CreateException(message(e), e);
            }
            throw new UpdateException(message(e), e);
        }
        catch (Exception e)
        {
            if (handle.isNew())
            {
                throw new CreateException(message(e), e);
            }
            throw new UpdateException(message(e), e);
        }
    }

    private static ProxyServerDocument document(Object data)
    {
        if (data instanceof ProxyServerDocument)
        {
            return (ProxyServerDocument) data;
        }
        try
        {
            // Stored data that is a generic XmlObject is re-parsed from its DOM node; a parse
            // failure becomes an IllegalStateException.
            return ProxyServerDocument.Factory.parse(((XmlObject) data).getDomNode());
        }
        catch (XmlException e)
        {
            throw new IllegalStateException("Not a proxy server: " + e.getMessage(), e);
        }
    }
}
