package com.bea.wli.sb.service;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.ChangeDescriptor;
import com.bea.wli.monitoring.ServiceDomain;
import com.bea.wli.sb.management.configuration.ServiceConfiguration;
import com.bea.wli.sb.pipeline.RouterManager;
import com.bea.wli.sb.resources.DefaultResourceListener;
import com.bea.wli.sb.service.resultcache.ServiceResultCache;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.xmlbeans.XmlObject;

import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * The manager of the bus's running services: set up by the starter over the config service, with
 * the kernel identity it acts as. It keeps the proxy and business services of the configuration
 * (as the config service loads them at start and as commits change them) and their transport
 * endpoints.
 */
public final class ServiceManager
{
    private static final Logger LOG = Logger.getLogger(ServiceManager.class.getName());
    private static final String PROXY = "ProxyService";
    private static final String BUSINESS = "BusinessService";
    private static final String CHANGES = ServiceManager.class.getName() + ".changes";

    private static ServiceManager INSTANCE;

    private final ConfigService _configService;
    private final AuthenticatedSubject _kernelId;
    private final Map<Ref, Service> _services = new ConcurrentHashMap<Ref, Service>();

    private ServiceManager(ConfigService configService, AuthenticatedSubject kernelId)
    {
        _configService = configService;
        _kernelId = kernelId;
    }

    /**
     * Registers the upgrader of service definitions exported by older versions. This version's
     * definitions are the only format its config jars hold, so none is registered.
     */
    public static void registerServiceUpgrader(ConfigService configService)
    {
    }

    public static synchronized void init(ConfigService configService, AuthenticatedSubject kernelId)
    {
        INSTANCE = new ServiceManager(configService, kernelId);
        configService.registerResourceLifecycleListener(INSTANCE.new Listener());
    }

