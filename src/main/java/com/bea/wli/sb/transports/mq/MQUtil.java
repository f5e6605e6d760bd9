package com.bea.wli.sb.transports.mq;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.MQTransportCatalog;
import com.bea.wli.sb.transports.MQTransportLogger;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.mq.config.MQTransportConfig;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.NotSupportedException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Static helpers for MQ get and put, error text, reason-code classification and JTA transaction
 * start.
 */
public class MQUtil {

    public static final String MQQM_INSTANCES               = "MQQueueManager_Instances";
    public static final String INITIAL_MQQM_INSTANCE        = "Inbound_MQQueueManager_Initial";

    // hide the constructor as this is only a utility class
    private MQUtil() {
    }

    /**
     * Get the correlation id specified message from the queue
     * 
     * @param queue
     * @param correlationId
     * @param getOptions
     * @return
     * @throws MQException
     */
    public static MQMessage getMessageWithPattern(MQQueue queue, byte[] correlationId, int getOptions) throws MQException {

        if (MQTransportProvider.isDebugEnabled())
            MQTransportProvider.debug("MQUtil.getMessageWithPattern corrId: " + byteArrayToHexString(correlationId));

        MQGetMessageOptions gmo = new MQGetMessageOptions();
        // match on correlation id
        gmo.matchOptions = 2;
        gmo.options = getOptions;

        // retrieve the message from the queue - if any
        MQMessage message = new MQMessage();
        message.correlationId = correlationId;

        // A null correlation id returns null without reading the queue.
        if (correlationId == null) {
            return null;
        }

        message = getMessage(queue, gmo, message);

        return message;
    }

    /**
     * Unlike getMessageWithPattern, no correlation id is set on the message and matchOptions keeps
     * its default. The caller's options are used unchanged.
     */
    public static MQMessage getMesssageFromDynamicQ(MQQueue dynamicQ, int getOptions) throws MQException {

        MQGetMessageOptions gmo = new MQGetMessageOptions();
        gmo.options = getOptions;
        MQMessage message = new MQMessage();
        message = getMessage(dynamicQ, gmo, message);
        return message;
    }

    public static MQMessage getMessage(MQQueue queue, int getMsgOptions, MQMessage retrievedMessage) throws MQException {

        // retrieve a message from the queue using
        // the parameters provided
        MQGetMessageOptions gmo = new MQGetMessageOptions();
        // matchOptions is forced to 0 rather than left at its default, and flag 2 is always added
        // to the caller's options.
        gmo.matchOptions = 0;
        gmo.options = 2 | getMsgOptions;
        retrievedMessage = getMessage(queue, gmo, retrievedMessage);

        return retrievedMessage;
    }

    /**
     * Common method to get a message on the basis of the parameters specified<br>
     * 
     * @param queue
     * @param gmo
     * @param retrievedMessage
     * @return
     * @throws MQException
     */
    private static MQMessage getMessage(MQQueue queue, MQGetMessageOptions gmo, MQMessage retrievedMessage) throws MQException {

        // Returns null instead of throwing when the queue is null, when MQ reports reason code
        // 2033 or 2016, or when a NullPointerException occurs. Any other MQException is rethrown
        // after debug logging.
        try {
            if (queue == null) {
                return null;
            }

            queue.get(retrievedMessage, gmo);

            if (MQTransportProvider.isDebugEnabled()) {
                // Latency is read time minus put time. For example, a put at 1000 ms read at 1250
                // ms logs a latency of 250.
                long now = System.currentTimeMillis();
                MQTransportProvider.debug("MQUtil.getMessage msgId: " + byteArrayToHexString(retrievedMessage.messageId)
                        + " corrId: " + byteArrayToHexString(retrievedMessage.correlationId) + " now=" + now + " putDateTime="
                        + retrievedMessage.putDateTime.getTimeInMillis() + " latency: "
                        + (now - retrievedMessage.putDateTime.getTimeInMillis()));
            }

        } catch (MQException mqe) {
            // no message was retrieved from the queue
            if (mqe.reasonCode == 2033
                    || mqe.reasonCode == 2016) {
                return null;
            }

            if (MQTransportProvider.isDebugEnabled()) {
                MQTransportProvider.debug("MQUtil.getMessage 1: MQException occurred", mqe);
            }

            throw mqe;
        }
        // be defensive about NPEs thrown while reading the message
        catch (java.lang.NullPointerException npe) {
            // This catch also covers the debug dump above, so a message lacking putDateTime makes
            // the call return null when debugging is on.
            return null;
        }

        return retrievedMessage;
    }

