/*
 * Sends a request to a service endpoint over its URIs, failing over to the next URI when a send
 * throws or when an asynchronous fault comes back, and maps throttling outcomes to transport
 * errors. dispatch looks up the endpoint, builds a stats collector, a throttle and a URI iterator,
 * stores the iterator and collector in the dispatch options map, and hands control to a
 * per-request LoadBalanceFailoverHelper. The helper dispatches a wrapped context whose callback is
 * itself, so responses and faults return to it first. It shares the options' current URI, an
 * "isFailover" flag and the transaction seen after each send across its send and callback paths. A
 * semaphore makes each callback wait until the send call has returned.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.platform.TransactionService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.messages.TransportKernelCatalog;
import com.bea.wli.sb.messages.TransportKernelLogger;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceStats;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.QualityOfService;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.callback.ResponseMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.impl.message.FaultMessageImpl;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.transports.AllURIsOfflineException;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportStatsCollector;
import com.bea.wli.sb.transports.TransportStatsCollectorFactory;
import com.bea.wli.sb.transports.URIIterator;
import com.bea.wli.sb.transports.throttling.Throttle;
import com.bea.wli.sb.transports.throttling.ThrottlingException;

import java.net.URI;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import weblogic.work.ExecuteThread;
import weblogic.work.SelfTuningWorkManagerImpl;

/**
 * This <code>Handler</code> implements load balancing and failover over the
 * URIs of a service endpoint, including throttling handling.
 */
public class LoadBalanceFailover extends AbstractHandler {

    /**
     * Supplies the transport message and error counters bumped on every reported failure, and
     * feeds the per-dispatch stats collector.
     */
    private final ServiceStats _serviceStats;
    /**
     * When false, an error or fault whose code is the application error code stops failover in
     * both the send loop and handleFault; any other error code still fails over.
     */
    private final boolean _retryAppErrors;
    /**
     * May be null; both uses check for that, and with no manager no transaction is recorded and
     * isTxRolledBack always returns false.
     */
    private final TransactionManager _txManager;

    /**
     * INFO records each failed send attempt with its exception; FINE records callback entry and
     * skipped failover due to transaction status.
     */
    private static final Logger _debugLogger;

