/*
 * Sends one outbound bus message to Tuxedo and keeps the resulting response payload and metadata
 * for the send listener. A URI with the Tuxedo scheme is sent as a service call, and a URI with
 * the queue scheme is sent as an enqueue, optionally followed by a dequeue. The constructor takes
 * endpoint settings from the sender. Then send runs SendAction under the service-account or
 * anonymous subject; SendAction loads the request metadata and payload from the sender, picks the
 * call flags, and issues tpcall, tpacall or tpenqueue/tpdequeue. Replies are recorded either
 * inline through initResponse or later through AsyncReply, which races TimeoutTask on a shared
 * flag. PostAckWork then reports the outcome to the listener on a scheduled thread.
 */
package com.bea.wli.sb.transports.tuxedo;

import com.bea.alsb.platform.TransactionService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.TransportType;
import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.NoServiceTransportSender;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TuxedoTransportLogger;
import com.bea.wli.sb.util.security.SecurityUtils;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.transaction.TransactionManager;

import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.wtc.gwt.TuxedoConnection;
import weblogic.wtc.gwt.TuxedoConnectionFactory;
import weblogic.wtc.jatmi.ApplicationToMonitorInterface;
import weblogic.wtc.jatmi.CallDescriptor;
import weblogic.wtc.jatmi.EnqueueRequest;
import weblogic.wtc.jatmi.Reply;
import weblogic.wtc.jatmi.TPException;
import weblogic.wtc.jatmi.TPReplyException;
import weblogic.wtc.jatmi.TpacallAsyncReply;
import weblogic.wtc.jatmi.TuxedoReply;
import weblogic.wtc.jatmi.TypedBuffer;
import weblogic.wtc.jatmi.TypedString;

/**
 * Holds the request and response state of a send. After the listener is notified, it reads the
 * results back through getResponsePayload and getResponseMetaData, which return whatever send or
 * the async callbacks last stored.
 */
public class TuxedoOutboundMessageContext implements OutboundTransportMessageContext {

    /**
     * Stays null until initResponse, one of the initError overloads, or the acknowledgement branch
     * of SendAction builds it.
     */
    protected TuxedoResponseMetaDataImpl _respMetaData;  
    /**
     * Set by setRequestMetaData; on the queue path its correlation id, when present, becomes
     * _corrId.
     */
    protected TuxedoRequestMetaDataImpl  _reqMetaData;
    
    
    /**
     * Generated once per context in the constructor. On the queue path its bytes serve as the
     * correlation id when the request metadata carries none.
     */
    protected String _msgId;

    /**
     * Shared by every instance: it is looked up from JNDI on the first getTuxedoConnection call
     * and reused afterwards.
     */
    private static TuxedoConnectionFactory _tuxedoConnectionFactory = null;

    /**
     * Set by setRequestPayload to the transformer's TuxedoSource output; SendAction casts it back
     * to TuxedoSource to get the buffer it sends.
     */
    private Source _reqSrc = null;
    /**
     * Null for one-way sends. Otherwise it is the TuxedoSource built from a reply, or the source
     * passed to initError(Source, TPException).
     */
    private Source _respSrc = null;

    protected EndPointConfiguration _config;
    protected TransportType _runtimeParams;
    protected String _dispatchPolicy = null;

    private TransportOptions _options;
    private Ref _ref;
    private TransportSender _sender;
    /**
     * Set only when the sender is a ServiceTransportSender; the send path, the encoding helpers
     * and the reply handling all read endpoint settings from it.
     */
    private TuxedoEndPoint _tep;
    /**
     * Resolved in the constructor only when provider-specific settings exist, and passed to every
     * transformation under the TUXEDO_CONFIG option.
     */
    private TuxedoEndPointConfiguration _tuxedoConfig = null;
    /**
     * Defaults to true and is overwritten from the endpoint. When false, send acknowledges success
     * right after dispatch and records an empty response.
     */
    private boolean _responseRequired = true;
    /**
     * In seconds, because TimeoutTask is scheduled with TimeUnit.SECONDS. It stays 0 without an
     * endpoint, and 0 or less schedules no timeout.
     */
    private long _timeout;
    /**
     * Assigned only on the queue path. It is used to enqueue and to dequeue the matching reply,
     * and it is copied into the response metadata as the queue correlation id for sends that wait
     * for no reply.
     */
    private byte[] _corrId;
    /**
     * Chosen on each send: the service-account subject, or ANONYMOUS_AUTH_SUBJECT when none
     * resolves.
     */
    private AuthenticatedSubject remoteSubj;

    /**
     * Fallback identity that send runs under when the endpoint has no usable service account.
     */
    private static final AuthenticatedSubject ANONYMOUS_AUTH_SUBJECT =
            AuthenticatedSubject.getFromSubject(SubjectUtils.getAnonymousUser());

    /**
     * Link to this context's owner.
     */
    TransportProvider _provider;

    /**
     * Flag to indicate whether payloads should be shown in debug.
     */
    protected static int _debugPayload = Integer.getInteger("com.bea.wli.sb.transports.debugPayload", new Integer(0)).intValue();
    
    /**
     * Construct a new TuxedoOutboundMessageContext for processing
     * outbound messages.
     * 
     * @param  provider  a link to the parent TransportProvider
     * @param  sender  where the MetaData is set in the message context
     * @param  options   the request invocation options
     */
    TuxedoOutboundMessageContext(TransportProvider provider,
            TransportSender sender, 
            TransportOptions options) throws TransportException 
    {

        _sender = sender;
        _provider = provider;
        _options = options;

        //end point configuration
        if (sender instanceof ServiceTransportSender) {
            // An endpoint-backed sender supplies the service ref and configuration. A
            // NoServiceTransportSender carries only a configuration, which leaves _tep and _ref
            // null.
            _tep = (TuxedoEndPoint)((ServiceTransportSender)sender).getEndPoint();
            _ref = _tep.getServiceRef();
            _config = _tep.getConfiguration();
        }
        else if (sender instanceof NoServiceTransportSender) {
            _config = ((NoServiceTransportSender)sender).getEndPointConfiguration();
        }
        else {
            // Any other sender type is rejected before any further state is built.
            throw new IllegalArgumentException("illegal sender type");
        }

        //message id
        _msgId = TuxedoUtil.newMessageId();

        //provider specific configuration
        if (_config != null && ((_tep != null && _tep.isSetProviderSpecific())  
                   || _config.isSetProviderSpecific())) {  

            // Reached only when a configuration exists and either the endpoint or the
            // configuration flags provider-specific settings. The endpoint's own Tuxedo config is
            // preferred, and TuxedoUtil derives one from _config when the endpoint has none or
            // there is no endpoint.
            if (_tep != null)
                _tuxedoConfig = _tep.getTuxedoConfig();

            if (_tuxedoConfig == null)
                _tuxedoConfig = TuxedoUtil.getTuxedoConfig(_config);
        }


        // Without an endpoint, the dispatch policy stays null, a response stays required and the
        // timeout stays 0.
        if (_tep != null) {
            _dispatchPolicy = _tep.getDispatchPolicy();

            _responseRequired = _tep.getResponseRequired();
            _timeout = _tep.getTimeout();
        }

        // Cleared here; only the queue branch of SendAction assigns it.
        _corrId = null;

    }

