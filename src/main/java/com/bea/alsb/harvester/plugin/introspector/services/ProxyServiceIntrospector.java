/*
 * Harvests a proxy service. It hangs a service entity off the proxy artifact, adds the service's
 * interface and, when supported, its endpoint, and then relates the resources and services the
 * proxy depends on. All of this runs on the fields that loadMetadata fills in the base class.
 * Proxies on the "local" transport have their artifact, service, interface and endpoint flagged as
 * local.
 */
package com.bea.alsb.harvester.plugin.introspector.services;

import com.bea.alsb.harvester.framework.OSBMetadataManager;
import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.alsb.harvester.utils.ServiceUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;

import java.net.URI;
import java.util.Set;

public class ProxyServiceIntrospector extends OSBTransportServiceIntrospectorBase {
	public static final String EXT_PROXY = ".proxy";
	public static final String SERVICE_TYPE = "Proxy Service";

	public static String REL_SERVICE_PROXY;

	static {
		// The relationship type is looked up once, when the class loads.
		REL_SERVICE_PROXY = lookupRelType("proxyservice.service");
	}

	public ProxyServiceIntrospector(MetadataIntrospectionConfig conf)
	throws Exception {
		super(conf, EXT_PROXY, SERVICE_TYPE);
	}

	@Override
	protected void introspect() throws Exception {
		_logger.debug("++ introspect() - start");
		// create service entity
		AbstractEntity service = newServiceEntity();
		// The service is created first because the interface, endpoint and dependency steps all
		// attach to it.
		_artifact.addRelationship(service, REL_ARTIFACT_TO_ASSET, false);
		// create interface entity
		AbstractEntity ifc = newInterfaceEntity();
		service.addRelationship(ifc, REL_INTERFACE_TO_SERVICE, true);
		// create endpoint entity
		newEndpointEntity(service);
		// establish dependencies
		relateEndpointDependencies();
		// relateEndpointDependencies links the JCA file for the "jca" transport, and
		// relateDependencies then links the pipeline's own references.
		relateDependencies(service);
		// update local services
		if (isLocal()) {
			setLocal(_artifact, true);
			setLocal(service, true);
			setLocal(ifc, true);
		}
		_logger.debug("++ introspect() - completed");
	}

	@Override
	protected AbstractEntity newServiceEntity()
			throws MetadataIntrospectionException {
		AbstractEntity serviceEntity = super.newServiceEntity();
		URI svcKey = ServiceUtils.getServiceKey(_artifactRef);
		// A UDDI service key is stored only when the proxy has one.
		if (svcKey != null) {
			serviceEntity.addCustomData("uddi/service-key",
					svcKey.toString());
		}
		return serviceEntity;
	}

	private void newEndpointEntity(AbstractEntity service)
			throws MetadataIntrospectionException {
		if (!isEndpointSupported()) {
			return;
		}
		_logger.debug("++ creating endpoint");
		String transport = getTransport();
		// JCA proxies get one adapter per URI and operation from the base class; every other
		// transport gets a single endpoint.
		if ("jca".equals(transport)) {
			newJcaEndpoint(service);
		} else {
			newOtherEndpoint(service);
		}
	}

	private void newOtherEndpoint(AbstractEntity service)
			throws MetadataIntrospectionException {
		String uri = ServiceUtils.getProxyURI(_artifactRef);
		AbstractEntity endpoint;
		// A WSDL-based proxy that is not transport-typed copies the endpoint from its effective
		// WSDL and overrides its transport and URI with the proxy's own. Otherwise a plain
		// endpoint is built from the transport and URI.
		if (_isWsdlBased && (!_isTransportTyped)) {
			ArtifactEntity wsdlArtifact = OSBMetadataManager.get()
					.getEffectiveWsdlArtifact(_artifactRef);
			AbstractEntity wsdlEndpoint = IntrospectorUtils
					.findEndpoint(wsdlArtifact);
			endpoint = IntrospectorUtils.newCopy(wsdlEndpoint, false);
			endpoint.addRelationship(wsdlArtifact,
					REL_ARTIFACT_TO_ASSET, true);
			IntrospectorUtils
					.setProperty(endpoint, "Transport Type", getTransport());
			IntrospectorUtils.setProperty(endpoint, "Endpoint URI", uri);
			IntrospectorUtils.setCustomData(endpoint, "endpoint-uri", uri);
		} else {
			endpoint = newEndpointEntity(getTransport(), uri);
		}
		// Security policies mark both the endpoint and the service.
		if (hasWsPolicies()) {
			IntrospectorUtils.setProperty(endpoint, "Runtime Policies", "Yes");
			IntrospectorUtils.setProperty(service, "Runtime Policies", "Yes");
		}
		service.addRelationship(endpoint, REL_SERVICE_TO_ENDPOINT, false);
		if (isLocal()) {
			setLocal(endpoint, true);
		}
	}

	private void relateDependencies(AbstractEntity service)
			throws NotFoundException, MetadataIntrospectionException {
		_logger.debug("++ establishing pipeline dependencies");
		// establish relationships
		Set<Ref> depRefs = getDependencies(_artifactRef);
		// Resource references become sub-artifacts. Service references are related through their
		// service entity and skipped when the artifact has none. References of any other kind are
		// ignored.
		for (Ref depRef : depRefs) {
			if (isResource(depRef)) {
				ArtifactEntity depArtifact = OSBMetadataManager.get()
						.getArtifact(depRef);
				IntrospectorUtils.relateSubArtifact(_artifact, depArtifact);
			} else if (isService(depRef)) {
				ArtifactEntity depArtifact = OSBMetadataManager.get()
						.getArtifact(depRef);
				AbstractEntity depService = IntrospectorUtils
						.getService(depArtifact);
				if (depService != null) {
					service.addRelationship(depService, REL_SERVICE_PROXY, true);
				}
			}
		}
	}

	private boolean isLocal() {
		return "local".equals(getTransport());
	}
}
