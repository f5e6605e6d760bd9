/*
 * Serves management of proxy and business services against the configuration of the bean's
 * session: definitions are read as copies of what the session's configuration context holds, while
 * creates and updates go through the session that changeSession gives. The effective WSDL is built
 * in three steps: the WSDL resource's text is loaded with its references written by a rewriter,
 * effective rewrites its DOM to hold one service and port, and in the OWSM custom-binding mode the
 * text is parsed into the WSDL model, has the policies advertised, and is written back through
 * locations. getServiceResources walks the WSDL and schema dependencies breadth-first and zips
 * them with a manifest, each entry's references made relative by a ZipRewriter. absolute makes
 * endpoint URIs absolute against the local server and HTTP transport.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.monitoring.statistics.ResourceStatInfo;
import com.bea.wli.sb.management.monitoring.StatisticsRetriever;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.config.task.impl.ResourceQueryTask;
import com.bea.wli.config.task.impl.SessionedTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.management.configuration.operations.OperationalSettingsQuery;
import com.bea.wli.sb.management.configuration.operations.OperationsManagementException;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.management.internal.ServiceDefinitions;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.manifest.EntryType;
import com.bea.wli.sb.resources.manifest.ResourceManifestDocument;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.TTLExpressionType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.QualifiedNameType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.http.HttpTransportProvider;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.bea.alsb.security.owsm.sdkadapter.advertisement.DefaultPolicyAdvertisementManager;
import com.bea.alsb.security.owsm.sdkadapter.advertisement.OfflinePolicyAdvertisementManager;
import com.bea.wli.sb.resources.url.XmlLocations;
import com.bea.wli.sb.resources.url.servicebus.ServiceBusUriRewriter;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.provider.WSSProviderFactory;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;

import weblogic.management.configuration.ServerMBean;
import weblogic.management.provider.ManagementService;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlFactory;
import weblogic.wsee.wsdl.WsdlPort;
import weblogic.wsee.wsdl.builder.WsdlDefinitionsBuilder;

/**
 * The bean of {@link ServiceConfigurationMBean}. The effective WSDL of a WSDL-based service is its
 * WSDL resource with, in place of the services it defines, one service named after the service,
 * whose one port (the service's port, or one named after the binding) binds the service's binding
 * at the service's endpoint URI (made absolute against the local server's HTTP address when there
 * is one), and the policies the service binds advertised in it.
 */
public class ServiceConfiguration extends ConfigurationSupport implements ServiceConfigurationMBean
{
    /**
     * Type ids of the two service resource types; checkService accepts only refs of these types,
     * and the proxy flag of a definition is always derived from them.
     */
    private static final String PROXY = "ProxyService";
    private static final String BUSINESS = "BusinessService";

    /**
     * Only direct children of the definitions element in this namespace are seen by children, so
     * services and ports under any other namespace are neither matched nor removed.
     */
    private static final String NS_WSDL = "http://schemas.xmlsoap.org/wsdl/";
    /**
     * The address element of the new port takes one of these three namespaces: SOAP 1.1 or 1.2 for
     * a SOAP binding, HTTP for any other binding type.
     */
    private static final String NS_SOAP11 = "http://schemas.xmlsoap.org/wsdl/soap/";
    private static final String NS_SOAP12 = "http://schemas.xmlsoap.org/wsdl/soap12/";
    private static final String NS_HTTP = "http://schemas.xmlsoap.org/wsdl/http/";
    /**
     * Name of the manifest entry, written after every resource entry so that it can list them all.
     */
    private static final String MANIFEST = ".rmf";

    public ServiceConfiguration(String session)
    {
        super("ServiceConfiguration", TYPE, session);
    }