    /**
     * Return the invoked service URI.
     * 
     * @return  a URI
     */
    public URI getURI() {

        // The scheme of this URI selects the queue path or the service path in SendAction, and its
        // scheme-specific part names the service.
        return _options.getURI();
    }


    /**
     * Get the EndPoint Configuration.
     * @return
     */
    public EndPointConfiguration getEndPointConfiguration() {
        return _config;
    }

    /**
     * Get the Service Ref.
     * @return
     */
    public Ref getServiceRef() {
        return _ref;
    }

    /**
     * Return the outbound message id.
     * 
     * @return  a random message id
     */
    public String getMessageId() {

        return _msgId;
    }

    /**
     * Specify the MetaData for the actual request message.
     * 
     * @param  rmd  the request meta-data
     * @throws TransportException 
     *                 if the meta-data cannot be converted to Tuxedo request meta-data
     */
    public void setRequestMetaData(RequestMetaData rmd) 
    throws TransportException
    {

        TuxedoRequestMetaData tuxedoRequestMetaData;

        if (isDebugEnabled()) {

            debug("+TuxedoOutboundMessageContext.setRequestMetaData - data = " + rmd);
        }

        // Metadata from another transport is converted by serializing it to XML and parsing that
        // as Tuxedo request metadata, and any conversion failure becomes a TransportException.
        // Tuxedo metadata is used as is, so the encoding set next changes the caller's own object.
        // The encoding always comes from the endpoint configuration and overrides whatever the
        // incoming metadata carried.
        if (!(rmd instanceof TuxedoRequestMetaDataImpl)) {   
            try {
                tuxedoRequestMetaData = TuxedoUtil.getTuxedoRequestMetaData(rmd.toXML());
                _reqMetaData = new TuxedoRequestMetaDataImpl(tuxedoRequestMetaData);
            }
            catch (Exception e) {
                throw TransportException.newInstance(e);
            }
        }
        else {
        	_reqMetaData = (TuxedoRequestMetaDataImpl)rmd;
        }

        //set Tuxedo request encoding
        _reqMetaData.setCharacterEncoding(getRequestEncoding());

        if (isDebugEnabled()) {

            debug("TuxedoOutboundMessageContext.setRequestMetaData - encoding = " +
                    _reqMetaData.getCharacterEncoding());
        }

        if (isDebugEnabled()) {

            debug("-TuxedoOutboundMessageContext.setRequestMetaData - corrID = " +
                    _reqMetaData.getQCorrID()); 
        }

    }

    /**
     * Returns the endpoint's configured request encoding. The same value goes into the request
     * metadata and into the transformer's ENCODING option.
     */
    private String getRequestEncoding() {

        return _tep.getRequestEncoding();
    }


    /**
     * Return the response meta-data.
     * 
     * @return  the response MetaData object
     * @throws TransportException 
     *                 if the response meta-data cannot be returned
     */
    public ResponseMetaData getResponseMetaData()
    throws TransportException
    {

        if (isDebugEnabled()) {

            debug("TuxedoOutBoundMessageContext.getResponseMetaData - tperrno: " + _respMetaData.getTPErrno());
        }

        return _respMetaData;
    }


    /**
     * Nothing is held by this context that needs releasing.
     */
    public void close() {

    }

    /**
     * Not supported for outbound Tuxedo messages.
     * 
     * @throws UnsupportedOperationException always
     */
    public InputStream getRequestInputStream() throws TransportException
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Specify the outbound (request) payload, transformed into a TuxedoSource.
     * 
     * @param  src   src parsed from the request message body
     * @param  options  optional parameters passed to the transformer
     *                  in the form of key-value pairs
     * @see            com.bea.wli.sb.sources.Source
     * @throws TransportException if the transformation fails
     */
    public void setRequestPayload(Source src, TransformOptions options) 
    throws TransportException
    {

        if (isDebugEnabled()) {

            debug("TuxedoOutboundMessageContext.setRequestPayload");
        }

        try {

            if (isDebugEnabled()) {

                debug("TuxedoOutboundMessageContext.setRequestPayload - options: " + options.toString());
            }

            // The bus transformer converts whatever source type arrived into a TuxedoSource,
            // guided by the buffer type, subtype, encoding and binding options that SendAction
            // builds. Any exception from the transformation is wrapped, so callers see only
            // TransportException.
            _reqSrc = TransportManagerHelper.getTransportManager().getTransformer().transform(
                    src, TuxedoSource.class, options);
        }
        catch (Exception e) {

            throw new TransportException(e);
        }

    }

    /**
     * Return the response payload.
     * May be null when no response was received.
     * 
     * @return  the response Source
     */
    public Source getResponsePayload() throws TransportException
    {
        if (isDebugEnabled()) {

            debug("TuxedoOutboundMessageContext.getResponsePayload");
        }

        return _respSrc;
    }

    /**
     * A null subject stays null, so getServiceAccountSubject can signal to send that no account
     * applies.
     */
    private AuthenticatedSubject wrapAsAuthenticatedSubject(Subject subject) 
    {
        return (subject != null ? AuthenticatedSubject.getFromSubject(subject) : null);
    }

