/*
 * Asks UDDI registries through a fresh UDDIClient built from each registry resource, and moves
 * services between registries and this configuration in both directions. Importing takes two calls
 * that share the static PRE_IMPORTS map. preImportServices reads the chosen binding templates,
 * loads any WSDLs and builds the business service definitions, then keeps them under a random id
 * that it returns in a ServicesRepository. importServices takes that id back, imports the chosen
 * WSDL resources first and then creates the services and their folders in the bean's session.
 * Publishing goes through publish and accessPoint, which the automatic publisher also uses.
 */
package com.bea.wli.sb.uddi.management.configuration;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.Protocol;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.resources.bulk.IBulkRepository;
import com.bea.wli.sb.resources.bulk.Repository;
import com.bea.wli.sb.resources.bulk.UrlBulkRepository;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.resources.service.ProxyServiceRepository;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.UddiConfigurationType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.http.HttpTransportProvider;
import com.bea.wli.sb.uddi.UDDIConfigurationException;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.importservices.BusinessServiceProperties;
import com.bea.wli.sb.uddi.importservices.ImportResources;
import com.bea.wli.sb.uddi.importservices.ServicesRepository;
import com.bea.wli.sb.uddi.registry.UDDIRegistryException;
import com.bea.wli.sb.uddi.registry.helper.UDDICheckURLs;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.bea.uddi.client.UDDIClient;
import org.bea.uddi.client.UDDIException;

import uddi_org_api_v3.AccessPoint;
import uddi_org_api_v3.BindingTemplate;
import uddi_org_api_v3.BindingTemplates;
import uddi_org_api_v3.BusinessInfo;
import uddi_org_api_v3.BusinessService;
import uddi_org_api_v3.CategoryBag;
import uddi_org_api_v3.Description;
import uddi_org_api_v3.KeyedReference;
import uddi_org_api_v3.Name;
import uddi_org_api_v3.TModel;
import uddi_org_api_v3.TModelInstanceDetails;
import uddi_org_api_v3.TModelInstanceInfo;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlFactory;

/**
 * The bean of {@link UDDIConfigurationMBean}: a service's UDDI settings are those of its service
 * definition. The registries are asked through the UDDI client with the URLs and user of their
 * registry resources. Publishing a proxy service saves a business service of its name (the one of
 * that name under the business entity, when there is one) whose binding template's access point is
 * the proxy's endpoint (a WSDL-based proxy's of the WSDL category, its tModel's overview its effective
 * WSDL); importing makes a business service of each chosen binding template, with the template's
 * access point as its endpoint's URI, in the bean's session: of a WSDL service, one of the port of its
 * WSDL, imported with the documents it imports.
 */
public class UDDIConfiguration extends ResourceMBean implements UDDIConfigurationMBean
{
    /** The category of the services described by a WSDL. */
    private static final String WSDL_TYPES = "uddi:uddi.org:wsdl:types";

    /**
     * session selects the configuration context that context() and registry reads use;
     * importServices needs it to be non-null.
     */
    public UDDIConfiguration(String session)
    {
        super("UDDIConfiguration", TYPE, session);
    }

    public URI getServiceKey(Ref service) throws UDDIConfigurationException
    {
        ServiceDefinition def;
        try
        {
            Object data = getConfigService().getConfigContext(getSession()).getResourceData(service, false);
            // Resource data may come as a ServiceDefinition or as a definition document; the
            // document form is converted by definition(XmlObject).
            def = data instanceof ServiceDefinition ? (ServiceDefinition) data : definition((XmlObject) data);
        }
        catch (Exception e)
        {
            throw new UDDIConfigurationException("Cannot read the service " + service.getFullName() + ": " + e.getMessage(), e);
        }
        UddiConfigurationType uddi = def.getCoreEntry().getUddiConfiguration();
        // A missing or blank key yields null, meaning the service names no registry service,
        // instead of an exception.
        if (uddi == null || uddi.getUddiServiceKey() == null || uddi.getUddiServiceKey().trim().length() == 0)
        {
            return null;
        }
        try
        {
            // The key is trimmed first, so " uddi:x " parses as "uddi:x"; only a key that is not a
            // valid URI throws.
            return new URI(uddi.getUddiServiceKey().trim());
        }
        catch (URISyntaxException e)
        {
            throw new UDDIConfigurationException("Invalid UDDI service key of " + service.getFullName() + ": "
                + uddi.getUddiServiceKey(), e);
        }
    }

