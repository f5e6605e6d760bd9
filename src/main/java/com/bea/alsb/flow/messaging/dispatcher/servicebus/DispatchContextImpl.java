/*
 * Supplies the dispatch details that delegates need. The service reference and transport endpoint
 * are fixed at construction. Operation, one-way flag, security context, transaction, process
 * reference and partner link reference are read from the wrapped outbound context on each call.
 * Nothing is cached here, so each getter returns what the outbound context reports at call time.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.transaction.Transaction;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportEndPoint;

/**
 * Class encapsulating the detailed information from which we can compute
 * various properties to be used when dispatching.
 */
public class DispatchContextImpl implements OutboundDispatcherDelegate.DispatchContext
{
  private final OutboundDispatcherService.OutboundContext outboundContext;
  private final Ref serviceRef;
  private final TransportEndPoint endpoint;

  public DispatchContextImpl(OutboundDispatcherService.OutboundContext outboundContext,
      Ref serviceRef, TransportEndPoint endpoint)
  {
    this.outboundContext = outboundContext;
    this.serviceRef = serviceRef;
    this.endpoint = endpoint;
  }

  @Override
  public Ref getServiceRef()
  {
    return serviceRef;
  }

   @Override
  public TransportEndPoint getEndpoint()
  {
    return endpoint;
  }
  
  public String getOperation()
  {
    return outboundContext.getOperation();
  }

  public boolean isOneWay()
  {
    return outboundContext.isOneWay();
  }

  public SecurityContext getSecurityContext()
  {
    return outboundContext.getSecurityContext();
  }

  public Transaction getTransaction()
  {
    return outboundContext.getTransaction();
  }
  
  /**
   * getProcessReference and getPartnerLinkReference are not part of the DispatchContext interface,
   * so callers need this class type to reach them.
   */
  public ProcessReference getProcessReference()
  {
    return outboundContext.getProcessReference();
  }

  public PartnerLinkReference getPartnerLinkReference()
  {
    return outboundContext.getPartnerLinkReference();
  }
}