    /**
     * Converts the configured service-account reference into the Ref form that the credential
     * callback expects.
     */
    private static Ref serviceAccountToRef(ServiceAccountRef sa) {
        return (sa != null ? XmlRefHelper.toRef(sa) : null);
    }

    /**
     * Gets the subject for the endpoint's service account through the sender's credential
     * callback. It returns null when no account is configured or the reference converts to no Ref,
     * and send then uses the anonymous subject. Exceptions from the callback propagate to send,
     * which wraps them.
     */
    private AuthenticatedSubject getServiceAccountSubject() throws Exception
    {

        Ref serviceAccount;
        ServiceAccountRef sa = null;

        sa = _tep.getServiceAccount();

        if (sa != null) {
            serviceAccount = serviceAccountToRef(sa);
            if (serviceAccount == null) {
                return null;
            }
            return wrapAsAuthenticatedSubject(_sender.getCredentialCallback().getSubject(serviceAccount));

        }
        else
            return null;
    }

    /**
     * Send the request to Tuxedo as the service account subject,
     * or as the anonymous user when no service account is configured.
     * 
     * @param listener  notified of the response or error
     */
    public void send(TransportSendListener listener) throws TransportException
    {
        try {
            remoteSubj = getServiceAccountSubject();

            if (remoteSubj == null) {
                remoteSubj = ANONYMOUS_AUTH_SUBJECT;
            }

            if (isDebugEnabled()) {
                debug("TuxedoOutboundMessageContext.send - authenticated subject: " + remoteSubj);
            }

            try {
                // All the Tuxedo work runs inside SecurityUtils.executeAs, so the call is made as
                // the chosen subject. A PrivilegedActionException is unwrapped so that its cause,
                // not the wrapper, becomes the TransportException.
                PrivilegedExceptionAction<Object> doSend = new SendAction(listener);
                SecurityUtils.executeAs(remoteSubj, doSend);
            }
            catch (PrivilegedActionException e) {
                throw e.getCause();
            }
        }
        catch (Throwable e) {
            // Every throwable, including unwrapped causes and errors, is converted through
            // TransportException.newInstance.
            throw TransportException.newInstance(e);
        }
    }

    /*
     * Sends the request to a Tuxedo service or queue.
     * Responses to asynchronous calls are delivered through AsyncReply.
     */
    private class SendAction implements PrivilegedExceptionAction<Object> {
        /**
         * The listener receives the outcome, either through PostAckWork here or later from
         * AsyncReply or TimeoutTask.
         */
        private TransportSendListener listener;

        public SendAction(TransportSendListener listener) {
            this.listener = listener;
        }

