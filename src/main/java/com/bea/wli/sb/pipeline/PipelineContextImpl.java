/*
 * Holds the per-message execution state of one pipeline run: a stack of entered runtime
 * components, the request/response/error state, the skip and reply-only flags, and a map of named
 * properties. execute runs a component between enterComponent and exitComponent and hands any
 * thrown error to handleError. handleError builds a fault through generateFault, runs the
 * component's error-handler pipeline if one is configured, and rethrows if the error is still
 * active. Outbound calls go through setOutboundService and then dispatchSync or dispatch, which
 * reach doDispatch once an outbound service is set. exitComponent records statistics based on
 * isSuccessful and returns the state to INACTIVE when the stack empties; dispose releases sources
 * at the end.
 */
package com.bea.wli.sb.pipeline;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.MessageId;
import com.bea.alsb.debug.service.DebuggerServiceFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.collection.StatUpdater;
import com.bea.wli.sb.context.BindingLayerException;
import com.bea.wli.sb.context.FaultType;
import com.bea.wli.sb.context.InboundBindingLayer;
import com.bea.wli.sb.context.IsolatedContext;
import com.bea.wli.sb.context.LocationType;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.ObjectRepository;
import com.bea.wli.sb.context.ObjectRepositoryImpl;
import com.bea.wli.sb.context.OutboundBindingLayer;
import com.bea.wli.sb.context.OutboundEndpoint;
import com.bea.wli.sb.context.PipelineDispatcherClient;
import com.bea.wli.sb.context.PipelinePathType;
import com.bea.wli.sb.context.SourceRepository;
import com.bea.wli.sb.context.SourceRepositoryImpl;
import com.bea.wli.sb.context.StackTraceDocument;
import com.bea.wli.sb.debugger.ServiceBusDebuggerConfig;
import com.bea.wli.sb.messages.RouterCatalog;
import com.bea.wli.sb.messages.RouterLogger;
import com.bea.wli.sb.pipeline.components.Pipeline;
import com.bea.wli.sb.pipeline.components.RuntimeComponent;
import com.bea.wli.sb.pipeline.debug.DebuggerTracingStep;
import com.bea.wli.sb.services.ServicesConstants;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.Dispatcher;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.security.SecurityContext;
import com.bea.wli.sb.services.dispatcher.util.CollectDispatchers;
import com.bea.wli.sb.services.security.SubjectHelperImpl;
import com.bea.wli.sb.sources.JavaSourceTransformer;
import com.bea.wli.sb.sources.MetaTransformerImpl;
import com.bea.wli.sb.sources.RefCountedSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TrackPayloadDetails;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.util.Guid;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * PipelineContext implementation
 */
public class PipelineContextImpl implements InternalPipelineContext {
    /**
     * Mode stored in _replyOnly, where null means no reply-only request is pending;
     * REPLY_WITH_FAILURE makes isSuccessful return false even when the state is not ERROR.
     */
    private enum ReplyOnlyMode {REPLY_WITH_SUCCESS, REPLY_WITH_FAILURE}

    private static final String DUMMY_VAR = null;

    /**
     * Used whenever no error code is supplied; handleError treats a PipelineException carrying
     * this code as not meaningful and keeps searching the cause chain.
     */
    private static final String DEFAULT_ERROR_CODE = MessageId.format("382000");

    
    // Logger for debug 
    private static final Logger _debugLogger;
    static {
    	// If the lookup fails the logger stays null; logDebug and isDebugEnabled check for null,
    	// so debug output is then simply disabled.
    	Logger logger = null;
        try {
        	logger = Logger.getLogger( "oracle.osb.debug.pipeline" );
        }
        catch (Throwable t) {
            RouterLogger.runtimeError("Failed to initialize WliSbPipelineDebug logger!", t);
        }
    	_debugLogger = logger;
    }

    /**
     * A fresh GUID per context, returned by getInstanceId.
     */
    private final String              _instanceID;
    private final RouterRuntime       _routerRuntime;

    // Reference to the Pipeline to which this Pipeline Context belongs
    private final Ref                 _ref;

    // The inboundContext provides access to transaction context, security context and the 
    // transportContext (Proxy Service only - will be null for Business Service)
    private final DispatchContext     _inboundContext;

    /**
     * May be null; every tracing call in this class is guarded by a null check.
     */
    private final TracingStep         _tracingStep;
    /**
     * Both repositories are created per context and handed to the inbound binding layer in
     * createMessageContext, so whatever the message context registers lands here; _repository is
     * released in dispose.
     */
    private final ObjectRepository    _objectRepository;
    private final SourceRepository    _repository;

    /**
     * Built as a LazyInitTransformer, so the real transformer chain is only created on first use.
     */
    private final Transformer         _transformer;

