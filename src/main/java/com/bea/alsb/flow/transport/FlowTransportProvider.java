/*
 * Acts as the single split-join transport provider that Service Bus registers under the id flow. A
 * lazily built singleton keeps endpoints in a map keyed by service Ref. Create and update put a
 * FlowEndpoint there when the runtime is enabled, delete removes it, and lookups read it. Outgoing
 * messages are routed by taking the endpoint from a ServiceTransportSender and delegating to that
 * FlowEndpoint. Validation goes through FlowTransportValidator, and external references are read
 * and rewritten on the URIs of an endpoint configuration.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.EndPointOperations;
import com.bea.wli.sb.transports.ProviderConfigurationDocument;
import com.bea.wli.sb.transports.SelfDescribedTransportProvider;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.SelfDescribedTransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import weblogic.logging.Loggable;

/**
 * Implements TransportProvider interface of the Service Bus for Split-Join.
 */
public class FlowTransportProvider implements
        SelfDescribedTransportProvider {

	/**
	 * Set lazily by getInstance; since the constructor is private, this is the only instance
	 * handed out.
	 */
	private static FlowTransportProvider _theProvider;
	
    // End-points of this provider.
    private Map<Ref, TransportEndPoint> _endpoints = new HashMap<Ref, TransportEndPoint>();

    /**
     * Synchronized so that concurrent first calls cannot build two providers; later calls return
     * the same object.
     */
    public synchronized static FlowTransportProvider getInstance() {
	    if (_theProvider == null) {
		    _theProvider = new FlowTransportProvider();
	    }
	    return _theProvider;
    }
    
    private FlowTransportProvider() {
    }
    
    /**
     * {@inheritDoc}
     */
    public String getId() {
        // Matches the id reported by the factory and the flow: prefix shown in the UI URI format.
        return "flow";
    }

    /**
     * {@inheritDoc}
     */
    public TransportProviderConfiguration getProviderConfiguration() 
    		throws TransportException {
        // Reads FlowConfig.xml from this class's package on the classpath. Any exception from
        // finding or parsing it is wrapped in a TransportException carrying the logged message and
        // the cause.
        try {
            URL configUrl = FlowTransportProvider.class.getResource(
                    "FlowConfig.xml"); //$NON-NLS-1$
            ProviderConfigurationDocument doc =
                    ProviderConfigurationDocument.Factory.parse(configUrl);
            return doc.getProviderConfiguration();
        } catch (Exception e) {
            Loggable l = FlowTransportLogger
                    .unexpectedProviderConfigLoggable(e.getMessage());
            throw new TransportException(l.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public SchemaType getEndPointConfigurationSchemaType()
            throws TransportException {
        return FlowEndpointConfiguration.type;
    }

    /**
     * {@inheritDoc}
     */
    public SchemaType getRequestHeadersSchemaType() throws TransportException {
        return FlowRequestHeadersXML.type;
    }

    /**
     * {@inheritDoc}
     */
    public SchemaType getRequestMetaDataSchemaType() throws TransportException {
        return FlowRequestMetaDataXML.type;
    }

    /**
     * {@inheritDoc}
     */
    public SchemaType getResponseHeadersSchemaType() throws TransportException {
        return FlowResponseHeadersXML.type;
    }

    /**
     * {@inheritDoc}
     */
    public SchemaType getResponseMetaDataSchemaType() throws TransportException {
        return FlowResponseMetaDataXML.type;
    }

    /**
     * {@inheritDoc}
     */
    public TransportEndPoint getEndPoint(Ref serviceRef) throws TransportException {
	    // Returns null for a Ref that has no endpoint, for example when creation ran with the
	    // runtime disabled.
	    return _endpoints.get(serviceRef);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<? extends TransportEndPoint> getEndPoints()
            throws TransportException {
	    // Returns a view backed by the map, so later creates and deletes show through in the
	    // returned collection.
	    return _endpoints.values();
    }

    /**
     * {@inheritDoc}
     */
    public TransportEndPoint createEndPoint(EndPointOperations.Create context)
            throws TransportException {
    	// Without an enabled runtime, no endpoint is built or stored and null is returned, so
    	// getEndPoint will not find this Ref.
    	if (TransportManagerHelper.isRuntimeEnabled()) {
	        FlowEndpoint endpoint = new FlowEndpoint(this, context.getRef(),
	    		context.getEndPointConfiguration());
	        // The map is keyed by service Ref, so put replaces any earlier endpoint for the same
	        // Ref; updateEndPoint relies on this.
	        _endpoints.put(context.getRef(), endpoint);
	        return endpoint;
    	}
    	return null;
    }

    /**
     * {@inheritDoc}
     */
    public void deleteEndPoint(EndPointOperations.Delete context)
            throws TransportException {
	    _endpoints.remove(context.getRef());
    }

    /**
     * {@inheritDoc}
     */
    public TransportEndPoint updateEndPoint(EndPointOperations.Update context)
            throws TransportException {
	    // Turns the update into a create and rebuilds the endpoint from the new configuration; the
	    // fresh FlowEndpoint replaces the old map entry for the same Ref.
	    return createEndPoint(EndPointOperations.getCreateFromUpdate(context));
    }

    /**
     * {@inheritDoc}
     */
    public void activationComplete(EndPointOperations.CommonOperation context) {
    }

    /**
     * {@inheritDoc}
     */
    public void resumeEndPoint(EndPointOperations.Resume context)
            throws TransportException {
    }

    /**
     * {@inheritDoc}
     */
    public void suspendEndPoint(EndPointOperations.Suspend context)
            throws TransportException {
    }

    /**
     * {@inheritDoc}
     */
    public void shutdown() throws TransportException {
    }

    /**
     * {@inheritDoc}
     */
    public void sendMessageAsync(TransportSender sender,
            TransportSendListener listener, TransportOptions options)
            throws TransportException {
        // Only senders that carry a service endpoint can be routed; any other sender fails with a
        // message naming its class.
        if (!(sender instanceof ServiceTransportSender)) {
            Loggable l = FlowTransportLogger.senderNotSupportedLoggable(
                    sender.getClass().getName());
            String msg = l.getMessage();
            throw new TransportException(msg);
        }
        // The endpoint is cast to FlowEndpoint, the only endpoint type this provider creates.
        FlowEndpoint endpoint = (FlowEndpoint) 
               ((ServiceTransportSender) sender).getEndPoint();
        if (endpoint == null) {
            Loggable l = FlowTransportLogger.noEndpointLoggable();
            String msg = l.getMessage();
            throw new TransportException(msg);

        }
        // The send is delegated to the endpoint, which receives the sender, listener and options
        // unchanged.
        endpoint.sendMessageAsync(sender, listener, options);
    }

    /**
     * {@inheritDoc}
     */
    public void validateEndPointConfiguration(TransportValidationContext context) {
        // The validator records any problems in the context's diagnostics. It returns the
        // split-join's binding info, or null when the URI or binding info fails, and that result
        // is stored on the service info either way.
        FlowTransportValidator validator =
                new FlowTransportValidator(context.getLocale());
        EndPointConfiguration config =
                context.getServiceInfo().getEndPointConfiguration();
        SelfDescribedBindingTypeInfo info =
                validator.validateEndPointConfiguration(config,
                        context.getDiagnostics());
        context.getServiceInfo().setBindingTypeInfo(info);
    }

    /**
     * {@inheritDoc}
     */
    public SelfDescribedBindingTypeInfo getBindingInfo(Ref serviceRef)
            throws TransportException {
	    // Binding info here is built from the Ref alone, without a locale, unlike in the UI and
	    // validator paths.
	    return FlowBindingTypeInfo.create(serviceRef);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SelfDescribedTransportUIBinding getUIBinding(TransportUIContext context)
            throws TransportException {
        return new FlowUIBinding(context);
    }
    
	public Collection<Ref> getExternalReferences(EndPointConfiguration epConfig)
			throws TransportException {
		// Sized for one entry, since the validator accepts only a single URI.
		ArrayList<Ref> list = new ArrayList<Ref>(1);
		
		for (URIType uri : epConfig.getURIArray()) {
			Ref ref = FlowUtil.makeFlowRef(uri);
			// URIs that FlowUtil cannot turn into a flow Ref are skipped rather than reported.
			if (ref != null) {
				list.add(ref);
			}
		}
		
		return list;
	}

	public void setExternalReferences(Map<Ref, Ref> mapRefs,
			EndPointConfiguration epConfig) throws TransportException {
		for (URIType uri : epConfig.getURIArray()) {
			Ref ref = FlowUtil.makeFlowRef(uri);
			// Only URIs whose Ref appears as a key are rewritten, in place on the configuration,
			// to point at the mapped Ref; the rest stay as they are.
			if (ref != null && mapRefs.containsKey(ref)) {
				ref = mapRefs.get(ref);
				FlowUtil.updateFlowRef(uri, ref);
			}
		}
	}

	public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref,
			EndPointConfiguration epConfig) throws TransportException {
		// This transport has no environment values, so the list is always empty and setEnvValues
		// below ignores its input.
		return Collections.emptyList();
	}

	public void setEnvValues(Ref ref, EndPointConfiguration epConfig,
			Collection<NonQualifiedEnvValue> envValues)
			throws TransportException {
	}

	public Map<String, String> getBusinessServicePropertiesForProxy(Ref ref)
			throws TransportException {
		// This method and the next throw UnsupportedOperationException for any input.
		throw new UnsupportedOperationException();
	}

	public XmlObject getProviderSpecificConfiguration(Ref businessRef,
			Map<String, String> modifiedConfigurationProperties)
			throws TransportException {
		throw new UnsupportedOperationException();
	}
}
