/*
 * Registers the flow resource type with the service bus lifecycle. init sets up the extension
 * registry, registers the flow descriptor and its soft derived info type, adds the
 * partner-link-type schema to WSDL loading, and then initializes the flow repository with the
 * config service and the schema and WSDL repositories. start brings up the flow container and
 * resource deployer only when the runtime is enabled.
 */
package com.bea.alsb.flow.init;

import com.bea.alsb.flow.container.FlowContainer;
import com.bea.alsb.flow.deployment.ResourceDeployer;
import com.bea.alsb.flow.extensions.FlowExtensionRegistry;
import com.bea.alsb.flow.resources.flow.FlowDescriptor;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.info.FlowInfoTypeDef;
import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;

import org.oasisOpen.docs.wsbpel.x20.plnktype.PartnerLinkTypeDocument;

public class FlowInitializer extends ALSBLifecycleAdapter {

	public String getName() {
		return "FLOW Resource";
	}

	public void init() throws Exception {
		FlowExtensionRegistry.init();
		
		// Register FLOW Resource
		resManager().registerResource(new FlowDescriptor());
		
		// Register FLOW info as a soft derived type
		derivedResManager().registerSoftDerivedType(new FlowInfoTypeDef(), null);
		
		// Register FLOW WSDL extensions into WSDL loader
		WsdlRepository.get().addWsdlLoaderExtension(PartnerLinkTypeDocument.type.getTypeSystem());
		
		// Initialize Flow Repository
		FlowRepository.init(configService(), SchemaRepository.get(), WsdlRepository.get());
	}

	public void start() throws Exception {
		// When the runtime is not enabled, only the registrations made in init apply, and neither
		// the container nor the deployer is started.
		if (isRuntimeEnabled()) {
			FlowContainer.start();
			ResourceDeployer.init(_context.getConfigService());
		}
	}
}