    // Hybrid state variable tracking pipeline execution progress and outcome
    private PipelineState             _state         = PipelineState.INACTIVE;
    /**
     * State saved by generateFault when the context first enters ERROR; clearFault restores it,
     * and isRequest reads it to tell whether the error arose on the request path.
     */
    private PipelineState             _backupState;

    // Holds the component execution cache
    // - maintain the list of interval counter IDs to reuse them at statistics gathering time
    // - maintain the component that is being processed into 2 structures:
    //         _components is an array containing one entry per stack level
    //         _currentComponent is the component being processed
    // - an index to _components that points to _currentComponent, i.e. the component
    //   in _components array which is active (=older entries are lower down the stack)
    private ArrayList<IntervalIdCache> _intervalIdCaches;
    /**
     * Stack of entered components, top at _currentIndex; the name getters assume depth 1 holds a
     * node, depth 2 a pipeline and depth 3 a stage. The array has a fixed length of six and is
     * never grown.
     */
    private RuntimeComponent[]        _components;
    private RuntimeComponent          _currentComponent;
    /**
     * Minus one while no component is entered; enterComponent pre-increments it and exitComponent
     * post-decrements it.
     */
    private int                       _currentIndex;

    // List of arbitrary properties associated with this pipeline context
    private Map<String,Object>        _properties;

    // Flag used to control execution. If set to true, pipeline is short-circuited and
    // no stages are executed.
    private boolean                   _skip;

    // Flag used to control execution.  If set to REPLY_WITH_SUCCESS processing stops and a reply is
    // performed, while the pipeline is marked as in "successful" state (isSuccessful() method returns true).
    //  similarly for REPLY_WITH_FAILURE but pipeline marked as "errored" state (isSuccessful() returns false)
    private ReplyOnlyMode             _replyOnly;

    // dispatchers  
    private Map<Ref,Dispatcher>       _dispatchers;

    /**
     * Several steps depend on earlier ones: the tracing step needs _inboundContext and
     * _routerRuntime, and the final setup calls need the property map and inbound options.
     */
    public PipelineContextImpl(RouterContext routerContext) throws PipelineException {
        this._instanceID      = Guid.generateGuid();
        this._routerRuntime   = routerContext.getRuntime();
        this._ref             = routerContext.getRef();
        this._inboundContext  = routerContext.getInboundDispatchContext();

        // Some of these initializations are dependent on one another - so be careful when changing the sequence

        // If a step has been provided on the dispatch options, use that, otherwise get one from the runtime as appropriate
        // If the runtime does not have a tracing step the step will be null and this is fine.
        TracingStep tracingStep;
        // A tracing step passed in the dispatch options under TRACING_STEP takes precedence over
        // one made from the runtime's tracing flag.
        if (this._inboundContext.getOptions().getOptions().containsKey("TRACING_STEP")) {
            tracingStep = (TracingStep)this._inboundContext.getOptions().getOptions().get("TRACING_STEP");
        } else if (this._routerRuntime.isTracingEnabled()) {
            tracingStep = new LoggingTracingStep(this._routerRuntime.getRouter().getRouterType());
        } else {
            tracingStep = null;
        }

        // When the debugger is enabled, it wraps whichever step was chosen above, including null,
        // so tracing still happens even if runtime tracing is off.
        if (DebuggerServiceFactory.isEnabled(ServiceBusDebuggerConfig.getDebuggerName())) {
        	tracingStep = new DebuggerTracingStep(tracingStep, this._routerRuntime.getRouter().getRouterType());
        }
        this._tracingStep = tracingStep;

        // Initial capacity matches the six-entry component array, since one interval cache is
        // pushed per entered component.
        this._intervalIdCaches    = new ArrayList<IntervalIdCache>(6);
        this._components           = new RuntimeComponent[6];
        this._currentIndex         = -1;
        this._skip                 = false;
        this._replyOnly            = null;

        this._repository           = new SourceRepositoryImpl();
        this._objectRepository     = new ObjectRepositoryImpl();
        this._transformer          = new LazyInitTransformer();
        this._properties           = null;

        // setupSubjectHelper stores a property, so _properties becomes non-null here;
        // setupExternalDispatchers may throw PipelineException, which aborts construction.
        setupSubjectHelper();
        setupExternalDispatchers();
    }

    public String getInstanceId() {
        return _instanceID;
    }

    public Ref getPipelineRef() {
        return _ref;
    }

    public String getNodeName() {
        // Depth 1 is reserved for the node. For example, with stack [outer, node N1, pipeline P,
        // stage S] and _currentIndex 3 this returns N1; with only the outer entry it returns null.
        if (_currentIndex >= 1) {
            RuntimeComponent c = _components[1];
            if ((c != null) && (c.getType() == RuntimeComponent.ComponentType.NODE)) {
                return c.getName();
            }
        }
        return null;
    }

