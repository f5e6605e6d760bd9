/*
 * Tests the JMS transport on the local server's JMS server through the shared TransportKernel. The
 * class setup commits two inbound proxies. Each test then either talks to a proxy directly over
 * plain JMS, or commits a business service with an HTTP proxy routing to it and POSTs through that
 * proxy. A business service aimed at jms.Requests with replies on jms.Responses reaches the Answer
 * proxy committed in start, so a request makes a full round trip over two queues. Queues that only
 * one test needs are created inside that test. The alert tests call the JMS alert action directly
 * and read its queue.
 */
package com.bea.wli.sb.transports.jms;

import static com.bea.wli.sb.transports.TransportKernel.XML_BINDING;
import static com.bea.wli.sb.transports.TransportKernel.bizRef;
import static com.bea.wli.sb.transports.TransportKernel.httpProxy;
import static com.bea.wli.sb.transports.TransportKernel.proxyRef;
import static com.bea.wli.sb.transports.TransportKernel.replaceBody;
import static com.bea.wli.sb.transports.TransportKernel.route;
import static com.bea.wli.sb.transports.TransportKernel.router;
import static com.bea.wli.sb.transports.TransportKernel.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.action.ActionManager;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportKernel;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.xmlbeans.XmlObject;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jms.extensions.JMSModuleHelper;
import weblogic.jms.server.JMSServer;
import weblogic.management.provider.ManagementService;

/**
 * The JMS transport on the local server's JMS server: an inbound proxy takes requests from its
 * queue and answers on its response queue by correlation id; a business service sends requests
 * to a queue and gets the responses back on its response queue; the errors of an unknown
 * destination and of a response that does not come; alerts delivered to a queue.
 */
public class JmsTransportTest
{
    /**
     * JNDI name of the connection factory, used both for lookups and as the factory segment of
     * every transport URI built here.
     */
    private static final String CF = "weblogic.jms.ConnectionFactory";
    /**
     * Set once in start and shared by every test, so services committed by one test stay in the
     * kernel for the others.
     */
    private static TransportKernel k;

    /**
     * Runs before any test, so the Answer and ClientAnswer proxies are listening before a business
     * service or client sends to their queues.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        k = TransportKernel.get();
        // proxies answering the requests of their queues on their response queues
        k.commit("jms", proxyRef("jms", "Answer"), service(true, XML_BINDING, jmsProxy("jms.Requests", "jms.Responses"),
            router(replaceBody("<answer>{data($body/*)}</answer>"), null)),
            proxyRef("jms", "ClientAnswer"), service(true, XML_BINDING, jmsProxy("jms.ClientRequests", "jms.ClientResponses"),
            router(replaceBody("<answer>{data($body/*)}</answer>"), null)));
    }

    static String jmsProxy(String queue, String responseQueue)
    {
        return "<ser:endpointConfig><tran:provider-id>jms</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>jms:///" + CF + "/" + queue + "</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='jms:JmsEndPointConfiguration'><jms:is-queue>true</jms:is-queue>"
            + "<jms:inbound-properties><jms:response-required>true</jms:response-required>"
            + "<jms:response-pattern>JMSCorrelationID</jms:response-pattern><jms:response-message-type>Text</jms:response-message-type>"
            + "<jms:response-URI>jms:///" + CF + "/" + responseQueue + "</jms:response-URI></jms:inbound-properties>"
            + "</tran:provider-specific></ser:endpointConfig>";
    }

    /** A business service sending to the queue, its responses coming on the response queue (expiring after the time given, or never). */
    static String jmsBusiness(String queue, String responseQueue, long expiration)
    {
        String server = "jms://localhost:7001/" + CF + "/";
        // Retry count 0 makes a failed send fail the route at once. The expiration element appears
        // only for a positive value: 500 yields <jms:expiration>500</jms:expiration>, and 0 leaves
        // it out.
        return "<ser:endpointConfig><tran:provider-id>jms</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>" + server + queue + "</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='jms:JmsEndPointConfiguration'><jms:is-queue>true</jms:is-queue>"
            + "<jms:outbound-properties><jms:message-type>Text</jms:message-type>"
            + (expiration > 0 ? "<jms:expiration>" + expiration + "</jms:expiration>" : "")
            + "<jms:response-properties><jms:correlation-id-properties><jms:single-entry>"
            + "<jms:response-URI>" + server + responseQueue + "</jms:response-URI>"
            + "</jms:single-entry></jms:correlation-id-properties></jms:response-properties></jms:outbound-properties>"
            + "</tran:provider-specific></ser:endpointConfig>";
    }