        /**
         * Returns null on every path that does not throw. The result travels through _respSrc,
         * _respMetaData and the listener.
         */
        public Object run() throws Exception
        {
        	if (isDebugEnabled()) {
        		debug("+TuxedoOutboundMessageContext.send");
        	}
        	// Exactly one of these is set by the scheme check: service for the Tuxedo scheme and
        	// qService for the queue scheme. Later branches test which one it is.
        	String service = null;  //Tuxedo service
        	TuxedoQService  qService = null; 

        	//Tuxedo string in URI
        	if (getURI().getScheme().equals(TuxedoUtil.TUXEDO_QUEUE_SCHEME)) {
        		// The queue URI supplies the send queue space and name, an optional receive queue
        		// space and name, and a failure queue name.
        		qService = TuxedoUtil.parseQService(getURI(), new TuxedoQService());


        		if (isDebugEnabled()) {
        			debug("TuxedoOutboundMessageContext.send - sendQSpace: " +
        					qService.getSendQSpace());
        			debug("TuxedoOutboundMessageContext.send - sendQName: " +
        					qService.getSendQName());
        			debug("TuxedoOutboundMessageContext.send - receiveQSpace: " +
        					qService.getReceiveQSpace());
        			debug("TuxedoOutboundMessageContext.send - receiveQName: " +
        					qService.getReceiveQName());
        			debug("TuxedoOutboundMessageContext.send - failureQName: " +
        					qService.getFailureQName());
        		}
        	}
        	else if (getURI().getScheme().equals(TuxedoUtil.TUXEDO_SCHEME)) {
        		try {
        			// The service name is the scheme-specific part up to the first slash, so a
        			// part "SVC/extra" gives "SVC". Without a slash, indexOf returns -1, substring
        			// throws, and the whole part "SVC" is used.
        			service = getURI().getSchemeSpecificPart().substring(0, getURI().getSchemeSpecificPart().indexOf('/'));
        		}
        		catch (IndexOutOfBoundsException ioobe) {
        			service = getURI().getSchemeSpecificPart();
        		}
        	}
        	else {
        		// Other schemes fail here, before any connection is taken.
        		throw new TransportException("Wrong scheme in URI: " + getURI().getScheme());
        	}

        	//options
        	if (isDebugEnabled()) {
        		debug("TuxedoOutboundMessageContext.send - Mode type=" + 
        				_options.getMode());
        		debug("TuxedoOutboundMessageContext.send - QoS=" + 
        				_options.getQoS());
        		debug("TuxedoOutboundMessageContext.send - Sender ServiceRef=" + 
        				getServiceRef());
        	}

        	try {

        		// A connection is taken from the shared factory on every send. TimeoutTask later
        		// uses the same connection to cancel the call.
        		TuxedoConnection tux = getTuxedoConnection();

        		if (isDebugEnabled()) {
        			debug("TuxedoOutboundMessageContext.send - obtained TuxedoConnection");
        		}
        		TuxedoOutboundMessageContext.AsyncReply replyCallback = null;
        		int flags = 0;
        		CallDescriptor cd;
        		// The endpoint's buffer type and subtype tell the transformer which kind of Tuxedo
        		// buffer to build for the request.
        		String bufferType = _tep.getRequestBufferType();
        		String bufferSubtype = _tep.getRequestBufferSubtype();

        		if (isDebugEnabled()) {
        			debug("TuxedoOutboundMessageContext.send - Tuxedo Buffer Type=" + bufferType);
        			debug("TuxedoOutboundMessageContext.send - Tuxedo Buffer Subtype=" + bufferSubtype);
        		}

        		//Build transformation options
        		TransformOptions options = new TransformOptions();
        		// These option keys mirror the ones built for replies in initResponse and
        		// AsyncReply.failure, where IS_REQUEST is false and ENCODING is absent.
        		options.put("IS_REQUEST", true);
        		options.put("TUX_BUFFER_TYPE", bufferType);
        		options.put("TUX_BUFFER_SUBTYPE", bufferSubtype);
        		options.put("SERVICE_REF", getServiceRef());
        		options.put("TUXEDO_CONFIG", _tuxedoConfig);
        		options.put("ENCODING", getRequestEncoding());
        		options.put("BINDING_REQUEST_MESSAGE_TYPE", _tep.getBindingRequestMessageType());
        		options.put("BINDING_RESPONSE_MESSAGE_TYPE", _tep.getBindingResponseMessageType());
        		options.put("BINDING_TYPE", _tep.getBindingType());


        		if (isDebugEnabled())
        			debug("TuxedoOutboundMessageContext.send - metadata encoding: " + _sender.getMetaData().getCharacterEncoding());

        		// Metadata must be set before the queue branch below, which reads the correlation
        		// id from _reqMetaData.
        		setRequestMetaData(_sender.getMetaData());//sets meta data correlId 

        		//Set Tuxedo request payload
        		setRequestPayload(_sender.getPayload(), options);


        		// Service calls start with TPNOREPLY. They clear it only when the endpoint
        		// requires a response and the mode is request-response, which is the default
        		// unless the options set a mode. Only then is an AsyncReply created, so a null
        		// replyCallback later marks a one-way service call.
        		if (service != null) {

        			flags = flags | TuxedoConnection.TPNOREPLY;
        			TransportOptions.ModeEnum mode = TransportOptions.ModeEnum.REQUEST_RESPONSE;
        			if (_options.hasOption(TransportOptions.MODE))
        				mode = _options.getMode();
        			if (_responseRequired && mode.equals(TransportOptions.ModeEnum.REQUEST_RESPONSE)) {
        				// a response is required so use asynch reply callback routines
        				// AsyncReply implements TpacallAsyncReply
        				replyCallback = new AsyncReply(listener);
        				// unset tpnoreply
        				flags = flags &  ~TuxedoConnection.TPNOREPLY;
        				if (isDebugEnabled())
        					debug("TuxedoOutboundMessageContext.send - TPNOREPLY unset");
        			}
        			if (isDebugEnabled())
        				debug("TuxedoOutboundMessageContext.send - mode=" + mode);
        		}


        		// The transaction seen here decides, together with TPNOTRAN, whether the service
        		// call is made synchronously below.
        		TransactionManager txManager = TransactionService.get().getTransactionManager();

        		//set tran suspend unless we know we have a TP tran to join
        		if (txManager.getTransaction() != null) {

        			boolean bestEffortOnly  = false;

        			// With an active transaction, only a BEST_EFFORT QoS adds TPNOTRAN. Any other
        			// QoS, or none, leaves the call able to join the transaction.
        			if (_options.hasOption(TransportOptions.QOS)) {

        				bestEffortOnly = _options.getQoS().equals(TransportOptions.QoSEnum.BEST_EFFORT);
        			}

        			if (bestEffortOnly) {
        				if (isDebugEnabled())
        					debug("TuxedoOutboundMessageContext.send - TPNOTRAN");
        				flags = flags | TuxedoConnection.TPNOTRAN;


        			}
        		}


        		//always suspend transactions if set in the endpoint transportconfig
        		if (_tep.getSuspendTransaction()) {
        			if (isDebugEnabled())
        				debug("TuxedoOutboundMessageContext.send - TPNOTRAN");
        			// An endpoint set to suspend transactions adds TPNOTRAN regardless of the QoS
        			// or whether a transaction exists, which also steers a service call away from
        			// the synchronous branch.
        			flags = flags | TuxedoConnection.TPNOTRAN;
        		}

        		//check for tuxedo queue URI
        		if (getURI().getScheme().equals(TuxedoUtil.TUXEDO_QUEUE_SCHEME)) {

        			String receiveQName = null;

        			// The caller's correlation id takes precedence, and otherwise the message id
        			// is used, so the dequeue below always has a value to match. String.getBytes
        			// uses the platform default charset, and new String(_corrId) later decodes
        			// with the same charset.
        			if (_reqMetaData.getQCorrID() != null) {

        				_corrId = _reqMetaData.getQCorrID().getBytes();
        			}
        			else {
        				_corrId = getMessageId().getBytes();
        				if (isDebugEnabled())
        					debug("TuxedoOutboundMessageContext.send - corrId.length: "+_corrId.length 
        							+ " value: " + (new String(_corrId)));
        			}

        			// A reply queue name goes into the enqueue only when no receive queue space is
        			// given or it equals the send queue space, because the EnqueueRequest built
        			// below takes only a queue name for it. For example, send space QS1 with
        			// receive space QS2 enqueues with a null reply queue.
        			if (qService.getReceiveQSpace() == null || 
        					(qService.getReceiveQSpace() != null && qService.getReceiveQSpace().equals(qService.getSendQSpace())))
        				receiveQName = qService.getReceiveQName();

        			// The enqueue happens only when both the send queue space and name are
        			// non-empty. Otherwise nothing is enqueued, although a dequeue may still
        			// follow.
        			if ((qService.getSendQSpace() != null) && (qService.getSendQSpace().length() > 0) &&  
        					(qService.getSendQName() != null)  && (qService.getSendQName().length() > 0) )  {

        				// The enqueue control carries the correlation id, the reply queue name
        				// chosen above and the failure queue name. The remaining arguments are
        				// fixed values.
        				EnqueueRequest ctl = new EnqueueRequest(null,null, null, 1, 1,null, 
        						_corrId, receiveQName, qService.getFailureQName(), true, false, 0);

        				tux.tpenqueue(qService.getSendQSpace(), qService.getSendQName(), ctl, 
        						((TuxedoSource)_reqSrc).getTuxedoBuffer(), flags);
        			}

        			//do a tpdequeue if opting for a tuxedo queue URI and response is required
        			if (_responseRequired && qService.getReceiveQName() != null) {

        				// An empty or missing receive queue space falls back to the send queue
        				// space. The dequeue runs in this thread, so the response exists before
        				// success is acknowledged.
        				String receiveQSpace = qService.getReceiveQSpace();

        				if (receiveQSpace == null || (receiveQSpace != null &&  receiveQSpace.equals("")))
        					receiveQSpace = qService.getSendQSpace();


        				// dequeue by correlation id
        				Reply reply = tux.tpdequeue(receiveQSpace, qService.getReceiveQName(),
        						null, _corrId, true, false, flags);

        				// The listener is notified through PostAckWork on the dispatch policy, not
        				// directly from this thread.
        				initResponse(reply.getReplyBuffer(), reply.gettpurcode());

        				//send ack to client
        				TransportManagerHelper.schedule(
        						new PostAckWork(listener, true), _dispatchPolicy);

        				if (isDebugEnabled())
        					debug("-TuxedoOutboundMessageContext.send(05).queue");

        				return null;
        			}
        		}
        		//with a transaction to join, make a synchronous call
        		else if (txManager.getTransaction() != null && (flags & TuxedoConnection.TPNOTRAN) == 0) {
        			// A transaction is active and TPNOTRAN is not set, so tpcall runs in this
        			// thread and can join the transaction. Its reply becomes the response before
        			// the acknowledgement is scheduled.
        			Reply reply = tux.tpcall(service, 
        					((TuxedoSource)_reqSrc).getTuxedoBuffer(), flags );

        			initResponse(reply.getReplyBuffer(), reply.gettpurcode());

        			//send ack to client
        			TransportManagerHelper.schedule(
        					new PostAckWork(listener, true), _dispatchPolicy);

        			if (isDebugEnabled())
        				debug("-TuxedoOutboundMessageContext.send(10)");

        			return null;
        		}
        		else { //it is traditional asynchronous call - no transaction 
        			// tpacall returns at once. With a null replyCallback no reply is handled;
        			// otherwise AsyncReply receives the outcome on another thread.
        			cd = tux.tpacall(service,
        					((TuxedoSource)_reqSrc).getTuxedoBuffer(), flags, replyCallback);
        			// A positive timeout schedules TimeoutTask on the provider's shared executor.
        			// setScheduledFuture handles a reply that arrives before the future is stored.
        			// If scheduling throws IllegalStateException, the call proceeds with no
        			// timeout.
        			if (_timeout > 0 && replyCallback != null) {
        				try {
        					TuxedoOutboundMessageContext.TimeoutTask timeoutTask = new TuxedoOutboundMessageContext.TimeoutTask(tux, cd, listener, replyCallback);
        					replyCallback.setScheduledFuture(
        							TuxedoTransportProvider._timeoutExecutor.schedule(timeoutTask, _timeout, TimeUnit.SECONDS));
        				}
        				catch (IllegalStateException rejectedException) {
        				}
        			}
        		}

        		//send ack to client
        		if (!(_responseRequired) || (qService != null && qService.getReceiveQName() == null)
        				|| (service != null && replyCallback == null)) {

        			/*getCorrId and return in meta data */
        			if (isDebugEnabled())
        				debug("TuxedoOutboundMessageContext.send - send ack");

        			//empty response for tuxedo asynch
        			_respSrc = null; 

        			//empty response for tuxedo asynch 
        			String encoding = getResponseEncoding(_respSrc);

        			// Reached for one-way sends: no response required, a queue URI without a
        			// receive queue, or a service call without a callback. Because _respSrc is
        			// null, the encoding is the endpoint's configured response encoding if set,
        			// and otherwise the JVM default charset.
        			if (encoding == null || encoding.equals("")) {
        				encoding = Charset.defaultCharset().name();
        			}	

        			_respMetaData = new TuxedoResponseMetaDataImpl(encoding);

        			// Response code 0, the same value a successful reply gets in initResponse.
        			_respMetaData.setResponseCode(0);

        			//set corrId into response meta data if not direct Tuxedo message
        			if (qService != null) {

        				// Queue sends hand back the correlation id used, either the caller's or
        				// the generated message id, so that a reply can be matched later.
        				if (isDebugEnabled())
        					debug("TuxedoOutboundMessageContext.send - setting CorrID " + new String(_corrId));

        				_respMetaData.setQCorrID(new String(_corrId));
        			}

        			//send ack to client
        			TransportManagerHelper.schedule(
        					new PostAckWork(listener, true), _dispatchPolicy);		  
        		}

        		if (isDebugEnabled())
        			debug("-TuxedoOutboundMessageContext.send(20)");

        		return null;
        	}
        	catch (TPException tpe) {

        		if (isDebugEnabled())
        			debug("-TuxedoOutboundMessageContext.send(30) " + tpe);

        		// Failures thrown by the call itself map TPENOENT and TPEPERM to the connection
        		// error code and everything else to the generic code. Unlike PostAckWork, this
        		// mapping does not single out TPESVCFAIL.
        		switch(tpe.gettperrno()){
        		case TPException.TPENOENT:
        		case TPException.TPEPERM:
        			throw new TransportException(tpe.getMessage() , tpe, 
        					TransportManager.TRANSPORT_ERROR_CONNECTION);

        		default:
        			throw new TransportException(tpe.getMessage() , tpe, 
        					TransportManager.TRANSPORT_ERROR_GENERIC);
        		}
        	}
        	catch (TransportException e) {

        		if (isDebugEnabled())
        			debug("-TuxedoOutboundMessageContext.send(40)");

        		// TransportExceptions raised by the scheme check, setRequestMetaData or
        		// setRequestPayload pass through unchanged.
        		throw e;
        	}
        	catch (Exception e) {

        		if (isDebugEnabled())
        			debug("-TuxedoOutboundMessageContext.send(50)");

        		throw new TransportException(e);
        	}
        	catch (Throwable t) {

        		if (isDebugEnabled())
        			debug("-TuxedoOutboundMessageContext.send(60)");

        		throw new TransportException(t);
        	}
        }
    }

