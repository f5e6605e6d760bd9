/*
 * Sends a pipeline's outbound request to the dispatcher for the endpoint's service. dispatch first
 * looks up a dispatcher in the pipeline context's external-dispatcher map, falling back to
 * ServicesManager and storing the result in that map. It then calls getDispatchContext, which
 * copies the transactional and communication-pattern metadata from the inbound context and fills
 * dispatch options from the inbound options, the endpoint's transport info and the router's
 * message-handling settings. The content and request metadata travel inside an anonymous
 * RequestMessage. Exceptions raised along the way reach the caller as PipelineException.
 */
package com.bea.wli.sb.context;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RouterRuntime;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.Dispatcher;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.dispatcher.QualityOfService;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.impl.DefaultDispatchContext;
import com.bea.wli.sb.services.dispatcher.impl.DefaultSourceMetadata;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;
import com.bea.wli.sb.services.metadata.MessageHandlingOptions;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportOptions;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one outbound call's inputs, all fixed at construction, so the same instance can build the
 * same dispatch setup on each dispatch.
 */
public class PipelineDispatcherClient {
  private final InternalPipelineContext _pipelineContext;
  private final OutboundEndpoint _endpoint; 
  private final Content _content;
  private final RequestMetaData _rmd;
  /**
   * Variables from the calling pipeline that are merged into the shared pipeline context for
   * non-business services; may be null or empty.
   */
  private final Collection<Variable> _sharedVars;
  private static final String DUMMY_VAR = null;
  
  /**
   * @param endpoint the outbound endpoint; must be non-null, and endpoint.getServiceRef() must be non-null.
   * @param sharedVars -> local variables that are to be shared with external service
   */
  public PipelineDispatcherClient(
    InternalPipelineContext pipelineContext, OutboundEndpoint endpoint, Content content, RequestMetaData rmd, 
    Collection<Variable> sharedVars) 
  {
    // These checks run only when assertions are enabled; otherwise a null endpoint or service ref
    // fails later, inside dispatch.
    assert pipelineContext != null;
    assert endpoint != null && endpoint.getServiceRef() != null;
    _pipelineContext = pipelineContext;
    _endpoint = endpoint;
    _content = content;
    _rmd = rmd;
    _sharedVars = sharedVars;
  }
  
  /**
   * The anonymous message reads _content and _rmd on each call rather than capturing values; with
   * null content both the message ID and the payload are null.
   */
  private RequestMessage getRequestMessage() {
    return new RequestMessage() {
      public String getMessageID() {
        return _content != null ? _content.getContentID() : null;
      }
      
      public RequestMetaData getMetaData() {
        return _rmd;
      }
      
      public Source getPayload() {
        return _content != null ? _content.getSource() : null;
      }
    };
  }
  