    /**
     * The URIs keep the endpoint's order; a service without an endpoint configuration gives an
     * empty array rather than null.
     */
    public String[] getServiceURIs(Ref service) throws Exception
    {
        EndPointConfiguration endpoint = getServiceDefinition(service).getEndpointConfig();
        if (endpoint == null)
        {
            return new String[0];
        }
        URIType[] uris = endpoint.getURIArray();
        String[] result = new String[uris.length];
        for (int i = 0; i < uris.length; i++)
        {
            result[i] = uris[i].getValue();
        }
        return result;
    }

    public URI getEffectiveWsdlURI(Ref service) throws Exception
    {
        String[] uris = getServiceURIs(service);
        if (uris.length == 0)
        {
            // A service without any endpoint URI has no address for its effective WSDL, so the
            // call fails.
            throw new IllegalArgumentException(service.getFullName() + " has no endpoint URI");
        }
        return new URI(absolute(uris[0]) + "?WSDL");
    }

    public byte[] getServiceResources(Ref service, boolean includeDependencies) throws Exception
    {
        ServiceDefinition def = getServiceDefinition(service);
        BindingType binding = def.getCoreEntry().getBinding();
        // Only a web-service binding with its WSDL set is WSDL-based; every other binding type is
        // rejected.
        if (!(binding instanceof WebServiceBindingType) || !((WebServiceBindingType) binding).isSetWsdl())
        {
            throw new IllegalArgumentException(service.getFullName() + " is not a WSDL-based service");
        }
        WebServiceBindingType wsBinding = (WebServiceBindingType) binding;
        Ref wsdlRef = XmlRefHelper.toRef(wsBinding.getWsdl());
        ConfigContext ctx = getConfigService().getConfigContext(getSession());

        // the WSDLs and schemas the effective WSDL imports; with the dependencies, the service's WSDL too
        Map<Ref, String> files = new LinkedHashMap<Ref, String>();
        // Worklist of the breadth-first walk over the dependency graph; the files map doubles as
        // its visited set.
        Deque<Ref> todo = new ArrayDeque<Ref>();
        // With the dependencies, the service's own WSDL seeds the walk and so is zipped too.
        // Without them, only the WSDL's direct dependencies seed it, so the WSDL itself is left
        // out unless one of them leads back to it.
        if (includeDependencies)
        {
            todo.add(wsdlRef);
        }
        else
        {
            todo.addAll(ctx.getConfigMBean().getDependencies(wsdlRef));
        }
        while (!todo.isEmpty())
        {
            Ref ref = todo.poll();
            // A ref already seen is skipped, which ends cycles and duplicates. A ref that is
            // neither a WSDL nor a schema is skipped without following its dependencies, so
            // nothing reached only through it is zipped.
            if (files.containsKey(ref) || !("WSDL".equals(ref.getTypeId()) || "XMLSchema".equals(ref.getTypeId())))
            {
                continue;
            }
            // The LinkedHashMap keeps discovery order, which becomes the order of the zip entries
            // and of the manifest.
            files.put(ref, fileOf(ref));
            todo.addAll(ctx.getConfigMBean().getDependencies(ref));
        }
        // A service of full name "p/Svc" gives "ProxyService/p/Svc.wsdl", so the effective WSDL
        // sits under a folder named by the service type, apart from the resources' own paths.
        String effectiveFile = service.getTypeId() + "/" + service.getFullName() + ".wsdl";

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        ResourceManifestDocument manifest = ResourceManifestDocument.Factory.newInstance();
        manifest.addNewResourceManifest();
        for (Map.Entry<Ref, String> file : files.entrySet())
        {
            Ref ref = file.getKey();
            Object data = ctx.getResourceData(ref, false);
            // Each resource is written with a rewriter built for its own zip path, so its
            // references become paths relative to where it lies in the zip.
            String text = "WSDL".equals(ref.getTypeId())
                ? WsdlEntryHelper.getWsdl((WsdlEntryDocument) data, new ZipRewriter(file.getValue()), null)
                : SchemaEntryHelper.getSchema((SchemaEntryDocument) data, new ZipRewriter(file.getValue()), null);
            add(zip, manifest, ref.getTypeId(), file.getValue(), null, text);
        }
        // The effective WSDL goes in last and is the only manifest entry that carries a service
        // full name.
        add(zip, manifest, "WSDL", effectiveFile, service.getFullName(),
            getEffectiveWsdl(service, new ZipRewriter(effectiveFile)));
        zip.putNextEntry(new ZipEntry(MANIFEST));
        zip.write(manifest.xmlText().getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        // Closing the zip writes its central directory, so the bytes are read only after this.
        zip.close();
        return bytes.toByteArray();
    }

    /**
     * The text of the effective WSDL of a WSDL-based service, with the service's policies advertised
     * in it; the resources it references are named as the rewriter gives them.
     */
    public String getEffectiveWsdl(Ref service, UriRewriter rewriter) throws Exception
    {
        ServiceDefinition def = getServiceDefinition(service);
        BindingType binding = def.getCoreEntry().getBinding();
        if (!(binding instanceof WebServiceBindingType) || !((WebServiceBindingType) binding).isSetWsdl())
        {
            throw new IllegalArgumentException(service.getFullName() + " is not a WSDL-based service");
        }
        WebServiceBindingType wsBinding = (WebServiceBindingType) binding;
        // The caller's rewriter decides how the WSDL's references to other resources are written
        // in the returned text.
        String wsdl = WsdlEntryHelper.getWsdl((WsdlEntryDocument) context().getResourceData(
            XmlRefHelper.toRef(wsBinding.getWsdl()), false), rewriter, null);
        String text = effective(wsdl, service, def, wsBinding);
        // Only in the OWSM custom-binding mode is the WSDL parsed and advertised; in every other
        // mode the text from effective is returned as it is.
        if (ServicePolicyConfigManager.getConverter(def).getMode() == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS)
        {
            WsdlDefinitions plain = effectiveDefinitions(service, def, wsBinding);
            WsdlDefinitions advertised = advertise(service, def, plain);
            // When advertisement gives back the same object it was given, the text from effective
            // is kept rather than written again from the model.
            if (advertised != plain)
            {
                text = locations(advertised, rewriter);
            }
        }
        return text;
    }

    /**
     * The effective WSDL of a WSDL-based service read into the WSDL model, the documents it imports
     * read from the same configuration, with the service's policies advertised in it.
     */
    public WsdlDefinitions getEffectiveWsdlDefinitions(Ref service) throws Exception
    {
        ServiceDefinition def = getServiceDefinition(service);
        BindingType binding = def.getCoreEntry().getBinding();
        if (!(binding instanceof WebServiceBindingType) || !((WebServiceBindingType) binding).isSetWsdl())
        {
            throw new IllegalArgumentException(service.getFullName() + " is not a WSDL-based service");
        }
        // Unlike getEffectiveWsdl, advertisement runs here in every mode; outside the OWSM case
        // the default manager is used.
        return advertise(service, def, effectiveDefinitions(service, def, (WebServiceBindingType) binding));
    }

    /** The effective WSDL read into the WSDL model, its locations the configuration's resources. */
    private WsdlDefinitions effectiveDefinitions(Ref service, ServiceDefinition def, WebServiceBindingType wsBinding)
        throws Exception
    {
        Ref wsdlRef = XmlRefHelper.toRef(wsBinding.getWsdl());
        // The Service Bus rewriter writes references as resource URIs, so the parsed model can
        // reach the imported WSDLs and schemas in the same configuration.
        ServiceBusUriRewriter rewriter = new ServiceBusUriRewriter();
        String wsdl = WsdlEntryHelper.getWsdl((WsdlEntryDocument) context().getResourceData(wsdlRef, false), rewriter,
            null);
        InputSource in = new InputSource(new StringReader(effective(wsdl, service, def, wsBinding)));
        // The system id is the WSDL resource's own URI, the base against which the parser resolves
        // the references in the text.
        in.setSystemId(rewriter.getUri(wsdlRef));
        return WsdlFactory.getInstance().parse(in);
    }

    /**
     * The effective WSDL with the policies the service's configuration binds advertised in it: by the
     * policy manager's offline advertisement when they are the policy manager's, else as it is (the
     * pass-through advertisement).
     */
    private static WsdlDefinitions advertise(Ref service, ServiceDefinition def, WsdlDefinitions wsdl)
    {
        ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(def);
        // The port of the service's binding in the effective WSDL; it may be null, which sends the
        // OWSM mode to the default manager as well.
        WsdlPort port = EffectiveWSDLDTD.getPort(wsdl, def.getCoreEntry().getBinding());
        // The offline OWSM advertisement needs three things at once: the OWSM binding mode, a port
        // to attach the policies to, and OWSM support among the WSS providers.
        if (converter.getMode() == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS && port != null
            && WSSProviderFactory.isModeSupported(WSSProvider.Type.OWSM))
        {
            return OfflinePolicyAdvertisementManager.getInstance().inlinePolicies(service, wsdl, port, converter.convert(def));
        }
        return DefaultPolicyAdvertisementManager.getInstance().inlinePolicies(service, wsdl, port, converter.convert(def));
    }

    /** The WSDL's text, the configuration's resources it names written as the rewriter gives them. */
    private static String locations(WsdlDefinitions wsdl, final UriRewriter rewriter) throws Exception
    {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        ((WsdlDefinitionsBuilder) wsdl).write(text, null, "UTF-8");
        final ServiceBusUriRewriter resources = new ServiceBusUriRewriter();
        return XmlLocations.rewrite(text.toString("UTF-8"), new XmlLocations.AttributeRewriter()
        {
            public String rewrite(QName element, Map<QName, String> attributes, QName attribute, String value)
                throws URISyntaxException
            {
                // Only values in the Service Bus resource scheme are mapped back to refs and
                // written by the caller's rewriter; other values, and scheme values with no ref,
                // give null.
                Ref ref = value.startsWith(ServiceBusUriRewriter.SCHEME + ":") ? resources.getReference(value) : null;
                return ref == null ? null : rewriter.getUri(ref);
            }
        });
    }

    /**
     * Writes one zip entry and its manifest record; the service full name is set only for the
     * effective WSDL.
     */
    private static void add(ZipOutputStream zip, ResourceManifestDocument manifest, String typeId, String file,
                            String serviceFullName, String text) throws Exception
    {
        zip.putNextEntry(new ZipEntry(file));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        EntryType entry = manifest.getResourceManifest().addNewEntry();
        entry.addNewResourceType().setStringValue(typeId);
        entry.setFile(file);
        if (serviceFullName != null)
        {
            entry.setServiceFullName(serviceFullName);
        }
    }

    /** The WSDL text with the service's own service and port in place of those it defines. */
    private String effective(String wsdl, Ref service, ServiceDefinition def, WebServiceBindingType binding)
        throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed because children, prefixed and the prefix lookups compare
        // namespace URIs and local names.
        factory.setNamespaceAware(true);
        // External entities and external DTDs are turned off, so parsing reads nothing beyond the
        // given text.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(wsdl)));
        Element definitions = doc.getDocumentElement();

        // The binding named in the configuration is the default, and a matching port below
        // overrides it.
        QName bindingName = binding.isSetBinding() ? qname(binding.getBinding()) : null;
        String serviceName = service.getLocalName();
        String portName = null;
        if (binding.isSetPort())
        {
            // Ports are matched by local part only; the port's namespace is not compared.
            QName port = qname(binding.getPort());
            for (Element svc : children(definitions, "service"))
            {
                for (Element p : children(svc, "port"))
                {
                    // If several services have a port of that name, the last one in document order
                    // wins. If none matches, the service name stays the service's local name and
                    // the port gets its default name.
                    if (p.getAttribute("name").equals(port.getLocalPart()))
                    {
                        serviceName = svc.getAttribute("name");
                        portName = port.getLocalPart();
                        // The port's binding attribute is a prefixed name resolved against the
                        // namespaces in scope at that port.
                        bindingName = resolve(p, p.getAttribute("binding"));
                    }
                }
            }
        }
        // There is no binding when none is configured and no port of the configured name is found.
        if (bindingName == null)
        {
            throw new NotFoundException("The binding of " + service.getFullName() + " is not in its WSDL");
        }
        // children returns a list built beforehand, so removing the services while looping does
        // not skip any.
        for (Element svc : children(definitions, "service"))
        {
            definitions.removeChild(svc);
        }
        // The new elements reuse the WSDL prefix of the document. For example, under
        // wsdl:definitions the new element is named "wsdl:service", and with WSDL as the default
        // namespace it is unprefixed.
        Element svc = doc.createElementNS(NS_WSDL, prefixed(definitions, NS_WSDL, "service"));
        svc.setAttribute("name", serviceName);
        Element port = doc.createElementNS(NS_WSDL, prefixed(definitions, NS_WSDL, "port"));
        // The default port name appends "Port" to the binding's local name, so binding
        // "FooBinding" gives "FooBindingPort".
        port.setAttribute("name", portName != null ? portName : bindingName.getLocalPart() + "Port");
        // With no prefix bound to the binding's namespace, and that namespace not the default one,
        // the prefix "bns" is declared on the port itself. A binding in the default namespace is
        // written unprefixed.
        String prefix = definitions.lookupPrefix(bindingName.getNamespaceURI());
        if (prefix == null && !bindingName.getNamespaceURI().equals(definitions.lookupNamespaceURI(null)))
        {
            prefix = "bns";
            port.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefix, bindingName.getNamespaceURI());
        }
        port.setAttribute("binding", prefix == null ? bindingName.getLocalPart() : prefix + ":" + bindingName.getLocalPart());
        // SOAP bindings choose 1.2 or 1.1 by their flag; any other binding type gets the HTTP
        // address namespace.
        String addressNs = binding instanceof SoapBindingType
            ? (((SoapBindingType) binding).getIsSoap12() ? NS_SOAP12 : NS_SOAP11) : NS_HTTP;
        Element address = doc.createElementNS(addressNs, "addr:address");
        // The addr prefix is declared on the address element itself, so it never depends on what
        // the document declares.
        address.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:addr", addressNs);
        String[] uris = getServiceURIs(service);
        // A service with no URI gets an empty location; otherwise the first URI, made absolute.
        address.setAttribute("location", uris.length == 0 ? "" : absolute(uris[0]));
        port.appendChild(address);
        svc.appendChild(port);
        definitions.appendChild(svc);
        StringWriter out = new StringWriter();
        // The default transformer copies the DOM unchanged into text.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    /** A copy of the service definition of the service, as the bean's session sees it. */
    public ServiceDefinition getServiceDefinition(Ref service) throws NotFoundException
    {
        // The type check comes before the configuration is read, so a null or non-service ref
        // fails with IllegalArgumentException rather than a lookup error.
        checkService(service);
        Object data = getConfigService().getConfigContext(getSession()).getResourceData(service, false);
        // The copy is returned, not the object the configuration context gave, so callers change
        // only their copy.
        return (ServiceDefinition) ServiceDefinitions.toDefinition(data).copy();
    }