    /**
     * @param in
     * @return
     * 
     *         Convert byte array to a hex String for dumping byte arrays.
     */
    static String byteArrayToHexString(byte[] in) {
        byte ch = 0x00;
        int i = 0;

        if ((in == null) || (in.length <= 0)) {
            return null;
        }
        String[] pseudo = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

        StringBuffer out = new StringBuffer(in.length * 2);

        while (i < in.length) {
            // First check the high nibble of the byte and pick the corresponding
            // integer from the pseudo array.
            ch = (byte) (in[i] & 0xF0); // Strip off high nibble

            // The byte is widened with its sign before the shift. For 0xF0 the shift yields
            // (byte)-1, and the mask below turns it into 15. Without the mask the array index
            // would be -1.
            ch = (byte) (ch >>> 4);
            // shift the bits down

            ch = (byte) (ch & 0x0F);
            // must do this is high order bit is on!

            out.append(pseudo[(int) ch]);
            // convert the nibble to a String Character

            // Next check the low nibble of the byte and pick the corresponding
            // integer from the pseudo array.
            ch = (byte) (in[i] & 0x0F); // Strip off low nibble

            out.append(pseudo[(int) ch]);
            // convert the nibble to a String Character

            i++;
        }

        String rslt = new String(out);

        return rslt;
    }

    /**
     * @param connProps
     * @param qManagerName
     * @return
     * @throws MQException
     */
    public static MQQueueManager initializeQueueManager(Hashtable connProps, String qManagerName) throws MQException {

        if (MQTransportProvider.isDebugEnabled()) {

            MQTransportProvider.debug("MQUtil.initializeQueueManager called for QM:" + qManagerName);
        }
        MQQueueManager qManager = new MQQueueManager(qManagerName, connProps);

        return qManager;
    }

    /**
     * Send the specified message to the specified queue
     * 
     * @param ref
     * @param message
     * @param queue
     * @param options
     * @throws TransportException
     */
    public static void sendMessage(Ref ref, MQMessage message, MQQueue queue, int options) throws TransportException {

        String qManagerName = null;
        String qName = null;

        MQQueueManager qManager = null;

        if (MQTransportProvider.isDebugEnabled()) {
            MQTransportProvider.debug("MQUtil.sendMessage 2: send using pooled objects, options=" + options);
        }

        try {

            if (queue == null) {

                MQTransportLogger.sendError(ref.getFullName(),"");
                String errorMsg = MQTransportCatalog.sendError(ref.getFullName(),"").getMessageWithStackTrace(
                        CallContext.getLocale());
                throw new TransportException(errorMsg, TransportManager.TRANSPORT_ERROR_CONNECTION);
            }

            MQPutMessageOptions pmo = new MQPutMessageOptions();
            pmo.options = options;
            queue.put(message, pmo);

            // A failure while dumping the sent message is only logged, so a completed put is never
            // reported as failed.
            if (MQTransportProvider.isDebugEnabled()) {
                try {
                    MQTransportProvider.debug("MQUtil.SendMessage 2: message sent msgId: "
                            + byteArrayToHexString(message.messageId) + " corrId:"
                            + byteArrayToHexString(message.correlationId) + " putDateTime:"
                            + message.putDateTime.getTimeInMillis());
                } catch (Exception ee) {
                    MQTransportProvider.debug("MQUtil.sendMessage 2: Exception occurred dumping msg", ee);
                }
            }

        } catch (MQException mqe) {

            if (MQTransportProvider.isDebugEnabled()) {
                MQTransportProvider.debug("MQUtil.sendMessage 2: MQException occurred", mqe);
            }

            // Names are trimmed before they go into the logged error text.
            handleException(mqe, queue.connectionReference.name.trim(), queue.name.trim());

            TransportException e = TransportException.newInstance(mqe);
            throw e;
        }
    }