  /**
   * A null options argument gets a fresh DispatchOptions; otherwise the caller's object is
   * modified in place. Any exception, including a URISyntaxException from a malformed transport
   * URI, is wrapped in a DispatchException.
   */
  private DispatchContext getDispatchContext(DispatchContext inboundContext, DispatchOptions options, DispatchCallback callback) throws DispatchException {
    try {
      final Ref pipelineRef = _pipelineContext.getPipelineRef();
      final DefaultSourceMetadata outboundMetadata = new DefaultSourceMetadata(pipelineRef);
      final DispatchContext.SourceMetadata inboundMetadata = inboundContext.getSourceMetadata();
      
      outboundMetadata.setTransactional(inboundMetadata.isTransactional());
      outboundMetadata.setCommunicationPattern(inboundMetadata.getCommunicationPattern());
      
      if (options == null) {
        options = new DispatchOptions();
      } 
      
      // pass on the source transformer of the pipeline context
      options.setTransformer(_pipelineContext.getSourceTransformer());
      
      // pass on security-context from the inbound-context
      options.setSecurityContext( inboundContext.getOptions().getSecurityContext());

      // if outbound.wss are unchecked inbound.wss must be carried forward
      
      options.setPassiveWss(!_endpoint.getSecurityInfo().doOutboundWss());
      
      // pass on the opaque data from inbound context
      if ( inboundContext.getOptions().getOpaqueData() != null ) {
        // Inbound opaque entries are added to the outbound map and overwrite entries with the same
        // key, including any SHARED_PIPELINE_CONTEXT entry, which the non-business-service branch
        // may replace further down.
        options.getOpaqueData().putAll(inboundContext.getOptions().getOpaqueData());
      }
      
      // if throwOnError is set for inbound request propagate it downstream.
      if ( inboundContext.getOptions().isThrowOnError() ) {
        // The flag is only ever raised here, so a caller that already set throwOnError keeps it
        // even when the inbound request did not.
        options.setThrowOnError( true );
      }
      
      // setup operation (if present)
      final String operation = _endpoint.getServiceInfo().getOperation();
      if (operation != null) {
        options.setOperation(operation);
      }
      
      // setup message exchange pattern
      OutboundTransportInfo transportInfo = _endpoint.getTransportInfo();
      TransportInfo.Mode mode = transportInfo.getMode();
      if (mode != null) {
        // REQUEST_ONLY maps to ONE_WAY and every other non-null mode to REQUEST_RESPONSE; a null
        // mode leaves whatever pattern the options already had.
        options.setMessageExchangePattern(mode == TransportInfo.Mode.REQUEST_ONLY ? MessageExchangePattern.ONE_WAY : MessageExchangePattern.REQUEST_RESPONSE);
      }
      
      // setup qos
      final QualityOfService qos = transportInfo.getQualityOfService();
      if (qos != null) {
        options.setQualityOfService(qos);
      }
      
      // setup retry count
      final int retryCount = transportInfo.getRetryCount();
      // Negative values mean not configured: a count of -1 leaves RETRY_COUNT absent, while 0 is
      // stored and so explicitly disables retries.
      if (retryCount >= 0) {
        options.getOptions().put(TransportOptions.Option.RETRY_COUNT.name(), Integer.valueOf(retryCount));
      }
      
      // setup retry interval
      final int retryInterval = transportInfo.getRetryInterval();
      if (retryInterval >= 0) {
        options.getOptions().put(TransportOptions.Option.RETRY_INTERVAL.name(), Integer.valueOf(retryInterval));
      }
      
      // setup uri
      final String uri = transportInfo.getURI();
      if (uri != null) {
        // A string that is not a valid URI throws here and is reported through the
        // DispatchException wrapper at the end of this method.
        options.setURI(new URI(uri));
      }
      
      // setup priority
      final Integer prio = transportInfo.getPriority();
      if ( prio != null ) {
        options.getOptions().put(TransportOptions.Option.MESSAGE_PRIORITY.name(), prio);
      }
      
      // setup streaming & persist mode
      final RouterRuntime routerRuntime = _pipelineContext.getRouterRuntime();
      final MessageHandlingOptions msgHandling = routerRuntime.getMessageHandlingOptions();
      options.setContentStreaming(msgHandling.isStreamingEnabled());
      options.setPersistToDisk(msgHandling.persistToFile());
      
      final Ref serviceRef = _endpoint.getServiceRef();
      final String serviceType = serviceRef.getTypeId();
      // Business services skip both the shared-variable merge and the dispatcher hand-off; only
      // other service types receive them.
      if (!"BusinessService".equals(serviceType)) {
        // For services other than business services, merge the caller's shared variables with the
        // local ones and pass them on together with the external dispatchers.
        HashMap<String, Variable> sharedVars = new HashMap<String, Variable>();
        // Reads the shared context the caller received, so variables shared further up the chain
        // are passed on again.
        SharedPipelineContext sharedContext = (SharedPipelineContext)inboundContext.getOptions().getOpaqueData().get("SHARED_PIPELINE_CONTEXT");
        if (sharedContext != null) {
          Collection<Variable> callerVars = sharedContext.getVariables();
          if (callerVars != null && !callerVars.isEmpty()) {
            for (Variable v : callerVars) {
              sharedVars.put(v.getName(), v);
            }
          }
        }
        if (_sharedVars != null && !_sharedVars.isEmpty()) {
          for (Variable v : _sharedVars) {
            // Local variables are put after the caller's, so on a name clash the local one wins:
            // caller x=1 plus local x=2 yields x=2.
            sharedVars.put(v.getName(), v);
          }
        }
        // When no variables are collected, no new entry is written, and any entry copied from the
        // inbound opaque data stays as it was.
        if (sharedVars.size() > 0) {
          sharedContext = new SharedPipelineContext(sharedVars.values());
          options.getOpaqueData().put("SHARED_PIPELINE_CONTEXT", sharedContext);
        }
    
        final Map<Ref, Dispatcher> dispatchers = _pipelineContext.getExternalDispatchers();
        // Passes the external-dispatcher map on, so the called service can see the dispatchers
        // this pipeline already uses.
        options.setDispatchers(dispatchers);
      }
      return new DefaultDispatchContext(outboundMetadata, getRequestMessage(), options, callback);
    }
    catch (Exception e) {
      throw new DispatchException(e);
    }
  }
  
  /**
   * The dispatcher is resolved before the dispatch context is built, so a failed lookup stops the
   * call before any options are prepared.
   */
  public void dispatch(DispatchContext inboundContext, DispatchOptions options, DispatchCallback callback) throws PipelineException {
    try {
      final Ref serviceRef = _endpoint.getServiceRef();
      final Map<Ref, Dispatcher> dispatchers = _pipelineContext.getExternalDispatchers();
      Dispatcher dispatcher = dispatchers.get(serviceRef);
      // On a miss, the dispatcher obtained from ServicesManager is stored in the map, so later
      // lookups for the same ref in that map find it.
      if (dispatcher == null) {
        dispatcher = ServicesManager.get().getDispatcher(serviceRef);
        dispatchers.put(serviceRef, dispatcher);
      }
      
      final DispatchContext dispatchContext = getDispatchContext(inboundContext, options, callback);
      
      try {
        dispatcher.dispatch(dispatchContext);
      } catch (DispatchException e) {
        // The operation is read back from the built options, which may be null when the endpoint
        // defines no operation.
        throw ContextUtils.newDispatcherDispatchException(e, serviceRef, dispatchContext.getOptions().getOperation());
      }
    } catch (PipelineException e) {
      // A PipelineException is rethrown unchanged so that it is not wrapped a second time by the
      // generic handler below.
      throw e;
    } catch (Exception e) {
      throw new PipelineException(e);
    }
  }
}
