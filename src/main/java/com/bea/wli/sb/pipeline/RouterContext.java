package com.bea.wli.sb.pipeline;

import com.bea.alsb.platform.TransactionService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.InboundTransportInfo;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.PipelineReplyClient;
import com.bea.wli.sb.context.TransportInfo;
import com.bea.wli.sb.messages.RouterCatalog;
import com.bea.wli.sb.messages.RouterLogger;
import com.bea.wli.sb.services.dispatcher.CommunicationPattern;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.dispatcher.QualityOfService;
import com.bea.wli.sb.services.dispatcher.impl.DefaultSourceMetadata;

import java.util.concurrent.Semaphore;

import javax.transaction.InvalidTransactionException;
import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.Xid;

/**
 * RouterContext - one instance per dispatch (request flow), providing:
 * - a MessageContext object unique to the dispatch.
 * - a number of data members unique to the dispatch.
 * - an internal pipeline context by which the context code interacts with the pipeline. 
 * 
 * For asynch messages, this object is created on the requester thread, the 
 * original message stored in the MessageContext, then the dispatch is 
 * queued. When processing begins on the consumer thread, the context is 
 * restored to the original message, then continuation-based message handling
 * proceeds.
 */
public class RouterContext
{
    /**
     * Get an instance of the context.
     * @param  runtime  Required.
     * @param  dispatchContext  Required.
     * @return  Non-null context.
     * @throws PipelineException  if context creation fails.
     */
    public static RouterContext getInstance(RouterRuntime runtime, DispatchContext dispatchContext)
                throws PipelineException
    {
        // Always builds a new instance; a context is never shared between dispatches.
        return new RouterContext(runtime, dispatchContext);
    }
    
    private RouterContext(RouterRuntime runtime, DispatchContext dispatchContext)
                throws PipelineException
    {
        // These checks run only with assertions enabled. Without them a null argument is stored
        // and fails later, for example in getRef.
        assert runtime != null;
        assert dispatchContext != null;
        
        _runtime = runtime;
        _inboundContext = dispatchContext;
        // _runtime and _inboundContext are assigned before this object is handed to the pipeline
        // context, so they are already set if it reads them. The message context is created
        // through the pipeline context and so must come after it.
        _pipelineContext = new PipelineContextImpl(this);
        
        _messageContext = _pipelineContext.createMessageContext();
        _transaction = null;

        _txId = null;
        _txSyncReply = null;
        _replyClient = null;
        _suspendedTxDueToInboundSync = null;
        _restoreResponsePathTx = null;
    }
    
    public Ref getRef()
    {
        return _runtime.getPipelineRef();
    }
    
    public RouterRuntime getRuntime()
    {
        return _runtime;
    }

    public DispatchContext getInboundDispatchContext() 
    {
        return _inboundContext;
    }
    
    public MessageContext getMessageContext() 
    {
        return _messageContext;
    }

    public InternalPipelineContext getPipelineContext()
    {
        return _pipelineContext;
    }
        
