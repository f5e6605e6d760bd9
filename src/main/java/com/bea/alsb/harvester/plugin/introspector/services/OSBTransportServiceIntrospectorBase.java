/*
 * Builds harvester entities for a service with a transport endpoint, working from the service
 * definition kept in the service repository. loadMetadata fills the shared fields: the definition,
 * the WSDL-based and transport-typed flags, and, for WSDL-based services, the service info. The
 * other methods read these fields, so loadMetadata must run first. The interface entity is picked
 * by binding type: it is copied from the effective WSDL, built as a messaging interface tied to
 * its request and response types, or tagged as an any-web-service interface. For the "jca"
 * transport, endpoint entities are copies of the adapters the JCA artifact already relates to,
 * with one copy per URI and operation.
 */
package com.bea.alsb.harvester.plugin.introspector.services;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.alsb.harvester.framework.OSBMetadataManager;
import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.alsb.harvester.utils.JcaUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ServiceInfo;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDL;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.transports.URIType;
import com.flashline.util.Pair;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;
import com.oracle.oer.sync.plugin.artifact.jca.JCAIntrospector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class OSBTransportServiceIntrospectorBase extends
		OSBServiceIntrospectorBase {

	protected ServiceDefinition _serviceDef;
	protected boolean _isWsdlBased;
	protected boolean _isTransportTyped;
	protected ServiceInfo _serviceInfo;

	protected OSBTransportServiceIntrospectorBase(MetadataIntrospectionConfig conf,
			String ext, String type) throws Exception {
		super(conf, ext, type);
	}

	@Override
	protected void loadMetadata() throws Exception {
		_logger.debug("++ loadMetadata()");
		// load service definition
		CommonServiceRepository repository = CommonServiceRepository
				.getRepositoryFor(_artifactRef);
		_serviceDef = (ServiceDefinition) repository.getEntry(_artifactRef);
		// Each flag is true only when the stored value equals Boolean.TRUE, so a missing key or
		// any other value gives false.
		_isWsdlBased = Boolean.TRUE.equals(repository.getKeyValue(
				_artifactRef, "wsdlbased"));
		_isTransportTyped = Boolean.TRUE.equals(repository.getKeyValue(
				_artifactRef, "transporttyped"));
		// Service info is loaded only for WSDL-based services. newInterfaceWS, newJcaEndpoint and
		// getAdapters all read it, so they rely on a WSDL-based service.
		if (_isWsdlBased) {
			_serviceInfo = CommonServiceRepository
					.getServiceInfo(_artifactRef);
			// A WSDL-based service with no WSDL binding is rejected here, because newInterfaceWS
			// looks up its interface by that binding.
			if (_serviceInfo.getWsdlBinding() == null) {
				throw new MetadataIntrospectionException(
						HarvesterText.ERROR_INTROSPECT_LOAD_WSDL.toString());
			}
		}
	}

	@Override
	protected String getDescription() {
		return _serviceDef.getCoreEntry().getDescription();
	}

	protected String getTransport() {
		return _serviceDef.getEndpointConfig().getProviderId();
	}

	@Override
	protected AbstractEntity newInterfaceEntity()
			throws MetadataIntrospectionException {
		_logger.debug("++ creating interface");
		BindingType binding = _serviceDef.getCoreEntry().getBinding();
		// Binding codes 1 and 2 are WSDL-based, 3 is mixed, 4 is any SOAP and 5 is any XML. Any
		// other value throws.
		switch (binding.getType().intValue()) {
		case 1:
		case 2:
			// WSDL-based bindings
			return newInterfaceWS();
		case 3:
			return newInterfaceMixed((MixedBindingType) binding);
		case 4:
			return newInterfaceAnyWS("Any SOAP");
		case 5:
			return newInterfaceAnyWS("Any XML");
		default:
			throw new IllegalStateException(
					"Unexpected error: invalid configuration.");
		}
	}

	private AbstractEntity newInterfaceWS()
			throws MetadataIntrospectionException {
		ArtifactEntity wsdlArtifact = OSBMetadataManager.get()
				.getEffectiveWsdlArtifact(_artifactRef);
		// create relationships
		IntrospectorUtils.relateArtifact(_artifact, wsdlArtifact);
		// create interface
		Pair<AbstractEntity, ArtifactEntity> wsdlIfc = IntrospectorUtils
				.findInterface(wsdlArtifact, _serviceInfo.getWsdlBinding());
		// The interface is a copy of the one found in the effective WSDL for this service's
		// binding. It is tied to the artifact that holds that interface (getB), which can differ
		// from the WSDL artifact itself.
		AbstractEntity ifc = IntrospectorUtils.newCopy(wsdlIfc.getA(), false);
		ifc.addRelationship(wsdlIfc.getB(),
				REL_ARTIFACT_TO_ASSET, true);
		return ifc;
	}

	private AbstractEntity newInterfaceMixed(MixedBindingType binding)
			throws MetadataIntrospectionException {
		AbstractEntity ifc = super.newInterfaceEntity();
		ifc.addHarvesterProperty("Interface Type", "Messaging");
		// add request interface
		MixedMessageType requestType = binding.getRequest();
		// Either side of a mixed binding may be absent. A present side always gets its format
		// property, but it is related to an artifact only when findArtifact returns one.
		if (requestType != null) {
			ifc.addHarvesterProperty("Request Format", requestType.getType()
					.toString());
			ArtifactEntity artifact = findArtifact(requestType);
			if (artifact != null) {
				IntrospectorUtils.relateSubArtifact(_artifact, artifact);
				ifc.addRelationship(artifact,
						REL_ARTIFACT_TO_ASSET, true);
			}
		}
		// add response interface
		MixedMessageType responseType = binding.getResponse();
		if (responseType != null) {
			ifc.addHarvesterProperty("Response Format", responseType.getType()
					.toString());
			ArtifactEntity artifact = findArtifact(responseType);
			if (artifact != null) {
				IntrospectorUtils.relateSubArtifact(_artifact, artifact);
				ifc.addRelationship(artifact,
						REL_ARTIFACT_TO_ASSET, true);
			}
		}
		return ifc;
	}

	private ArtifactEntity findArtifact(MixedMessageType message)
			throws MetadataIntrospectionException {
		Ref ref;
		// Code 2 (MFL) and code 4 (XML) resolve to a resource, and for XML a schema takes
		// precedence over a WSDL. Untyped XML and every other format return null, so no artifact
		// is related.
		switch (message.getType().intValue()) {
		case 2:
			// MFL message
			ref = XmlRefHelper.toRef(message.getMfl());
			break;
		case 4:
			// XML message, typed by schema or WSDL
			if (message.isSetSchema()) {
				ref = XmlRefHelper.toRef(message.getSchema());
				break;
			} else if (message.isSetWsdl()) {
				ref = XmlRefHelper.toRef(message.getWsdl());
				break;
			}
			return null;
		default:
			return null;
		}
		// A type that is set but cannot be turned into a reference fails here rather than
		// returning null.
		if (ref == null) {
			throw new IllegalStateException(
					"Unable to access the referenced resource.");
		}
		return OSBMetadataManager.get().getArtifact(ref);
	}

	private AbstractEntity newInterfaceAnyWS(String type)
			throws MetadataIntrospectionException {
		AbstractEntity ifc = super.newInterfaceEntity();
		ifc.addHarvesterProperty("Interface Type", "Any Web Service");
		ifc.addHarvesterProperty("Binding Type", type);
		return ifc;
	}

	protected void relateEndpointDependencies()
			throws MetadataIntrospectionException {
		_logger.debug("++ establishing service definition dependencies");
		// establish relationships
		if ("jca".equals(getTransport())) {
			relateEndpointJca();
		}
	}

	protected void relateEndpointJca() throws MetadataIntrospectionException {
		// The JCA file reference is derived from this service's own artifact reference.
		Ref jcaRef = JcaUtils.getJcaRef(_artifactRef);
		ArtifactEntity depArtifact = OSBMetadataManager.get().getArtifact(
				jcaRef);
		IntrospectorUtils.relateSubArtifact(_artifact, depArtifact);
	}

	protected void newJcaEndpoint(AbstractEntity service)
			throws MetadataIntrospectionException {
		// get jca file
		Ref jcaRef = JcaUtils.getJcaRef(_artifactRef);
		ArtifactEntity jcaArtifact = OSBMetadataManager.get().getArtifact(
				jcaRef);

		// get JCA adapters
		Map<String, AbstractEntity> adapters = getAdapters(jcaArtifact);

		Map<String, Map<String, String>> propertiesMap = JcaUtils
				.getJcaProperties(_serviceDef);

		Set<String> operations = _serviceInfo.getAllOperations();
		// One adapter entity is made per URI and operation pair, so 2 URIs and 3 operations give 6
		// adapters.
		for (URIType uriType : _serviceDef.getEndpointConfig().getURIArray()) {
			for (String operation : operations) {
				String uri = uriType.getValue().substring("jca://".length());

				Map<String, String> properties = propertiesMap
						.get(operation);
				// When an operation has a properties map, "location" is written into that shared
				// map itself, so each URI overwrites the previous location before the map is
				// applied.
				if (properties == null) {
					properties = new HashMap<String, String>();
				}
				properties.put("location", uri);

				AbstractEntity adapter = adapters
						.get(operation);
				AbstractEntity newAdapter = newAdapter(adapter, operation, uri);
				IntrospectorUtils.setProperties(newAdapter, properties);
				newAdapter.addRelationship(jcaArtifact,
						REL_ARTIFACT_TO_ASSET, true);

				service.addRelationship(newAdapter,
						JCAIntrospector.REL_SERVICE_TO_ADAPTER, false);
			}
		}
	}

	private AbstractEntity newAdapter(AbstractEntity adapter,
			String operation, String uri) {
		AbstractEntity newAdapter = IntrospectorUtils.newCopy(adapter, true);

		// The discriminator keeps copies of the same adapter apart per operation and URI, for
		// example "Adapter/getOrder/abc".
		String discriminator = newAdapter.getShortName() + '/' + operation
				+ '/' + uri;
		newAdapter.setDiscriminator(discriminator);
		return newAdapter;
	}

	private Map<String, AbstractEntity> getAdapters(ArtifactEntity artifact)
			throws MetadataIntrospectionException {
		Set<String> operations = _serviceInfo.getAllOperations();

		List<Entity> entities = artifact
				.getRelatedEntities(REL_ARTIFACT_TO_ASSET);
		// Counts must match exactly, so 3 operations with 2 related entities throw the arity error
		// carrying 3 and 2.
		if (entities.size() != operations.size()) {
			throw new MetadataIntrospectionException(
					HarvesterText.ERROR_INTROSPECT_ADAPTER_ARITY.toString(
							new Object[] { operations.size(), entities.size() }));
		}
		Map<String, AbstractEntity> result = new HashMap<String, AbstractEntity>();
		for (Entity entity : entities) {
			AbstractEntity adapter = (AbstractEntity) entity;
			String operation = (String) adapter
					.getHarvesterPropertyValue("Operation");
			// Each adapter's "Operation" property must name a known operation. Duplicate
			// operations pass this check, and the later adapter replaces the earlier one in the
			// map.
			if (!operations.contains(operation)) {
				throw new MetadataIntrospectionException(
						HarvesterText.ERROR_INTROSPECT_ADAPTER_INVALID_OP
								.toString(new Object[] { operation }));
			}
			result.put(operation, adapter);
		}
		return result;
	}

	protected boolean hasWsPolicies() throws MetadataIntrospectionException {
		ServiceTypeChoice type = _serviceDef.getCoreEntry().getBinding()
				.xgetType();
		// Only type codes 1 and 4 load the lightweight effective WSDL to look for policies; every
		// other type reports false.
		switch (type.enumValue().intValue()) {
		case 1:
		case 4:
			try {
				EffectiveWSDL effWsdl = CommonServiceRepository
						.getLightweightEffectiveWSDL(_artifactRef);
				ServiceEffectivePolicy effPolicy = effWsdl
						.getServiceEffectivePolicy();
				// True only when an effective policy exists and it includes a security policy.
				return (effPolicy != null) && effPolicy.hasSecurityPolicy();
			} catch (Exception e) {
				// Any failure while loading the effective WSDL is rethrown with the artifact's
				// full name and type id.
				String msg = HarvesterText.ERROR_INTROSPECT_LOAD_METADATA
						.toString(new Object[] { _artifactRef.getFullName(),
								_artifactRef.getTypeId() });
				throw new MetadataIntrospectionException(msg, e);
			}
		default:
			return false;
		}
	}
}
