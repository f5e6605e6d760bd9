package com.bea.bpel.services.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;

/**
 * Registers the partner endpoints of deployed processes.
 */
public interface ServiceRefDeployer {
    void deployPartnerRole(ProcessReference process, PartnerLinkReference partnerLink, ServiceReferenceFactory factory);

    /** Forgets every endpoint of the process. */
    void undeploy(ProcessReference process);
}