    @Test
    public void proxyTakesMessageFromQueueAndAnswersOnResponseQueue() throws Exception
    {
        Context ctx = new InitialContext();
        ConnectionFactory cf = (ConnectionFactory) ctx.lookup(CF);
        Connection c = cf.createConnection();
        try
        {
            // A non-transacted, auto-acknowledged session, so the request is sent without a commit
            // and a received reply needs no explicit acknowledgement.
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            TextMessage request = s.createTextMessage("<in>from a client</in>");
            // The ClientAnswer proxy is configured to answer by correlation id, so this id is what
            // the reply carries and what the selector below matches.
            request.setJMSCorrelationID("client-1");
            s.createProducer((Queue) ctx.lookup("jms.ClientRequests")).send(request);
            // The selector takes only the reply to client-1 and leaves other messages on
            // jms.ClientResponses alone. Creating the consumer after the send is fine because the
            // queue keeps the reply until it is read.
            MessageConsumer responses = s.createConsumer((Queue) ctx.lookup("jms.ClientResponses"), "JMSCorrelationID = 'client-1'");
            // A consumer on a stopped connection receives nothing, so the connection must be
            // started before the receive.
            c.start();
            // Waits at most 20 seconds and returns null if nothing comes, which the next assertion
            // reports.
            TextMessage reply = (TextMessage) responses.receive(20000);
            assertNotNull("no response came", reply);
            assertTrue(reply.getText(), reply.getText().contains("<answer>from a client</answer>"));
        }
        finally
        {
            // Closing the connection also closes the session, producer and consumer made from it.
            c.close();
        }
    }

    @Test
    public void businessServiceSendsToQueueAndGetsTheCorrelatedResponse() throws Exception
    {
        // Backend sends to jms.Requests, the queue the Answer proxy reads, and waits on
        // jms.Responses, where that proxy answers. The reply therefore carries the Answer proxy's
        // transformed body.
        k.commit("jms", bizRef("jms", "Backend"), service(false, XML_BINDING, jmsBusiness("jms.Requests", "jms.Responses", 0), null),
            proxyRef("jms", "Front"), httpProxy("/jms/front", XML_BINDING, router(null, route(bizRef("jms", "Backend")))));

        TransportKernel.Response r = k.send("POST", "/jms/front", "<in>over JMS</in>", "text/xml");

        assertEquals(r.body, 200, r.status);
        // The Answer proxy wraps the text of the request body: <in>over JMS</in> comes back as
        // <answer>over JMS</answer>.
        assertTrue(r.body, r.body.contains("<answer>over JMS</answer>"));
    }

    @Test
    public void unknownDestinationFailsTheRoute() throws Exception
    {
        // Nothing in this class creates jms.NoSuchQueue, so the send itself fails rather than the
        // wait for a response.
        k.commit("jms", bizRef("jms", "Nowhere"), service(false, XML_BINDING, jmsBusiness("jms.NoSuchQueue", "jms.Responses", 0), null),
            proxyRef("jms", "ToNowhere"), httpProxy("/jms/nowhere", XML_BINDING, router(null, route(bizRef("jms", "Nowhere")))));

        TransportKernel.Response r = k.send("POST", "/jms/nowhere", "<in/>", "text/xml");

        assertEquals(r.body, 500, r.status);
        // The error returned through the HTTP proxy names the destination, which lets the test
        // tell this failure apart from the timeout test's failure.
        assertTrue(r.body, r.body.contains("jms.NoSuchQueue"));
    }

