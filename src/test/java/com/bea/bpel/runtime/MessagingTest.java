/*
 * Tests drive deployed processes through the test engine's inbound dispatcher and check what
 * callers get back. Each test deploys a process built from the engine's template, sends requests
 * made by engine.request, and reads either the reply's payload value or the fault name.
 * Asynchronous calls go through callLater, whose future is completed by the callback listener.
 * Polling loops wait on the correlation store, the state store or the step list until the running
 * instance reaches the point the next step needs. Deployment tests expect a DeploymentException
 * whose message names the undeclared variable or correlation set.
 */
package com.bea.bpel.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.ActivityStepEvent;
import com.bea.bpel.listener.event.ProcessStepEvent;
import com.bea.bpel.listener.event.UpdatedVariablesStepEvent;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.InboundDispatcherContext;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * How requests reach instances and answers reach callers: correlation, timeouts, missing replies, deployment.
 */
public class MessagingTest {
    /**
     * JUnit 4 creates a new test object for each test method, so each test gets its own container,
     * state store and correlation store.
     */
    private final TestEngine engine = new TestEngine();

    /** Starts on process (initiating the order's correlation), then waits for the order's update. */
    private static final String CORRELATED = TestEngine.process("<variable name='update' messageType='tns:Request'/>",
        "").replace("<variables>", "<variables>").replace("</variables>",
        "</variables><correlationSets><correlationSet name='order' properties='tns:orderId'/></correlationSets>")
        .replace("createInstance='yes'/>", "createInstance='yes'><correlations><correlation set='order' initiate='yes'/>"
                 + "</correlations></receive>"
                 + "<receive partnerLink='client' operation='update' variable='update'><correlations>"
                 + "<correlation set='order'/></correlations></receive>"
                 + TestEngine.respond("$update.payload/tns:value"));

    /**
     * Sends the request to operation "process" with a timeout of 0, using the receive overload
     * that takes a callback listener; the future completes with whichever of the Message or the
     * Fault arrives.
     */
    private CompletableFuture<Object> callLater(ProcessReference process, Message request) throws Exception {
        final CompletableFuture<Object> answer = new CompletableFuture<Object>();
        engine.container().getInboundDispatcher().receive(request, engine.context(process, "process", 0),
            new InboundCallbackListener() {
                public void onResponse(Message message, CallbackContext context) {
                    answer.complete(message);
                }

                // A fault completes the future normally rather than exceptionally, so callers must
                // know which type to expect before casting.
                public void onFault(Fault fault, CallbackContext context) {
                    answer.complete(fault);
                }
            });
        return answer;
    }

    /** Waits until an instance holds the order's correlation. */
    private void awaitOrder(ProcessReference process, String id) throws InterruptedException {
        // The key is the set name followed by the property QName and value, so id "7" gives
        // "order({urn:test}orderId=7)"; the value comes from the request's id attribute through
        // the WSDL's property alias. The loop has no upper bound.
        while (engine.correlations.find(process, "order({urn:test}orderId=" + id + ")") == null) {
            Thread.sleep(10);
        }
    }

    @Test
    public void correlatedRequestReachesItsInstance() throws Exception {
        ProcessReference process = engine.deploy("p", CORRELATED);
        // Both instances start with operation "process" and then block at their second receive,
        // each keyed by its own orderId.
        CompletableFuture<Object> seven = callLater(process, engine.request(process, "7", "started"));
        CompletableFuture<Object> eight = callLater(process, engine.request(process, "8", "started"));
        // Both correlations must exist before any update is sent; an update that matches no
        // instance is refused, as the next test shows.
        awaitOrder(process, "7");
        awaitOrder(process, "8");
        // The updates go out in the reverse order of the starts, so a correct result depends on
        // routing by orderId and not on arrival order.
        engine.call(process, "update", engine.request(process, "8", "eight"), 10);
        engine.call(process, "update", engine.request(process, "7", "seven"), 10);
        // Instance 7 answers its original "process" call with the value from its own update.
        assertEquals("seven", TestEngine.text((Message) seven.get(10, TimeUnit.SECONDS), "value"));
        assertEquals("eight", TestEngine.text((Message) eight.get(10, TimeUnit.SECONDS), "value"));
    }

    @Test(expected = DispatchException.class)
    public void requestMatchingNoInstanceIsRefused() throws Exception {
        ProcessReference process = engine.deploy("p", CORRELATED);
        // No instance holds order 9, and "update" does not create instances, so the dispatch
        // fails.
        engine.call(process, "update", engine.request(process, "9", "nobody"), 10);
    }

    @Test
    public void opaqueCorrelationNamesTheInstance() throws Exception {
        ProcessReference process = engine.deploy("p", CORRELATED);
        InboundDispatcherContext start = engine.context(process, "process", 10);
        // The START phase asks for the new instance to be created under the given id "instance-1".
        start.setOpaqueCorrelation(new InboundDispatcher.OpaqueCorrelation("instance-1",
            InboundDispatcher.OpaqueCorrelation.ConversationPhase.START));
        final CompletableFuture<Reply> reply = new CompletableFuture<Reply>();
        final Message request = engine.request(process, "5", "started");
        final InboundDispatcherContext startContext = start;
        // receive without a listener returns only when the reply arrives, so it runs on its own
        // thread while the test continues.
        new Thread() {
            public void run() {
                try {
                    reply.complete(engine.container().getInboundDispatcher().receive(request, startContext));
                } catch (DispatchException e) {
                    reply.completeExceptionally(e);
                }
            }
        }.start();
        InboundDispatcherContext next = engine.context(process, "update", 10);
        // CONTINUE with the same id addresses the already running instance.
        next.setOpaqueCorrelation(new InboundDispatcher.OpaqueCorrelation("instance-1",
            InboundDispatcher.OpaqueCorrelation.ConversationPhase.CONTINUE));
        // The instance's state is stored under the opaque id, so its presence shows the instance
        // exists and has saved its state.
        while (engine.states.load("instance-1") == null) {
            Thread.sleep(10);
        }
        // The instance echoes this update's value "by id" as its reply to the START request.
        engine.container().getInboundDispatcher().receive(engine.request(process, "5", "by id"), next);
        assertEquals("by id", TestEngine.text(reply.get(10, TimeUnit.SECONDS).getMessage(), "value"));
    }

