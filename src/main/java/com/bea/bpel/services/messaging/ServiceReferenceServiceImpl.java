/*
 * Keeps partner endpoint factories in a two-level map, from process to partner link name to
 * factory. The deployer methods write the map and the service methods read it, asking the
 * registered factory for a reference on each request. Both levels are ConcurrentHashMaps, so reads
 * can run while deploys change the map.
 */
package com.bea.bpel.services.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.messaging.UnsupportedReferenceException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Partner endpoints registered per process and partner link (by name), handed out from their factories.
 */
public class ServiceReferenceServiceImpl implements ServiceReferenceService, ServiceRefDeployer {
    private final Map<ProcessReference, Map<String, ServiceReferenceFactory>> factories =
        new ConcurrentHashMap<ProcessReference, Map<String, ServiceReferenceFactory>>();

    public void deployPartnerRole(ProcessReference process, PartnerLinkReference partnerLink,
                                  ServiceReferenceFactory factory) {
        Map<String, ServiceReferenceFactory> processFactories = factories.get(process);
        // The map for a process is made on its first deployed partner link.
        if (processFactories == null) {
            processFactories = new ConcurrentHashMap<String, ServiceReferenceFactory>();
            factories.put(process, processFactories);
        }
        // Keyed by the link's name, so deploying another factory for the same link name replaces
        // the earlier one.
        processFactories.put(partnerLink.getName(), factory);
    }

    public void undeploy(ProcessReference process) {
        // Drops every partner link of the process at once.
        factories.remove(process);
    }

    public ServiceReference createMyRole(ProcessReference processRef, PartnerLinkReference partnerLinkRef, String pID) {
        ServiceReferenceFactory factory = getFactory(processRef, partnerLinkRef);
        // An unregistered link gives null here, while getPartnerRole throws for the same case.
        return factory == null ? null : factory.createMyRole(pID);
    }

    public ServiceReference getPartnerRole(ProcessReference processRef, PartnerLinkReference partnerLinkRef)
        throws UnsupportedReferenceException {
        ServiceReferenceFactory factory = getFactory(processRef, partnerLinkRef);
        if (factory == null) {
            throw new UnsupportedReferenceException("No partner endpoint is deployed for partner link '"
                                                    + partnerLinkRef.getName() + "' of process " + processRef);
        }
        // Nothing is cached here; each call asks the factory again.
        return factory.createPartnerRole();
    }

    private ServiceReferenceFactory getFactory(ProcessReference processRef, PartnerLinkReference partnerLinkRef) {
        Map<String, ServiceReferenceFactory> processFactories = factories.get(processRef);
        // Partner links are matched by name only.
        return processFactories == null ? null : processFactories.get(partnerLinkRef.getName());
    }
}