    static {
        Logger logger = null;
        try {
            // A failure here becomes ExceptionInInitializerError, so the class fails to load
            // instead of running with no logger.
            logger = Logger.getLogger("oracle.osb.debug.transports");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        _debugLogger = logger;
    }

    /**
     * Any failure while reading the transaction manager, stats or endpoint configuration is
     * wrapped in a HandlerException, so no half-built handler is returned.
     */
    private LoadBalanceFailover(Service service, Handler dispatcher) throws HandlerException {
        super(service, false, dispatcher);
        try {
            _txManager = TransactionService.get().getTransactionManager();
            _serviceStats = service.getServiceStats();
            // outProps may be null; the retry flag below then stays true. Only an explicitly set
            // false value disables retrying application errors.
            EndPointConfiguration.OutboundProperties outProps = service.getConfiguration().getEndpointConfig().getOutboundProperties();

            // Defaults to true
            _retryAppErrors = outProps == null || !outProps.isSetRetryApplicationErrors()
                    || outProps.getRetryApplicationErrors();
        } catch (Exception e) {
            throw new HandlerException(e);
        }
    }

    /**
     * Creates a <code>LoadBalanceFailover</code> instance.
     * 
     * @param service
     *            The service this handler belongs to.
     * @param handler
     *            The handler the message is dispatched to.
     * @return the new <code>LoadBalanceFailover</code> to handle the message
     */
    public static Handler get(Service service, Handler handler) throws HandlerException {
        return new LoadBalanceFailover(service, handler);
    }

    /**
     * Intercepts the dispatch call on the request and sends it to the
     * endpoint, failing over to the other endpoint URIs where possible.
     * 
     * @param dispatchContext
     *            The context of the request to be dispatched.
     * @throws HandlerException
     *             If there is an error in processing message.
     * @throws DispatchException
     *             If there is an error in dispatching response or fault.
     */
    public void dispatch(DispatchContext dispatchContext) throws HandlerException, DispatchException {
        try {
            // The endpoint is looked up by reference on every dispatch, so each request uses the
            // endpoint current at that moment.
            TransportEndPoint endpoint = tm().getOriginalEndPoint(_ref);
            DispatchOptions dispatchOptions = dispatchContext.getOptions();

            TransportStatsCollector statsCollector = null;
            statsCollector = TransportStatsCollectorFactory.newInstance(endpoint, _serviceStats,
                    dispatchOptions.getOperation());
            Throttle throttle = tm().getThrottle(endpoint, dispatchOptions, statsCollector);
            // An endpoint with zero URIs is treated as local: no iterator is built, and the helper
            // then sends once without setting a URI and never fails over.
            boolean isLocal = (endpoint.getURI().length == 0);
            URIIterator it = null;

            if (!isLocal) {
                it = URIIterator.getInstance(endpoint, dispatchOptions, throttle,
                        (RequestMetaData) dispatchContext.getRequest().getMetaData());
            }

            // The helper reads the iterator back from this map in its constructor, so these puts
            // must come before it is created; a local endpoint stores null here.
            dispatchOptions.getOptions().put(URIIterator.class.getName(), it);
            dispatchOptions.getOptions().put(TransportStatsCollector.class.getName(), statsCollector);
            LoadBalanceFailoverHelper helper = new LoadBalanceFailoverHelper(dispatchContext);
            // The throttle, when there is one, is given the helper before the first send is
            // attempted.
            if (throttle != null) {
                throttle.init(helper);
            }
            // Offline and throttling outcomes surface as the exceptions caught below and are
            // turned into transport errors with specific codes.
            helper.sendMessageToService();
        }

        catch (AllURIsOfflineException e) {
            // Counts one message and one error, logs the catalog text and reports it with the
            // connection error code.
            throw processErrorAndCreateException(TransportKernelCatalog.allUrisOffline(_ref.getLocalName()),
                    TransportManager.TRANSPORT_ERROR_CONNECTION);
        } catch (ThrottlingException te) {
            // Each terminal throttling status maps to its own catalog message and error code;
            // DISCARDED and REJECTED share one, and OFFLINE is reported like all URIs being
            // offline.
            switch (te.getStatus()) {
                case EXPIRED:
                    throw processErrorAndCreateException(TransportKernelCatalog.throttledMessageExpired(_ref
                            .getLocalName()), TransportManager.TRANSPORT_ERROR_THROTTLING_EXPIRED);

                case NOQUEUE:
                    throw processErrorAndCreateException(TransportKernelCatalog.throttledServiceOverloaded(_ref
                            .getLocalName()), TransportManager.TRANSPORT_ERROR_THROTTLING_OVERLOAD);

                case DISCARDED:
                case REJECTED:
                    throw processErrorAndCreateException(TransportKernelCatalog.throttledMessageRejected(_ref
                            .getLocalName()), TransportManager.TRANSPORT_ERROR_THROTTLING_QUEUE);

                case OFFLINE:
                    throw processErrorAndCreateException(TransportKernelCatalog.allUrisOffline(_ref.getLocalName()),
                            TransportManager.TRANSPORT_ERROR_CONNECTION);

                // A QUEUED status returns normally: nothing is counted, logged or thrown here.
                case QUEUED:
                    return;

                // Statuses not listed above are logged and reported with the throttling exception
                // kept as the cause rather than an error code.
                default:
                    TransportKernelLogger.exception("LoadBalanceFailover.dispatch", te);
                    throw processErrorAndCreateException(TransportKernelCatalog.unexpectedThrottlingError(_ref
                            .getLocalName(), te.getStatus().toString()), te);
            }
        } catch (DispatchException e) {
            // Dispatch and handler exceptions are rethrown unchanged so the Throwable catch below
            // does not wrap them a second time.
            throw e;
        } catch (HandlerException e) {
            throw e;
        } catch (Throwable e) {
            // Anything else, including errors, is wrapped so callers only see the declared
            // exception types.
            throw new DispatchException(e);
        }
    }

    /**
     * Both overloads count one transport message and one transport error and log the catalog
     * message; this one reports the catalog text with an error code.
     */
    private DispatchException processErrorAndCreateException(CatalogMessage m, String errorCode) {
        _serviceStats.getTransportMessageCounter().increment();
        _serviceStats.getTransportErrorCounter().increment();

        TransportKernelLogger.log(m);
        TransportException te = new TransportException(m.getText(), errorCode);
        return new DispatchException(te);
    }

    /**
     * Keeps the original exception as the cause instead of attaching an error code.
     */
    private DispatchException processErrorAndCreateException(CatalogMessage m, Exception e) {
        _serviceStats.getTransportMessageCounter().increment();
        _serviceStats.getTransportErrorCounter().increment();

        TransportKernelLogger.log(m);
        return new DispatchException(m.getText(), e);
    }

    /**
     * Created once per dispatch; it owns the URI iteration for that request and is the callback
     * the downstream handler answers.
     */
    public class LoadBalanceFailoverHelper implements DispatchCallback {
        private final boolean _bestEffortOnly;
        private final URIIterator _it;
        private final DispatchContext _dispatchContext;
        /**
         * One permit, held for the whole downstream dispatch call, so a callback arriving on
         * another thread blocks until the call has returned and the transaction has been recorded.
         */
        private final Semaphore _sendCompleted;
        private final TransportEndPoint _senderEndpoint;
        /**
         * Set only after a dispatch call returns normally; handleFault reads it to decide whether
         * failover is still allowed.
         */
        private Transaction _tx;

        private LoadBalanceFailoverHelper(DispatchContext dispatchContext) throws TransportException {

            _dispatchContext = dispatchContext;

            DispatchOptions dispatchOptions = dispatchContext.getOptions();
            _it = (URIIterator) dispatchOptions.getOptions().get(URIIterator.class.getName());
            _sendCompleted = new Semaphore(1);
            // Only handleFault consults this: faults are retried on another URI only when the
            // quality of service is not exactly-once. The synchronous send loop does not check it.
            _bestEffortOnly = !QualityOfService.EXACTLY_ONCE.equals(dispatchOptions.getQualityOfService());
            _tx = null;
            // Endpoint the message is sent with, used to detect configuration
            // changes during the send.
            _senderEndpoint = tm().getOriginalEndPoint(_ref);
        }

        public Ref getRef() {
            return LoadBalanceFailover.this._ref;
        }

        // Wrapper calling sendMessageToServiceAsync without a first URI
        public void sendMessageToService() throws Throwable {
            // The first attempt is marked as not a failover; each later attempt sets the flag to
            // true.
            _dispatchContext.getOptions().getOptions().put("isFailover", false);
            sendMessageToServiceAsync(null);
        }

        /**
         * If a URI is given, the iterator is positioned with it before the loop starts taking
         * URIs.
         */
        public void sendMessageToServiceAsync(URI asyncUri) throws Throwable {

            boolean isLocal = (_it == null);

            if (!isLocal) {

                // If a URI was passed in, continue iterating from it.
                if (null != asyncUri) {
                    _it.setNextUri(asyncUri);
                }
            }

            // Each pass takes the next URI, checks the endpoint configuration and sends; the first
            // send whose dispatch call returns without throwing ends the loop.
            while (true) {
                // The failure path below already rethrows the error when no URI remains, so this
                // is mainly reached when the iterator yields no URI on the first pass.
                if (!isLocal && !_it.hasNext()) {
                    throw new TransportException("Outbound request to " + _ref + " did not complete");
                }

                if (!isLocal) {
                    // The chosen URI is written into the shared options, which the downstream
                    // dispatch and the later failure checks read.
                    _dispatchContext.getOptions().setURI(_it.next());
                }

                // Check that the sender endpoint still matches the current one;
                // if its configuration changed, report an error.
                if (_senderEndpoint != tm().getOriginalEndPoint(_ref)) {
                    // A different endpoint object alone is not an error; only a change in its XML
                    // configuration text aborts the send.
                    EndPointConfiguration config = tm().getOriginalEndPoint(_ref).getConfiguration();

                    if (!_senderEndpoint.getConfiguration().xmlText().equals(config.xmlText())) {
                        CatalogMessage m = TransportKernelCatalog.versionMismatch(_ref.getGlobalName());
                        throw new TransportException(m.getMessageWithStackTrace());
                    }
                }

                // Success here means only that the dispatch call returned; the response or fault
                // may still arrive later through the callbacks.
                try {
                    sendMessageAsync();
                    break;
                } catch (Throwable e) {
                    if (_debugLogger.isLoggable(Level.INFO)) {
                        _debugLogger.log(Level.INFO, "LoadBalanceFailoverHelper.sendMessageToServiceAsync", e);
                    }

                    // Only DispatchException carries an error code; for other throwables it stays
                    // null, so the application-error check below never matches them.
                    String errorCode = null;
                    if (e instanceof DispatchException) {
                        errorCode = ((DispatchException) e).getErrorCode();
                    }

                    // An invalid content length is rethrown at once, without trying any other URI.
                    if (SourceUtils.isRootcauseInvalidContentLength(e)) {
                        // No failover when the root cause is an invalid content
                        // length.
                        throw e;
                    }

                    // Short circuit transport layer retry if retry application
                    // errors option is not set and error is an application error.
                    if (!_retryAppErrors && TransportManager.TRANSPORT_ERROR_APPLICATION.equals(errorCode)) {
                        throw e;
                    }

                    // Failover not performed if this is the throttling case - as
                    // designated by a null uri in the options.
                    if (null == _dispatchContext.getOptions().getURI()) {
                        throw e;
                    }

                    // Once the current transaction is no longer active, the error is rethrown
                    // rather than retried on another URI.
                    if (isTxRolledBack()) {
                        throw e;
                    }

                    // The flag is set before checking for another URI, so it is already true on
                    // the next attempt.
                    _dispatchContext.getOptions().getOptions().put("isFailover", true);

                    try {
                        // With a URI left the loop goes round again. Running out of URIs, or the
                        // iterator reporting all URIs offline, rethrows the original send error
                        // instead of the iterator's.
                        if (isLocal || !_it.hasNext()) {
                            throw e;
                        }
                    } catch (AllURIsOfflineException aue) {
                        throw e;
                    } catch (ThrottlingException te) {
                        throw new IllegalStateException("throttling must be disabled for error");
                    }
                }
            }
        }

        /**
         * The permit is taken before dispatching and released in finally even if dispatch throws,
         * so a waiting callback is never left blocked.
         */
        private void sendMessageAsync() throws Throwable {
            _sendCompleted.acquire();

            try {
                // The wrapped context routes the downstream callback to this helper instead of the
                // caller's callback.
                _dispatcher.dispatch(wrap());
                if (_txManager != null) {
                    _tx = _txManager.getTransaction();
                }
            } finally {
                _sendCompleted.release();
            }
        }

        /**
         * Source metadata, request and options are delegated to the original context; the options
         * are the same object, so URI and flag changes made here are seen downstream.
         */
        private DispatchContext wrap() {
            return new DispatchContext() {

                public DispatchContext.SourceMetadata getSourceMetadata() {
                    return LoadBalanceFailoverHelper.this._dispatchContext.getSourceMetadata();
                }

                public RequestMessage getRequest() {
                    return LoadBalanceFailoverHelper.this._dispatchContext.getRequest();
                }

                public DispatchOptions getOptions() {
                    return LoadBalanceFailoverHelper.this._dispatchContext.getOptions();
                }

                public DispatchCallback getCallback() {
                    return LoadBalanceFailoverHelper.this;
                }
            };
        }

        /**
         * Response metadata is still created by the caller's own callback.
         */
        public ResponseMetaDataFactory getResponseMetaDataFactory() {
            return _dispatchContext.getCallback().getResponseMetaDataFactory();
        }

        /**
         * Waits for the send call to finish, then forwards the response only if the endpoint
         * configuration is unchanged.
         */
        public void handleResponse(CallbackContext<ResponseMessage> callbackContext) {
            printMethodEntry("handleResponse");

            try {
                try {
                    _sendCompleted.acquire();
                    _sendCompleted.release();
                } catch (Exception e) {
                    TransportKernelLogger.exception("LoadBalanceFailoverHelper.handleResponse", e);
                }

                if (!versionCheck(callbackContext)) {
                    return;
                }

                LoadBalanceFailover.this.handleResponse(_dispatchContext, callbackContext);
            } catch (HandlerException e) {
                // The callback methods declare no checked exceptions, so handler failures are
                // rethrown as RuntimeException.
                throw new RuntimeException(e);
            }
        }

        public void handleFault(CallbackContext<FaultMessage> callbackContext) {
            try {
                printMethodEntry("handleFault");

                FaultMessage response = callbackContext.getResponse();
                String errorCode = response.getErrorCode();

                // True when the recorded transaction is no longer active or the wait or status
                // check fails; in either case no failover is tried.
                boolean txFailed = false;

                try {
                    _sendCompleted.acquire();
                    _sendCompleted.release();

                    // Only failover if the transaction is still active
                    if (_tx != null) {
                        // With no recorded transaction this stays false, so failover remains
                        // possible.
                        txFailed = !(_tx.getStatus() == Status.STATUS_ACTIVE);
                    }
                } catch (Exception e) {
                    TransportKernelLogger.exception("LoadBalanceFailoverHelper.handleFault", e);
                    txFailed = true;
                }

                boolean bOk = false;

                try {
                    // A null URI marks the throttling case, which is never retried here.
                    boolean isThrottlingError = (null == _dispatchContext.getOptions().getURI());
                    // All four conditions must hold; for example an exactly-once request makes the
                    // third false, so the fault goes straight to the outer handler.
                    boolean retry = !txFailed && !isThrottlingError && _bestEffortOnly && (_it != null);

                    // Each pass stops on a configuration change, no URI left, a non-retried
                    // application error or an inactive transaction; otherwise it resends to the
                    // next URI. A failed resend is logged and the loop tries the next URI.
                    while (retry && !bOk) {
                        // On a mismatch versionCheck has already delivered a version fault, so
                        // returning here avoids delivering a second one.
                        if (!versionCheck(callbackContext)) {
                            return;
                        }

                        if (!_it.hasNext()) {
                            break;
                        }

                        try {
                            if ((!_retryAppErrors && TransportManager.TRANSPORT_ERROR_APPLICATION.equals(errorCode))
                                    || isTxRolledBack()) {
                                break;
                            }
                        } catch (Exception e) {
                            TransportKernelLogger.exception("LoadBalanceFailoverHelper.handleFault", e);
                            break;
                        }

                        _dispatchContext.getOptions().setURI(_it.next());
                        _dispatchContext.getOptions().getOptions().put("isFailover", true);

                        try {
                            sendMessageAsync();
                            bOk = true;
                        } catch (Throwable e) {
                            TransportKernelLogger.exception("LoadBalanceFailoverHelper.handleFault", e);
                        }
                    }
                } catch (AllURIsOfflineException aue) {
                    bOk = false;
                } catch (ThrottlingException te) {
                    throw new IllegalStateException("throttling must be disabled for error handling");
                }

                // After a successful resend the fault is dropped, because the new attempt's
                // response or fault will come back through this helper.
                if (!bOk) {
                    LoadBalanceFailover.this.handleFault(_dispatchContext, callbackContext);
                }
            } catch (HandlerException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Builds the message only when FINE is enabled, naming the work manager on WebLogic
         * execute threads and the thread class otherwise.
         */
        private void printMethodEntry(String methodName) {
            if (_debugLogger.isLoggable(Level.FINE)) {
                StringBuilder buf = new StringBuilder(100);
                buf.append("LoadBalanceFailoverHelper.");
                buf.append(methodName);
                buf.append(": ");

                Thread thread = Thread.currentThread();
                if (thread instanceof ExecuteThread) {
                    SelfTuningWorkManagerImpl workManager = ((ExecuteThread) thread).getWorkManager();
                    buf.append("Work Manager: ");
                    buf.append(workManager != null ? workManager.toString() : "null");
                } else {
                    buf.append("Thread Class: ");
                    buf.append(thread.getClass().getName());
                }
                _debugLogger.log(Level.FINE, buf.toString());
            }
        }

        /**
         * Returns true when the endpoint is the same object or has the same XML configuration.
         * Otherwise it builds a version-mismatch fault from the response's ID, metadata and
         * payload, delivers it to the outer handler and returns false. Any exception is logged and
         * treated as a match.
         */
        private boolean versionCheck(CallbackContext callbackContext) {
            try {
                if (_senderEndpoint == tm().getOriginalEndPoint(_ref)) {
                    return true;
                }

                EndPointConfiguration config = tm().getOriginalEndPoint(_ref).getConfiguration();

                if (_senderEndpoint.getConfiguration().xmlText().equals(config.xmlText())) {
                    return true;
                }

                CatalogMessage m = TransportKernelCatalog.versionMismatch(_ref.toString());
                ResponseMessage response = (ResponseMessage) callbackContext.getResponse();
                FaultMessageImpl fault = new FaultMessageImpl(response.getMessageID(),
                        (ResponseMetaData) response.getMetaData(), response.getPayload(), m.getMessageId(),
                        m.getMessageWithStackTrace());

                callbackContext = new DefaultCallbackContext(fault, callbackContext.getOptions());
                LoadBalanceFailover.this.handleFault(_dispatchContext, callbackContext);
                return false;
            } catch (Exception e) {
                TransportKernelLogger.exception("LoadBalanceFailoverHelper.versionCheck", e);
                return true;
            }
        }

        /**
         * Checks whether the current transaction is no longer active. Failover
         * is not performed in that case.
         * 
         * @return boolean
         */
        private boolean isTxRolledBack() throws Exception {
            // Without a transaction manager, failover is never blocked by transaction state.
            if (null == _txManager) {
                return false;
            }
            // Checks the calling thread's transaction; with no transaction, or an active one, the
            // result is false and failover may go on.
            Transaction t = _txManager.getTransaction();
            if (t != null) {
                int txStatus = t.getStatus();
                if (txStatus != Status.STATUS_ACTIVE) {
                    if (_debugLogger.isLoggable(Level.FINE)) {
                        _debugLogger.log(Level.FINE, "Failover for endpoint " + _ref + "will not occur due to "
                                + "transaction status: " + TransactionService.status2String(txStatus));
                    }
                    return true;
                }
            }
            return false;
        }
    }
}
