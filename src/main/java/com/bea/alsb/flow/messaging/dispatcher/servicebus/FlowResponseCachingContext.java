/*
 * Response-side caching context that adds the response metadata and the FlowResult to the shared
 * state of AbstractCachingContext. The metadata is passed in separately although the FlowResult
 * also carries it; CachingContextFactory takes both from the same result.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.service.resultcache.ResponseCachingContext;
import com.bea.wli.sb.service.resultcache.Result;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;

class FlowResponseCachingContext extends AbstractCachingContext implements ResponseCachingContext
{
  private final ResponseMetaData responseMetaData;
  private final FlowResult result;

  FlowResponseCachingContext(OutboundDispatcherDelegate.DispatchContext dispatchContext, RequestMetaData requestMetaData,
      VariableValuesContext variables, ResponseMetaData responseMetaData, FlowResult result) {
    super(dispatchContext, requestMetaData, variables);
    this.responseMetaData = responseMetaData;
    this.result = result;
  }

  public ResponseMetaData getResponseMetaData()
  {
    return responseMetaData;
  }

  /**
   * Returns the FlowResult itself as the cache Result, the same object that ResultCacheListener
   * then hands on to the caller's listener.
   */
  public Result getResult()
  {
    return result;
  }
}