    /**
     * Look up the Tuxedo connection factory once and get a connection from it.
     * 
     * @return  a Tuxedo connection
     * @throws NamingException
     * @throws TPException
     */
    private static TuxedoConnection getTuxedoConnection() throws NamingException, TPException {    
        // The factory is looked up under a fixed JNDI name only while the static field is null,
        // and is then reused by all instances.
        if (_tuxedoConnectionFactory == null) {
            Context ctx = new InitialContext();
            _tuxedoConnectionFactory = (TuxedoConnectionFactory) 
                    ctx.lookup("tuxedo.services.TuxedoConnection");
        }
        // Each call asks the factory for a connection rather than caching one.
        return _tuxedoConnectionFactory.getTuxedoConnection();
    }

    /**
     * Initializes the Tuxedo response message context
     * 
     * @param buffer    Tuxedo reply buffer, an empty string buffer when null
     * @param tpurcode  application return code
     */
    public void initResponse(TypedBuffer buffer, int tpurcode) throws TransportException{

        // A missing reply buffer is replaced with an empty TypedString, so the type lookup and the
        // TuxedoSource constructor always get a buffer.
        if (buffer == null)
            buffer = new TypedString();

        String encoding;
        String responseBufferType = buffer.getType();

        TransformOptions options = new TransformOptions();
        options.put("IS_REQUEST", false);
        options.put("TUX_BUFFER_TYPE", responseBufferType);
        options.put("SERVICE_REF", getServiceRef());
        options.put("TUXEDO_CONFIG", _tuxedoConfig);
        options.put("BINDING_REQUEST_MESSAGE_TYPE", _tep.getBindingRequestMessageType());
        options.put("BINDING_RESPONSE_MESSAGE_TYPE", _tep.getBindingResponseMessageType());
        options.put("BINDING_TYPE", _tep.getBindingType());


        // The reply is wrapped with the same binding options used for requests.
        // getResponseEncoding then prefers the endpoint's response encoding over the buffer's own
        // encoding.
        _respSrc = new TuxedoSource(buffer, options);

        encoding = getResponseEncoding(_respSrc); 	 

        if (encoding == null || encoding.equals("")) {
            encoding = Charset.defaultCharset().name();
        }		

        _respMetaData = new TuxedoResponseMetaDataImpl(encoding);

        // A successful reply always gets response code 0, and the application's tpurcode is
        // recorded next to it.
        _respMetaData.setResponseCode(0);

        _respMetaData.setTPURCode(tpurcode);

    }

