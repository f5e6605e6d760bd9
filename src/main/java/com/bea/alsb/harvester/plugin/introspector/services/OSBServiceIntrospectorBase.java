package com.bea.alsb.harvester.plugin.introspector.services;

import com.bea.alsb.harvester.plugin.introspector.OSBIntrospectorBase;
import com.bea.alsb.harvester.utils.FileUtils;
import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.alsb.harvester.utils.ResourceUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;

import java.util.Set;

/**
 * Base class for OSB service introspectors
 */
public abstract class OSBServiceIntrospectorBase extends OSBIntrospectorBase {
	
	/** One of the interface types */
	public static final String IT_WEBSERVICE = "Web Service";
	
	/** One of the interface types */
	public static final String IT_ANYWEBSERVICE = "Any Web Service";
	
	/** One of the interface types */
	public static final String IT_MESSAGING = "Messaging";
	
	/** Harvester property for the type of binding for an Any Web Service interface */
	public static final String HP_ANYWS_BINDING_TYPE = "Binding Type";
	
	/** Value for the Binding Type property of an Any Web Service interface  */
	public static final String VALUE_ANY_XML = "Any XML";
	
	/** Value for the Binding Type property of an Any Web Service interface  */
	public static final String VALUE_ANY_SOAP = "Any SOAP";

	/** Harvester property for request format of a business service */
	public static final String HP_REQUEST_FORMAT = "Request Format";
	
	/** Harvester property for response format of a business service */
	public static final String HP_RESPONSE_FORMAT = "Response Format";
	
	/** Harvester property for original OSB name */
	public static final String HP_OSB_NAME = "OSB Name";
	
	/** Harvester property to indicate run time policies */
	public static final String HP_RUNTIME_POLICIES = "Runtime Policies";
	
	/** Value of the run time policies property when policies are present */
	public static final String HP_RUNTIME_POLICIES_YES = "Yes";
	
	/** Service type for the current introspection */
	protected String _serviceType;
	
	/**
	 * type is the file extension handed to the base class, not the service type.
	 */
	protected OSBServiceIntrospectorBase(MetadataIntrospectionConfig imic, String type,
			String serviceType) throws Exception {
		super(imic,type);
		_serviceType = serviceType;
	}
	
	protected String getServiceType() {
		return _serviceType;
	}
	
	/**
	 * By default services have no description. Subclasses may override this.
	 */
	protected String getDescription() {
		return null;
	}
	
	/**
	 * The OSB name property holds the full name, while the entity itself is named by the local
	 * name.
	 */
	@Override
	protected ArtifactEntity newArtifactEntity() {
		ArtifactEntity artifact = super.newArtifactEntity();
		artifact.addHarvesterProperty(HP_OSB_NAME,_artifactRef.getFullName());
		return artifact;
	}
	
	/**
	 * The name is the local name and the external id is the full name. The service type is
	 * recorded as the source type, a harvester property and custom data.
	 */
	protected AbstractEntity newServiceEntity()
			throws MetadataIntrospectionException {
		AbstractEntity serviceEntity = newAbstractEntity(TYPE_SERVICE,
				null,_artifactRef.getLocalName(),getDescription(),
				null,_artifactRef.getFullName(),getServiceType());
		serviceEntity.addHarvesterProperty("Service Type",getServiceType());		
		serviceEntity.addCustomData("service-type",getServiceType());
		return serviceEntity;
	}
	
	protected AbstractEntity newInterfaceEntity()
			throws MetadataIntrospectionException {
		return newAbstractEntity(TYPE_INTERFACE,null,_artifactRef.getLocalName(),
				null,null,null,null);
	}
	
	/**
	 * Endpoints are produced only during a runtime harvest.
	 */
	protected boolean isEndpointSupported() {
		return IntrospectorUtils.isRuntimeHarvest();
	}
	
	protected AbstractEntity newEndpointEntity(String transport, String uri)
			throws MetadataIntrospectionException {
		// The URI is canonicalized first so that the external id, the property and the custom data
		// all hold the same form.
		uri = FileUtils.canonicalizeURI(uri);
		AbstractEntity endpoint = newAbstractEntity(TYPE_ENDPOINT,
				null,_artifactRef.getLocalName(),null,null,uri,null);
		endpoint.addHarvesterProperty("Transport Type",transport);
		endpoint.addHarvesterProperty("Endpoint URI",uri);
		endpoint.addCustomData("endpoint-uri",uri);
		String deploymentURL = IntrospectorUtils.getDeploymentURL();
		// The deployment URL property is omitted when no URL is available.
		if (deploymentURL != null) {
			endpoint.addHarvesterProperty("Deployment URL",deploymentURL);
		}
		return endpoint;
	}
	
	/**
	 * Classification is by type id membership only.
	 */
	protected boolean isResource(Ref ref) {
		return ResourceUtils.RESOURCE_IDS.contains(ref.getTypeId());
	}
	
	protected boolean isService(Ref ref) {
		return ResourceUtils.SERVICE_IDS.contains(ref.getTypeId());
	}
	
	protected Set<Ref> getDependencies(Ref ref) throws NotFoundException {
		return ResourceUtils.getDependencies(ref);
	}
}