    private static void checkService(Ref service)
    {
        if (service == null || !(PROXY.equals(service.getTypeId()) || BUSINESS.equals(service.getTypeId())))
        {
            throw new IllegalArgumentException("Not a proxy or business service: " + service);
        }
    }

    public ServiceEntry getServiceEntry(Ref service) throws NotFoundException
    {
        return getServiceDefinition(service).getCoreEntry();
    }

    public EndPointConfiguration getEndPointConfiguration(Ref service) throws NotFoundException
    {
        return getServiceDefinition(service).getEndpointConfig();
    }

    public void createService(Ref location, String name, ServiceDefinition definition)
        throws CreateException, ValidationException
    {
        // The core entry's proxy flag must be set, because it alone decides the resource type
        // created.
        if (location == null || definition == null || definition.getCoreEntry() == null
            || !definition.getCoreEntry().isSetIsProxy())
        {
            throw new CreateException("A service is created from a definition whose core entry says whether it is a proxy");
        }
        // A definition marked as a proxy becomes a ProxyService resource; otherwise a
        // BusinessService.
        Ref ref = Ref.makeResourceRef(definition.getCoreEntry().getIsProxy() ? PROXY : BUSINESS, location, name);
        CreateResourceTask.createResource(getConfigService(), changeSession(), ref, definition.copy());
    }

