/*
 * Builds the entities for a split-join flow from the WSDL it implements. loadMetadata() must run
 * first: it stores the WSDL Ref and binding that newInterfaceEntity() uses to find and copy the
 * WSDL's interface. introspect() then relates a service to the artifact, the copied interface to
 * the service, an optional flow: endpoint and the flow's dependencies. Finally it marks the
 * artifact, service, interface and endpoint local.
 */
package com.bea.alsb.harvester.plugin.introspector.services;

import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.flow.resources.flow.info.FlowInfoFactory;
import com.bea.alsb.harvester.HarvesterText;
import com.bea.alsb.harvester.framework.OSBMetadataManager;
import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.flashline.util.Pair;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Set;

import weblogic.wsee.wsdl.WsdlBinding;

/**
 * Introspector for flow services
 */
public class FlowServiceIntrospector extends OSBServiceIntrospectorBase {
	
	/** extension of a flow file */
	public static final String EXT_FLOW = ".flow";
	
	/** service type of a flow */
	public static final String SERVICE_TYPE = "Split-Join Service";
	
	/** Relationship between a flow and the services it depends on */
	public static String REL_SERVICE_FLOW = lookupRelType("flow.service");
	
	/** WSDL ref associated with the flow */
	private Ref _wsdlRef;
	
	/** WSDL binding associated with the flow */
	private WsdlBinding _wsdlBinding;
	
	public FlowServiceIntrospector(MetadataIntrospectionConfig imic) throws Exception {
		super(imic,EXT_FLOW,SERVICE_TYPE);
	}
	
	@Override
	protected void loadMetadata() throws Exception {
		_logger.debug("++ loadMetadata()");
		
		FlowInfo info = FlowInfoFactory.get(_artifactRef);
		_wsdlRef = info.getWsdlRef();
		_wsdlBinding = info.getWsdlBinding();
		// Both values are needed later; a null for either aborts here, and the base class rewraps
		// this as a load-metadata error.
		if (_wsdlRef == null ||_wsdlBinding == null) {
			throw new MetadataIntrospectionException(HarvesterText.ERROR_INTROSPECT_LOAD_WSDL.toString());
		}
	}
	
	@Override
	protected void introspect() throws Exception {
		_logger.debug("++ introspect() - start");
		
		// create service
		AbstractEntity service = newServiceEntity();
		_artifact.addRelationship(service,REL_ARTIFACT_TO_ASSET,false);
		
		// create the interface
		AbstractEntity ifc = newInterfaceEntity();
		service.addRelationship(ifc,REL_INTERFACE_TO_SERVICE,true);

		// create endpoint
		AbstractEntity endpoint = newEndpointEntity();
		if (endpoint != null) {
			service.addRelationship(endpoint,REL_SERVICE_TO_ENDPOINT,false);
		}
		
		// relate dependencies
		relateDependencies(service);
		
		// mark all as local
		setLocal(_artifact,true);
		setLocal(service,true);
		setLocal(ifc,true);
		setLocal(endpoint,true);
		
		_logger.debug("++ introspect() - completed");
	}
	
	@Override
	protected AbstractEntity newInterfaceEntity() throws MetadataIntrospectionException {
		_logger.debug("++ creating interface");
		
		ArtifactEntity wsdlArtifact = OSBMetadataManager.get().getArtifact(_wsdlRef);
		IntrospectorUtils.relateArtifact(_artifact,wsdlArtifact);
		
		// The pair holds the WSDL's interface for this binding and an artifact entity; the flow
		// gets a copy of that interface, related to that artifact entity with
		// REL_ARTIFACT_TO_ASSET.
		Pair<AbstractEntity,ArtifactEntity> wsdlIfc = 
			IntrospectorUtils.findInterface(wsdlArtifact,_wsdlBinding);
		
		AbstractEntity ifc = IntrospectorUtils.newCopy(wsdlIfc.getA(),false);
		ifc.addRelationship(wsdlIfc.getB(),REL_ARTIFACT_TO_ASSET,true);
		
		return ifc;
	}
	
	private AbstractEntity newEndpointEntity()
			throws MetadataIntrospectionException, URISyntaxException {
		// With endpoints unsupported this returns null, and introspect() skips the
		// service-to-endpoint relationship.
		if (!isEndpointSupported()) {
			return null;
		}
		
		_logger.debug("++ creating endpoint");
		
		String uri = "flow:" + _artifactRef.getFullName();
		// The four-argument URI constructor quotes characters not legal in a URI, so the full name
		// proj/My Flow becomes flow:proj/My%20Flow.
		uri = new URI(null,null,uri,null).toString();
		return newEndpointEntity("flow",uri);
	}
	
	private void relateDependencies(AbstractEntity service)
			throws NotFoundException, MetadataIntrospectionException {
		_logger.debug("++ establishing dependencies");
		
		Set<Ref> depRefs = getDependencies(_artifactRef);
		// Resource dependencies become sub-artifacts of the flow artifact. A service dependency
		// links its service to this one with REL_SERVICE_FLOW, but only when a service is found.
		// Refs of any other type are ignored.
		for (Ref depRef : depRefs) {
			if (isResource(depRef)) {
				ArtifactEntity depArtifact = OSBMetadataManager.get().getArtifact(depRef);
				IntrospectorUtils.relateSubArtifact(_artifact,depArtifact);
			} else if (isService(depRef)) {
				ArtifactEntity depArtifact = OSBMetadataManager.get().getArtifact(depRef);
				AbstractEntity depService = IntrospectorUtils.getService(depArtifact);
				if (depService != null) {
					service.addRelationship(depService,REL_SERVICE_FLOW,true);
				}
			}
		}
	}
}
