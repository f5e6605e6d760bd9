/*
 * Keeps the HTTP endpoints of this process: it validates their configuration, creates, updates,
 * deletes, suspends and resumes them, and sends outbound requests through them. Three maps hold
 * the shared state. _endpoints, keyed by service ref, holds every endpoint of either direction.
 * _inbound, keyed by path, holds only the proxy endpoints currently served. _rest holds the JAX-RS
 * containers of inbound REST endpoints that have a WADL. Incoming paths are matched against
 * _inbound by longest prefix in findInboundEndPoint. Outbound sends either use the sender's
 * endpoint or build a temporary one, and the endpoint then does the sending.
 */
package com.bea.wli.sb.transports.http;

import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.EndPointOperations;
import com.bea.wli.sb.transports.MessagePatternChoice;
import com.bea.wli.sb.transports.NoServiceTransportSender;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.transports.http.wls.rest.JerseyEndPoint;
import com.bea.wli.sb.transports.http.wls.rest.JerseyRestContainer;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.util.XmlRefHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The HTTP transport. Proxies are served at the path of their URI by the transport's servlet
 * container on this machine; business services send their requests to their URIs (http or https).
 */
public class HttpTransportProvider implements TransportProvider
{
    /**
     * The key under which get() looks this provider up in the transport manager.
     */
    public static final String ID = "http";

    /**
     * Every endpoint, inbound and outbound, keyed by its service ref; a new endpoint for the same
     * ref replaces the old one.
     */
    private final Map<Ref, HttpEndPoint> _endpoints = new ConcurrentHashMap<Ref, HttpEndPoint>();
    /**
     * Keyed by the path from getPath, so one endpoint per path. Suspended proxies are removed from
     * this map, so their paths stop matching requests while the proxies stay in _endpoints.
     */
    private final Map<String, HttpEndPoint> _inbound = new ConcurrentHashMap<String, HttpEndPoint>();
    /** The JAX-RS resources of the REST proxies with a WADL, by endpoint. */
    private final Map<HttpEndPoint, JerseyRestContainer> _rest = new ConcurrentHashMap<HttpEndPoint, JerseyRestContainer>();
    /**
     * Serves the inbound endpoints; createEndPoint calls start on it for every inbound endpoint it
     * makes, and shutdown stops it.
     */
    private final HttpTransportServer _server = new HttpTransportServer();

    public String getId()
    {
        return ID;
    }

    public TransportProviderConfiguration getProviderConfiguration()
    {
        // Declares both directions, synchronous and one-way patterns, SOAP and XML selectors,
        // XOP/MTOM, and application errors, which outbound sends report for a status of 500 or
        // more.
        TransportProviderConfiguration c = TransportProviderConfiguration.Factory.newInstance();
        c.setInboundDirectionSupported(true);
        c.setOutboundDirectionSupported(true);
        c.setSelfDescribed(false);
        c.setDeclareApplicationErrors(true);
        c.addNewSupportedSoapSelectors().setNameArray(new SoapSelectorChoice.Enum[] { SoapSelectorChoice.SOAP_BODY,
            SoapSelectorChoice.SOAP_ACTION, SoapSelectorChoice.SOAP_HEADER, SoapSelectorChoice.TRANSPORT_HEADER,
            SoapSelectorChoice.WS_ADDRESSING });
        c.addNewSupportedXmlSelectors().setNameArray(new XmlSelectorChoice.Enum[] { XmlSelectorChoice.PAYLOAD_TYPE,
            XmlSelectorChoice.TRANSPORT_HEADER });
        c.addNewSuppportedMessagePatterns().setPatternArray(new MessagePatternChoice.Enum[] {
            MessagePatternChoice.SYNCHRONOUS, MessagePatternChoice.ONE_WAY });
        c.setSupportsXopMtom(true);
        return c;
    }

    public SchemaType getEndPointConfigurationSchemaType()
    {
        return HttpEndPointConfiguration.type;
    }

    public SchemaType getRequestMetaDataSchemaType()
    {
        return HttpRequestMetaData.type;
    }