    /**
     * Notifies the send listener of the outcome.
     */
    private class PostAckWork implements Runnable {

        private TransportSendListener _listener;
        private boolean _success;
        /**
         * Set only through the failure constructor; the success path never reads it.
         */
        private TPException _tpe = null;

        PostAckWork(TransportSendListener listener, boolean success) {
            _listener = listener;
            _success = success;
        }
        PostAckWork(TransportSendListener listener, boolean success,
                TPException tpe) {
            _listener = listener;
            _success = success; 
            _tpe = tpe;
        }

        /**
         * Runs on a thread scheduled by TransportManagerHelper, so the listener is called outside
         * the Tuxedo call or callback thread.
         */
        public void run() {
            if (isDebugEnabled()) {
                debug("TuxedoOutboundMessageContext.PostAckWork.run - success == " +
                        _success);
            }
            if (_success) {
                _listener.onReceiveResponse(TuxedoOutboundMessageContext.this);
            }
            else {

                try 
                {
                    // When the failure carried no reply, this builds the response metadata from
                    // the exception alone with the default encoding; metadata built earlier from a
                    // reply buffer is kept. _respSrc keeps whatever was set before. A failure here
                    // is only logged, and the listener is still notified.
                    if (!(_tpe instanceof TPReplyException)
                            || ((TPReplyException) _tpe).getExceptionReply() == null)
                        initError(_tpe);
                }
                catch (TransportException tpe)
                {
                	if (isDebugEnabled()) {
                		debug("TuxedoOutboundMessageContext.PostAckWork.run - success == " +
                				_success);
                	}

                }

                // For example, TPESVCFAIL reports an application error, TPEPERM or TPENOENT
                // reports a connection error, and any other errno reports a generic error.
                String errorCode = TransportManager.TRANSPORT_ERROR_GENERIC;

                if (_tpe.gettperrno() == TPException.TPESVCFAIL) {
                    errorCode = TransportManager.TRANSPORT_ERROR_APPLICATION;
                }
                else if (_tpe.gettperrno() == TPException.TPEPERM || _tpe.gettperrno() == TPException.TPENOENT) {
                    errorCode = TransportManager.TRANSPORT_ERROR_CONNECTION;
                }

                // The listener receives the exception's text as the error message.
                _listener.onError(TuxedoOutboundMessageContext.this, errorCode, _tpe.toString());
            }


        }
    }

    /**
     * Initialize the error response from a Tuxedo reply source and exception.
     * 
     * @param  src - Tuxedo reply source
     * @param  exception - Tuxedo exception
     */
    public void initError(Source src, TPException exception) throws TransportException {

        // Used when a failure carries a reply buffer. The reply becomes the response payload, so
        // the encoding can come from that buffer when the endpoint configures none.
        String encoding = null;      

        _respSrc = src;

        encoding = getResponseEncoding(src); 

        if (encoding == null || encoding.equals("")) {
            encoding = Charset.defaultCharset().name();
        }		

        _respMetaData = new TuxedoResponseMetaDataImpl(encoding);

        // Response codes follow the listener's error classes: 3 for TPENOENT or TPEPERM, 2 for
        // TPESVCFAIL and 1 for anything else, so a TPETIME timeout yields 1.
        if (exception.gettperrno() == TPException.TPENOENT || 
                exception.gettperrno() == TPException.TPEPERM) { 
            _respMetaData.setResponseCode(3);
        }
        else if (exception.gettperrno() == TPException.TPESVCFAIL) { 
            _respMetaData.setResponseCode(2);
        }
        else {
            _respMetaData.setResponseCode(1);
        }

        _respMetaData.setResponseMessage(exception.toString());

        //set some tuxedo specifics
        _respMetaData.setTPErrno(exception.gettperrno());
        // The Tuxedo errno and the application return code are both copied into the metadata.
        _respMetaData.setTPURCode(exception.gettpurcode());

    }