    /**
     * Handle the MQException so that:
     * 1. An appropriate error message is logged
     * 
     * @param mqe
     */
    public static void handleException(MQException mqe, String qManagerName, String queueName) {
        String errorMsg = null;

        if ((errorMsg = getErrorMessage(mqe, qManagerName, queueName)) != null)
            MQTransportLogger.logMQError(errorMsg);
    }

    /*
     * Builds the error message for the given MQException; returns null when
     * no message was available on the queue
     */
    public static String getErrorMessage(MQException mqe, String qManagerName, String queueName) {
        // Reason code 2033 yields null. Several codes share one text, and unlisted codes get a
        // generic text with the completion and reason codes.
        String errorMsg = null;

        switch (mqe.reasonCode) {

        /* Connection broken */
        case 2009:
            errorMsg = "Connection Broken with Queue Manager " + qManagerName;
            break;

        case 2017:
            errorMsg = "No more handles are available";
            break;

        case 2027:
            errorMsg = "Missing reply-to queue; the message being PUT requires a reply-to queue to be specified";
            break;

        /* No message available */
        case 2033:
            break;

        case 2052:
            /* Unknown object name */
        case 2085:
        case 2288:
            errorMsg = "Queue " + queueName + " does not exist on Queue Manager " + qManagerName;
            break;

        case 2058:
        case 2087:
        case 2153:
            errorMsg = "Queue Manager " + qManagerName + " does not exist";
            break;

        /* Queue Manager not available */
        case 2059:
            errorMsg = "Queue Manager " + qManagerName + " is not available or does not exist";
            break;

        /* JSSE error */
        case 2397:

            errorMsg = "JSSE reported the following error\n";
            // The cause is appended through string concatenation, so a missing cause appears as
            // "null".
            errorMsg += mqe.getCause();
            break;

        /* CipherSuite is not valid.*/
        case 2400:

            errorMsg = "The CipherSuite named in sslCipherSuite was not recognized by the JSSE provider";
            break;

        default:
            errorMsg = "A WebSphere MQ error occurred on " + qManagerName + " for queue " + queueName
                    + " : Completion code " + mqe.completionCode + " Reason code " + mqe.reasonCode;
            break;
        }

        return errorMsg;
    }

    /**
     * @param queue
     * @return
     * @throws MQException
     */
    public static int getQueueDepth(MQQueue queue) throws MQException {
        int currentDepth = 0;

        try {
            if (queue != null) {
                currentDepth = queue.getCurrentDepth();
                return currentDepth;
            }

        } catch (MQException mqe) {
            if (MQTransportProvider.isDebugEnabled()) {
                MQTransportProvider.debug("MQUtil.getQueueDepth 1: MQException occurred", mqe);
            }
            try {
                String qName = queue.name;
                String qManagerName = queue.connectionReference.name;
                handleException(mqe, qManagerName, qName);
                throw mqe;
            } catch (java.lang.NullPointerException npe) {
                MQTransportProvider.debug("MQUtil.getQueueDepth first caught MQException: " + mqe
                        + " and then caught NPE: " + npe);
                return currentDepth;
            }
        } catch (java.lang.NullPointerException npe) {
            return currentDepth;
        }
        return currentDepth;
    }

