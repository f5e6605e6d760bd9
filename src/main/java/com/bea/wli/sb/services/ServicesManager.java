package com.bea.wli.sb.services;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.service.ServiceManager;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.Dispatcher;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;

/**
 * The services of the bus as their callers see them: the dispatcher each is reached through and
 * its runtime metadata.
 */
public final class ServicesManager
{
    private static final ServicesManager INSTANCE = new ServicesManager();

    private ServicesManager()
    {
    }

    public static ServicesManager get()
    {
        return INSTANCE;
    }

    /** The dispatcher of a proxy or business service. */
    public Dispatcher getDispatcher(Ref serviceRef) throws NotFoundException, DispatchException
    {
        try
        {
            return ServiceManager.getInstance().getService(serviceRef).getDispatcher();
        }
        catch (NotFoundException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new DispatchException(e);
        }
    }

    public ServiceMetadata getServiceMetadata(Ref serviceRef) throws NotFoundException, DispatchException
    {
        try
        {
            return ServiceManager.getInstance().getService(serviceRef).getMetadata();
        }
        catch (NotFoundException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new DispatchException(e);
        }
    }

    /** The request (or response) metadata type of each registered transport, by transport id. */
    public Map<String, SchemaType> getMetaDataSchemaType(boolean request)
    {
        Map<String, SchemaType> m = new LinkedHashMap<String, SchemaType>();
        TransportManagerImpl tm = TransportManagerImpl.getInstance();
        for (String id : tm.getAllProviderIds())
        {
            try
            {
                TransportProvider p = tm.getProvider(id);
                m.put(id, request ? p.getRequestMetaDataSchemaType() : p.getResponseMetaDataSchemaType());
            }
            catch (Exception e)
            {
                // a transport that cannot tell its types is left out
            }
        }
        return m;
    }

    /** The request (or response) headers type of each registered transport, by transport id. */
    public Map<String, SchemaType> getHeadersSchemaType(boolean request)
    {
        Map<String, SchemaType> m = new LinkedHashMap<String, SchemaType>();
        TransportManagerImpl tm = TransportManagerImpl.getInstance();
        for (String id : tm.getAllProviderIds())
        {
            try
            {
                TransportProvider p = tm.getProvider(id);
                m.put(id, request ? p.getRequestHeadersSchemaType() : p.getResponseHeadersSchemaType());
            }
            catch (Exception e)
            {
                // a transport that cannot tell its types is left out
            }
        }
        return m;
    }
}