    /**
     * Initialize the error response from a Tuxedo exception.
     * 
     * @param  exception - Tuxedo exception
     */
    public void initError(TPException exception) throws TransportException {

        // With no reply to inspect, the JVM default charset is always used, and _respSrc keeps
        // whatever it held before.
        String encoding = Charset.defaultCharset().name();

        _respMetaData = new TuxedoResponseMetaDataImpl(encoding);

        // Uses the same errno-to-code mapping as the overload with a source, so the two must
        // change together to stay consistent.
        if (exception.gettperrno() == TPException.TPENOENT || 
                exception.gettperrno() == TPException.TPEPERM) { 
            _respMetaData.setResponseCode(3);
        }
        else if (exception.gettperrno() == TPException.TPESVCFAIL) { 
            _respMetaData.setResponseCode(2);
        }
        else {
            _respMetaData.setResponseCode(1);
        }

        _respMetaData.setResponseMessage(exception.toString());

        //set some tuxedo specifics
        _respMetaData.setTPErrno(exception.gettperrno());
        _respMetaData.setTPURCode(exception.gettpurcode());

    }

    /**
     * Callback for replies to asynchronous tpacall requests.
     */
    class AsyncReply implements TpacallAsyncReply {
        /**
         * The listener to notify once, from whichever of success or failure claims the call first.
         */
        private TransportSendListener _listener;
        /**
         * Set by the first of success, failure or TimeoutTask to run, despite its name. The other
         * two then return without reporting, and every access is synchronized on this AsyncReply.
         */
        private boolean _timedOut;
        /**
         * The pending timeout, kept so that success or failure can cancel it and remove it from
         * the executor queue.
         */
        private ScheduledFuture _future = null;

        public AsyncReply(TransportSendListener listener) {
            _listener = listener;
            _timedOut = false;
        }

        /**
         * If the call was already completed or timed out before the future could be stored, the
         * future is cancelled and removed at once. Otherwise it is kept for success or failure to
         * cancel.
         */
        public synchronized void setScheduledFuture(ScheduledFuture future) {
            if (_timedOut) {
                if (future.cancel(true)) {
                    TuxedoTransportProvider._timeoutExecutor.remove((Runnable)future);
                }
            }
            else {
                _future = future;
            }
        }

        /**
         * TimeoutTask calls this and setTimedout while holding the same monitor, so its check and
         * its claim happen as one step.
         */
        public synchronized boolean getTimedout() {
            return _timedOut;
        }

        public synchronized void setTimedout(boolean timedOut) {
            _timedOut = timedOut;
        }

        /**
         * Success implementation
         * 
         * Code to be executed if the Tuxedo tpreply was successful
         */
        public void success(ApplicationToMonitorInterface atmi,
                CallDescriptor callDescriptor, Reply reply) {

            ClassLoader prevCl = null;

            // Cancels any pending timeout first, then claims the call. A timeout that already
            // claimed it has reported the error, so this reply is dropped.
            synchronized(this) {
                if (_future != null) {
                    if (_future.cancel(true)) {
                        TuxedoTransportProvider._timeoutExecutor.remove((Runnable)_future);
                    }
                    _future = null;
                }
                if (_timedOut) {
                    // Timeout happened, the timeout task already onError'd, we need not do anything.
                    return;
                }
                else {
                    // Mark as handled so the timeout task does nothing
                    _timedOut = true;
                }
            }
            //Use the provider classloader here for logging.
            try  
            {	 	  
                // Switches to the provider's class loader for the logging and transformation
                // below. The previous loader is restored at the end only when it was non-null.
                prevCl = Thread.currentThread().getContextClassLoader();
                Thread.currentThread().setContextClassLoader(_provider.getClass().getClassLoader());    		
            }	    	 
            catch (Exception e)
            {
                if (isDebugEnabled()) {
                    debug("+TuxedoOutboundMessageContext.AsyncReply.success - problem setting context class loader to provider's");
                }	    	     
            }

            if (isDebugEnabled() && reply.getReplyBuffer() != null) {
                debug("+TuxedoOutboundMessageContext.AsyncReply.success - buffer=" +reply.getReplyBuffer().getType());
            } else if (isDebugEnabled()) {
                debug("+TuxedoOutboundMessageContext.AsyncReply.success - null buffer");
            }

            if (isDebugEnabled()) {
                debug("TuxedoOutboundMessageContext.AsyncReply.success - calls onReceiveResponse");
            }

            try {

                // A failure to build the response is reported to the listener directly on this
                // thread, with the generic error code, instead of through PostAckWork.
                initResponse(reply.getReplyBuffer(), reply.gettpurcode());

                //send ack to client if reply succeeded
                TransportManagerHelper.schedule(
                        new PostAckWork(_listener, true), _dispatchPolicy, 
                        "XBus Kernel", null);
            }
            catch (TransportException te)
            {
                _listener.onError(TuxedoOutboundMessageContext.this,
                        TransportManager.TRANSPORT_ERROR_GENERIC, te.getLocalizedMessage());			
            }	

            if (isDebugEnabled()) {
                debug("-TuxedoOutboundMessageContext.AsyncReply.success");
            }	 
            if (prevCl != null) {
                Thread.currentThread().setContextClassLoader(prevCl);
            }
        }