    public void updateService(Ref service, ServiceDefinition definition)
        throws NotFoundException, UpdateException, ValidationException
    {
        checkService(service);
        String session = changeSession();
        // Existence is checked in the change session, the one the update is written to.
        if (!getConfigService().getConfigContext(session).exists(service))
        {
            throw new NotFoundException(service);
        }
        ServiceDefinition def = (ServiceDefinition) definition.copy();
        if (def.getCoreEntry() != null)
        {
            // The proxy flag is forced to match the ref's type, so an update cannot give a service
            // a flag that contradicts its resource type.
            def.getCoreEntry().setIsProxy(PROXY.equals(service.getTypeId()));
        }
        UpdateResourceTask.updateResource(getConfigService(), session, service, def);
    }

    public Set<Ref> getProxyRefs()
    {
        return getConfigService().getConfigContext(getSession()).getRefs(PROXY);
    }

    public Set<Ref> getBusinessServiceRefs()
    {
        return getConfigService().getConfigContext(getSession()).getRefs(BUSINESS);
    }

    public boolean isServiceEnabled(Ref service) throws NotFoundException
    {
        return ServiceDefinitions.isServiceEnabled(getServiceDefinition(service));
    }

    public boolean isMonitoringEnabled(Ref service) throws NotFoundException
    {
        return ServiceDefinitions.isMonitoringEnabled(getServiceDefinition(service));
    }

