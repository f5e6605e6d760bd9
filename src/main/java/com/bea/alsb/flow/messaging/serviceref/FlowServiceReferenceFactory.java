/*
 * Builds partner-role references to a flow named in config, converting the configured full name to
 * a FLOW Ref once, in the constructor. Only the partner role is supported, and createMyRole always
 * throws.
 */
package com.bea.alsb.flow.messaging.serviceref;

import com.bea.alsb.flow.resources.config.FlowType;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;
import com.bea.wli.config.Ref;

public class FlowServiceReferenceFactory
  implements ServiceReferenceFactory
{
  private Ref _flowRef;

  public FlowServiceReferenceFactory(FlowType config)
  {
    String fullname = config.getRef();
    _flowRef = Ref.makeRef("FLOW", Ref.getNames(fullname));
  }
  
  public ServiceReference createMyRole(String processInstanceID)
  {
    throw new IllegalStateException("This method should not be called.");
  }

  public ServiceReference createPartnerRole()
  {
    return new FlowServiceReference(_flowRef);
  }
}
