/*
 * Holds the dispatch context, request metadata and variable values shared by the request and
 * response caching contexts. It builds result cache keys from the target service reference, the
 * operation and a caller-supplied token. The operation is read from the dispatch context on each
 * call rather than stored.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.service.resultcache.ResultCacheKey;
import com.bea.wli.sb.transports.RequestMetaData;

class AbstractCachingContext
{
  private final OutboundDispatcherDelegate.DispatchContext dispatchContext;
  private final RequestMetaData requestMetaData;
  private final VariableValuesContext variables;

  AbstractCachingContext(OutboundDispatcherDelegate.DispatchContext dispatchContext, RequestMetaData requestMetaData, VariableValuesContext variables) {
    this.dispatchContext = dispatchContext;
    this.requestMetaData = requestMetaData;
    this.variables = variables;
  }

  /**
   * The token is passed through unchanged, together with the service reference and the current
   * operation from the dispatch context.
   */
  public ResultCacheKey createKey(String token) {
    return new FlowResultCacheKey(dispatchContext.getServiceRef(), getOperation(), token);
  }

  public String getOperation() {
    return dispatchContext.getOperation();
  }

  public RequestMetaData getRequestMetaData() {
    return this.requestMetaData;
  }

  public VariableValuesContext getVariableValuesContext() {
    return variables;
  }
}