    public SchemaType getRequestHeadersSchemaType()
    {
        return HttpRequestHeaders.type;
    }

    public SchemaType getResponseMetaDataSchemaType()
    {
        return HttpResponseMetaData.type;
    }

    public SchemaType getResponseHeadersSchemaType()
    {
        return HttpResponseHeaders.type;
    }

    /**
     * An inbound endpoint has one relative URI (a path on this server) used by no other proxy; an
     * outbound one has absolute http or https URIs.
     */
    public void validateEndPointConfiguration(TransportValidationContext context)
    {
        EndPointConfiguration config = context.getServiceInfo().getEndPointConfiguration();
        Ref ref = context.getServiceInfo().getRef();
        URIType[] uris = config.getURIArray();
        if (config.getInbound())
        {
            // Without exactly one URI there is no path to check for conflicts, so validation stops
            // here.
            if (uris.length != 1)
            {
                context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                    "A proxy service on the HTTP transport has exactly one URI", null));
                return;
            }
            String path = path(uris[0].getValue());
            // A conflict exists only when another service holds the path among the endpoints
            // currently served. Redeploying the same service keeps its path, and the paths of
            // suspended proxies are not checked.
            HttpEndPoint other = _inbound.get(path);
            if (other != null && !other.getServiceRef().equals(ref))
            {
                context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                    "The URI " + uris[0].getValue() + " is used by " + other.getServiceRef().getFullName(), null));
            }
        }
        else
        {
            // An empty list gets a diagnostic; the loop below then runs zero times.
            if (uris.length == 0)
            {
                context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                    "A business service on the HTTP transport has at least one URI", null));
            }
            for (URIType u : uris)
            {
                try
                {
                    // The value is trimmed, and the scheme is compared without regard to case. A
                    // relative URI has a null scheme and so gets the "no http or https"
                    // diagnostic, and text that cannot be parsed gets the "Invalid URI" one.
                    URI uri = new URI(u.getValue().trim());
                    if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme()))
                    {
                        context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                            "The URI " + u.getValue() + " is no http or https URI", null));
                    }
                }
                catch (Exception e)
                {
                    context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                        "Invalid URI " + u.getValue() + ": " + e.getMessage(), null));
                }
            }
        }
    }

    /** The path of an inbound URI on this server: its path, with a leading slash. */
    static String path(String uri)
    {
        String p = uri == null ? "" : uri.trim();
        try
        {
            URI u = new URI(p);
            if (u.getPath() != null)
            {
                p = u.getPath();
            }
        }
        catch (Exception e)
        {
            // the text is taken as it is
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    public TransportEndPoint createEndPoint(EndPointOperations.Create context) throws TransportException
    {
        // Only an outbound endpoint of a REST service becomes a JerseyEndPoint; inbound REST
        // endpoints are plain HttpEndPoints, and a container is added for them below.
        HttpEndPoint ep = !context.getEndPointConfiguration().getInbound() && isRest(context.getRef())
            ? new JerseyEndPoint(this, context.getRef(), context.getEndPointConfiguration())
            : new HttpEndPoint(this, context.getRef(), context.getEndPointConfiguration());
        _endpoints.put(context.getRef(), ep);
        if (ep.isInbound())
        {
            // The WADL is read only for inbound REST services, and a WADL that cannot be read
            // fails creation with a TransportException.
            com.bea.wli.sb.resources.wadl.model.Application app = isRest(context.getRef()) ? wadl(context.getRef()) : null;
            if (app != null)
            {
                _rest.put(ep, new JerseyRestContainer(ep, app));
            }
            // A put replaces any endpoint already at this path; validateEndPointConfiguration is
            // what reports such a clash beforehand.
            _inbound.put(ep.getPath(), ep);
            try
            {
                _server.start(this);
            }
            catch (Exception e)
            {
                // Any failure to start the server is rethrown as a TransportException that keeps
                // the cause.
                throw new TransportException("The HTTP transport could not be started: " + e.getMessage(), e);
            }
        }
        return ep;
    }

    /** Whether the service has a REST binding: its requests then go through a JAX-RS client. */
    private static boolean isRest(Ref ref)
    {
        try
        {
            // A null ref, a lookup failure or any other binding type yields false.
            BindingTypeInfo.BindingTypeEnum t = ref == null ? null : TransportManagerHelper.getServiceInfo(ref).getBindingTypeInfo().getType();
            return t == BindingTypeInfo.BindingTypeEnum.REST || t == BindingTypeInfo.BindingTypeEnum.NATIVE_REST;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /** The WADL application of a REST service, or null when it has none. */
    private static com.bea.wli.sb.resources.wadl.model.Application wadl(Ref ref) throws TransportException
    {
        try
        {
            // Any failure in getting the service's binding or building its application is wrapped
            // with the service's full name.
            return com.bea.wli.sb.service.ServiceMetadataBuilder.application(
                com.bea.wli.sb.resources.service.CommonServiceRepository.getConfigurationFor(ref).getCoreEntry().getBinding());
        }
        catch (Exception e)
        {
            throw new TransportException("The WADL of " + ref.getFullName() + " cannot be read: " + e.getMessage(), e);
        }
    }

    /** The JAX-RS resources serving a REST proxy's endpoint, or null when it has none. */
    JerseyRestContainer getRestContainer(HttpEndPoint ep)
    {
        return _rest.get(ep);
    }

    public TransportEndPoint updateEndPoint(EndPointOperations.Update context) throws TransportException
    {
        // An update is a delete followed by a create, so the endpoint object is replaced, its path
        // registered again and any REST container rebuilt.
        deleteEndPoint(EndPointOperations.getDeleteFromUpdate(context));
        return createEndPoint(EndPointOperations.getCreateFromUpdate(context));
    }

    public void deleteEndPoint(EndPointOperations.Delete context) throws TransportException
    {
        // Deleting an unknown ref does nothing; an outbound endpoint only leaves _endpoints.
        HttpEndPoint ep = _endpoints.remove(context.getRef());
        if (ep != null && ep.isInbound())
        {
            // The two-argument remove drops the path only while it still maps to this endpoint, so
            // a path taken over by another proxy is kept.
            _inbound.remove(ep.getPath(), ep);
            JerseyRestContainer rest = _rest.remove(ep);
            if (rest != null)
            {
                // The container is destroyed once it is out of the map, so no further lookup
                // returns it.
                rest.destroy();
            }
        }
    }

    public void suspendEndPoint(EndPointOperations.Suspend context)
    {
        // Suspending takes a proxy off _inbound only; it stays in _endpoints so that resume can
        // find it. Outbound endpoints are unaffected.
        HttpEndPoint ep = _endpoints.get(context.getRef());
        if (ep != null && ep.isInbound())
        {
            _inbound.remove(ep.getPath(), ep);
        }
    }

    public void resumeEndPoint(EndPointOperations.Resume context)
    {
        HttpEndPoint ep = _endpoints.get(context.getRef());
        if (ep != null && ep.isInbound())
        {
            // Resuming puts the proxy back at its path, replacing whatever endpoint holds that
            // path now.
            _inbound.put(ep.getPath(), ep);
        }
    }

    public void activationComplete(EndPointOperations.CommonOperation context)
    {
    }

    public Collection<? extends TransportEndPoint> getEndPoints()
    {
        // Callers get a snapshot copy that cannot be modified, so later changes to the map do not
        // show in it.
        return Collections.unmodifiableCollection(new ArrayList<HttpEndPoint>(_endpoints.values()));
    }

    /** The proxy endpoint serving the request path: the one of the path, or of its longest prefix. */
    HttpEndPoint findInboundEndPoint(String requestPath)
    {
        // Example: "/a/b/c" tries "/a/b/c", "/a/b", "/a" and then "/", returning the first match;
        // a null or empty path tries only "/". A path with no slash, such as "x", is tried once
        // and then gives null.
        String p = requestPath == null || requestPath.length() == 0 ? "/" : requestPath;
        while (true)
        {
            HttpEndPoint ep = _inbound.get(p);
            if (ep != null)
            {
                return ep;
            }
            int i = p.lastIndexOf('/');
            if (i < 0 || p.equals("/"))
            {
                return null;
            }
            // A slash at index 0 leaves the root "/" as the last candidate instead of an empty
            // string.
            p = i == 0 ? "/" : p.substring(0, i);
        }
    }

    /** The port proxies are served on; -1 when no proxy was deployed yet. */
    public int getPort()
    {
        return _server.getPort();
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException
    {
        HttpEndPoint ep;
        // A service sender whose endpoint is an HTTP endpoint uses that endpoint. A no-service
        // sender gets a temporary endpoint with a null ref, built from its own configuration and
        // registered in no map. Any other sender is rejected.
        if (sender instanceof ServiceTransportSender && ((ServiceTransportSender) sender).getEndPoint() instanceof HttpEndPoint)
        {
            ep = (HttpEndPoint) ((ServiceTransportSender) sender).getEndPoint();
        }
        else if (sender instanceof NoServiceTransportSender)
        {
            ep = new HttpEndPoint(this, null, ((NoServiceTransportSender) sender).getEndPointConfiguration());
        }
        else
        {
            throw new TransportException("The HTTP transport cannot send for " + sender);
        }
        ep.sendMessageAsync(sender, listener, options);
    }

    public TransportUIBinding getUIBinding(TransportUIContext context)
    {
        return new HttpUIBinding(context);
    }

    /** The proxy server an outbound endpoint sends through. */
    public Collection<Ref> getExternalReferences(EndPointConfiguration config) throws TransportException
    {
        // The list holds at most one ref: the outbound proxy server, when one is configured.
        List<Ref> refs = new ArrayList<Ref>();
        HttpEndPointConfiguration http = HttpUtil.getHttpConfig(config);
        if (http.getOutboundProperties() != null && http.getOutboundProperties().getProxyServer() != null)
        {
            refs.add(XmlRefHelper.toRef(http.getOutboundProperties().getProxyServer()));
        }
        return refs;
    }

    public void setExternalReferences(Map<Ref, Ref> mapRefs, EndPointConfiguration config) throws TransportException
    {
        HttpEndPointConfiguration http = HttpUtil.getHttpConfig(config);
        if (http.getOutboundProperties() != null && http.getOutboundProperties().getProxyServer() != null)
        {
            Ref old = XmlRefHelper.toRef(http.getOutboundProperties().getProxyServer());
            // The reference is rewritten only when the map gives it a new ref. The changed HTTP
            // configuration is then set back as the endpoint's provider-specific part.
            Ref now = mapRefs.get(old);
            if (now != null)
            {
                http.getOutboundProperties().getProxyServer().setRef(now.getFullName());
                config.setProviderSpecific(http);
            }
        }
    }

    public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, EndPointConfiguration config)
    {
        return Collections.emptyList();
    }

    public void setEnvValues(Ref ref, EndPointConfiguration config, Collection<NonQualifiedEnvValue> envValues)
    {
    }

    public Map<String, String> getBusinessServicePropertiesForProxy(Ref ref)
    {
        return new LinkedHashMap<String, String>();
    }

    public XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> properties)
    {
        HttpEndPointConfiguration c = HttpEndPointConfiguration.Factory.newInstance();
        // The generated configuration has only outbound properties, with POST as the request
        // method.
        c.addNewOutboundProperties().setRequestMethod(HttpRequestMethodEnum.POST);
        return c;
    }

    public void shutdown() throws TransportException
    {
        try
        {
            // Any failure to stop the server is rethrown as a TransportException that keeps the
            // cause.
            _server.stop();
        }
        catch (Exception e)
        {
            throw new TransportException(e.getMessage(), e);
        }
    }

    /** The HTTP transport registered with the transport manager of this process, or null. */
    public static HttpTransportProvider get()
    {
        // The cast assumes that whatever provider is registered under ID is this class.
        return (HttpTransportProvider) TransportManagerImpl.getInstance().findProvider(ID);
    }
}
