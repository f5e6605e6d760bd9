package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;

import java.util.Collection;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * A transport (HTTP, JMS, local, ...), registered with the {@link TransportManager} under its
 * id: it keeps the endpoints of the services that use it, sends outbound messages and hands
 * inbound ones to the transport manager.
 */
public interface TransportProvider
{
    /** The transport's id, e.g. "http". */
    String getId();

    /** What the transport supports (directions, message patterns, selectors...). */
    TransportProviderConfiguration getProviderConfiguration() throws TransportException;

    /** The type of the provider-specific part of an endpoint configuration. */
    SchemaType getEndPointConfigurationSchemaType() throws TransportException;

    SchemaType getRequestMetaDataSchemaType() throws TransportException;

    SchemaType getRequestHeadersSchemaType() throws TransportException;

    SchemaType getResponseMetaDataSchemaType() throws TransportException;

    SchemaType getResponseHeadersSchemaType() throws TransportException;

    /** Adds the problems of a service's endpoint configuration to the context's diagnostics. */
    void validateEndPointConfiguration(TransportValidationContext context);

    TransportEndPoint createEndPoint(EndPointOperations.Create context) throws TransportException;

    TransportEndPoint updateEndPoint(EndPointOperations.Update context) throws TransportException;

    void deleteEndPoint(EndPointOperations.Delete context) throws TransportException;

    void suspendEndPoint(EndPointOperations.Suspend context) throws TransportException;

    void resumeEndPoint(EndPointOperations.Resume context) throws TransportException;

    /** Called once all operations of an activation have been made. */
    void activationComplete(EndPointOperations.CommonOperation context);

    Collection<? extends TransportEndPoint> getEndPoints() throws TransportException;

    /** The endpoint of the service; null when the service has none of this transport. */
    default TransportEndPoint getEndPoint(com.bea.wli.config.Ref serviceRef) throws TransportException
    {
        for (TransportEndPoint endPoint : getEndPoints())
        {
            if (serviceRef.equals(endPoint.getServiceRef()))
            {
                return endPoint;
            }
        }
        return null;
    }

    /** Sends a message over the transport; the answer or failure goes to the listener. */
    void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException;

    TransportUIBinding getUIBinding(TransportUIContext context) throws TransportException;

    /** The resources an endpoint configuration refers to (service accounts, archives...). */
    Collection<Ref> getExternalReferences(EndPointConfiguration config) throws TransportException;

    /** Rewrites the references of an endpoint configuration (old ref to new ref). */
    void setExternalReferences(Map<Ref, Ref> mapRefs, EndPointConfiguration config) throws TransportException;

    /** The environment values (e.g. URIs) of an endpoint configuration. */
    Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, EndPointConfiguration config) throws TransportException;

    void setEnvValues(Ref ref, EndPointConfiguration config, Collection<NonQualifiedEnvValue> envValues)
        throws TransportException;

    /** The properties a business service generated from a proxy of this transport gets. */
    Map<String, String> getBusinessServicePropertiesForProxy(Ref ref) throws TransportException;

    /** The provider-specific configuration of a business service built from such properties. */
    XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> properties) throws TransportException;

    /** Stops the transport's endpoints and resources. */
    void shutdown() throws TransportException;
}
