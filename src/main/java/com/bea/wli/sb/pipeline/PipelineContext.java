package com.bea.wli.sb.pipeline;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.ObjectRepository;
import com.bea.wli.sb.context.SourceRepository;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.sources.Transformer;

import org.apache.xmlbeans.XmlObject;

/**
 * This is the view of a running pipeline given to its actions. Which calls are legal depends on
 * getPipelineState: several methods throw IllegalStateException in INACTIVE or ERROR, and
 * createMessageContext throws it only in ERROR.
 */
public interface PipelineContext {
    /**
     * INACTIVE and ERROR are the states where getStageName returns "" rather than a stage name.
     * They are also the states in which createIsolatedMessageContext, generateFault and
     * dispatchSync are documented to throw IllegalStateException.
     */
    enum PipelineState {
        /**
         * In ERROR, getErrorPipelineName and getErrorStageName describe the error handling
         * location. getErrorStageName may also be "" when the stage cannot be determined.
         */
        INACTIVE, REQUEST, RESPONSE, ERROR;
    }

    /** @return non-null Ref of this pipeline */
    public Ref getPipelineRef();
    
    /** @return non-null name of the current node */
    public String getNodeName();

    /** @return non-null pipeline name */
    public String getPipelineName();
    
    /**
     * Returns empty string ("") if and only if currently in state <i>INACTIVE</i> or <i>ERROR</i>; otherwise, the
     * name of the current pipeline stage.
     * 
     * @return non-null stage name
     */
    public String getStageName();
    
    /** @return non-null state */ 
    public PipelineState getPipelineState();
    
    /** @return non-null error pipeline name */
    public String getErrorPipelineName();
    
    /**
     * The name of the current stage, or an empty string if the stage name cannot be determined.
     * 
     * @return stage name
     */
    public String getErrorStageName();
    
    /** @return request pipeline */
    public boolean isRequest();
    
    /**
     * Returns a <b>non-null</b>, unique identifier for this thread.
     *
     * @return a non-null string that uniquely identify this thread in this
     *         ALSBRuntime for the duration of this thread.
     */
    public String getInstanceId();

    /**
     * Creates the message context object.
     * 
     * @return a non-null {@link MessageContext}.
     * @throws PipelineException - initialization may fail
     * @throws IllegalStateException - the current state is <i>ERROR</i>
     */
    public MessageContext createMessageContext() throws PipelineException;

    /**
     * Creates an isolated MessageContext object.
     * 
     * @param parent
     *            - parent MessageContext, must be non-null
     * @return a non-null Message Context
     * @throws PipelineException - if initialization fails
     * @throws IllegalStateException -
     *             the current state is <i>INACTIVE</i> or <i>ERROR</i>
     */
    public MessageContext createIsolatedMessageContext(MessageContext parent) throws PipelineException;

    /**
     * Creates a SOAP fault.
     *  
     * @param context - must be non-null
     * @param faultCode - SOAP faultCode; if null or empty, it is "soapenv:Server"
     * @param faultString - SOAP faultstring; if null or empty, uses the fault contained by context or an assumed fault
     * @param faultDetail - SOAP faultDetail; if null, uses the fault contained by context or an assumed fault
     * @param error - may be null
     * @throws PipelineException 
     * @throws IllegalStateException
     *             the current state is <i>INACTIVE</i> or <i>ERROR</i>
     */
    public void generateFault(MessageContext context, String faultCode, String faultString, XmlObject faultDetail,
            Throwable error) throws PipelineException;

    /**
     * Equivalent to <code>generateFault(context, null, null, null, error)</code>.
     */
    public void generateFault(MessageContext context, Throwable error) throws PipelineException;

    /**
     * Clear fault - context can no longer indicate it has a fault.
     * 
     * @param context - must be non-null
     * @throws PipelineException 
     */
    public void clearFault(MessageContext context) throws PipelineException;

    /**
     * Sets the identity of the outbound service for the message.
     * @param context - must be non-null
     * @param productRef - may be null
     * @param globalName - service's global name
     * @throws PipelineException 
     */
    public void setOutboundService(MessageContext context, Ref productRef, String globalName) throws PipelineException;

    /** 
     * Interface for handling the dispatchSync() response: either the response
     * message is made available via the MessageContext supplied to dispatchSync
     * (normal completion), or an error occurs.
     */
    public interface SyncDispatchResponseHandler {
        /**
         * response message is available
         */
        public void handleResponse();

        /**
         * error has occurred dispatching.
         */
        public void handleError();
    }

