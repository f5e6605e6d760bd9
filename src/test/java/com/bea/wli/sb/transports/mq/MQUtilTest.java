/*
 * Exercises the MQ transport's helper functions over the IBM MQ client with no queue manager to
 * connect to. One test makes a real connection attempt to a port that nothing listens on and
 * checks how the resulting MQException is classified and worded. The other builds MQExceptions
 * directly from completion and reason codes and checks the messages and classifications derived
 * from them. Each MQUtil classifier is a function of the exception alone.
 */
package com.bea.wli.sb.transports.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;

import java.net.ServerSocket;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The MQ transport's helpers over the IBM MQ client, with no queue manager to reach: connecting to
 * a port where none listens fails with the reason code that takes the endpoint offline, and the
 * reason codes get their messages.
 */
public class MQUtilTest
{
    @Test
    public void queueManagerThatCannotBeReachedIsReportedAndTakesTheURIOffline() throws Exception
    {
        // Binding port 0 takes a free port from the system; closing the socket right away leaves
        // that port with no listener for the connection attempt.
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        Hashtable<String, Object> props = new Hashtable<String, Object>();
        props.put(CMQC.HOST_NAME_PROPERTY, "localhost");
        props.put(CMQC.PORT_PROPERTY, Integer.valueOf(port));
        props.put(CMQC.CHANNEL_PROPERTY, "SYSTEM.DEF.SVRCONN");
        // Client transport, so the connection attempt goes over TCP to the host and port above.
        props.put(CMQC.TRANSPORT_PROPERTY, CMQC.TRANSPORT_MQSERIES_CLIENT);
        try
        {
            MQUtil.initializeQueueManager(props, "QM1");
            fail("a queue manager was reached");
        }
        catch (MQException e)
        {
            // The test expects reason code 2538 for this refused connection. The checks below show
            // that this code takes the URI offline and releases the pool, but is not classed as a
            // broken connection.
            assertEquals(2538, e.reasonCode);
            assertTrue(MQUtil.shouldTakeURIOffline(e));
            assertTrue(MQUtil.releasePoolBasedOnMQException(e));
            assertFalse(MQUtil.identifyConnectionBrokenMQException(e));
            // Codes without a specific wording fall back to this generic text built from manager,
            // queue, completion code and reason code.
            assertEquals("A WebSphere MQ error occurred on QM1 for queue Q1 : Completion code 2 Reason code 2538",
                MQUtil.getErrorMessage(e, "QM1", "Q1"));
        }
    }

    @Test
    public void reasonCodesGetTheirMessages()
    {
        // Each specific wording fills in the queue manager, the queue, or both, from the two name
        // arguments.
        assertEquals("Connection Broken with Queue Manager QM1", MQUtil.getErrorMessage(new MQException(2, 2009, null), "QM1", "Q1"));
        assertEquals("Queue Q1 does not exist on Queue Manager QM1", MQUtil.getErrorMessage(new MQException(2, 2085, null), "QM1", "Q1"));
        assertEquals("Queue Manager QM1 does not exist", MQUtil.getErrorMessage(new MQException(2, 2058, null), "QM1", "Q1"));
        // no message on the queue is no error
        assertNull(MQUtil.getErrorMessage(new MQException(2, 2033, null), "QM1", "Q1"));
        assertTrue(MQUtil.identifyConnectionBrokenMQException(new MQException(2, 2009, null)));
        assertTrue(MQUtil.identifyUnknownObjectMQException(new MQException(2, 2085, null)));
        // An unknown queue is classified as an unknown object but does not take the URI offline,
        // unlike the unreachable manager above.
        assertFalse(MQUtil.shouldTakeURIOffline(new MQException(2, 2085, null)));
    }
}
