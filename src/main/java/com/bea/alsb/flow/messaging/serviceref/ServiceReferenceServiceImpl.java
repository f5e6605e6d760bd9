/*
 * Overrides the inherited my-role creation so a process's own role is a flow reference. The
 * process key is split into name parts and typed FLOW, and the partner link and instance id are
 * ignored.
 */
package com.bea.alsb.flow.messaging.serviceref;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.wli.config.Ref;

public class ServiceReferenceServiceImpl extends com.bea.bpel.services.messaging.ServiceReferenceServiceImpl
{
  public ServiceReference createMyRole(ProcessReference processRef,
                                       PartnerLinkReference partnerLinkRef,
                                       String pID)
  {
    Ref flowRef = Ref.makeRef("FLOW", Ref.getNames(processRef.getKey()));
    return new FlowServiceReference(flowRef);
  }
}