    public String getPipelineName() {
        // Returns a name only when depth 2 is occupied by a PIPELINE component; any other type
        // there yields null.
        if (_currentIndex >= 2) {
            RuntimeComponent c = _components[2];
            if ((c != null) && (c.getType() == RuntimeComponent.ComponentType.PIPELINE)) {
                return c.getName();
            }
        }
        return null;
    }

    public String getStageName() {
        // Returns a name only when depth 3 is occupied by a STAGE component.
        if (_currentIndex >= 3) {
            RuntimeComponent c = _components[3];
            if ((c != null) && (c.getType() == RuntimeComponent.ComponentType.STAGE)) {
                return c.getName();
            }
        }
        return null;
    }

    public String getErrorPipelineName() {
        // In ERROR with at least three entries, the top entry is used if it is a pipeline,
        // otherwise the entry below it. For example, at index 3 with a stage on top, the pipeline
        // at index 2 is reported.
        RuntimeComponent c = null;
        if (_state == PipelineState.ERROR) {
            if (_currentIndex > 1) {
                if (_components[_currentIndex].getType() == RuntimeComponent.ComponentType.PIPELINE) {
                    c = _components[_currentIndex];
                }
                else if (_components[_currentIndex-1].getType() == RuntimeComponent.ComponentType.PIPELINE) {
                    c = _components[_currentIndex-1];
                }
            }
        }
        return ((c != null) ? c.getName() : null);
    }

    public String getErrorStageName() {
        // Reports the top entry only when the context is in ERROR and that entry is a stage.
        RuntimeComponent c = null;
        if ((_state == PipelineState.ERROR) && 
            (_components[_currentIndex].getType() == RuntimeComponent.ComponentType.STAGE)) {
            c = _components[_currentIndex];
        }
        return ((c != null) ? c.getName() : null);
    }

    public PipelineState getPipelineState() {
        return _state;
    }

    public boolean isRequest() {
        // While in ERROR the saved _backupState decides the path, so an error raised during the
        // request pipeline still counts as request processing.
        return (_state == PipelineState.REQUEST || 
                (_state == PipelineState.ERROR && _backupState == PipelineState.REQUEST));
    }

    public void setPipelineState(PipelineState state) {
        // Sets the state directly without touching _backupState, unlike generateFault and
        // clearFault.
        _state = state;
    }

    public void setSkip() {
        _skip = true;
    }

    public boolean isSkip() {
        return _skip;
    }

    public boolean clearSkip() {
        // Returns whether the flag was set, so the caller learns in one call that a skip was
        // pending and that it is now cleared.
        if (_skip) {
            _skip = false;
            return true;
        }
        return false;
    }