    /** The business services read by preImportServices and not imported yet, by repository id. */
    private static final Map<String, PreImport> PRE_IMPORTS = new ConcurrentHashMap<String, PreImport>();

    /**
     * Holds one preImportServices result until importServices removes it. It is static, so a bean
     * built for another call can still find it. services keeps the order of the request, keyed by
     * the requested service name.
     */
    private static final class PreImport
    {
        final Ref folder;
        final Map<String, ServiceDefinition> services = new LinkedHashMap<String, ServiceDefinition>();
        /** The WSDLs of the WSDL services, with what they import, by repository id. */
        final Map<String, IBulkRepository> repositories = new LinkedHashMap<String, IBulkRepository>();

        PreImport(Ref folder)
        {
            this.folder = folder;
        }
    }

    /**
     * Every read and existence check of this bean goes through the bean's session context.
     */
    private ConfigContext context()
    {
        return getConfigService().getConfigContext(getSession());
    }

    /** The registry resource's entry. */
    private UDDIRegistryEntry registry(Ref registry) throws UDDIConfigurationException
    {
        UDDIRegistryEntry entry;
        try
        {
            entry = new UDDIRegistryConfiguration(getSession()).getRegistryEntry(registry);
        }
        catch (Exception e)
        {
            throw new UDDIConfigurationException("Cannot read the UDDI registry " + registry + ": " + e.getMessage(), e);
        }
        if (entry == null)
        {
            throw new UDDIConfigurationException("There is no UDDI registry " + (registry == null ? null : registry.getLocalName()));
        }
        return entry;
    }

    /**
     * A new client is built on each call from the registry's inquiry, publish and security URLs,
     * so each public query reads the registry resource again.
     */
    private UDDIClient client(Ref registry) throws UDDIConfigurationException
    {
        UDDIRegistryEntry entry = registry(registry);
        try
        {
            return new UDDIClient(entry.getUrl(), entry.getPublishUrl(), entry.getSecurityUrl());
        }
        catch (UDDIException e)
        {
            throw new UDDIConfigurationException("The UDDI registry " + registry.getLocalName() + " cannot be asked: "
                + e.getMessage(), e);
        }
    }

    public BusinessInfo[] getBusinessInfos(Ref registry) throws UDDIConfigurationException
    {
        return client(registry).findBusinesses();
    }

    public BusinessService[] getBusinessServices(Ref registry, URI businessKey, String nameFilter)
        throws UDDIConfigurationException
    {
        return client(registry).findServices(businessKey, nameFilter);
    }

    public BusinessService[] getBusinessServices(Ref registry, URI[] serviceKeys) throws UDDIConfigurationException
    {
        return client(registry).getServiceDetail(serviceKeys);
    }

    /** The name of the tModel of the template's first tModel instance. */
    public String getBindingName(BindingTemplate template, Ref registry) throws UDDIConfigurationException
    {
        // A template with no tModel instance yields null without asking the registry.
        TModelInstanceDetails details = template.getTModelInstanceDetails();
        if (details == null || details.getTModelInstanceInfo() == null || details.getTModelInstanceInfo().length == 0)
        {
            return null;
        }
        // Only the first tModel instance is looked up, so a template with several reports the name
        // of the first.
        TModel tModel = client(registry).getTModelDetail(details.getTModelInstanceInfo()[0].getTModelKey());
        return tModel == null || tModel.getName() == null ? null : tModel.getName().get_value();
    }