    @Test
    public void requestNotAnsweredInTimeGetsTheTimeoutFault() throws Exception {
        // The process waits three seconds before replying, while the call allows only one second.
        ProcessReference process = engine.deploy("p", TestEngine.process("", "<wait><for>'PT3S'</for></wait>"
            + TestEngine.respond("'late'")));
        // A timeout returns a Reply carrying a fault rather than throwing.
        Reply reply = engine.call(process, "process", engine.request(process, "1", "v"), 1);
        assertEquals(BPELConstants.SYSTEM_REQUEST_TIMEOUT, reply.getFault().getName());
    }

    @Test
    public void processEndingWithoutReplyAnswersMissingReply() throws Exception {
        // exit ends the instance before the template's reply activity runs.
        ProcessReference process = engine.deploy("p", TestEngine.process("", "<exit/>"));
        Reply reply = engine.call(process, "process", engine.request(process, "1", "v"), 10);
        assertEquals(BPELConstants.MISSING_REPLY, reply.getFault().getName());
    }

    @Test
    public void oneWayRequestIsAnsweredEmptyWhenTheInstanceEnds() throws Exception {
        // Rewrites the template so that the starting receive uses the one-way "update" operation
        // and the reply becomes an empty activity.
        String oneWay = TestEngine.process("", "").replace("operation='process' variable='request' createInstance",
            "operation='update' variable='request' createInstance").replace(
            "<reply name='Answer' partnerLink='client' operation='process' variable='response'/>", "<empty/>");
        ProcessReference process = engine.deploy("p", oneWay);
        Reply reply = engine.call(process, "update", engine.request(process, "1", "v"), 10);
        // A one-way request is answered with neither a message nor a fault once the instance ends.
        assertNull(reply.getMessage());
        assertNull(reply.getFault());
    }

    @Test(expected = DispatchException.class)
    public void undeployedProcessTakesNoRequest() throws Exception {
        ProcessReference process = engine.deploy("p", TestEngine.process("", TestEngine.respond("'x'")));
        // After undeployment the reference no longer resolves to a deployed process, so the call
        // throws.
        engine.undeploy(process);
        engine.call(process, "process", engine.request(process, "1", "v"), 10);
    }

    @Test
    public void undeclaredVariableIsRefusedAtDeployment() throws Exception {
        try {
            // The added copy reads from 'nope', which neither the template nor the variables
            // argument declares.
            engine.deploy("p", TestEngine.process("", TestEngine.respond("'x'")
                + "<assign><copy><from variable='nope'/><to variable='response'/></copy></assign>"));
            // This is reached only if deploy accepts the process.
            fail();
        } catch (DeploymentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("'nope' is not declared"));
        }
    }

    @Test
    public void correlationSetOfASiblingScopeIsRefusedAtDeployment() throws Exception {
        try {
            // The set 'order' is declared in the first scope but used in a sibling scope, where it
            // is not visible.
            engine.deploy("p", TestEngine.process("", "<scope><correlationSets><correlationSet name='order'"
                + " properties='tns:orderId'/></correlationSets><empty/></scope>"
                + "<scope><receive partnerLink='client' operation='update' variable='request'><correlations>"
                + "<correlation set='order'/></correlations></receive></scope>" + TestEngine.respond("'x'")));
            fail();
        } catch (DeploymentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("correlation set 'order' is not declared"));
        }
    }

    @Test
    public void stepListenerSeesEachActivityStartAndEnd() throws Exception {
        final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
        // The metadata returns this field whenever the container asks for a step listener.
        engine.listener = new ProcessStepListener() {
            public void onEvent(ProcessStepEvent event) {
                if (event instanceof ActivityStepEvent) {
                    // The entry is formatted as the state, then the activity's element local name,
                    // then " in frame <id>" only when the scope frame has an id. The expected list
                    // has no frame suffix, so the frames here have a null id.
                    steps.add(((ActivityStepEvent) event).getState() + " " + event.getSource().getElementName().getLocalPart()
                              + (event.getScopeFrame().getID() == null ? "" : " in frame " + event.getScopeFrame().getID()));
                } else if (event instanceof UpdatedVariablesStepEvent) {
                    // Records the variable names reported in an UPDATED event.
                    steps.add("UPDATED " + ((UpdatedVariablesStepEvent) event).getVariableNames());
                }
            }
        };
        ProcessReference process = engine.deploy("p", TestEngine.process("", "<empty/>" + TestEngine.respond("'x'")));
        engine.call(process, "process", engine.request(process, "1", "v"), 10);
        // Events may still arrive after the reply returns, so the loop polls for up to 500 × 10 ms
        // = 5 s until "END process" is seen.
        for (int i = 0; i < 500 && !steps.contains("END process"); i++) {
            Thread.sleep(10);
        }
        // The receive updates 'request' before it ends, and the template's single respond assign
        // updates 'response'. The empty activity sits between these two activities because the
        // body places it before the respond call.
        assertEquals("[START process, START sequence, START receive, UPDATED [request], END receive, START empty,"
                     + " END empty, START assign, UPDATED [response], END assign, START reply, END reply, END sequence,"
                     + " END process]", steps.toString());
    }
}