    public void beginTransactionalMsgFlow() throws PipelineException
    {
        // Each begin must be matched by endTransactionalMsgFlow, which clears _transaction in all
        // outcomes.
        assert _transaction == null;
        
        try
        {
            TransactionManager txMan = TransactionService.get().getTransactionManager();
            DefaultSourceMetadata metadata = (DefaultSourceMetadata) _inboundContext.getSourceMetadata();
            
            /*
             * If a transaction is required for this message flow, begin one
             * when none is present, and mark the flow transactional.
             */           

            if (_runtime.getMessageHandlingOptions().isTxRequired())
            {
                // A transaction already on the thread is joined, not replaced. _transaction then
                // stays null, and endTransactionalMsgFlow does nothing, leaving commit or rollback
                // to whoever began it.
                if (txMan.getTransaction() == null) 
                {
                    txMan.begin();
                    if (_pipelineContext.isDebugEnabled())
                    {
                        _pipelineContext.logDebug("OSB has started a new JTA transaction " + TransactionService.get().getTransactionId() + " for proxy");
                    }
                    _transaction = txMan.getTransaction();
                    // Just check: in case the TM is broken
                    if (_transaction == null)
                    {
                        throw new PipelineException(RouterCatalog.failedToStartTx());
                    }
                    _txId = TransactionService.get().getXid(_transaction);
                    // Only a flow that began its own transaction is raised to EXACTLY_ONCE.
                    _inboundContext.getOptions().setQualityOfService(QualityOfService.EXACTLY_ONCE);
                }
                // The flow is marked transactional whether the transaction is new or inherited.
                metadata.setTransactional(true);                
            }

            // This check runs after the begin above, so a transaction started here also counts.
            if (_runtime.getMessageHandlingOptions().useSameTxForResponse() && 
                txMan.getTransaction() != null)
            {
                CommunicationPattern pattern = metadata.getCommunicationPattern();
                if (CommunicationPattern.ASYNCHRONOUS.equals(pattern) ||
                    CommunicationPattern.ONE_WAY.equals(pattern))
                {
                    // The reply is forced to be synchronous so it runs under the same transaction.
                    // The TXSyncReplyState constructor takes the semaphore's only permit, so
                    // waitSyncReply blocks until notifySyncReply releases it.
                    metadata.setCommunicationPattern(CommunicationPattern.SYNCHRONOUS);
                    _txSyncReply = new TXSyncReplyState();
                }
            }
        }
        catch (PipelineException pe)
        {
            // Rethrown as is, so only other exceptions get wrapped below.
            throw pe;
        }
        catch (Exception jte)
        {
            throw new PipelineException(jte);
        }
    }

    /**
     * Test whether this is a Tx flow where the reply is asynchronous. <BR>
     * Basically: is there a flow tx and is this an asynch reply
     */
    public boolean isTxAsync()
    {
        // The pattern may already have been rewritten to SYNCHRONOUS by beginTransactionalMsgFlow,
        // in which case this returns false.
        if (_transaction != null)
        {
            DispatchContext.SourceMetadata metadata = _inboundContext.getSourceMetadata();
            
            CommunicationPattern pattern = metadata.getCommunicationPattern();
            if (CommunicationPattern.ASYNCHRONOUS.equals(pattern) ||
                CommunicationPattern.ONE_WAY.equals(pattern))
            {
                return true;
            }
        }
        return false;
    }

