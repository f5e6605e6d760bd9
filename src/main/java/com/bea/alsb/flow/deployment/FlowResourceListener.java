/*
 * Shared helpers that deploy and undeploy processes on a ProcessDeployer session for the listeners
 * in this package. Both helpers key the process by the resource's full name, so an undeploy
 * followed by a deploy of the same ref replaces that process. A deploy first hands the flow text
 * and its metadata to the session, then registers one partner role for each service and each flow
 * that a ServiceAggregator collects from the parsed process. The caller owns the session and
 * decides whether to commit or cancel it.
 */
package com.bea.alsb.flow.deployment;

import com.bea.alsb.flow.compiler.ProcessMetaDataFactory;
import com.bea.alsb.flow.messaging.serviceref.FlowServiceReferenceFactory;
import com.bea.alsb.flow.messaging.serviceref.ServiceBusServiceReferenceFactory;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.FlowType;
import com.bea.alsb.flow.resources.config.ServiceType;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.alsb.flow.resources.flow.ServiceAggregator;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.services.ProcessDeployer;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.DefaultResourceListener;

import java.io.StringReader;
import java.util.Map;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;

/**
 * Common utility class to undeploy and deploy Flow methods<br>
 */
abstract class FlowResourceListener extends DefaultResourceListener{

	FlowResourceListener(boolean coreChangesOnly, Set<String> resourceTypes,
			boolean isVoting) {
		super(coreChangesOnly, resourceTypes, isVoting);
	}

	/**
	 * Undeploy flow.
	 * @param session
	 * @param ref
	 * @throws Exception
	 */
	static void undeploy(ProcessDeployer.Session session, Ref ref) throws Exception{
		// The key is built the same way as in deploy, so it matches the process that deploy
		// registered for this ref.
		session.undeploy(new ProcessReference(ref.getFullName()));
	}

	/**
	 * Deploy flow. Register partner links from the aggregated services and flows.
	 * 
	 * @param session
	 * @param ref
	 * @param data
	 * @throws Exception
	 */
	static void deploy(ProcessDeployer.Session session, Ref ref, FlowResourceData data) 
														throws Exception{
		TProcess flow = data.getFlow().getProcess();
		FlowEntryDocument.FlowEntry entry = data.getEntry().getFlowEntry();
		ProcessReference processRef = new ProcessReference(ref.getFullName());
		ProcessMetaData metadata = ProcessMetaDataFactory.newInstance(ref, data);
		// The aggregator is built here but only used after session.deploy, so partner roles are
		// attached to a process the session already holds.
		ServiceAggregator aggregator = new ServiceAggregator(flow);
		
		// The session gets the raw flow text from the entry, not the parsed TProcess; if this call
		// throws, no partner role is registered.
		session.deploy(processRef, new StringReader(entry.getFlow()), metadata);
		
		// register partner links for service and flow endpoints.
		deployEndpoints(aggregator, session, processRef);
	}

	/**
	 * Deploy the partner link endpoints.
	 * 
	 * @param aggregator
	 * @param session
	 * @param processRef
	 * @throws DeploymentException
	 */
	private static void deployEndpoints(ServiceAggregator aggregator,
			ProcessDeployer.Session session, ProcessReference processRef) throws DeploymentException {
		
		// Each map key is used as both the partner link name and the role, e.g. a key "orders"
		// gives PartnerLinkReference("orders", "orders").
		for (Map.Entry <String, ServiceType> endpoint: aggregator.getServices().entrySet()){
			PartnerLinkReference pLinkRef = new PartnerLinkReference(endpoint.getKey(), endpoint.getKey());
			ServiceReferenceFactory svcRefFactory = new ServiceBusServiceReferenceFactory(endpoint.getValue());
			session.deployPartnerRole(processRef, pLinkRef, svcRefFactory);
		}
		
		// Flow endpoints use a FlowServiceReferenceFactory instead of the service bus factory used
		// above.
		for (Map.Entry <String, FlowType> endpoint: aggregator.getFlows().entrySet()){
			PartnerLinkReference pLinkRef = new PartnerLinkReference(endpoint.getKey(), endpoint.getKey());
			ServiceReferenceFactory svcRefFactory = new FlowServiceReferenceFactory(endpoint.getValue());
			session.deployPartnerRole(processRef, pLinkRef, svcRefFactory);
		}
		
	}
}