    public ResourceStatInfo getStatInfo(Ref service) throws NotFoundException
    {
        return StatisticsRetriever.getStatInfo(service, getServiceDefinition(service));
    }

    public ServiceOperationsEntry getServiceOperations(Ref service) throws NotFoundException
    {
        return ServiceOperationsEntry.read(getServiceDefinition(service), PROXY.equals(service.getTypeId()));
    }

    public Map<Ref, ServiceOperationsEntry> getServiceOperations(OperationalSettingsQuery query)
    {
        if (query == null)
        {
            throw new IllegalArgumentException("No query");
        }
        // A query without a type selects both proxies and business services.
        OperationalSettingsQuery.ServiceType type = query.getType() == null
            ? OperationalSettingsQuery.ServiceType.BOTH_TYPES : query.getType();
        Map<Ref, ServiceOperationsEntry> result = new LinkedHashMap<Ref, ServiceOperationsEntry>();
        // Proxies are queried before business services, and the LinkedHashMap keeps that order in
        // the result.
        for (String typeId : new String[] { PROXY, BUSINESS })
        {
            if ((PROXY.equals(typeId) && type == OperationalSettingsQuery.ServiceType.BIZ_TYPE)
                || (BUSINESS.equals(typeId) && type == OperationalSettingsQuery.ServiceType.PROXY_TYPE))
            {
                continue;
            }
            ResourceQuery rq = new ResourceQuery(typeId);
            // Name and path narrow the resource query; query.matches then filters on the
            // operational settings, which are read for every ref found.
            rq.setLocalName(query.getLocalName());
            rq.setPath(query.getPath());
            for (Ref ref : ResourceQueryTask.resourceQuery(getConfigService(), getSession(), true, rq))
            {
                ServiceOperationsEntry op = getServiceOperations(ref);
                if (query.matches(op))
                {
                    result.put(ref, op);
                }
            }
        }
        return result;
    }