    public ServicesRepository preImportServices(String registryName, Ref registry, BusinessServiceProperties[] services,
                                                Ref folder) throws UDDIConfigurationException
    {
        // The client is built before the loop, so an unknown registry fails the whole call before
        // any service is read.
        UDDIClient client = client(registry);
        // The random id is both the PRE_IMPORTS key and the ServicesRepository id that the caller
        // must hand back to importServices.
        String id = UUID.randomUUID().toString();
        PreImport pre = new PreImport(folder);
        List<BusinessServiceProperties> read = new ArrayList<BusinessServiceProperties>();
        List<Repository> repositories = new ArrayList<Repository>();
        HashMap<String, String> erroneous = new HashMap<String, String>();
        for (BusinessServiceProperties p : services)
        {
            BusinessService[] found = client.getServiceDetail(new URI[] { p.getServiceKey() });
            // A null binding key takes the service's first template (see template).
            BindingTemplate template = found.length == 0 ? null : template(found[0], p.getBindingKey());
            // A missing template or access point does not abort the call; the service is listed as
            // erroneous under its requested name and left out of the result.
            if (template == null || template.getAccessPoint() == null)
            {
                erroneous.put(p.getServiceName(), "The registry has no binding template " + p.getBindingKey()
                    + " of the service " + p.getServiceKey());
                continue;
            }
            // the service keeps the registry's name (the console hands the registry's global name in)
            try
            {
                // a WSDL service's WSDL (the overview of its binding template's tModel), with the schemas and
                // WSDLs it imports, is loaded beside it
                IBulkRepository wsdl = null;
                // A WSDL is loaded only when the service is in the WSDL category and its template
                // has tModel instance details.
                if (isWSDLService(found[0]) && template.getTModelInstanceDetails() != null)
                {
                    // The WSDL's location is the overview URL of the tModel named by the
                    // template's first tModel instance.
                    String url = client.getTModelDetail(template.getTModelInstanceDetails().getTModelInstanceInfo()[0]
                        .getTModelKey()).getOverviewURL();
                    wsdl = new UrlBulkRepository(getConfigService(), folder, new URI[] { URI.create(url) },
                        new String[] { "WSDL" }, new String[] { p.getServiceName() }, false);
                    // A null first ref means the WSDL could not be loaded; the exception is caught
                    // below and the service is listed as erroneous.
                    if (wsdl.getMetadata()._refs[0] == null)
                    {
                        throw new UDDIConfigurationException("The WSDL " + url + " cannot be read");
                    }
                }
                // A service name requested twice keeps only the later definition in pre.services,
                // while read lists it once for each successful read.
                pre.services.put(p.getServiceName(), definition(registry.getLocalName(), found[0], template,
                    Ref.makeResourceRef("BusinessService", folder, p.getServiceName()), wsdl));
                if (wsdl != null)
                {
                    // The repository is stored under its metadata id, which
                    // ImportResources.getRepositoryID must match for importServices to find it.
                    pre.repositories.put(wsdl.getMetadata()._id, wsdl);
                    repositories.add(wsdl.getMetadata());
                }
            }
            catch (Exception e)
            {
                erroneous.put(p.getServiceName(), e.getMessage());
                continue;
            }
            // Reached only when the definition was built, so read holds exactly the services that
            // were read without error.
            read.add(p);
        }
        // The entry is stored even when every service failed, so the returned id can always be
        // passed to importServices once.
        PRE_IMPORTS.put(id, pre);
        return new ServicesRepository(id, repositories.toArray(new Repository[0]),
            read.toArray(new BusinessServiceProperties[0]), folder, erroneous);
    }

