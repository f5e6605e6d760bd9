/*
 * Provides an outbound-only, one-way transport whose endpoints just hold configuration. Endpoints
 * are created, replaced and removed in a concurrent map keyed by service Ref, and getEndPoints
 * hands out a snapshot of that map. Validation rejects inbound configurations and URIs that do not
 * start with "mailto:". Sending through the provider, or through an endpoint (which delegates to
 * it), always throws. References, environment values and proxy-derived properties are all empty,
 * and the form comes from EmailUIBinding.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.transports.DefaultRequestMetaData;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.EndPointOperations;
import com.bea.wli.sb.transports.MessagePatternChoice;
import com.bea.wli.sb.transports.RequestHeadersXML;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.RequestMetaDataXML;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.ResponseMetaDataXML;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.util.AbstractTransportEndPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The e-mail transport: outbound endpoints whose URIs are mailto: recipients and whose
 * provider-specific configuration ({@link EmailEndPointConfiguration}) names the SMTP server
 * resource and the sender. Alert destinations mail through such an endpoint (the kernel's e-mail
 * alert action); the transport itself sends no service messages.
 */
public class EmailTransportProvider implements TransportProvider
{
    /**
     * The registration id; EmailTransportProviderFactory.getId returns the same constant.
     */
    public static final String ID = "email";

    /**
     * The concurrent map lets getEndPoints copy the values while endpoints are being put or
     * removed, without a ConcurrentModificationException.
     */
    private final Map<Ref, EmailEndPoint> _endpoints = new ConcurrentHashMap<Ref, EmailEndPoint>();

    /** The endpoint of a business service on the e-mail transport. */
    public final class EmailEndPoint extends AbstractTransportEndPoint
    {
        EmailEndPoint(Ref ref, EndPointConfiguration config) throws TransportException
        {
            // AbstractTransportEndPoint keeps the Ref and configuration.
            super(ref, config);
        }

        public TransportProvider getProvider()
        {
            // As an inner class, the endpoint returns the very provider instance that created it.
            return EmailTransportProvider.this;
        }

        public MessagePatternEnum getMessagePattern()
        {
            // One-way only, matching the single pattern getProviderConfiguration advertises.
            return MessagePatternEnum.ONE_WAY;
        }

        public boolean isTransactional()
        {
            return false;
        }

        public RequestMetaData createRequestMetaData() throws TransportException
        {
            return new DefaultRequestMetaData<RequestMetaDataXML>(EmailTransportProvider.this);
        }

        public RequestMetaData createRequestMetaData(XmlObject xml) throws TransportException
        {
            // XML of any other type is passed as null, so the metadata starts empty rather than
            // failing on a cast.
            return new DefaultRequestMetaData<RequestMetaDataXML>(EmailTransportProvider.this,
                xml instanceof RequestMetaDataXML ? (RequestMetaDataXML) xml : null);
        }

        public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
            throws TransportException
        {
            // Delegates to the provider, so this call throws the same TransportException.
            EmailTransportProvider.this.sendMessageAsync(sender, listener, options);
        }
    }

    public String getId()
    {
        return ID;
    }

    public TransportProviderConfiguration getProviderConfiguration()
    {
        // A new configuration object is built on every call.
        TransportProviderConfiguration c = TransportProviderConfiguration.Factory.newInstance();
        c.setInboundDirectionSupported(false);
        c.setOutboundDirectionSupported(true);
        c.setSelfDescribed(false);
        // ONE_WAY is the only supported message pattern.
        c.addNewSuppportedMessagePatterns().setPatternArray(new MessagePatternChoice.Enum[] {
            MessagePatternChoice.ONE_WAY });
        return c;
    }

    public SchemaType getEndPointConfigurationSchemaType()
    {
        return EmailEndPointConfiguration.type;
    }

    public SchemaType getRequestMetaDataSchemaType()
    {
        return RequestMetaDataXML.type;
    }

    public SchemaType getRequestHeadersSchemaType()
    {
        return RequestHeadersXML.type;
    }

    public SchemaType getResponseMetaDataSchemaType()
    {
        return ResponseMetaDataXML.type;
    }

    public SchemaType getResponseHeadersSchemaType()
    {
        return ResponseHeadersXML.type;
    }

    /** An e-mail endpoint is outbound, and its URIs are mailto: recipients. */
    public void validateEndPointConfiguration(TransportValidationContext context)
    {
        EndPointConfiguration config = context.getServiceInfo().getEndPointConfiguration();
        // An inbound configuration gets one diagnostic and returns early, so its URIs are not
        // checked.
        if (config.getInbound())
        {
            context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                "The e-mail transport is for business services only", null));
            return;
        }
        for (URIType uri : config.getURIArray())
        {
            // The prefix check is case-sensitive: "MAILTO:a@x" gets a diagnostic. Each bad URI
            // adds its own diagnostic.
            if (!uri.getValue().startsWith("mailto:"))
            {
                context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                    "An e-mail endpoint URI is mailto:address: " + uri.getValue(), null));
            }
        }
    }

    public TransportEndPoint createEndPoint(EndPointOperations.Create context) throws TransportException
    {
        EmailEndPoint ep = new EmailEndPoint(context.getRef(), context.getEndPointConfiguration());
        // put replaces any endpoint already held for the same Ref; updateEndPoint relies on this.
        _endpoints.put(context.getRef(), ep);
        return ep;
    }

    public TransportEndPoint updateEndPoint(EndPointOperations.Update context) throws TransportException
    {
        // An update is turned into a create, and the new endpoint replaces the old one in the map.
        return createEndPoint(EndPointOperations.getCreateFromUpdate(context));
    }

    public void deleteEndPoint(EndPointOperations.Delete context)
    {
        // Removing a Ref that has no endpoint does nothing.
        _endpoints.remove(context.getRef());
    }

    /**
     * Suspend, resume and activation-complete do nothing, since these endpoints receive nothing
     * and hold no running resources.
     */
    public void suspendEndPoint(EndPointOperations.Suspend context)
    {
    }

    public void resumeEndPoint(EndPointOperations.Resume context)
    {
    }

    public void activationComplete(EndPointOperations.CommonOperation context)
    {
    }

    public Collection<? extends TransportEndPoint> getEndPoints()
    {
        // Returns an unmodifiable copy, so later creates and deletes are not seen by a caller
        // holding it.
        return Collections.unmodifiableCollection(new ArrayList<EmailEndPoint>(_endpoints.values()));
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException
    {
        // Always throws; no message is ever sent through this path.
        throw new TransportException("The e-mail transport sends only the mail of alert destinations");
    }

    public TransportUIBinding getUIBinding(TransportUIContext context)
    {
        // A new binding is made for each UI context.
        return new EmailUIBinding(context);
    }

    public Collection<Ref> getExternalReferences(EndPointConfiguration config)
    {
        // No references, so setExternalReferences has nothing to rewrite.
        return Collections.emptyList();
    }

    public void setExternalReferences(Map<Ref, Ref> mapRefs, EndPointConfiguration config)
    {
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
        // An empty, mutable map: a generated business service gets no properties.
        return new LinkedHashMap<String, String>();
    }

    public XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> properties)
    {
        // No provider-specific configuration is built from properties.
        return null;
    }

    public void shutdown()
    {
        // After shutdown, getEndPoints returns an empty collection.
        _endpoints.clear();
    }
}
