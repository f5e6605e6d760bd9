/*
 * Resolves a configured service name to a proxy or business service Ref once, in the constructor,
 * and hands out partner-role references to it; createMyRole always throws.
 */
package com.bea.alsb.flow.messaging.serviceref;

import com.bea.alsb.flow.resources.config.ServiceType;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;
import com.bea.wli.config.Ref;

public class ServiceBusServiceReferenceFactory
  implements ServiceReferenceFactory
{
  private Ref _serviceRef;

  public ServiceBusServiceReferenceFactory(ServiceType config)
  {
    // if isProxy is not set, then it's a proxy
    boolean isProxy = !config.isSetIsProxy() || config.getIsProxy();
    String fullname = config.getRef();
    _serviceRef = isProxy ? Ref.makeRef("ProxyService", Ref.getNames(fullname))
                          : Ref.makeRef("BusinessService", Ref.getNames(fullname));
  }
  
  public ServiceReference createMyRole(String processInstanceID)
  {
    throw new IllegalStateException("This method should not be called.");
  }

  public ServiceReference createPartnerRole()
  {
    return new ServiceBusServiceReference(_serviceRef);
  }
}