    public void setReplyOnly(boolean isFailure) {
        // Once set, execute forces every following component to stop and exit; nothing in this
        // class clears the mode again.
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.setReplyOnly - isFailure:" + isFailure);
        }
        _replyOnly = isFailure ? ReplyOnlyMode.REPLY_WITH_FAILURE : ReplyOnlyMode.REPLY_WITH_SUCCESS;
    }

    public void incrementCounter(String statname) throws Exception {
        // The counter is looked up by this pipeline's ref and the statistic name on every call;
        // any lookup or update failure propagates to the caller.
        ALSBStatisticsManager.getStatManager().getCounterUpdater(_ref, statname).increment();
    }

    public MessageContext createMessageContext() throws PipelineException {
        // Passes this context's repositories and transformer, so sources and objects created for
        // the message are owned and disposed by this context.
        InboundBindingLayer bindingLayer = _routerRuntime.getInboundBindingLayer();
        return bindingLayer.createMessageContext(_repository, _objectRepository, _transformer, _inboundContext);
    }

    public MessageContext createIsolatedMessageContext(MessageContext context) throws PipelineException {
        // Wraps the given message context rather than building a new one from the binding layer.
        return new IsolatedContext(context);
    }

    public void setOutboundService(MessageContext context, Ref serviceRef, String operationName) throws PipelineException {
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.setOutboundService - messageID:" + context.getMessageId() + ", serviceRef:" + serviceRef + ", operationName:" + operationName);
        }

        // Component-type services may only be invoked from within the same project as this
        // pipeline; other service types may cross projects.
        if (ServicesConstants.COMPONENT_TYPEIDS.contains(serviceRef.getTypeId()) &&
            !_ref.getProject().equals(serviceRef.getProject())) {
            throw new PipelineException(RouterCatalog.invokedComponentMustBeInSameProject(serviceRef.toString()));
        }

        OutboundBindingLayer bindingLayer = _routerRuntime.getOutboundBindingLayer(serviceRef);
        OutboundEndpoint     endpoint     = bindingLayer.getOutboundEndpoint(operationName, this);

        // Outbound WS-Security is requested unless the inbound options ask for passive WSS.
        boolean doOutboundWss = !_inboundContext.getOptions().isPassiveWss();
        endpoint.getSecurityInfo().setDoOutboundWss(doOutboundWss);

        // dispatchSync and dispatch read this endpoint back to find the service to call.
        context.setOutbound(endpoint);
    }

    /**
     * A null handler means the response is discarded. Returns false without dispatching when no
     * outbound service is set or the binding layer yields no client; otherwise it blocks in
     * waitForResponse.
     */
    public boolean dispatchSync(MessageContext context, SyncDispatchResponseHandler handler) throws PipelineException {
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.dispatchSync - messageID:" + context.getMessageId() + ", discardResponse:" + (handler == null));
        }

        if(_tracingStep != null) {
            _tracingStep.enterDispatch(context, this, handler == null);
        }

        OutboundEndpoint outbound   = context.getOutbound();
        Ref              serviceRef = ((outbound != null) ? outbound.getServiceRef(): null);
        if (serviceRef == null) return false;

        SynchronousCallback callback = new SynchronousCallback(this, context, handler);

        DispatchOptions options = new DispatchOptions();
        // Blocking throttling is switched on only for synchronous dispatch; dispatch passes the
        // caller's options unchanged.
        options.getOptions().put(TransportOptions.Option.BLOCKING_THROTTLING.name(), true);

        if (doDispatch(context, callback, options)) {
            callback.waitForResponse();
            // Dispatch exit is traced only when a handler exists, that is, when the response is
            // kept.
            if(handler != null && _tracingStep != null)
                _tracingStep.exitDispatch(context, this);
            return true;
        }
        return false;
    }

    /**
     * Returns as soon as the client accepts the message; the outcome arrives through the caller's
     * callback.
     */
    public boolean dispatch(MessageContext context, DispatchCallback callback, DispatchOptions options) throws PipelineException {
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.dispatch - messageID:" + context.getMessageId());
        }

        if(_tracingStep != null) {
            _tracingStep.enterAsyncDispatch(context, this);
        }

        OutboundEndpoint outbound   = context.getOutbound();
        Ref              serviceRef = ((outbound != null) ? outbound.getServiceRef(): null);
        if (serviceRef == null) return false;

        return doDispatch(context, callback, options);
    }

    private boolean doDispatch(MessageContext context, DispatchCallback callback, DispatchOptions options) throws PipelineException {
        // Callers have already checked that an outbound endpoint with a service ref exists.
        Ref serviceRef = context.getOutbound().getServiceRef();

        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.doDispatch - service:" + serviceRef + ", messageID:" + context.getMessageId());
        }

        try {
            // A dispatcher client is created per call; a null client means nothing is sent and the
            // method returns false.
            OutboundBindingLayer    bindingLayer = _routerRuntime.getOutboundBindingLayer(serviceRef);
            PipelineDispatcherClient client       = bindingLayer.createDispatcherClient(context, this);

            if (client == null) return false;
            client.dispatch(_inboundContext, options, callback);

            // Marking a RouterCallback lets isRoutingPerformed report it later, provided that
            // callback is stored under the ROUTING_CALLBACK property.
            boolean isRouting = callback instanceof RouterCallback;
            if(isRouting)
                ((RouterCallback)callback).setRoutingPerformed();

            return true;
        }
        catch (PipelineException e) {
            // A PipelineException is rethrown as is to keep its error code; any other throwable is
            // wrapped in a message naming the service.
            throw e;
        }
        catch (Throwable t) {
            CatalogMessage m = RouterLogger.dispatchFailed(serviceRef.getGlobalName(), t.getLocalizedMessage());
            throw new PipelineException(m, t);
        }
    }

    /**
     * Builds a fault with code, reason, details, optional Java exception and location, then puts
     * the context into ERROR unless it is already there.
     */
    public void generateFault(MessageContext context, String errorCode, String errorReason, XmlObject errorDetails, Throwable t) throws PipelineException {
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.generateFault - messageID:" + context.getMessageId() + ", errorCode:" + errorCode + ", errorReason:" + errorReason + ", errorDetails:" + errorDetails + ", throwable: " + t);
        }

        FaultType fault = FaultType.Factory.newInstance();

        fault.setErrorCode((errorCode == null) ? DEFAULT_ERROR_CODE: errorCode);

        if (errorReason != null) {
            fault.setReason(errorReason);
        }

        if (errorDetails != null) {
            // A document is set as is; any other fragment is copied into a new details element
            XmlCursor cursor = errorDetails.newCursor();
            try {
                // A value positioned at start-of-document becomes the details directly; any other
                // fragment is copied into the first content position of a new details element.
                if (cursor.isStartdoc()) {
                    fault.setDetails(errorDetails);
                } else {
                    XmlObject  details    = fault.addNewDetails();
                    XmlCursor destCursor = details.newCursor();
                    try {
                        destCursor.toFirstContentToken();
                        cursor.copyXml(destCursor);
                    } finally {
                        destCursor.dispose();
                    }
                }
            } finally {
                cursor.dispose();
            }
        }

        if(t != null) {
            // The throwable itself is registered in the object repository and the fault holds only
            // the handle returned for it.
            FaultType.JavaException javaException = fault.addNewJavaException();
            javaException.setJavaContent(_objectRepository.registerObject(t));
        }

        LocationType location = fault.addNewLocation();
        // Location names nest: the pipeline is recorded only when a node is known, and the stage
        // only when both node and pipeline are known.
        String       compName = getNodeName();
        if (compName != null) {
            location.setNode(compName);
            compName = getPipelineName();
            if (compName != null) {
                location.setPipeline(compName);
                compName = getStageName();
                if (compName != null) {
                    location.setStage(compName);
                }
            }
        }

        if (isRequest()) {
            location.setPath(PipelinePathType.REQUEST_PIPELINE);
        } else {
            location.setPath(PipelinePathType.RESPONSE_PIPELINE);
        }
        // A fault raised while already in ERROR is marked as coming from an error handler, and
        // _backupState is kept so clearFault still restores the pre-error state rather than ERROR.
        if (_state == PipelineState.ERROR) {
            location.setErrorHandler(true);
        } else {
            _backupState = _state;
            _state       = PipelineState.ERROR;
        }
        context.setFault(fault);
    }

    /**
     * Derives code, reason and details from the throwable, then delegates to the full
     * generateFault.
     */
    public void generateFault(MessageContext context,
                              Throwable      t) throws PipelineException {

        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.generateFault - messageID:" + context.getMessageId()
                     + ", t:" + t);
        }

        String errorCode;
        Object details;
        // A PipelineException supplies its own code and details, which may be null; any other
        // throwable gets the default code and its stack trace as details.
        if (t instanceof PipelineException) {
            errorCode = ((PipelineException)t).getErrorCode();
            details   = ((PipelineException)t).getDetails();
        }
        else {
            // Use a generic error code if we do not have one from the exception.
            errorCode = DEFAULT_ERROR_CODE;

            StringWriter    sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            StackTraceDocument stackTrace = StackTraceDocument.Factory.newInstance();
            stackTrace.setStackTrace(sw.toString());
            details = stackTrace;
        }
        String errorReason = t.getLocalizedMessage();

        // With no message, the reason falls back to the class name, then to the deepest cause's
        // toString. For example, t caused by A caused by B gives B.toString(); the cause != t1
        // test stops if a throwable returns itself as its cause.
        if ( errorReason == null ) {
            // If we have a null message, use the chain to generate one
            errorReason = t.getClass().getName();
            Throwable t1 = null;
            Throwable cause = t.getCause();
            while ( cause != null && cause != t1) {
                t1 = cause;
               cause = t1.getCause();
            }
            if ( t1 != null ) {
                errorReason = t1.toString();
            }
        }

        // With no details, the payload tracked on this thread is used, limited to 10000 when
        // streaming is enabled and to PAYLOAD_DETAIL_MAX_SIZE otherwise; the thread-local tracker
        // is cleared either way.
        if (details == null) {
            boolean isStreaming = _routerRuntime.getMessageHandlingOptions().isStreamingEnabled();
            int    howMuch     = isStreaming ? 10000 :
                                                TrackPayloadDetails.PAYLOAD_DETAIL_MAX_SIZE;
            XmlObject payload = TrackPayloadDetails.ThreadLocal.toXML(howMuch);
            if (payload != null) {
                details = payload;
            }
            TrackPayloadDetails.ThreadLocal.clear();
        }

        // Only a BindingLayerException is passed on, after addToFault, so only it is recorded as a
        // Java exception in the fault.
        if ( t instanceof BindingLayerException ) {
            t = ((BindingLayerException) t).addToFault();
            generateFault(context,
                          errorCode,
                          errorReason,
                          (XmlObject)details,
                          t);
        }
        else {
            generateFault(context,
                          errorCode,
                          errorReason,
                          (XmlObject)details,
                          null);
        }

    }

    public void clearFault(MessageContext context) throws PipelineException {
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.clearFault - messageID:" + context.getMessageId());
        }
        // Does nothing unless in ERROR; otherwise restores the state saved by generateFault and
        // removes the fault from the message.
        if (_state == PipelineState.ERROR) {
            _state = _backupState;
            context.setFault(null);
        }
    }

    public ObjectRepository getObjectRepository() {
        return _objectRepository;
    }

    public SourceRepository getSourceRepository() {
        return _repository;
    }

    public Transformer getSourceTransformer()
    {
        return _transformer;
    }

    public boolean containsProperty(String name) {
        // The map is created lazily by setProperty, so the read methods treat a missing map as
        // empty.
        return (_properties != null && _properties.containsKey(name));
    }

    public Object getProperty(String name) {
        return ((_properties == null) ? null : _properties.get(name));
    }
    
    public Object removeProperty(String name) {
        return ((_properties == null) ? null : _properties.remove(name));
    }

    public void setProperty(String name, Object value) {
        // First call creates the map; later calls overwrite any existing value for the name.
        if (_properties == null) {
            _properties = new HashMap<String,Object>();
        }
        _properties.put(name, value);
    }

    public void logDebug(String msg) {
        // Messages are prefixed with the pipeline's full name so output from several pipelines can
        // be told apart.
        if (_debugLogger != null) {
            if (_debugLogger.isLoggable(Level.FINE)) {
                _debugLogger.log(Level.FINE, _ref.getFullName() + ": " + msg);
            }
        }
    }

    public void logSevere(String msg, Throwable t) {
    	_debugLogger.log(Level.SEVERE, msg,t);
    }

    public void logDebug(String msg, Throwable t) {
        if (_debugLogger != null) {
            if (_debugLogger.isLoggable(Level.FINE)) {
                _debugLogger.log(Level.FINE, _ref.getFullName() + ": " + msg, t);
            }
        }
    }

    public boolean isDebugEnabled() {
        return (_debugLogger != null && _debugLogger.isLoggable(Level.FINE));
    }

    public String toString() {
        // Built entirely from the getters, so the node, stage and error names show null when the
        // stack is not deep enough.
        StringBuilder buf = new StringBuilder(200);
        buf.append("[PipelineContextImpl");
        buf.append(" pipelineName=").append(getPipelineRef());
        buf.append(" nodeName=").append(getNodeName());
        buf.append(" pipelineName=").append(getPipelineName());
        buf.append(" stageName=").append(getStageName());
        buf.append(" state=").append(_state);
        buf.append(" errorPipelineName=").append(getErrorPipelineName());
        buf.append(" errorStageName=").append(getErrorStageName());
        buf.append(" sourceRepository=").append(_repository.toString());
        buf.append(" objectRepository=").append(_objectRepository.toString());
        buf.append("]");
        return buf.toString();
    }

    //
    // Internal API
    //
    public boolean execute(RuntimeComponent comp, MessageContext context) throws PipelineException {
        // Runs one component between enterComponent and exitComponent, returning whether
        // processing should continue after it.
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.execute - " + comp.getType() + ":" + comp.getName() + ", messageID:" + context.getMessageId());
        }
        boolean doExit = true;
        // An async component is entered only in REQUEST and then left open. Outside REQUEST it is
        // not entered but still exited, so the exit closes whatever entry is on top, such as the
        // one left open on the request path.
        if (comp.isAsync()) {
            if (_state == PipelineState.REQUEST) {
                enterComponent(comp, context);
                doExit = false;
            }
        }
        else {
            enterComponent(comp, context);
        }

        try {
            boolean continueProcessing;
            try {
                continueProcessing = comp.processMessage(context, this);
            }
            catch (Throwable t) {
                // During error handling doExit is forced true, so a rethrow from handleError still
                // exits. If handling recovers, the original choice is restored so an async entry
                // stays open.
                boolean originalExit = doExit;
                doExit = true;
                continueProcessing = handleError(context, t);
                if (continueProcessing) {
                    doExit = originalExit;
                }
            }

            // A pending reply-only request overrides the component's result: processing stops and
            // the component is always exited.
            if (_replyOnly != null) {
                // ensure exit processing happens
                continueProcessing = false;
                doExit             = true;
            }
            return continueProcessing;
        }
        finally {
            if (doExit) {
                exitComponent(context);
            }
        }
    }

    // determine if setReplyOnly has been processed
    public boolean isReplyOnly() {
        return (_replyOnly != null);
    }

    public boolean isRoutingPerformed() {
        // The callback is found only through the ROUTING_CALLBACK property; without it routing
        // counts as not performed.
        RouterCallback callback = (RouterCallback)getProperty("ROUTING_CALLBACK");
        return ((callback == null) ? false: callback.isRoutingPerformed());
    }

    /**
     * Either returns true after an error-handler pipeline clears the error, or throws a
     * PipelineException.
     */
    public boolean handleError(MessageContext context, Throwable t) throws PipelineException {
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.handleError - messageID:" + context.getMessageId() + ", t:" + t);
        }

        /*
         * We look for a PipelineException at any level in the re-thrown chain.  If one is found,
         * we use it and throw it; otherwise we wrap and throw the cause.
         *
         * We have special processing for default-error-code so we don't want to go looking down
         * into arbitrary exception chains for a pipeline exception, but we do need to look for any
         * pipeline exception that might contain a meaningful error code
         */
        PipelineException inner = null;
        // Takes the first PipelineException in the chain whose code is not the default one. For
        // example, a default-code PipelineException wrapping one with a specific code yields the
        // inner one.
        for (Throwable cause = t; cause != null; cause = cause.getCause()) {

            if (cause instanceof PipelineException) {
                PipelineException pe = (PipelineException) cause;
                if ( ! DEFAULT_ERROR_CODE.equals(pe.getErrorCode() ) ) {
                    inner = pe;
                    break;
                }
            }
        }

        if ( inner != null ) {
            if (t != inner) {
                logDebug("PipelineContext.handleError() - unwrapping a PipelineException", t);
                t = inner;
            }
        }

        // An existing fault is kept as is; a new one is generated only on the first error.
        if (_state != PipelineState.ERROR) {
            generateFault(context, t);
        }

        // The handler is looked up by the current component's error-handler setting and pushed
        // onto the stack while it runs. If it leaves the state out of ERROR, processing continues
        // unless reply-only was requested.
        if (_currentComponent.getErrorHandler() != null) {
            Pipeline p = _routerRuntime.getRouter().getPipeline(_currentComponent.getErrorHandler());
            if (p != null) {
                try {
                    // The operation is computed before the handler runs, and any failure here is
                    // only logged at debug level, so handler execution still proceeds.
                    context.getOperation();
                }
                catch (Throwable th) {
                    logDebug("+PipelineContextImpl.handleError - exception while computing operation name", th);
                }

                enterComponent(p, context);
                try {
                    p.processMessage(context, this);
                    if (_state != PipelineState.ERROR) {
                        return (_replyOnly == null);
                    }
                }
                catch (Throwable t2) {
                    // A throwable from the handler becomes the error that is rethrown below,
                    // replacing the original.
                    generateFault(context, t2);
                    t = t2;
                }
                finally {
                    exitComponent(context);
                }
            }
        }

        // PipelineExceptions are rethrown unchanged; anything else is wrapped.
        if (t instanceof PipelineException) {
            throw (PipelineException)t;
        }
        throw new PipelineException(t);
    }

    /**
     * Pushes the component, its interval cache and tracing entry; each call must be matched by one
     * exitComponent.
     */
    public void enterComponent(RuntimeComponent comp, MessageContext context) {
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.enterComponent - " + comp.getType() + ":" + comp.getName() +
                     ", messageID:" + context.getMessageId());
        }

        // Store the component and create the cache.
        _components[++_currentIndex] = comp;
        _currentComponent    = comp;

        IntervalIdCache currentIntervalIdCache = new IntervalIdCache(comp);
        _intervalIdCaches.add(currentIntervalIdCache);

        // Only the outermost entry may start a run, and only from INACTIVE; it moves the state to
        // REQUEST. Reusing a context that is already active throws IllegalStateException after the
        // push has happened.
        if (_currentIndex == 0) {
            if (_state != PipelineState.INACTIVE) {
                throw new IllegalStateException("Pipeline Context is already in use!");
            }
            else {
                _state = PipelineState.REQUEST;
            }
        }

        if(_tracingStep != null) {
            _tracingStep.traceEnter(context, this);
        }

        // Timers start after tracing, so the measured interval excludes traceEnter.
        currentIntervalIdCache.startTimers();
    }


    /**
     * Pops the top component and its interval cache in the same last-in, first-out order, then
     * records counters, timers and tracing.
     */
    public void exitComponent(MessageContext context) {
        if (isDebugEnabled()) {
            logDebug("+PipelineContextImpl.exitComponent - messageID:" + context.getMessageId());
        }

        RuntimeComponent comp = _currentComponent;
        if (comp == null) {
            throw new IllegalStateException("No active component in Pipeline Context");
        }

        // Success is computed after this pop but before the state can be reset to INACTIVE below,
        // because INACTIVE would always read as successful.
        IntervalIdCache currentIntervalIdCache = _intervalIdCaches.remove(_intervalIdCaches.size() - 1);

        // collect a definitive version of "successful" processing
        boolean successful = isSuccessful();
        // Clear the current index and remove the cached component
        _components[_currentIndex--] = null;

        // Popping the last entry ends the run and resets the state to INACTIVE, so the context can
        // enter its outermost component again.
        if (_currentIndex >= 0) {
            _currentComponent = _components[_currentIndex];
        }
        else {
            _currentComponent = null;
            _state        = PipelineState.INACTIVE;
        }

        // increment statistics level counters for current runtime component
        Collection<StatUpdater.Counter> counters = comp.getCounters(successful);
        // Counter failures are logged and never propagated, so statistics cannot break message
        // processing; a NullPointerException is reported as a failed counter lookup.
        if (counters != null) {
            for (StatUpdater.Counter counter : counters) {
                try {
                    counter.increment();
                }
                catch (java.lang.NullPointerException e) {
                    RouterLogger.counterLookupFailed(counter.getStatisticName());
                }
                catch (Throwable t) {
                    RouterLogger.counterIncrementFailed(
                            counter.getStatisticName(), t);
                }
            }
        }

        // Compute time intervals for timers based upon the completion of this component
        currentIntervalIdCache.endTimers(successful);

        // Tracing exit comes after the timers stop, which keeps it out of the measured interval.
        if(_tracingStep != null) {
            _tracingStep.traceExit(successful, context, this);
        }
    }

    public boolean isSuccessful() {
        // Success means no ERROR state and no reply-only failure; a reply-only success request
        // does not affect it.
        return (_state != PipelineState.ERROR) && (_replyOnly != ReplyOnlyMode.REPLY_WITH_FAILURE);
    }

    public RouterRuntime getRouterRuntime() {
        return _routerRuntime;
    }

    private void setupSubjectHelper() {
        // The helper is built from the inbound security context and an unmodifiable view of the
        // router's external resources, and is stored under the SUBJECT_HELPER property.
        Set<Ref>           refSet          = Collections.unmodifiableSet(_routerRuntime.getRouter().getExternalResources());
        SecurityContext securityContext = _inboundContext.getOptions().getSecurityContext();
        setProperty( "SUBJECT_HELPER",
                     SubjectHelperImpl.getSubjectHelper(securityContext, refSet) );
    }


    private void setupExternalDispatchers() throws PipelineException {
        try {
            // Dispatchers passed in the inbound options are combined with the runtime's dependent
            // services; any failure is wrapped as a PipelineException.
            Map<Ref,Dispatcher> dispatchersPassedThru = _inboundContext.getOptions().getDispatchers();
            _dispatchers = CollectDispatchers.collect(dispatchersPassedThru, 
                                                      _routerRuntime.getDependentServices());
        }
        catch (Exception e) {
            throw new PipelineException(e);
        }
    }


    public Map<Ref,Dispatcher> getExternalDispatchers() {
        return _dispatchers;
    }

    public void dispose() {
        // Releases the source repository, then each source listed under DISPOSE_DATA_SOURCE; the
        // property is cast as an ArrayList of RefCountedSource.
        _repository.dispose();
        ArrayList<RefCountedSource> listDispose =  (ArrayList<RefCountedSource>) getProperty("DISPOSE_DATA_SOURCE");
        if (listDispose != null) {
            for (RefCountedSource source : listDispose) {
                try {
                    source.dispose();
                } catch( Exception e ) {
                    // Ignore as we just want to continue disposing the others
                }
            }
        }
    }

    
    /**
     * Defers building the meta transformer until the first transformer call, adding a
     * JavaSourceTransformer that shares this context's object repository.
     */
    private class LazyInitTransformer implements Transformer {
        private MetaTransformerImpl _real;

        /**
         * Created once on first call and reused afterwards.
         */
        private Transformer get() throws TransformException {
            if (_real == null) {
                _real = MetaTransformerImpl.newDefaultTransformer(false);
                _real.addTransformer(
                    new JavaSourceTransformer(_objectRepository,
                                              _real));
            }

            return _real;
        }

        public Collection<Class<? extends Source>> getSupportedInputs() {
            try {
                return get().getSupportedInputs();
            }
            catch (Exception e) {
                // rethrown unchecked since this method declares no checked exception
                throw new RuntimeException(e);
            }
        }

        public Collection<Class<? extends Source>> getSupportedOutputs() {
            try {
                return get().getSupportedOutputs();
            }
            catch (Exception e) {
                // rethrown unchecked since this method declares no checked exception
                throw new RuntimeException(e);
            }
        }

        public <T extends Source>
        T transform(Source source, Class<T> clazz, TransformOptions options)
        throws TransformException
        {
            // TransformException from building or running the transformer propagates to the caller
            // unchanged.
            return get().transform(source, clazz, options);
        }
    }


    /**
     * Keeps one begin time per timer of an entered component, filled by startTimers and read by
     * endTimers.
     */
    private class IntervalIdCache {

        private List<StatUpdater.Interval> timers;
        private long[]                      intervalBeginTimes;
 
        private IntervalIdCache(RuntimeComponent comp) {
            this.timers             = comp.getTimers();
            // Null when the component has no timers, in which case start and end do nothing.
            this.intervalBeginTimes = ((timers == null) ? null : new long[timers.size()]);
        }

        private void startTimers() {
            if (timers != null) {
                for (int i = 0; i < timers.size(); i++) {
                    try {
                        // A timer that fails to start is logged and keeps a begin time of zero,
                        // while the remaining timers still start.
                        intervalBeginTimes[i] = timers.get(i).beginIntervalFast();
                    }
                    catch (Throwable t) {
                        RouterLogger.timerStartFailed(timers.get(i).getStatisticName(), t);
                    }
                }
            }
        }

        /**
         * On failure the started intervals are simply not ended; each per-timer error is logged
         * without stopping the loop.
         */
        private void endTimers(boolean success) {
            if (timers != null) {
                for (int i = 0; i < timers.size(); i++) {
                    try {
                        // Timers only updated on success
                        if (success) {
                            timers.get(i).endIntervalFast(intervalBeginTimes[i]);
                        }
                    }
                    catch (Throwable t) {
                        RouterLogger.timerStopFailed(timers.get(i).getStatisticName(), t);
                    }
                }
            }
        }
    }
}