    /**
     * Perform synchronous dispatch: suspend context's "current" transaction (no matter what the dispatch flow prescribes),
     * initiate message flow through the dispatch layer using the context's message context (which is completed by the
     * operations of this call) and when the flow completes, arrange to have the <i>responseHandler</i> called
     * asynchronously after which resume the context's "current" transaction. If an error occurs during dispatch, the
     * Pipeline state is set to <i>ERROR</i>, the error details are recorded in the message context, and the suspended
     * context's "current" transaction is resumed.
     * 
     * @param context - must be non-null
     * @param responseHandler - may be null
     * @return true to continue execution; false to perform no further work (i.e., REPLY has been "generated").
     * @throws IllegalStateException - the current state is <i>INACTIVE</i> or <i>ERROR</i>
     */
    public boolean dispatchSync(MessageContext context, SyncDispatchResponseHandler responseHandler) throws PipelineException;
    
    /**
     * Perform asynchronous dispatch through the system's Dispatch layer.
     * 
     * The context is marked as having been dispatched (such that it cannot be
     * dispatched again -- a defensive measure.)
     * 
     * When dispatch completes the callback is made on the callback object and
     * the context. The context is "isolated" from its current execution context
     * -- i.e., if no invalidate operation has been invoked and it is thawed,
     * then it is thawed with an "isolated" message context (thread).
     * 
     * Any error that occurs during dispatch will set the Pipeline state to ERROR.
     * 
     * @param context - must be non-null
     * @param callback - must be non-null
     * @param dispatchOptions -may be null
     * @return <b>true</b> if dispatch successfully started; <b>false</b> if the result has been determined immediately
     * @throws PipelineException - if dispatch cannot be started
     */
    public boolean dispatch(MessageContext context, DispatchCallback callback, DispatchOptions dispatchOptions)
            throws PipelineException;

    /**
     * Requests that processing skip to the next stage; if currently in the first stage or we are in the ERROR state,
     * this looks the same as result(true) -- if currently the last stage in REQUEST or RESPONSE or TRANSPORT--BEFORE, we
     * transition into the corresponding non-BEFORE state and continue processing; in the ERROR state, skipping the
     * desired stage eliminates all messages => so we go directly to ERROR--AFTER and ignore any messages provided in the
     * NextHandler callbacks (which will be made with a null message). In no case do any transport-specific operations
     * occur.
     */
    public void setSkip();

    /**
     * @return <b>true</b> if skip has been requested.
     */
    public boolean isSkip();

    /**
     * If skip was requested, clear that request.
     * 
     * @return <b>true</b> if skip had been requested.
     */
    public boolean clearSkip();

    /**
     * Mark the context as "reply-only".
     * 
     * @param replyOnly
     *            - <b>true </b> to mark the context as reply-only; <b>false</b>
     *            to reset the context
     */
    public void setReplyOnly(boolean replyOnly);

	/**
	 * Reports the reply-only mark set through setReplyOnly. Passing false there resets it.
	 */
	public boolean isReplyOnly();
	
	/**
	 * Returns whether any routing action was performed already or not
	 */
	public boolean isRoutingPerformed();

    /**
     * Returns repository for message models and hence is suitable for custom
     * source transformer implementation.
     * 
     * @return a non-null source storage repository.
     * @see com.bea.wli.sb.sources.Transformer
     */
    public SourceRepository getSourceRepository();

    /**
     * Returns the repository implementation suitable for generic service scope data sharing.
     * 
     * @return a non-null shared memory object repository.
     * @see com.bea.wli.sb.context.ObjectRepository
     */
    public ObjectRepository getObjectRepository();

    /**
     * The source transformer used by this pipeline context.
     * @return
     */
    public Transformer getSourceTransformer();

    /**
     * Test whether this context contains the named property.
     * 
     * @param key - must be non-null
     * @return
     */
    public boolean containsProperty(String key);
    
    /** @return the named property; null if not exists */
    public Object getProperty(String key);
    
    /** @return the removed property; null if not exists */
    public Object removeProperty(String key);
    
    /**
     * containsProperty requires a non-null key, so keys given here should be non-null as well.
     * getProperty and removeProperty return null both for a missing key and for a stored null
     * value; containsProperty tells the two apart.
     */
    public void setProperty(String key, Object value);
    
    /**
     * increment the counter named <tt>key</tt>
     *
     * @throws Exception if the counter cannot be incremented
     */
    public void incrementCounter(String key) throws Exception;
    
    /** @return true if a DEBUG message would be logged */
    public boolean isDebugEnabled();

    /** DEBUG-logs the message provided, if {@link #isDebugEnabled()}; otherwise, does nothing */
    public void logDebug(String message);

    /**
     * DEBUG-logs the message and throwable provided,
     * if {@link #isDebugEnabled()};otherwise, does nothing
     */
    public void logDebug(String message, Throwable throwable);

    /** issues a SEVERE log message containing the text and error */
    public void logSevere(String desc, Throwable error);

}