        /**
         * Failure implementation
         * 
         * Code to be executed if the Tuxedo send was unsuccessful
         */
        public void failure(ApplicationToMonitorInterface atmi,
                CallDescriptor callDescriptor, TPException tpe) {

            // The same claim as in success applies: a timeout that has already reported leaves
            // this failure unreported.
            synchronized(this) {
                if (isDebugEnabled()) {
                    debug("+TuxedoOutboundMessageContext.AsyncReply.failure");
                }	 
                if (_future != null) {
                    if (_future.cancel(true)) {
                        TuxedoTransportProvider._timeoutExecutor.remove((Runnable)_future);
                    }
                    _future = null;
                }
                if (_timedOut) {
                    // Timeout happened, the timeout task already onError'd, we need not do anything.
                    return;
                }
                else {
                    // Mark as handled so the timeout task does nothing
                    _timedOut = true;
                }
            }
            try {
                // Logs the failure under the provider's class loader and then restores the
                // caller's loader.
                ClassLoader prevCl = Thread.currentThread().getContextClassLoader();
                Thread.currentThread().setContextClassLoader(_provider.getClass().getClassLoader());

                TuxedoTransportLogger.replyFailure(tpe.toString());

                Thread.currentThread().setContextClassLoader(prevCl);
            }
            catch (Exception e) {
                if (isDebugEnabled()) {
                    debug("TuxedoOutboundMessageContext.AsyncReply.failure - problem setting class loader");
                }
            }

            try {

                // A TPReplyException with a reply produces a response payload from the reply
                // buffer, using an empty TypedString when it is null, and error metadata through
                // initError. PostAckWork then sees the reply and keeps that metadata. Other
                // failures leave the metadata for PostAckWork to build.
                if (tpe instanceof TPReplyException) {
                    TPReplyException tre = (TPReplyException) tpe;
                    Reply reply = tre.getExceptionReply();

                    if (reply != null) {

                        if (reply.getReplyBuffer() == null)
                            ((TuxedoReply) reply).setReplyBuffer(new TypedString());

                        String bufferType = reply.getReplyBuffer().getType();

                        //Build transformation options
                        TransformOptions options = new TransformOptions();
                        options.put("IS_REQUEST", false);
                        options.put("TUX_BUFFER_TYPE", bufferType);
                        options.put("SERVICE_REF", getServiceRef());
                        options.put("TUXEDO_CONFIG", _tuxedoConfig);
                        options.put("BINDING_REQUEST_MESSAGE_TYPE", _tep.getBindingRequestMessageType());
                        options.put("BINDING_RESPONSE_MESSAGE_TYPE", _tep.getBindingResponseMessageType());
                        options.put("BINDING_TYPE", _tep.getBindingType());

                        //Tuxedo source created from the reply buffer
                        TuxedoSource respSrc = new TuxedoSource(reply.getReplyBuffer(), options);

                        initError(respSrc, (TPException)tre);

                    }
                }
                //send ack to client with failure status
                TransportManagerHelper.schedule(
                        new PostAckWork(_listener, false, tpe), _dispatchPolicy, "XBus Kernel", null);

                if (isDebugEnabled()) {
                    debug("-TuxedoOutboundMessageContext.AsyncReply.failure(10)");
                }	
            }
            catch (TransportException te)
            {
                // A failure while building the error response is reported directly to the listener
                // with the generic code, and no PostAckWork is scheduled.
                _listener.onError(TuxedoOutboundMessageContext.this,
                        TransportManager.TRANSPORT_ERROR_GENERIC, te.getLocalizedMessage());			
                if (isDebugEnabled()) {
                    debug("-TuxedoOutboundMessageContext.AsyncReply.failure(20)");
                }	
            }
        }

    }

    /**
     * Returns the response encoding: the configured one if set,
     * otherwise the encoding of the Tuxedo buffer source, if any.
     * 
     * @param respSrc
     * @return  the encoding, or null if none is known
     */
    private String getResponseEncoding(Source respSrc) {

        // The endpoint's configured response encoding always wins over the encoding of the reply
        // buffer.
        if (_tep.isSetResponseEncoding()) {
            String respEnc = _tep.getResponseEncoding();

            if (isDebugEnabled()) {
                debug("TuxedoOutboundMessageContext.getResponseEncoding - Return configuration encoding: " + respEnc);
            }

            return respEnc;
        }
        // A null or non-Tuxedo source falls through and returns null, and callers then use the JVM
        // default charset.
        if (respSrc instanceof TuxedoSource) {
        	TuxedoSource src = (TuxedoSource)respSrc;
            if (isDebugEnabled()) {
                debug("TuxedoOutboundMessageContext.getResponseEncoding - Return buffer encoding: "+src.getEncoding());
            }
            return src.getEncoding();
        }

        if (isDebugEnabled()) {
            debug("TuxedoOutboundMessageContext.getResponseEncoding - No encoding specified");
        }

        return null;
    }

    /**
     * This class only times out the asynchronous calls. Also, we come here only when the transaction isn't passed.
     *
     */
    private class TimeoutTask implements Runnable {
        private TuxedoConnection _tux;
        private CallDescriptor _cd;
        private TransportSendListener _listener;
        /**
         * Shared with the tpacall that this task times out; its monitor decides which side
         * reports.
         */
        private AsyncReply _replyCallback;

        TimeoutTask(TuxedoConnection tux, CallDescriptor cd, 
                TransportSendListener listener, AsyncReply replyCallback) {
            _tux = tux;
            _cd = cd;
            _listener = listener;
            _replyCallback = replyCallback;
        }

        public void run() {
            try {
                if (isDebugEnabled()) {
                    debug("+TuxedoOutboundMessageContext.TimeoutTask.run");
                }
                // Locks the same AsyncReply monitor that success and failure use. If either has
                // already claimed the call this task exits, and otherwise it claims the call so
                // that a late reply is ignored.
                synchronized(_replyCallback) {
                    if (_replyCallback.getTimedout()) {
                        // success/failure executed, ignore this
                        return;
                    }
                    else {
                        _replyCallback.setTimedout(true);
                    }
                }
                // tpcancel the outstanding call
                _tux.tpcancel(_cd, 0);
                // After cancelling the outstanding call, a TPETIME error is created so that
                // initError records response code 1. The listener is then told directly on the
                // executor thread, not through PostAckWork.
                TPException tpe = new TPException(TPException.TPETIME,
                "Tuxedo Tranport call timed out");

                initError(tpe);

                //send ack to client if reply failed
        		_listener.onError(TuxedoOutboundMessageContext.this,
                        TransportManager.TRANSPORT_ERROR_GENERIC,
                        "Error while invoking Tuxedo service: " + tpe.toString());

            }
            catch (Exception e) {
                // Any exception, including one from tpcancel or initError, is written only to the
                // debug log.
                if (isDebugEnabled()) {
                    debug("-TuxedoOutboundMessageContext.TimeoutTask.run - exception happened: " + e);
                }

            }
        }
    }

    /**
     * Debug output goes through the provider's static logger.
     */
    private static void debug(String message) {

        TuxedoTransportProvider.debug(message);
    }
    /**
     * Every debug call in this class is guarded by this check, so messages are built only when the
     * provider has debug enabled.
     */
    private static boolean isDebugEnabled() 
    {

        return TuxedoTransportProvider.isDebugEnabled();
    }

}