    public void updateServiceOperations(final Map<Ref, ServiceOperationsEntry> operations)
        throws NotFoundException, OperationsManagementException
    {
        if (operations == null)
        {
            throw new IllegalArgumentException("No operational settings");
        }
        // Every ref is checked before the session is touched, so one bad ref fails the call before
        // any change.
        for (Ref ref : operations.keySet())
        {
            checkService(ref);
        }
        final String session = changeSession();
        // The task is described as an update of all the given refs. Each definition is read
        // through getServiceDefinition, has its settings applied, and is written to the change
        // session.
        SessionedTask<Void> task = new SessionedTask<Void>(false,
            new TaskDescription(TaskDescription.Type.UPDATE, new ArrayList<Ref>(operations.keySet()).toArray(new Ref[0])))
        {
            protected Void _execute() throws Exception
            {
                for (Map.Entry<Ref, ServiceOperationsEntry> e : operations.entrySet())
                {
                    ServiceDefinition def = getServiceDefinition(e.getKey());
                    e.getValue().applyTo(def, PROXY.equals(e.getKey().getTypeId()));
                    UpdateResourceTask.updateResource(getConfigService(), session, e.getKey(), def);
                }
                return null;
            }
        };
        try
        {
            task.doExecute(getConfigService(), session, true);
        }
        catch (NotFoundException e)
        {
            // A missing service surfaces as NotFoundException; every other failure of the task is
            // wrapped in OperationsManagementException.
            throw e;
        }
        catch (Exception e)
        {
            throw new OperationsManagementException(e);
        }
    }