    public static synchronized ServiceManager getInstance()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The service manager is not initialized");
        }
        return INSTANCE;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }

    public AuthenticatedSubject getKernelId()
    {
        return _kernelId;
    }

    /** The effective WSDL of a WSDL-based service, as the calling thread's session sees it. */
    public WsdlDefinitions getEffectiveWsdl(Ref ref) throws Exception
    {
        return new ServiceConfiguration(CallContext.getCurrentSession()).getEffectiveWsdlDefinitions(ref);
    }

    /**
     * Writes the jar of a WSDL-based service's effective WSDL and the WSDLs and schemas it depends
     * on, as the calling thread's session sees them, to the stream (which is left open).
     */
    public void getJarredServiceResources(Ref ref, OutputStream out) throws Exception
    {
        out.write(new ServiceConfiguration(CallContext.getCurrentSession()).getServiceResources(ref, true));
    }

    /** The running service of a proxy or business service of the (committed) configuration. */
    public Service getService(Ref ref) throws NotFoundException
    {
        Service s = _services.get(ref);
        if (s == null)
        {
            if (!PROXY.equals(ref.getTypeId()) && !BUSINESS.equals(ref.getTypeId()))
            {
                throw new NotFoundException("Not a service: " + ref);
            }
            synchronized (this)
            {
                s = _services.get(ref);
                if (s != null)
                {
                    return s;
                }
                ServiceDefinition def = definitionOf(_configService.getConfigContext().getResourceData(ref, false));
                s = newService(ref, def);
                _services.put(ref, s);
            }
        }
        return s;
    }

    private static ServiceDefinition definitionOf(Object data) throws NotFoundException
    {
        if (data instanceof ServiceDefinition)
        {
            return (ServiceDefinition) data;
        }
        try
        {
            return (ServiceDefinition) XBeanUtils.parse((XmlObject) data, ServiceDefinition.type);
        }
        catch (Exception e)
        {
            throw new NotFoundException("The service definition cannot be read: " + e.getMessage());
        }
    }

    private static Service newService(Ref ref, ServiceDefinition def)
    {
        return PROXY.equals(ref.getTypeId()) ? new ProxyService(ref, def) : new BusinessService(ref, def);
    }

    /** One change of the services of a commit (or a load at start). */
    private static final class Change
    {
        final Ref ref;
        final ServiceDefinition oldDef;
        final ServiceDefinition newDef;

        Change(Ref ref, ServiceDefinition oldDef, ServiceDefinition newDef)
        {
            this.ref = ref;
            this.oldDef = oldDef;
            this.newDef = newDef;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Change> changes(Map scratchPad)
    {
        List<Change> l = (List<Change>) scratchPad.get(CHANGES);
        if (l == null)
        {
            l = new ArrayList<Change>();
            scratchPad.put(CHANGES, l);
        }
        return l;
    }

    /** Applies the changes: services are replaced and their endpoints created, updated or deleted. */
    private synchronized void apply(List<Change> changes, Map scratchPad)
    {
        TransportManagerImpl tm = TransportManagerImpl.getInstance();
        for (Change c : changes)
        {
            _services.remove(c.ref);
            if (PROXY.equals(c.ref.getTypeId()))
            {
                RouterManager.forget(c.ref);
            }
            else if (c.oldDef != null)
            {
                // the results the old definition gave are no longer its answers
                ServiceResultCache.invalidate(c.ref);
            }
            EndPointConfiguration oldEp = c.oldDef == null ? null : c.oldDef.getEndpointConfig();
            EndPointConfiguration newEp = c.newDef == null ? null : c.newDef.getEndpointConfig();
            try
            {
                if (newEp == null)
                {
                    if (oldEp != null)
                    {
                        tm.deleteEndPoint(c.ref, oldEp, scratchPad);
                    }
                }
                else
                {
                    boolean enabled = !c.newDef.getCoreEntry().isSetIsEnabled() || c.newDef.getCoreEntry().getIsEnabled();
                    if (oldEp == null)
                    {
                        tm.createEndPoint(c.ref, newEp, enabled, scratchPad, false);
                    }
                    else
                    {
                        tm.updateEndPoint(c.ref, oldEp, newEp, enabled, scratchPad);
                    }
                }
                if (c.newDef != null)
                {
                    _services.put(c.ref, newService(c.ref, c.newDef));
                }
                if (newEp != null && BUSINESS.equals(c.ref.getTypeId()))
                {
                    // the status of the endpoint's URIs: online unless taken offline
                    List<String> uris = new ArrayList<String>();
                    for (com.bea.wli.sb.transports.URIType uri : newEp.getURIArray())
                    {
                        uris.add(uri.getValue());
                    }
                    ServiceDomain.registerURIs(c.ref, uris);
                }
            }
            catch (Exception e)
            {
                LOG.log(Level.SEVERE, "The endpoint of " + c.ref + " could not be set up: " + e.getMessage(), e);
            }
        }
        tm.activationComplete(scratchPad);
    }

    /** Told of the services loaded at start and of the changes commits bring. */
    private final class Listener extends DefaultResourceListener
    {
        Listener()
        {
            super(false, new HashSet<String>(Arrays.asList(PROXY, BUSINESS)), false);
        }

        public void onLoad(String session, ChangeDescriptor.Create desc, Map scratchPad) throws Exception
        {
            changes(scratchPad).add(new Change(desc.getRef(), null, definitionOf(desc.getData())));
        }

        public void endLoadNotification(String session, Map scratchPad)
        {
            apply(changes(scratchPad), scratchPad);
        }

        public void onCreate(String session, ChangeDescriptor.Create desc, Map scratchPad) throws Exception
        {
            changes(scratchPad).add(new Change(desc.getRef(), null, definitionOf(desc.getData())));
        }

        public void onUpdate(String session, ChangeDescriptor.Update desc, Map scratchPad) throws Exception
        {
            changes(scratchPad).add(new Change(desc.getRef(), definitionOf(desc.getOldData()), definitionOf(desc.getNewData())));
        }

        public void onDelete(String session, ChangeDescriptor.Delete desc, Map scratchPad) throws Exception
        {
            changes(scratchPad).add(new Change(desc.getRef(), definitionOf(desc.getData()), null));
        }

        public void onIdentityChange(String session, ChangeDescriptor.IdentityChange desc, Map scratchPad) throws Exception
        {
            ServiceDefinition def = definitionOf(desc.getData());
            changes(scratchPad).add(new Change(desc.getOriginalIdentity(), def, null));
            changes(scratchPad).add(new Change(desc.getNewIdentity(), null, def));
        }

        public void changesCommitted(String session, Map scratchPad)
        {
            apply(changes(scratchPad), scratchPad);
        }
    }
}