    @Test
    public void responseThatDoesNotComeTimesOut() throws Exception
    {
        // a queue nobody reads, and a response queue
        JMSModuleHelper.createQueue(ManagementService.getLocalDomain(), JMSServer.MODULE_NAME, JMSServer.SERVER_NAME, "Unread", "jms.Unread");
        // jms.UnreadReplies stays empty, so no response can match and the business service can
        // only give up.
        JMSModuleHelper.createQueue(ManagementService.getLocalDomain(), JMSServer.MODULE_NAME, JMSServer.SERVER_NAME, "UnreadReplies",
            "jms.UnreadReplies");
        // An expiration of 500 is passed, and the test expects the failure no sooner than 500 ms
        // after the send.
        k.commit("jms", bizRef("jms", "Silent"), service(false, XML_BINDING, jmsBusiness("jms.Unread", "jms.UnreadReplies", 500), null),
            proxyRef("jms", "ToSilent"), httpProxy("/jms/silent", XML_BINDING, router(null, route(bizRef("jms", "Silent")))));

        // Start time taken just before the send, so the elapsed-time check covers the whole HTTP
        // round trip.
        long t = System.currentTimeMillis();
        TransportKernel.Response r = k.send("POST", "/jms/silent", "<in/>", "text/xml");

        assertEquals(r.body, 500, r.status);
        assertTrue(r.body, r.body.contains("No response came"));
        assertTrue(System.currentTimeMillis() - t >= 500);
    }

    /** The configuration of a JMS alert action sending to the destination. */
    static XmlObject alertAction(String destination) throws Exception
    {
        return XmlObject.Factory.parse("<xml-fragment xmlns:a='http://www.bea.com/wli/monitoring/alert/action/jms' "
            + "xmlns:tran='http://www.bea.com/wli/sb/transports'><a:transportEndPointConfig><a:config>"
            + "<tran:provider-id>jms</tran:provider-id><tran:inbound>false</tran:inbound><tran:URI><tran:value>jms://localhost:7001/"
            + CF + "/" + destination + "</tran:value></tran:URI></a:config></a:transportEndPointConfig></xml-fragment>");
    }

    @Test
    public void alertIsDeliveredToQueue() throws Exception
    {
        // The queue must exist before sendAlert, or the action fails as in
        // alertToUnknownDestinationFails.
        JMSModuleHelper.createQueue(ManagementService.getLocalDomain(), JMSServer.MODULE_NAME, JMSServer.SERVER_NAME, "Alerts", "jms.Alerts");
        // The service reference jms/Answer and the summary Large order are the values checked in
        // the delivered message below.
        Alert alert = new AlertImpl("server1", proxyRef("jms", "Answer"), AlertSeverity.major, "<order id='42'/>", null,
            "Large order", "testDomain", null);

        ActionManager.getInstance().getAction("jms").sendAlert(alert, alertAction("jms.Alerts"));

        Context ctx = new InitialContext();
        Connection c = ((ConnectionFactory) ctx.lookup(CF)).createConnection();
        try
        {
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer alerts = s.createConsumer((Queue) ctx.lookup("jms.Alerts"));
            c.start();
            TextMessage m = (TextMessage) alerts.receive(20000);
            assertNotNull("no alert came", m);
            // The payload <order id='42'/> is expected escaped as &lt;order id='42'/&gt;, so it
            // travels as text inside the alert XML rather than as markup.
            assertTrue(m.getText(), m.getText().contains("<id>" + alert.getAlertID() + "</id>")
                && m.getText().contains("<severity>major</severity>") && m.getText().contains("<service>jms/Answer</service>")
                && m.getText().contains("<summary>Large order</summary>") && m.getText().contains("&lt;order id='42'/&gt;"));
        }
        finally
        {
            c.close();
        }
    }

    @Test
    public void alertToUnknownDestinationFails() throws Exception
    {
        Alert alert = new AlertImpl("server1", proxyRef("jms", "Answer"), AlertSeverity.minor, "body", null, "lost", "testDomain", null);
        try
        {
            ActionManager.getInstance().getAction("jms").sendAlert(alert, alertAction("jms.NoAlerts"));
            // fail throws an AssertionError, which is not a TransportException, so it passes the
            // catch below and fails the test.
            fail("the alert was sent");
        }
        catch (TransportException e)
        {
            // The exception message must name the destination that could not be used.
            assertTrue(e.getMessage(), e.getMessage().contains("jms.NoAlerts"));
        }
    }
}
