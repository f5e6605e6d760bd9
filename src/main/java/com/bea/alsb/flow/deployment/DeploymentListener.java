package com.bea.alsb.flow.deployment;

import com.bea.alsb.flow.container.FlowContainer;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.flow.resources.flow.info.FlowInfoFactory;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.services.ProcessDeployer;
import com.bea.wli.config.resource.ChangeDescriptor;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.impl.ReferenceMap;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class will be initialized by the ResourceDeployer and will be registered 
 * as a listener to resource changes in ConfigurationService.
 * 
 * ResourceListener listens to changes in the ALSB Flow resources. Any creates/deletes/updates
 * are stored in the Map provided in the call to beginChangeNotifications. At endChangeNotifications
 * the processes are deployed/undeployed/redeployed.
 * When deployment is successfull and the ConfigurationSessoin is committed then the changesCommited 
 * should be called, otherwise changesRolledback is called, we than close the BPELSession  
 * 
 */
public class DeploymentListener extends FlowResourceListener { 
	
	/** This settin in the Map, provided during change notifications stores the flow resources which have been deleted */
	private static final String KEY_DELETED = "KEY_DELETED";
	
	/** This settin in the Map, provided during change notifications stores the flow resources which have been created */
	private static final String KEY_CREATED = "KEY_CREATED";
	
	/** This settin in the Map, provided during change notifications stores the flow resources which have been updated */
	private static final String KEY_UPDATED = "KEY_UPDATED";

	/** Resources, types which we are interested in */
	private static Set<String> LISTENER_IDS = new HashSet<String>();
	static {
		// Only FLOW changes are deployed directly; changes to the other types are collected so the
		// flows that depend on them can be redeployed.
		LISTENER_IDS.add("FLOW");
		LISTENER_IDS.add("Xquery"); 
		LISTENER_IDS.add("XSLT");
		LISTENER_IDS.add("Archive");
		LISTENER_IDS.add("XMLSchema");
		LISTENER_IDS.add("WSDL");
	}
	/** Flow type as set */
	private static Set<String> FLOW_IDS = Collections.singleton("FLOW");
	/** WSDL type as set */
	private static Set<String> WSDL_IDS = Collections.singleton("WSDL");
	/** Interface set */
	private static Set<String> IFC_IDS = new HashSet<String>();
	static {
		IFC_IDS.add("XMLSchema");
		IFC_IDS.add("WSDL");
	}
	/** Set of services */
	private static Set<String> SERVICES_IDS = new HashSet<String>();
	static {
		SERVICES_IDS.add("FLOW");
		SERVICES_IDS.add("BusinessService");
		SERVICES_IDS.add("ProxyService");
	}
	
	/** Use the ConfigurationService to get the Services whenever we need them */
	private ConfigService _configService;
	
	
	public DeploymentListener(ConfigService configService) {
		super(true, LISTENER_IDS, true);
		_configService = configService;
	}

	public void beginChangeNotification(String session,
			Map scratchPadForChangeNotifications) throws Exception {
		// Each change session gets fresh collections; the on* methods and endChangeNotification
		// cast these entries and assume they exist, so this must run before any of them.
		scratchPadForChangeNotifications.put(KEY_DELETED, new HashSet <Ref> ());
		scratchPadForChangeNotifications.put(KEY_CREATED, new HashMap <Ref, FlowResourceData> ());
		scratchPadForChangeNotifications.put(KEY_UPDATED, new HashSet <Ref> ());
	}

	public void onCreate(String session, ChangeDescriptor.Create desc,
			Map scratchPadForChangeNotifications) throws Exception {
		// Creation of a non-FLOW resource records nothing. A later create of the same ref replaces
		// the earlier data.
		if ("FLOW".equals(desc.getRef().getTypeId())){
			Map <Ref, FlowResourceData> creates = (Map <Ref, FlowResourceData>) scratchPadForChangeNotifications.get(KEY_CREATED);
			creates.put(desc.getRef(), (FlowResourceData) desc.getData());
		}
	}

