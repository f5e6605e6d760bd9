package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;

/**
 * Gives the endpoints of a process's partner links: its own (my role) and its partners' (partner role).
 */
public interface ServiceReferenceService {
    /** The process instance's own endpoint on the partner link; null when none is known. */
    ServiceReference createMyRole(ProcessReference processRef, PartnerLinkReference partnerLinkRef, String pID);

    /** The partner's endpoint on the partner link. */
    ServiceReference getPartnerRole(ProcessReference processRef, PartnerLinkReference partnerLinkRef)
        throws UnsupportedReferenceException;
}
