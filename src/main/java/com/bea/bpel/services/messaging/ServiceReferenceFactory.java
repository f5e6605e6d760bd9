package com.bea.bpel.services.messaging;

import com.bea.bpel.messaging.ServiceReference;

/**
 * Makes the endpoints of one partner link of a deployed process.
 */
public interface ServiceReferenceFactory {
    /** The process instance's own endpoint. */
    ServiceReference createMyRole(String processInstanceID);

    /** The partner's endpoint. */
    ServiceReference createPartnerRole();
}