    public void endTransactionalMsgFlow() throws PipelineException
    {
        // no-op if no JTA transaction has been set up
        if (_transaction != null)
        {
            try
            {
                TransactionManager txMan = TransactionService.get().getTransactionManager();
                Transaction transaction = txMan.getTransaction();
                if (transaction == null)
                {
                    throw new PipelineException(RouterCatalog.noTxOnCurrentThread());
                }
                Xid xid = TransactionService.get().getXid(transaction);
                // Just check: in case the TM is broken
                if (!xid.equals(_txId)) {
                    throw new PipelineException(RouterCatalog.cannotCommitDifferentTx());
                }
                
                int txstate = _transaction.getStatus();

                /* On success, commit the active transaction. If it is no longer
                 * active, roll it back silently when the system property
                 * osb.reply.success.ignore.error.on.transaction.rollback is "true";
                 * otherwise fail. On failure, roll back.
                 */
                if (_pipelineContext.isSuccessful()) 
                {
                    try 
                    {
                        // Any status other than ACTIVE, such as marked for rollback, cannot be
                        // committed.
                        if (txstate != Status.STATUS_ACTIVE)
                        {
                            // returnSuccess is read once, when the class is loaded. Only the text
                            // "true", in any case, enables this path.
                            if (returnSuccess != null && returnSuccess.equalsIgnoreCase("true"))
                            {
                                try
                                {
                                    if (_pipelineContext.isDebugEnabled())
                                    {
                                        _pipelineContext.logDebug("OSB is rolling back a transaction " + TransactionService.get().getTransactionId() + " started by it...");
                                    }
                                    // Rollback errors are ignored here, so the flow still ends as
                                    // a success.
                                    txMan.rollback();
                                }
                                catch (Exception ex) {};
                            }
                            else
                            {
                                throw new PipelineException(RouterCatalog.unexpectedTxStatus(TransactionService.status2String(txstate)));
                            }
                        }
                        else
                        {
                            if (_pipelineContext.isDebugEnabled())
                            {
                                _pipelineContext.logDebug("OSB is committing a transaction " + TransactionService.get().getTransactionId() + " started by it...");
                            }
                            txMan.commit();
                        }
                    }
                    catch (Exception ex) 
                    {
                        // If anything has failed, try very hard to make sure we roll back
                        try 
                        {
                            // The PipelineException thrown for an unexpected status also arrives
                            // here, so it too triggers a rollback before being rethrown.
                            txMan.rollback();
                        } 
                        catch (Exception ex2) 
                        { // eat this error: the original one is rethrown
                        }
                        throw ex;
                    }
                }
                else
                {
                    // After a failure, only ACTIVE or MARKED_ROLLBACK transactions are rolled
                    // back. Any other status throws without a rollback.
                    if (txstate != Status.STATUS_ACTIVE &&
                        txstate != Status.STATUS_MARKED_ROLLBACK) 
                    {
                        throw new PipelineException(RouterCatalog.unexpectedTxStatus(TransactionService.status2String(txstate)));
                    }
                    if (_pipelineContext.isDebugEnabled())
                    {
                        _pipelineContext.logDebug("OSB is rolling back a transaction " + TransactionService.get().getTransactionId() + " started by it...");
                    }
                    txMan.rollback();
                }
            }
            catch (PipelineException pe)
            {
                throw pe;
            }
            catch (Exception e)
            {
                throw new PipelineException(e);
            }
            finally
            {
                // Cleared in every outcome, so the next beginTransactionalMsgFlow passes its
                // assertion.
                _transaction = null;
                _txId = null;
            }
        }
    }
    
    public boolean isReplySync()
    {
        return _txSyncReply != null;
    }
    
    public boolean hasUnhandledException()
    {
        return isReplySync() && _txSyncReply.hasUnhandledException();
    }
    
    public void setUnhandledException(PipelineException pe)
    {
        // Only valid on a synchronous reply flow. Without assertions a non-sync flow fails with a
        // NullPointerException.
        assert isReplySync();
        _txSyncReply.setUnhandledException(pe);
    }
    
    public void waitSyncReply() throws PipelineException {
        if (isReplySync()) {
            _txSyncReply.waitForComplete();
        }
    }
    
    public void notifySyncReply() throws PipelineException {
        if (isReplySync()) {
            _txSyncReply.notifyOfComplete();
        }
    }

    /**
     * Sets the PipelineReplyClient; this is passed to the reply method to
     * guide the reply. If no PipelineReplyClient is set, default dispatcher
     * calls are used.
     * 
     * @param replyClient A non-null PipelineReplyClient
     */
    public void setReplyClient(PipelineReplyClient replyClient) {
        _replyClient = replyClient;
    }
    