    /**
     * Returns the template whose key equals bindingKey, or the first template when bindingKey is
     * null; a service with no templates yields null.
     */
    private static BindingTemplate template(BusinessService service, URI bindingKey)
    {
        if (service.getBindingTemplates() == null || service.getBindingTemplates().getBindingTemplate() == null)
        {
            return null;
        }
        for (BindingTemplate t : service.getBindingTemplates().getBindingTemplate())
        {
            if (bindingKey == null || bindingKey.equals(t.getBindingKey()))
            {
                return t;
            }
        }
        return null;
    }

    /** Whether the service is of the WSDL category. */
    private static boolean isWSDLService(BusinessService service)
    {
        // The WSDL category is recognised by a keyed reference whose tModel key, as a string,
        // equals WSDL_TYPES.
        if (service.getCategoryBag() != null && service.getCategoryBag().getKeyedReference() != null)
        {
            for (KeyedReference k : service.getCategoryBag().getKeyedReference())
            {
                if (k != null && k.getTModelKey() != null && WSDL_TYPES.equals(k.getTModelKey().toString()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A business service calling the template's access point, that knows where it was imported from;
     * with a WSDL loaded, a service of the WSDL's port.
     */
    private static ServiceDefinition definition(String registryName, BusinessService service, BindingTemplate template,
                                                Ref ref, IBulkRepository wsdl) throws Exception
    {
        // Builds a new definition and never modifies the registry objects it reads.
        ServiceDefinition def = ServiceDefinition.Factory.newInstance();
        ServiceEntry entry = def.addNewCoreEntry();
        entry.setIsProxy(false);
        // Only the first description is taken; its language is ignored.
        if (service.getDescription() != null && service.getDescription().length > 0)
        {
            entry.setDescription(service.getDescription()[0].get_value());
        }
        // Without a WSDL the service gets a mixed binding that has only a request part.
        if (wsdl == null)
        {
            ((MixedBindingType) entry.addNewBinding().changeType(MixedBindingType.type)).addNewRequest();
        }
        else
        {
            // The WSDL is parsed from the first name of the loaded repository, used as the
            // InputSource's system id.
            WsdlDefinitions wsdlDefs = WsdlFactory.getInstance().parse(new InputSource(wsdl.getMetadata()._names[0]));
            if (wsdlDefs.getPorts().isEmpty())
            {
                throw new UDDIConfigurationException("The WSDL " + wsdl.getMetadata()._names[0] + " has no port");
            }
            // The first port in the iteration order of the WSDL's port map is used; any other
            // ports are not imported.
            QName port = wsdlDefs.getPorts().keySet().iterator().next();
            WsdlDefinitionHelper.update(def, wsdlDefs, wsdl.getMetadata()._refs[0], port.getNamespaceURI(),
                port.getLocalPart(), true);
        }
        // These values are what getServiceKey and the auto-import bean later read to find the
        // registry's service and binding template again.
        UddiConfigurationType uddi = entry.addNewUddiConfiguration();
        uddi.setRegistryName(registryName);
        uddi.setUddiServiceKey(String.valueOf(service.getServiceKey()));
        uddi.setUddiServiceName(service.getName() == null || service.getName().length == 0 ? ""
            : service.getName()[0].get_value());
        // String.valueOf stores "null" for a template with no key, matching how
        // UDDIAutoImportConfiguration compares keys.
        uddi.setBindingKey(String.valueOf(template.getBindingKey()));
        uddi.setTimeImportedFromRegistry(System.currentTimeMillis());
        EndPointConfiguration ep = def.addNewEndpointConfig();
        String url = template.getAccessPoint().get_value();
        ep.setProviderId(url.startsWith("https:") ? "https" : "http");
        // The endpoint is outbound, because a business service calls the access point rather than
        // serving it.
        ep.setInbound(false);
        ep.addNewURI().setValue(url);
        // the transport's own configuration of a business service
        ep.setProviderSpecific(TransportManagerHelper.getTransportManager().getProvider(ep.getProviderId())
            .getProviderSpecificConfiguration(ref, new HashMap<String, String>()));
        return def;
    }

    public Diagnostics[] importServices(String registryName, String repositoryId, ImportResources[] resources,
                                        String[] names) throws UDDIConfigurationException
    {
        // The entry is removed before anything else is checked, so it is used at most once: even a
        // call that then fails, for example one with no session, makes a second call with the same
        // id fail.
        PreImport pre = PRE_IMPORTS.remove(repositoryId);
        if (pre == null)
        {
            throw new UDDIConfigurationException("The services to import were not read from the registry " + registryName);
        }
        String session = getSession();
        if (session == null)
        {
            throw new UDDIConfigurationException("Services are imported in a session");
        }
        List<Diagnostics> failed = new ArrayList<Diagnostics>();
        // the WSDLs and schemas first: the services refer to them
        for (ImportResources r : resources)
        {
            // Repositories not kept by preImportServices, and those with nothing chosen, are
            // skipped.
            IBulkRepository repository = pre.repositories.get(r.getRepositoryID());
            if (repository == null || r.getRefsToImport().length == 0)
            {
                continue;
            }
            // The bulk import runs in the bean's session through CallContext, and leaveSession in
            // finally restores the caller's context even when the import throws.
            CallContext.enterSession(session);
            try
            {
                failed.addAll(Arrays.asList(repository.importRepository(r.getRefsToImport())));
            }
            catch (Exception e)
            {
                // A failure here ends the call before any business service is created, instead of
                // producing diagnostics.
                throw new UDDIConfigurationException("Cannot import the WSDL of " + registryName + ": " + e.getMessage(), e);
            }
            finally
            {
                CallContext.leaveSession();
            }
        }
        for (String name : names)
        {
            // The ref is made from the requested name, so a name that was never read still gets a
            // ref for its diagnostics.
            Ref ref = Refs.makeBusinessSvcRef(pre.folder, name);
            ServiceDefinition def = pre.services.get(name);
            try
            {
                if (def == null)
                {
                    throw new UDDIConfigurationException("The service " + name + " was not read from the registry");
                }
                String[] loc = pre.folder.getNames();
                // Each ancestor folder is created when missing: folder ["a", "b"] checks location
                // "a", then "a/b".
                for (int i = 1; i <= loc.length; i++)
                {
                    Ref l = Ref.makeLocationRef(Arrays.copyOf(loc, i));
                    if (!context().exists(l))
                    {
                        CreateLocationTask.createLocation(getConfigService(), session, l, LocationProperties.DEFAULT_PROPS);
                    }
                }
                // The service's definition refers to the WSDL resources imported above, which is
                // why those were imported first.
                CreateResourceTask.createResource(getConfigService(), session, ref, def);
            }
            catch (Exception e)
            {
                Diagnostics d = new Diagnostics(ref);
                d.add(Diagnostic.mkCannotCreate(0, null, "Cannot import " + ref.getFullName() + ": " + e.getMessage(), e));
                failed.add(d);
            }
        }
        // Only failures are returned, both from the WSDL imports and from the services, so an
        // empty array means everything was created.
        return failed.toArray(new Diagnostics[0]);
    }

    public Diagnostics[] publishServices(Ref registry, String businessKey, Ref[] proxies)
        throws UDDIConfigurationException
    {
        UDDIRegistryEntry entry = registry(registry);
        UDDIClient client = client(registry);
        String token;
        try
        {
            // A failed login aborts the whole call, before any proxy is published.
            token = new UDDICheckURLs(entry).getAuthInfo();
        }
        catch (UDDIRegistryException e)
        {
            throw new UDDIConfigurationException("Cannot log in to the UDDI registry " + registry.getLocalName() + ": "
                + e.getMessage(), e);
        }
        // Outcomes are recorded for the auto-publisher only when this registry is the default one,
        // so that its later runs skip proxies whose access point was just published.
        boolean toDefault = entry.isSetDefault() && entry.getDefault();
        List<Diagnostics> failed = new ArrayList<Diagnostics>();
        for (Ref proxy : proxies)
        {
            String accessPoint = null;
            try
            {
                // Proxies are read from the bean's session, so unsaved session changes are what
                // get published.
                ServiceDefinition def = (ServiceDefinition) context().getResourceData(proxy, false);
                accessPoint = accessPoint(def);
                publish(client, token, URI.create(businessKey), proxy, def);
                if (toDefault)
                {
                    UDDIAutoPublishConfiguration.record(proxy, accessPoint, null);
                }
            }
            catch (Exception e)
            {
                Diagnostics d = new Diagnostics(proxy);
                d.add(Diagnostic.mkCannotCreate(0, null, "Cannot publish " + proxy.getFullName() + ": " + e.getMessage(), e));
                failed.add(d);
                if (toDefault)
                {
                    UDDIAutoPublishConfiguration.record(proxy, accessPoint, e.getMessage());
                }
            }
        }
        return failed.toArray(new Diagnostics[0]);
    }

    /**
     * Saves the proxy as the business service of its name under the business entity: one binding
     * template at the proxy's access point, of a tModel named after the proxy whose overview is the
     * proxy's effective WSDL ("?WSDL" at its address) when it is WSDL-based.
     */
    static BusinessService publish(UDDIClient client, String token, URI businessKey, Ref proxy, ServiceDefinition def)
        throws Exception
    {
        // A proxy with no endpoint URI cannot be published and throws before the registry is
        // asked.
        String accessPoint = accessPoint(def);
        if (accessPoint == null)
        {
            throw new UDDIConfigurationException("The proxy service " + proxy.getFullName() + " has no endpoint URI");
        }
        BusinessService service = null;
        // The name filter can return near matches, so an exact match on the first name is
        // required; when several match exactly, the last one found is updated.
        for (BusinessService s : client.findServices(businessKey, proxy.getLocalName()))
        {
            if (s.getName() != null && s.getName().length > 0 && proxy.getLocalName().equals(s.getName()[0].get_value()))
            {
                service = s;
            }
        }
        // A new service carries no service key, so saving it creates a service under the business
        // entity.
        if (service == null)
        {
            service = new BusinessService();
            service.setBusinessKey(businessKey);
            Name name = new Name();
            name.set_value(proxy.getLocalName());
            service.setName(new Name[] { name });
        }
        if (def.getCoreEntry() != null && def.getCoreEntry().getDescription() != null)
        {
            Description d = new Description();
            d.set_value(def.getCoreEntry().getDescription());
            service.setDescription(new Description[] { d });
        }
        // a WSDL-based proxy is of the WSDL category, and its tModel's overview is its effective WSDL
        boolean wsdl = def.getCoreEntry() != null && def.getCoreEntry().getBinding() instanceof WebServiceBindingType;
        // A proxy that is not WSDL-based gets a null category bag, which replaces any category bag
        // the found service had.
        CategoryBag categories = null;
        if (wsdl)
        {
            KeyedReference types = new KeyedReference();
            types.setTModelKey(URI.create(WSDL_TYPES));
            categories = new CategoryBag();
            categories.setKeyedReference(new KeyedReference[] { types });
        }
        service.setCategoryBag(categories);
        TModel tModel = new TModel();
        Name tName = new Name();
        // The tModel is named after the proxy's full name and saved without a key, and the key
        // that saveTModel returns is the one bound into the template.
        tName.set_value(proxy.getFullName());
        tModel.setName(tName);
        tModel.setOverviewURL(wsdl ? accessPoint + "?WSDL" : accessPoint);
        TModelInstanceInfo info = new TModelInstanceInfo();
        info.setTModelKey(client.saveTModel(token, tModel));
        TModelInstanceDetails details = new TModelInstanceDetails();
        details.setTModelInstanceInfo(new TModelInstanceInfo[] { info });
        BindingTemplate template = new BindingTemplate();
        AccessPoint ap = new AccessPoint();
        ap.set_value(accessPoint);
        ap.setUseType("endPoint");
        template.setAccessPoint(ap);
        template.setTModelInstanceDetails(details);
        if (service.getBindingTemplates() != null && service.getBindingTemplates().getBindingTemplate() != null
            && service.getBindingTemplates().getBindingTemplate().length > 0)
        {
            // the service published before keeps its binding template's key, so what was imported from it stays bound
            template.setBindingKey(service.getBindingTemplates().getBindingTemplate()[0].getBindingKey());
        }
        BindingTemplates templates = new BindingTemplates();
        templates.setBindingTemplate(new BindingTemplate[] { template });
        // Every earlier binding template of the service is replaced by this single one.
        service.setBindingTemplates(templates);
        return client.saveService(token, service);
    }

    /**
     * Where clients reach the proxy: its endpoint's URI, made absolute when it is a path with the port
     * the HTTP transport serves, else the address of the platform's protocol of the endpoint's
     * transport; null without an URI.
     */
    static String accessPoint(ServiceDefinition def)
    {
        EndPointConfiguration ep = def.getEndpointConfig();
        if (ep == null || ep.sizeOfURIArray() == 0)
        {
            return null;
        }
        String uri = ep.getURIArray(0).getValue();
        // A URI with a scheme is returned unchanged; only a path is given a host.
        if (uri.contains("://"))
        {
            return uri;
        }
        // Any provider other than https is treated as http for the scheme.
        String scheme = "https".equals(ep.getProviderId()) ? "https" : "http";
        String base = scheme + "://localhost";
        HttpTransportProvider http = "http".equals(ep.getProviderId()) ? HttpTransportProvider.get() : null;
        if (http != null && http.getPort() >= 0)
        {
            // where the HTTP transport serves the proxies (under the console's launcher not the server's port)
            base = "http://localhost:" + http.getPort();
        }
        else try
        {
            // Without the HTTP transport's port, the platform's protocol gives a runtime address,
            // or else its port on localhost; when neither is available, base stays without a port.
            Protocol protocol = PlatformFactory.get().getTransportService().getProtocol(scheme);
            if (protocol != null && protocol.getRuntimeAddress() != null)
            {
                base = protocol.getRuntimeAddress();
            }
            else if (protocol != null)
            {
                base = scheme + "://localhost:" + protocol.getPort("localhost");
            }
        }
        catch (RuntimeException e)
        {
            // no platform (the offline kernel): the URI stays relative to the local host
        }
        // A missing leading slash is added, so "a" and "/a" give the same address.
        return base + (uri.startsWith("/") ? uri : "/" + uri);
    }

    /** The proxy services with an endpoint URI. */
    public List<Ref> getPublishRefs() throws UDDIConfigurationException
    {
        List<Ref> refs = new ArrayList<Ref>();
        try
        {
            ConfigContext cx = context();
            // Sorting the refs in a TreeSet gives the list a stable order.
            for (Ref proxy : new TreeSet<Ref>(cx.getRefs(ProxyServiceRepository.TYPE_ID)))
            {
                if (accessPoint((ServiceDefinition) cx.getResourceData(proxy, false)) != null)
                {
                    refs.add(proxy);
                }
            }
        }
        catch (Exception e)
        {
            throw new UDDIConfigurationException("Cannot list the proxy services: " + e.getMessage(), e);
        }
        return refs;
    }

    /** The service definition a service definition document's root element holds. */
    private static ServiceDefinition definition(XmlObject doc)
    {
        // The document may be at its start or already at the root element; the cursor is moved to
        // the root, which is copied and retyped, and disposed in finally.
        XmlCursor c = doc.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            return (ServiceDefinition) c.getObject().copy().changeType(ServiceDefinition.type);
        }
        finally
        {
            c.dispose();
        }
    }
}