    public Diagnostics validateTokenExpression(Ref service, StageContextType context, DataExprType expression)
    {
        // A null expression, or one without XQuery text, gives empty diagnostics.
        return validate(service, context, expression != null && expression.isSetXqueryText() ? expression.getXqueryText() : null);
    }

    public Diagnostics validateTTLExpression(Ref service, StageContextType context, TTLExpressionType expression)
    {
        return validate(service, context, expression != null && expression.isSetXqueryText() ? expression.getXqueryText() : null);
    }

    private static Diagnostics validate(Ref service, StageContextType context, String xquery)
    {
        Diagnostics diags = new Diagnostics(service);
        if (xquery != null)
        {
            try
            {
                // Only a ValidationException from compiling becomes a diagnostic; it is recorded
                // as a single cannot-commit diagnostic carrying its message.
                StageConfiguration.compileXQuery(context, xquery);
            }
            catch (ValidationException e)
            {
                diags.add(Diagnostic.mkCannotCommit(0, null, e.getMessage(), null));
            }
        }
        return diags;
    }

    public String[] getAllProtocolNames() throws Exception
    {
        return ALSBTransportManager.getInstance().getAllProviderIds();
    }

    /**
     * The URI made absolute against the HTTP address of this machine: the local server's host (else localhost), and
     * the HTTP transport's port (else the server's); unchanged when neither a server nor the HTTP transport runs here.
     */
    private static String absolute(String uri) throws URISyntaxException
    {
        // A URI that already has a scheme is returned unchanged.
        if (new URI(uri).isAbsolute())
        {
            return uri;
        }
        ServerMBean server;
        try
        {
            // The runtime access fails with IllegalStateException when no server runs in this
            // process.
            server = ManagementService.getRuntimeAccess(null).getServer();
        }
        catch (IllegalStateException e)
        {
            // no server (the standalone starter)
            server = null;
        }
        // the port the HTTP transport serves the proxies on (under the console's launcher not the server's)
        HttpTransportProvider http = HttpTransportProvider.get();
        // With neither a server nor an HTTP port there is no address to resolve against. Past this
        // point, a missing HTTP port implies a server, so the listen port read below never comes
        // from a null server.
        if (server == null && (http == null || http.getPort() < 0))
        {
            return uri;
        }
        String host = server == null || server.getListenAddress() == null || server.getListenAddress().length() == 0
            ? "localhost" : server.getListenAddress();
        int port = http != null && http.getPort() >= 0 ? http.getPort() : server.getListenPort();
        return new URI("http", null, host, port, uri.startsWith("/") ? uri : "/" + uri, null, null).toString();
    }

