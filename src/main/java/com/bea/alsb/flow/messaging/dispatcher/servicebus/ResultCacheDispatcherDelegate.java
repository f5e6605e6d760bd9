/*
 * Wraps another dispatcher delegate with the business service result cache. For a business service
 * with its cache enabled, send first asks the cache for a stored FlowResult. On a hit it reports
 * that result straight to the listener and does not dispatch. On a miss it dispatches through the
 * wrapped delegate with a listener that stores the response in the cache before passing it on.
 * Proxy services and services with caching disabled go straight to the wrapped delegate.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.bpel.messaging.DispatchException;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.BusinessService;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceCache;
import com.bea.wli.sb.service.resultcache.RequestCachingContext;
import com.bea.wli.sb.service.resultcache.ResponseCachingContext;
import com.bea.wli.sb.service.resultcache.ServiceResultCacheException;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;

import org.apache.xmlbeans.XmlObject;

public class ResultCacheDispatcherDelegate implements OutboundDispatcherDelegate
{
  private final OutboundDispatcherDelegate delegate;

  public ResultCacheDispatcherDelegate(OutboundDispatcherDelegate delegate) {
    assert (delegate != null);
    this.delegate = delegate;
  }

  public void send(RequestMetaData requestMetaData, XmlObject message, TransportSendListener listener,
      TransportOptions options, DispatchContext context) 
      throws TransportException, DispatchException {

    BusinessService service = getBusinessService(context.getServiceRef());
    if (service != null && service.getResultCache().isEnabled()) {
      // The factory is created only on the caching path, so binding resolution is skipped when
      // caching is off; its DispatchException propagates out of send.
      CachingContextFactory cachingContextFactory = new CachingContextFactory(context, requestMetaData);
      RequestCachingContext cachingContext = cachingContextFactory.getRequestCachingContext(message);

      // A null result covers both a cache miss and a failed lookup, and both fall back to a real
      // dispatch.
      FlowResult result = processRequest(service, cachingContext);

      if (result != null) {
        listener.onReceiveResponse(result);
      } else {
        // The same factory is reused for the response, so the response context shares the request
        // metadata and the binding resolved here.
        TransportSendListener cachingListener = new ResultCacheListener(service, listener,
            cachingContextFactory);
        delegate.send(requestMetaData, message, cachingListener, options, context);
      }
    } else {
      delegate.send(requestMetaData, message, listener, options, context);
    }
  }

  private FlowResult processRequest(BusinessService service, RequestCachingContext cachingContext)
  {
    try {
      // The cast relies on cached entries being FlowResult instances, which is what
      // ResultCacheListener stores.
      return (FlowResult) service.getResultCache().processRequest(cachingContext);
    } catch (ServiceResultCacheException e) {
      // Lookup failures are only logged; returning null lets send dispatch normally.
      KernelLogLogger.errorCheckingCacheForRequest(e.getMessage());
      return null;
    }
  }

  private BusinessService getBusinessService(Ref serviceRef)
  {
    Service service = ServiceCache.getInstance().get(serviceRef);
    // Any non-proxy service is treated as a business service; proxies return null and so bypass
    // caching.
    if (!service.isProxy()) {
      return (BusinessService)service;
    } else {
      return null;
    }
  }

  /**
   * Installed only on a cache miss; it wraps the caller's listener.
   */
  private class ResultCacheListener implements TransportSendListener 
  {
    private final BusinessService service;
    private final TransportSendListener delegate;
    private final CachingContextFactory cachingContextFactory;

    public ResultCacheListener(BusinessService service, TransportSendListener delegate,
        CachingContextFactory cachingContextFactory)
        throws DispatchException {
      this.service = service;
      this.delegate = delegate;
      this.cachingContextFactory = cachingContextFactory;
    }

    public void onReceiveResponse(OutboundTransportMessageContext ctx) {
      try {
        // If building the FlowResult fails, the raw transport context is forwarded unchanged and
        // nothing is cached.
        FlowResult result = new FlowResult(ctx);
        // Caching happens before delivery, and storage failures are only logged, so the response
        // still reaches the caller's listener.
        processResponse(result);

        delegate.onReceiveResponse(result);
      } catch (TransportException ex) {
        KernelLogLogger.unableToCreateFlowResult(ex.getMessage());
        delegate.onReceiveResponse(ctx);
      }
    }

    private void processResponse(FlowResult result) {
      try {
        ResponseCachingContext cachingContext = cachingContextFactory.getResponseCachingContext(result);
        service.getResultCache().processResponse(cachingContext);
      } catch (ServiceResultCacheException e) {
        KernelLogLogger.unableToProcessFlowResult(e.getMessage());
      } catch (TransportException e) {
        KernelLogLogger.unableToProcessFlowResult(e.getMessage());
      }
    }

    /**
     * Errors are forwarded untouched and never cached.
     */
    public void onError(OutboundTransportMessageContext ctx, String errorCode, String errorMessage) {
      delegate.onError(ctx, errorCode, errorMessage);
    }
  }
}