    /**
     * Get the correlation id specified message from the queue
     * 
     * @param qName
     * @param qManager
     * @param correlationId
     * @return
     * @throws MQException
     */
    public static MQMessage getMessageWithPattern(String qName, MQQueueManager qManager, byte[] correlationId)
            throws MQException {

        MQGetMessageOptions gmo = new MQGetMessageOptions();
        // match on correlation id
        gmo.matchOptions = 2;
        gmo.options = 4;

        // retrieve the message from the queue - if any
        MQMessage message = new MQMessage();
        message.correlationId = correlationId;

        message = getMessage(qName, qManager, gmo, message);

        return message;
    }

    /**
     * Common method to get a message on the basis of the parameters specified<br>
     * 
     * @param queueName
     * @param qManager
     * @param gmo
     * @param retrievedMessage
     * @return
     * @throws MQException
     */
    private static MQMessage getMessage(String queueName, MQQueueManager qManager, MQGetMessageOptions gmo,
            MQMessage retrievedMessage) throws MQException {

        // The queue is opened per call, so each read pays the open and close cost.
        int openOptions = 1;
        MQQueue queue = null;

        try {

            queue = qManager.accessQueue(queueName, openOptions);

            queue.get(retrievedMessage, gmo);

        } catch (MQException mqe) {

            if (MQTransportProvider.isDebugEnabled()) {
                MQTransportProvider.debug("MQUtil.getMessage 2: MQException occurred", mqe);
            }

            // since no message was found on the queue
            if (mqe.reasonCode == 2033) {
                return null;
            } else {
                throw mqe;
            }
        }

        finally {
            // Runs even when the get fails. A close error is ignored so it cannot replace the
            // get's result or exception.
            try {
                if (queue != null) {

                    queue.close();
                    queue = null;
                }
            } catch (MQException mqe) {
                // ignore close () exception
            }
        }
        return retrievedMessage;
    }

    /**
     * Delegates with a null remote queue manager name.
     */
    public static void sendMessage(MQMessage message, MQQueueManager qManager, String qName, int putOptions)
            throws TransportException {
        // no remote QM
        sendMessage(message, qManager, qName, putOptions, null);
    }

    /**
     * Send the specified message to the specified queue
     * 
     * @param message
     * @param qManager
     * @param qName
     * @param putOptions
     * @param remoteQM
     * @throws TransportException
     */
    public static void sendMessage(MQMessage message, MQQueueManager qManager, String qName, int putOptions,
            String remoteQM) throws TransportException {

        MQQueue queue = null;
        String qManagerName = null;

        try {
            if (qManager == null) {
                return;
            }

            qManagerName = qManager.name;

            if (MQTransportProvider.isDebugEnabled()) {
                MQTransportProvider.debug("MQUtil.sendMessage 1: adhoc send to " + qManagerName + "." + qName
                        + " with options=" + putOptions + " for remote QM " + remoteQM);
            }

            int openOptions = 2064;

            queue = qManager.accessQueue(qName, openOptions, remoteQM, null, null);
            if (queue == null) {

                MQTransportLogger.sendError(qManagerName, qName);
                String errorMsg = MQTransportCatalog.sendError(qManagerName, qName).getMessageWithStackTrace(
                        CallContext.getLocale());
                MQTransportLogger.logMQError(errorMsg);
                throw new TransportException(errorMsg);
            }

            MQPutMessageOptions pmo = new MQPutMessageOptions();
            pmo.options = putOptions;
            queue.put(message, pmo);

        }

        catch (MQException mqe) {

            if (MQTransportProvider.isDebugEnabled()) {
                MQTransportProvider.debug("MQUtil.sendMessage 1: MQException occurred", mqe);
            }

            // qManagerName is already set here, because any MQException comes after the null
            // check.
            handleException(mqe, qManagerName, qName);

            TransportException e = TransportException.newInstance(mqe);
            throw e;
        }

        finally {
            try {
                if (queue != null) {
                    queue.close();
                }
            } catch (MQException mqe) {
                // ignore close () exception
            }
        }
    }

