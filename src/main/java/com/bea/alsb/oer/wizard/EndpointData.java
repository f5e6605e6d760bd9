package com.bea.alsb.oer.wizard;

import com.bea.alsb.oer.OerIntegrationMessages;
import com.flashline.registry.openapi.base.OpenAPIException;
import com.flashline.registry.openapi.entity.Asset;
import com.flashline.registry.openapi.entity.Categorization;
import com.flashline.registry.openapi.entity.CategorizationType;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.oer.api.EndpointMetadata;
import oracle.eclipse.tools.oer.api.RegistryInfo;
import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.preferences.OERPreferences;

@SuppressWarnings("restriction")
public final class EndpointData {

	private static final String ASSET_LIFECYCLE_CATEGORY_NAME = "AssetLifecycleStage";
	
	private final Asset _endpointAsset;
	private final EndpointMetadata _endpointMetadata;
	
	/**
	 * Loads the endpoint metadata of the given asset from the configured connection.
	 * 
	 * @param endpointAsset
	 * @throws OpenAPIException
	 * @throws RemoteException
	 * @throws RepositoryException 
	 */
	public EndpointData(Asset endpointAsset) throws OpenAPIException, RemoteException, RepositoryException {
		_endpointAsset = endpointAsset;
		// Metadata is fetched once, here, from the configured connection; if that fails,
		// construction throws and no instance exists. Every getter afterwards reads this cached
		// metadata.
		_endpointMetadata = OERPreferences.get().getConnectionConfiguration().getConnection().getOERInterface()
				.getEndpointMetadata(_endpointAsset);
	}
	
	/**
	 * Returns the transport type of the endpoint.
	 */
	public String getTransportType() {
		return _endpointMetadata.getTransportType();
	}
	
	/**
	 * Gets the endpoint asset
	 */
	protected Asset getEndpointAsset() {
		return _endpointAsset;
	}
	
	/**
	 * Gets the endpoint URI of the endpoint.
	 */
	protected String getEndpointURI() {
		return _endpointMetadata.getEndpointURI();
	}
	
	/**
	 * Gets the lifecycle value of the endpoint.
	 */
	protected String getLifecycle() {
		
		// Finds the categorization type named AssetLifecycleStage and returns the name of the
		// first categorization of that type. Without one, the default lifecycle message is
		// returned.
		for(final CategorizationType ct : _endpointAsset.getCategorizationTypes()) {
			if(ASSET_LIFECYCLE_CATEGORY_NAME.equals(ct.getName())) {
				final long ctId = ct.getID();
				for(final Categorization c : _endpointAsset.getCategorizations()) {
					if(c.getTypeID() == ctId) {
						return c.getName();
					}
				}
			}
		}
		
		return OerIntegrationMessages.EndpointsWizardPage_default_asset_lifecycle_value;
	}
	
	/**
	 * Gets the port name
	 */
	protected String getPortName() {
		String result = null;
		final String portQname = _endpointMetadata.getPortQName();
		// Keeps the text after the last '}'; without one, the whole string is the port name.
		if(portQname.indexOf('}') > -1) {
			result = portQname.substring(portQname.lastIndexOf('}')+1);
		} else {
			result = portQname;
		}
		return result;
	}
	
	/**
	 * Gets the port qname, i.e. with {namespace}portName format.
	 */
	protected QName getPortQName() {
		final String portQname = _endpointMetadata.getPortQName();
		if(portQname.indexOf('}') > -1) {
			// Expects "{namespace}local": "{urn:a}P" gives namespace "urn:a" and local part "P".
			// Without '}', the whole string becomes the local part with an empty namespace.
			final String namespaceValue = portQname.substring(1, portQname.lastIndexOf('}'));
			final String portNameValue = portQname.substring(portQname.lastIndexOf('}')+1);
			return new QName(namespaceValue, portNameValue);
		}
		return new QName(portQname);
	}
	
	/**
	 * Gets the service name
	 */
	protected String getServiceName() {
		return _endpointMetadata.getServiceName();
	} 
	
	/**
	 * Gets the UDDI registry informations
	 * 
	 * @return may be empty
	 */
	protected List<RegistryInfo> getUddiRegistries() {
		return _endpointMetadata.getRegistryInfo();
	}

	/**
	 * Gets the Service key for the UDDI Business service.
	 * 
	 * @return the service key, or null if the endpoint is not in a UDDI registry.
	 */
	protected String getUddiServiceKey() {
		if(isInUDDIRegistry()) {
			// Only the first registry's service key is used.
			return getUddiRegistries().get(0).getServiceKey();
		}
		return null;
	}
	
	/**
	 * Gets the UDDI Business service name
	 */
	protected String getUddiServiceName() {
		// Returns the same value as getServiceName.
		return _endpointMetadata.getServiceName();
	}
	
	/**
	 * Indicates whether the endpoint is represented by a business service in a UDDI system. 
	 */
	protected boolean isInUDDIRegistry() {
		return ( !getUddiRegistries().isEmpty() );
	}
}
