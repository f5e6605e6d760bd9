/*
 * Request-side caching context that adds, to the shared state of AbstractCachingContext, whether
 * the call expects a reply.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.service.resultcache.RequestCachingContext;
import com.bea.wli.sb.transports.RequestMetaData;

class FlowRequestCachingContext extends AbstractCachingContext implements RequestCachingContext
{
  private final boolean requestResponse;

  FlowRequestCachingContext(OutboundDispatcherDelegate.DispatchContext context, RequestMetaData requestMetaData,
      VariableValuesContext variableContext) {
    super(context, requestMetaData, variableContext);
    // Captured once, as the inverse of the one-way flag; a one-way dispatch reports false.
    this.requestResponse = !context.isOneWay();
  }

  public boolean isRequestResponse()
  {
    return requestResponse;
  }
}