    /**
     * Which codes release the pool comes from MQTransportConfig, not from fixed values.
     */
    static boolean releasePoolBasedOnMQException(MQException mqe) {
        // the pool is released when the reason code is a configured connection error code
        Integer rc = new Integer(mqe.reasonCode);
        return (MQTransportConfig.getConnectionErrorCodes().contains(rc));
    }

    static boolean identifyConnectionBrokenMQException(MQException mqe) {
        Integer rc = new Integer(mqe.reasonCode);

        // 2009: Connection broken
        if ((2009 == rc.intValue()) || (2162 == rc.intValue())) {
            return true;
        }
        return false;
    }

    static boolean identifyUnknownObjectMQException(MQException mqe) {
        Integer rc = new Integer(mqe.reasonCode);

        // 2085: Unknown object name
        if (2085 == rc.intValue()) {
            return true;
        }
        return false;
    }

    static boolean isTemporaryDynamicQueue(int definitionType) {
        // 3: temporary dynamic queue definition type
        if (3 == definitionType) {
            return true;
        }

        return false;
    }

    static boolean shouldTakeURIOffline(MQException mqe) {
        Integer rc = new Integer(mqe.reasonCode);
        // Which codes take the URI offline comes from MQTransportConfig.
        return (MQTransportConfig.getOfflineErrorCodes().contains(rc));
    }

    /**
     * Methods for Transaction Manager work
     */

    public static TransactionManager getTxManager() {
        TransactionManager tm = null;

        // Create javax.naming Context object:
        try {
            Context ctx = new InitialContext();
            tm = (TransactionManager) ctx.lookup("javax.transaction.TransactionManager");
        } catch (NamingException e) {
            e.printStackTrace();
        }
        return tm;
    }

    /**
     * Start WLS transaction with a user defined timeout
     * 
     * @param timeout
     * @return
     */
    public static Transaction startTxn(int timeout) {
        Transaction tx = null;
        try {
            TransactionManager tm = getTxManager();
            if (tm == null) {
                MQTransportProvider.debug("TransactionManager lookup failed while starting transaction");
                return tx;
            }
            // A timeout of 0 or less leaves the manager's current timeout in place.
            if (timeout > 0)
                tm.setTransactionTimeout(timeout);
            tm.begin();
            tx = tm.getTransaction();
        } catch (NotSupportedException e) {
            MQTransportProvider.debug("NotSupportedException while starting transaction " + e.getMessage());
        } catch (SystemException e) {
            MQTransportProvider.debug("SystemException while starting transaction " + e.getMessage());
        }
        return tx;
    }

    /**
     * Process-wide static settings; both stay null until a setter assigns them.
     */
    private static Integer emptyMessagesThresholdForNonLocalQ     = null;
    private static Integer payloadSizethreshold = null;

    static final String EMPTY_MESSAGES_THRESHOLD_FOR_NON_LOCAL_Q = "sb.transports.mq.emptyMessagesThresholdForNonLocalQ";

    public static Integer getEmptyMessagesThresholdForNonLocalQ() {
        return emptyMessagesThresholdForNonLocalQ;
    }

    public static void setEmptyMessagesThresholdForNonLocalQ(Integer emptyMessagesThresholdForNonLocalQ) {
        MQUtil.emptyMessagesThresholdForNonLocalQ = emptyMessagesThresholdForNonLocalQ;
    }

    public static Integer getPayloadSizeThreshold() {
        return payloadSizethreshold;
    }

    public static void setPayloadSizeThreshold(Integer payloadSizeThreshold) {
        // The input is in KB and is stored in bytes, so 64 becomes 65536. Null, zero or negative
        // input is ignored and the previous value is kept.
        if ((payloadSizeThreshold != null) && (payloadSizeThreshold.intValue() > 0)) {
            payloadSizethreshold = payloadSizeThreshold * 1024; // provided value is in KB
        }
    }

}