    /**
     * Reply to the requester of the service provided. Does not reply if an
     * unhandled exception has been recorded; errors while replying are logged.
     */
    public void reply() throws PipelineException {

        // this should not throw any exception but it is never too careful        
        if (!hasUnhandledException()) {
            try {
                InboundTransportInfo transportInfo = _messageContext.getInbound().getTransportInfo();

                MessageExchangePattern mep;
                // Only request-response transports reply as REQUEST_RESPONSE; every other mode is
                // treated as one-way.
                if (transportInfo.getMode() == TransportInfo.Mode.REQUEST_RESPONSE) {
                    mep = MessageExchangePattern.REQUEST_RESPONSE;
                } else {
                    mep = MessageExchangePattern.ONE_WAY;
                }
                
                boolean isReplySync = isReplySync();
                boolean isFailure = transportInfo.isReplyWithFailure();
                boolean isStreaming = _runtime.getMessageHandlingOptions().isStreamingEnabled();
                
                if (_replyClient != null) {
                    _replyClient.reply(mep, isReplySync, isFailure, isStreaming);
                } else {
                    PipelineReplyClient.defaultReply(_inboundContext, mep, 
                        isReplySync, isFailure, isStreaming);
                }
            }
            catch (Throwable t) {
                // Throwable is caught so the code below always runs. Otherwise a thread blocked in
                // waitSyncReply would never be released.
                _pipelineContext.logSevere("Error while processing inbound response", t);
            }
        }
        
        // Ensure the sync reply state is completed
        notifySyncReply();
        // Runs after notifySyncReply has suspended the reply thread's transaction, so the thread
        // is free to take back the one saved by resumeTxIfInboundSync.
        restoreResponsePathTx();
    }
    
    /**
     * Suspend any transaction if an inbound sync message; a transaction
     * that was set up for the inbound should not be/cannot be used for
     * an outbound asynch.
     */
    public void suspendTxIfInboundSync() throws PipelineException
    {
        DispatchContext.SourceMetadata metadata = _inboundContext.getSourceMetadata();
        CommunicationPattern pattern = metadata.getCommunicationPattern();
        boolean isSync = CommunicationPattern.SYNCHRONOUS.equals(pattern);
        boolean isTransactional = metadata.isTransactional();
        
        // Only a synchronous, transactional inbound flow has its transaction suspended.
        if (isSync && isTransactional) {
            TransactionManager txMan = TransactionService.get().getTransactionManager();
            try 
            {
                Transaction tx = txMan.getTransaction(); 
                if (tx != null) 
                {
                    // Held until resumeTxIfInboundSync puts it back.
                    _suspendedTxDueToInboundSync = TransactionService.get().suspend();
                }
            }
            catch (Exception e)
            {
                throw new PipelineException(e);
            }
        }
    }
    
    /**
     * Resume any suspended transaction context; best effort.
     * <p>
     * If a transaction is currently set on the thread, it is suspended first
     * and restored after the reply. Errors are not thrown; the saved
     * transaction is always cleared.
     */
    public void resumeTxIfInboundSync()
    {
        try
        {
            if (_suspendedTxDueToInboundSync != null)
            {
                TransactionManager txMan = TransactionService.get().getTransactionManager();
                // JTA resume fails while the thread already has a transaction, so any current one
                // is suspended first and later restored by reply().
                if (txMan.getTransaction() != null)
                {
                    _restoreResponsePathTx = TransactionService.get().suspend();
                }
                TransactionService.get().resume(_suspendedTxDueToInboundSync);
            }
        }
        catch (InvalidTransactionException e)
        {
            // Do not log the stack trace: not a system error
            String statusStr = "unknown";
            try
            {
                // The status lookup can fail too; the message then reports "unknown".
                statusStr = TransactionService.status2String(_suspendedTxDueToInboundSync.getStatus());
            }
            catch (Exception te)
            {
                // eat this error: just producing a log message
            }
            
            // in debug mode, issue a less detailed message
            if (_pipelineContext.isDebugEnabled())
            {
                _pipelineContext.logDebug("Could not resume transaction due to status: " + statusStr);
            }
            
            return;
        }
        catch (Exception e)
        {
            // there was a more serious error recovering the transaction context. Log the related stack trace.
            RouterLogger.runtimeError("RouterCallback.resumeTx()", e);
            return;
        }
        finally
        {
            // Cleared in every outcome, so a second call does nothing.
            _suspendedTxDueToInboundSync = null;
        }
    }
    