    private static String fileOf(Ref ref)
    {
        // A full name of "p/Types" gives "p/Types.xsd" for a schema and "p/Types.wsdl" for a WSDL;
        // every type other than WSDL gets ".xsd".
        return ref.getFullName() + ("WSDL".equals(ref.getTypeId()) ? ".wsdl" : ".xsd");
    }

    private static QName qname(QualifiedNameType name)
    {
        // A missing namespace becomes the empty one, because a QName cannot take a null namespace.
        return new QName(name.getNamespace() == null ? "" : name.getNamespace(), name.getName());
    }

    private static QName resolve(Element context, String prefixed)
    {
        int colon = prefixed.indexOf(':');
        // "tns:B" looks up the prefix "tns"; "B" without a colon looks up the default namespace,
        // and substring(colon + 1) is then the whole string. An unbound prefix gives the empty
        // namespace.
        String ns = context.lookupNamespaceURI(colon < 0 ? null : prefixed.substring(0, colon));
        return new QName(ns == null ? "" : ns, prefixed.substring(colon + 1));
    }

    private static String prefixed(Element definitions, String ns, String local)
    {
        // The definitions element's own prefix is preferred when it is in that namespace;
        // otherwise any prefix bound to it is used, and with none the name is unprefixed.
        String prefix = definitions.getPrefix() != null && ns.equals(definitions.getNamespaceURI())
            ? definitions.getPrefix() : definitions.lookupPrefix(ns);
        return prefix == null ? local : prefix + ":" + local;
    }

    private static Iterable<Element> children(Element parent, String localName)
    {
        // The result is a list collected before any caller changes the tree, unlike a live DOM
        // node list.
        java.util.List<Element> result = new java.util.ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.ELEMENT_NODE && NS_WSDL.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName()))
            {
                result.add((Element) n);
            }
        }
        return result;
    }

    /** Writes references as paths between the files of the zip (a resource's file is its full name). */
    private static final class ZipRewriter implements UriRewriter
    {
        /**
         * The zip path of the file whose references this rewriter writes.
         */
        private final String _file;

        ZipRewriter(String file)
        {
            _file = file;
        }

        public String getUri(Ref ref) throws URISyntaxException
        {
            String target = fileOf(ref);
            String[] from = _file.split("/");
            String[] to = target.split("/");
            int common = 0;
            // Only folder segments are compared, never the file names. For example, from
            // "p/a/A.wsdl" to "p/b/B.xsd" the common part is "p", one "../" follows, and the
            // result is "../b/B.xsd".
            while (common < from.length - 1 && common < to.length - 1 && from[common].equals(to[common]))
            {
                common++;
            }
            StringBuilder sb = new StringBuilder();
            // One "../" climbs out of each folder of the source not shared with the target. From
            // "ProxyService/p/Svc.wsdl" to "p/X.xsd" nothing is shared, so the result is
            // "../../p/X.xsd".
            for (int i = common; i < from.length - 1; i++)
            {
                sb.append("../");
            }
            for (int i = common; i < to.length; i++)
            {
                sb.append(to[i]);
                if (i < to.length - 1)
                {
                    sb.append('/');
                }
            }
            // The multi-argument URI constructor quotes characters not allowed in a path, such as
            // spaces as %20.
            return new URI(null, null, sb.toString(), null).toString();
        }

        public Ref getReference(String uri)
        {
            // This rewriter only writes references and cannot turn a location back into a ref.
            throw new IllegalStateException("Not used to read locations");
        }
    }
}
