/*
 * Builds the entities for a business service: a service related to the artifact and an interface
 * under that service. When endpoints are supported it also adds the service's endpoints; after
 * that, the artifact, service and interface are marked local. A jca transport goes to
 * newJcaEndpoint, while any other transport gets runtime-policy tagging and one endpoint per URI
 * returned by ServiceUtils.getBizURIs.
 */
package com.bea.alsb.harvester.plugin.introspector.services;

import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.alsb.harvester.utils.ServiceUtils;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.model.AbstractEntity;

/**
 * Introspector for business services
 */
public class BusinessServiceIntrospector extends OSBTransportServiceIntrospectorBase {
	
	/** extension of a business service file */
	public static final String EXT_BIZ = ".biz";
	
	/** service type of a business service */
	public static final String SERVICE_TYPE = "Business Service";
	
	/** Relationship between a business service and it's endpoint */
	public static String REL_ENDPOINT_BIZ = lookupRelType("businessservice.service");
	
	public BusinessServiceIntrospector(MetadataIntrospectionConfig imic) throws Exception {
		super(imic,EXT_BIZ,SERVICE_TYPE);
	}
	
	@Override
	protected void introspect() throws Exception {
		_logger.debug("++ introspect() - start");
		
		// create service
		AbstractEntity service = newServiceEntity();
		_artifact.addRelationship(service,REL_ARTIFACT_TO_ASSET,false);
		
		// create interface
		AbstractEntity ifc = newInterfaceEntity();
		service.addRelationship(ifc,REL_INTERFACE_TO_SERVICE,true);
		
		// create endpoint(s)
		newEndpointEntities(service);
		
		relateEndpointDependencies();
		
		// mark all as local
		setLocal(_artifact,true);
		setLocal(service,true);
		setLocal(ifc,true);
		
		_logger.debug("++ introspect() - completed");
	}
		
	private void newEndpointEntities(AbstractEntity service)
			throws MetadataIntrospectionException {
		// When endpoints are not supported, the runtime-policies property is also never set,
		// because that check lives in newOtherEndpoints.
		if (!isEndpointSupported()) {
			return;
		}
		
		_logger.debug("++ creating endpoint");
		
		String transport = getTransport();
		// Comparing from the literal keeps a null transport out of the jca branch.
		if ("jca".equals(transport)) {
			newJcaEndpoint(service);
		} else {
			newOtherEndpoints(service);
		}
	}
	
	private void newOtherEndpoints(AbstractEntity service)
			throws MetadataIntrospectionException {
		// create run time policies flag
		boolean hasWsPolicies = hasWsPolicies();
		if (hasWsPolicies) {
			IntrospectorUtils.setProperty(service,HP_RUNTIME_POLICIES,HP_RUNTIME_POLICIES_YES);
		}
		
		// create each endpoint
		for (String uri : ServiceUtils.getBizURIs(_artifactRef)) {
			AbstractEntity endpoint = newEndpointEntity(getTransport(),uri);
			service.addRelationship(endpoint,REL_ENDPOINT_BIZ,true);			
		}
	}
}