    private void restoreResponsePathTx() {
        try {
            if (_restoreResponsePathTx != null) {
                // Failures are ignored and the field is cleared either way.
                TransactionService.get().resume(_restoreResponsePathTx);
            }
        }
        catch (Exception ex) {
            // ignored: best effort
        }
        finally {
            _restoreResponsePathTx = null;
        }
    }
    
    // Lets the flow wait until the sync reply has completed
    private final class TXSyncReplyState
    {
        private TXSyncReplyState() throws Exception
        {
            // Taking the only permit here makes the first waitForComplete block until
            // notifyOfComplete releases it.
            _useSameTxForResponse.acquire();
        }
        
        public boolean hasUnhandledException()
        {
            return _unhandledException != null;
        }
        
        public void setUnhandledException(PipelineException pe)
        {
            _unhandledException = pe;
        }
        
        public void waitForComplete() throws PipelineException
        {
            assert _useSameTxForResponse != null;
            
            try
            {
                _useSameTxForResponse.acquire();
                
                // Resume the transaction suspended in notifyOfComplete()
                // before throwing any recorded exception.
               
                if (_suspendedTx != null)
                {
                    // The transaction suspended on the notifying thread is resumed on this waiting
                    // thread.
                    TransactionService.get().resume(_suspendedTx);
                }
                
                if (_unhandledException != null)
                {
                    // Thrown inside the try, so the catch below wraps it in a further
                    // PipelineException.
                    throw _unhandledException;
                }
            }
            catch (Exception e)
            {
                throw new PipelineException(e);
            }
            finally
            {
                // The semaphore is dropped after one use. Each of waitForComplete and
                // notifyOfComplete may therefore run only once per state object.
                _useSameTxForResponse = null;
                _unhandledException = null;
                _suspendedTx = null;
            }
        }
        
        public void notifyOfComplete() throws PipelineException
        {
            assert _useSameTxForResponse != null;
            
            try
            {
                TransactionManager txMan = TransactionService.get().getTransactionManager();
                Transaction t = txMan.getTransaction();
                if (t != null)
                {
                    // Detaching the transaction from this thread lets the waiting thread resume
                    // it.
                    _suspendedTx = TransactionService.get().suspend();
                }
            }
            catch (Exception ex)
            {
                throw new PipelineException(ex);
            }
            finally
            {
                // Released in finally so the waiter wakes even if suspend failed. In that case
                // _suspendedTx stays null and nothing is resumed.
                _useSameTxForResponse.release();
            }
        }
        
        private Semaphore  _useSameTxForResponse = new Semaphore(1);
        private PipelineException   _unhandledException;
        private Transaction _suspendedTx;
    }

    private final RouterRuntime _runtime;
    private final DispatchContext _inboundContext;
    private final MessageContext _messageContext;
    private final InternalPipelineContext _pipelineContext;
    /**
     * Non-null only while this context owns a transaction it began itself.
     */
    private Transaction _transaction;
    /**
     * Xid of _transaction, used to check that the thread's transaction is the same one at the end.
     */
    private Xid _txId;
    /**
     * Non-null only when a transactional async or one-way flow was switched to synchronous.
     */
    private TXSyncReplyState _txSyncReply;
    private PipelineReplyClient _replyClient;
    
    /*
     * For Tx support.
     * The transaction suspended by suspendTxIfInboundSync(); null if none.
     */
    private Transaction _suspendedTxDueToInboundSync;

    /*
     * For Tx support.
     * The transaction found on the thread when resumeTxIfInboundSync()
     * resumes the inbound transaction; it is resumed again after the reply.
     */
    private Transaction _restoreResponsePathTx;
    
    /*
     * For debugging purposes. Unless sys property osb.reply.success.ignore.error.on.transaction.rollback
     * is set, the default is null, hence will not see success.
     */
    private static String returnSuccess = System.getProperty("osb.reply.success.ignore.error.on.transaction.rollback");

}