	public void onDelete(String session, ChangeDescriptor.Delete desc,
			Map scratchPadForChangeNotifications) throws Exception {
		if ("FLOW".equals(desc.getRef().getTypeId())){
			Set <Ref> deletes = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_DELETED);
			deletes.add(desc.getRef());
		}
	}

	public void onUpdate(String session, ChangeDescriptor.Update desc,
			Map scratchPadForChangeNotifications) throws Exception {
		
		Set <Ref> deletes = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_DELETED);
		Map <Ref, FlowResourceData> creates = (Map <Ref, FlowResourceData>) scratchPadForChangeNotifications.get(KEY_CREATED);
		Set <Ref> updates = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_UPDATED);
		
		String typeId = desc.getRef().getTypeId();
		// A changed flow is recorded as both deleted and created under the same ref, so
		// endChangeNotification undeploys it and then deploys the new data.
		if ("FLOW".equals(typeId)){
			deletes.add(desc.getRef());
			creates.put(desc.getRef(), (FlowResourceData) desc.getNewData());
		} else{
			updates.add(desc.getRef());
		}
	}

	public void onIdentityChange(String session,
			ChangeDescriptor.IdentityChange desc,
			Map scratchPadForChangeNotifications) throws Exception {		
		
		Set <Ref> deletes = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_DELETED);
		Map <Ref, FlowResourceData> creates = (Map <Ref, FlowResourceData>) scratchPadForChangeNotifications.get(KEY_CREATED);
		Set <Ref> updates = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_UPDATED);
		
		// The type comes from the new identity. The old name is undeployed and the new name
		// deployed, because process references are built from the ref's full name.
		String typeId = desc.getNewIdentity().getTypeId();
		if ("FLOW".equals(typeId)){
			deletes.add(desc.getOriginalIdentity());
			creates.put(desc.getNewIdentity(), (FlowResourceData) desc.getData());
		} else{
			updates.add(desc.getNewIdentity());
		}
	}

	public void onUpdateAndIdentityChange(String session,
			ChangeDescriptor.UpdateAndIdentityChange desc,
			Map scratchPadForChangeNotifications) throws Exception {
		Set <Ref> deletes = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_DELETED);
		Map <Ref, FlowResourceData> creates = (Map <Ref, FlowResourceData>) scratchPadForChangeNotifications.get(KEY_CREATED);
		Set <Ref> updates = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_UPDATED);
		
		String typeId = desc.getNewIdentity().getTypeId();
		// Same as onIdentityChange, but the flow is deployed from the update's new data, not the
		// descriptor's data.
		if ("FLOW".equals(typeId)){
			deletes.add(desc.getOriginalIdentity());
			creates.put(desc.getNewIdentity(), (FlowResourceData) desc.getUpdate().getNewData());
		} else{
			updates.add(desc.getNewIdentity());
		}
	}

	public void endChangeNotification(String cfgSession,
			Map scratchPadForChangeNotifications) throws Exception {
		// fetch DEPLOYER
		ProcessDeployer deployer = FlowContainer.getInstance().getDeployer();
		// start SESSION
		ProcessDeployer.Session session = deployer.startSession();
		try{
			Set <Ref> deletes = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_DELETED);			
			Map <Ref, FlowResourceData> creates = (Map <Ref, FlowResourceData>) scratchPadForChangeNotifications.get(KEY_CREATED);			
			Set <Ref> updatedRefs = (Set <Ref>) scratchPadForChangeNotifications.get(KEY_UPDATED);
			// Expands the updated non-flow refs into the flows that depend on them, mapped to
			// their stored data.
			Map <Ref, FlowResourceData> updates = getUpdates(updatedRefs);
			// updates = updates - creates - deletes
			updates.keySet().removeAll(creates.keySet());
			updates.keySet().removeAll(deletes);
			// undeploy processes, deleted flows
			for (Ref ref : deletes) {
				undeploy(session, ref);
			}				
			// create processes, brand new flows
			for (Map.Entry <Ref, FlowResourceData> entry : creates.entrySet()) {
				deploy(session, entry.getKey(), entry.getValue());
			}
			// update processes, may be flows that depend on resource!
			for (Map.Entry <Ref, FlowResourceData> entry: updates.entrySet()){
				undeploy(session, entry.getKey());
				deploy(session, entry.getKey(), entry.getValue());
			}
			// we can not commit or roll back here, will do it on changes(Committed|Rolledback)
			// put the BPELSession inside the scratchPad to be closed
			scratchPadForChangeNotifications.put(ProcessDeployer.Session.class, session);
        } catch (Throwable t) {        	
        	// Cancels the deployer session on any failure. Exceptions are rethrown unchanged, and
        	// other throwables are wrapped in a RuntimeException.
        	session.cancel();
			KernelLogLogger.failedActivation(t);
			if (t instanceof Exception) throw (Exception)t;
			throw new RuntimeException(t.getMessage(), t); 
        }

	}

	public void changesCommitted(String cfgSession,
			Map scratchPadForChangeNotifications) {
		final ProcessDeployer.Session session = (ProcessDeployer.Session) scratchPadForChangeNotifications.get(ProcessDeployer.Session.class);
		try{
			// A closed session is only logged, so the configuration commit itself does not fail.
			if (session != null) session.commit();
		}catch (SessionClosedException sce){			
			KernelLogLogger.failedActivationCommit();
		}
	}

	public void changesRolledback(String cfgSession,
			Map scratchPadForChangeNotifications) {
		final ProcessDeployer.Session session = (ProcessDeployer.Session) scratchPadForChangeNotifications.get(ProcessDeployer.Session.class);
		if (session != null) session.cancel();
	}
	
	/**
	 * Gets all updated flows. These flow might not be direct dependants of the updated resource
	 * hence we need to find only those flows.<br>
	 * 
	 * Fist fetch all dependants of the updated resource from the ConfigService:<br>
	 *  	a. Flows that depend on the resource<br>
	 *      b. Services that depend on the resource<br> 
	 * Find all the flows that depend on the services<br>
	 * 
	 * @param updatedRefs
	 * @return
	 */
	private Map <Ref, FlowResourceData> getUpdates(Set <Ref> updatedRefs) 
				throws com.bea.wli.config.component.NotFoundException{
		// One reference graph is used for every lookup in this method.
		ReferenceMap graph = _configService.getConfigContext(null).getReferenceMap();
		/* 1. get the direct dependants - flows that depemd on the updated resources */ 
		Set <Ref> directDeps = getDirectDependencies(updatedRefs, graph);
		
		/* 2. get the indirect dependants - refs to flows that depend (indirectly) on updated resources */
		Set <Ref> indirectDeps = getIndirectDependencies(updatedRefs, graph, directDeps);
		
		/* map flow ref to flowData to contruct the process on later time */		
		Map <Ref, FlowResourceData> flows = new HashMap <Ref, FlowResourceData> ();
		// Direct dependants are added first. getIndirectDependencies already excludes them, so the
		// two sets do not overlap.
		addFlows(flows, directDeps);
		addFlows(flows, indirectDeps);
		
		return flows;
	}

	/**
	 * Puts all refs into flows.
	 * @param flows
	 * @param refs
	 * @throws NotFoundException 
	 */
	private void addFlows(Map<Ref, FlowResourceData> flows, Set<Ref> refs) throws NotFoundException {
		for (Ref flowRef: refs){
			FlowResourceData entry = FlowRepository.get().getEntry(flowRef, false);
			flows.put(flowRef, entry);
		}
	}

	private Set<Ref> getIndirectDependencies(Set<Ref> updatedRefs, ReferenceMap graph,
			Set<Ref> directDeps) throws NotFoundException {
		
		/* 2. get the indirect dependants - flows that depend (indirectly) on updated resources */
		Set <Ref> indirectDeps = new HashSet <Ref> ();
		// updated WSDLs and the corresponding services
		Set <Ref> wsdlRefs = getAffectedWSDLs(updatedRefs, graph);
		// for each wsdl we have to find the services
		Set <Ref> serviceRefs = getServicesForWSDLs(wsdlRefs, graph);
		// for each service we have to find the flows
		for (Ref serviceRef: serviceRefs){
			// Collects the flows reachable from each affected service.
			List<Ref> refs = graph.getAncestorsOrDescendents(serviceRef, FLOW_IDS, true, false, FLOW_IDS);	
			indirectDeps.addAll(refs);			
		}
		// we should filter out direct dependants that have been already added
		indirectDeps.removeAll(directDeps);
		
		return indirectDeps;
	} 

	/**
	 * Get Service Refs that depend on updated WSDLs.
	 * Flows are checked through their flow info, other services through the service cache.
	 * 
	 * @param wsdlRefs
	 * @param graph
	 * @return
	 */
	private Set<Ref> getServicesForWSDLs(Set<Ref> wsdlRefs, ReferenceMap graph) 
														throws NotFoundException {
		
		Set <Ref> serviceRefs = new HashSet <Ref> ();
		for (Ref wsdlRef: wsdlRefs){
			List<Ref> refs = graph.getAncestorsOrDescendents(wsdlRef, SERVICES_IDS, true, false, SERVICES_IDS);	
			for (Ref svcRef: refs){
				// Skips a service already accepted. A service rejected for one WSDL is checked
				// again for the next WSDL.
				if (serviceRefs.contains(svcRef)) continue;
				
				// A service counts only if its own WSDL ref equals this WSDL. Flows are checked
				// through FlowInfo; other services come from ServiceCache, and a service missing
				// from the cache or without a WSDL is skipped.
				if ("FLOW".equals(svcRef.getTypeId())){
					FlowInfo info = FlowInfoFactory.get(svcRef);
					if (wsdlRef.equals(info.getWsdlRef())){
						serviceRefs.add(svcRef);
					}
				} else{
					Service svc = ServiceCache.getInstance().get(svcRef);
					if ((svc != null) && svc.hasWsdl() && wsdlRef.equals(svc.getWsdlRef())){
						serviceRefs.add(svcRef);
					}
				}
			}
		}
		return serviceRefs;
	}

	/**
	 * Get all wsdl/interface ref that where updated.<br>
	 * If interface updated - update its wsdls.
	 * @param updatedRefs
	 * @param graph 
	 * @return
	 */
	private Set<Ref> getAffectedWSDLs(Set<Ref> updatedRefs, ReferenceMap graph) {
		Set <Ref> wsdlRefs = new HashSet <Ref> ();
		for (Ref updatedRef: updatedRefs){
			// A WSDL is always included itself. Because WSDL is also in IFC_IDS, it also brings in
			// the WSDLs related to it in the graph, while an XMLSchema brings in only those WSDLs.
			if ("WSDL".equals(updatedRef.getTypeId())){
				wsdlRefs.add(updatedRef);
			}
			if (IFC_IDS.contains(updatedRef.getTypeId())){
				List <Ref> refs = graph.getAncestorsOrDescendents(
						updatedRef, WSDL_IDS, true, false, SERVICES_IDS);
				wsdlRefs.addAll(refs);
			}
		}
		return wsdlRefs;
	}

	/**
	 * Here we get refs to flows that depend on updated resources that can be one of:<br>
	 * 		a. wsdl<br>
	 * 		b. xquery<br>
	 * 		...
	 * @param updatedRefs
	 * @param graph 
	 */
	private Set<Ref> getDirectDependencies(Set<Ref> updatedRefs, ReferenceMap graph) {
		Set<Ref> directDeps = new HashSet<Ref>();
		/* 1. get the direct dependants - flows that depend on the updated resources */ 
		for (Ref parentRef: updatedRefs){
			// For each updated resource, adds every flow the reference graph reaches from it.
			List <Ref> refs = graph.getAncestorsOrDescendents(parentRef, FLOW_IDS, true, false, SERVICES_IDS);
			directDeps.addAll(refs);
		}
		return directDeps;
	}
}
