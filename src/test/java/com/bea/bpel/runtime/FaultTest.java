/*
 * partnerA always answers with the fault tns:failed, whose payload reason is "no stock". Each test
 * deploys a process and calls it once, then reads the Reply: either a value from its message, or
 * the fault name and data. Unlike ActivityTest's helper, run does not check for faults, so tests
 * can inspect them.
 */
package com.bea.bpel.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Test;

/**
 * Faults: raised by partners and by throw, caught by a scope's handlers or not caught at all.
 */
public class FaultTest {
    private static final QName FAILED = new QName("urn:test", "failed");

    private final TestEngine engine = new TestEngine();

    @Before
    public void partnerFails() {
        // @Before runs before every test, so each one starts with a failing partnerA; the dispatch
        // test removes it.
        engine.partners.put("partnerA", new TestEngine.Partner() {
            public Object answer(String operation, Message request, OutboundCallbackListener callback) throws Exception {
                // The fault is created with the callback and named FAILED, and its data carries
                // the reason in the "payload" part.
                Fault fault = callback.createFault(FAILED);
                fault.getData().getPart("payload").setContent(TestEngine.element(
                    "<tns:error xmlns:tns='urn:test'><tns:reason>no stock</tns:reason></tns:error>"));
                return fault;
            }
        });
    }

    private Reply run(String variables, String body) throws Exception {
        ProcessReference process = engine.deploy("p", TestEngine.process(variables, body));
        return engine.call(process, "process", engine.request(process, "1", "v"), 10);
    }

    /**
     * A call to partnerA that always faults; the tests differ in how that fault is handled.
     */
    private static final String INVOKE =
        "<invoke partnerLink='partnerA' operation='call' inputVariable='request' outputVariable='response'/>";

    @Test
    public void faultCaughtByScope() throws Exception {
        // The catch names the fault and binds its data to "error" as a tns:Error message, so the
        // reply can quote the reason: "caught: no stock".
        Reply reply = run("", "<scope><faultHandlers>"
            + "<catch faultName='tns:failed' faultVariable='error' faultMessageType='tns:Error'>"
            + TestEngine.respond("concat('caught: ', $error.payload/tns:reason)") + "</catch>"
            + "</faultHandlers>" + INVOKE + "</scope>");
        assertEquals("caught: no stock", TestEngine.text(reply.getMessage(), "value"));
    }

    @Test
    public void faultNotCaughtIsTheReply() throws Exception {
        // The only handler is for tns:other, so tns:failed leaves the scope and becomes the reply,
        // with its name and data intact.
        Reply reply = run("", "<scope><faultHandlers><catch faultName='tns:other'>" + TestEngine.respond("'no'")
            + "</catch></faultHandlers>" + INVOKE + "</scope>");
        assertTrue(reply.isFault());
        assertEquals(FAILED, reply.getFault().getName());
        assertEquals("no stock", TestEngine.text(reply.getFault().getData(), "reason"));
    }

    @Test
    public void catchAllTakesAnyFault() throws Exception {
        Reply reply = run("", "<scope><faultHandlers><catchAll>" + TestEngine.respond("'all'")
            + "</catchAll></faultHandlers><throw faultName='tns:oops'/></scope>");
        assertEquals("all", TestEngine.text(reply.getMessage(), "value"));
    }

    @Test
    public void rethrowPassesTheCaughtFaultOn() throws Exception {
        // rethrow passes on the original fault, so the caller sees tns:oops rather than a new
        // fault.
        Reply reply = run("", "<scope><faultHandlers><catchAll><rethrow/></catchAll></faultHandlers>"
            + "<throw faultName='tns:oops'/></scope>");
        assertEquals(new QName("urn:test", "oops"), reply.getFault().getName());
    }

    @Test
    public void innerScopeCatchesBeforeOuterScope() throws Exception {
        // Both scopes could handle tns:failed; the inner scope's handler is expected to answer.
        Reply reply = run("", "<scope><faultHandlers><catchAll>" + TestEngine.respond("'outer'") + "</catchAll></faultHandlers>"
            + "<scope><faultHandlers><catch faultName='tns:failed'>" + TestEngine.respond("'inner'") + "</catch></faultHandlers>"
            + INVOKE + "</scope></scope>");
        assertEquals("inner", TestEngine.text(reply.getMessage(), "value"));
    }

    @Test
    public void faultInOneFlowBranchReachesTheEnclosingScope() throws Exception {
        // One branch throws while the other waits 5 s, and the enclosing scope's handler is
        // expected to answer "branch".
        Reply reply = run("", "<scope><faultHandlers><catch faultName='tns:oops'>" + TestEngine.respond("'branch'")
            + "</catch></faultHandlers><flow><throw faultName='tns:oops'/><wait><for>'PT5S'</for></wait></flow></scope>");
        assertEquals("branch", TestEngine.text(reply.getMessage(), "value"));
    }

    @Test
    public void replyCanAnswerWithAFault() throws Exception {
        // The caught fault data is copied into "error", and the reply sends it as a fault named
        // tns:failed, so the caller gets the same name and reason as the partner sent.
        Reply reply = run("<variable name='error' messageType='tns:Error'/>", "<scope><faultHandlers>"
            + "<catch faultName='tns:failed' faultVariable='caught' faultMessageType='tns:Error'>"
            + "<sequence><assign><copy><from variable='caught'/><to variable='error'/></copy></assign>"
            + "<reply partnerLink='client' operation='process' variable='error' faultName='tns:failed'/></sequence>"
            + "</catch></faultHandlers>" + INVOKE + "</scope>");
        assertEquals(FAILED, reply.getFault().getName());
        assertEquals("no stock", TestEngine.text(reply.getFault().getData(), "reason"));
    }

    @Test
    public void failedReplyLeavesTheRequestToTheFaultHandler() throws Exception {
        // "unset" is never assigned, so the reply fails inside the scope. catchAll then answers
        // "handled", and the request still gets a reply.
        Reply reply = run("<variable name='unset' element='tns:response'/>", "<scope><faultHandlers><catchAll>"
            + TestEngine.respond("'handled'") + "</catchAll></faultHandlers>"
            + "<reply partnerLink='client' operation='process' variable='unset'/></scope>");
        assertEquals("handled", TestEngine.text(reply.getMessage(), "value"));
    }

    @Test
    public void selectionFailureWhenAQuerySelectsNothing() throws Exception {
        // The request has no tns:missing element, so the from-query selects nothing, and the
        // uncaught result is the standard selection failure fault.
        Reply reply = run("", "<assign><copy><from>$request.payload/tns:missing</from>"
            + "<to variable='response' part='payload'/></copy></assign>");
        assertEquals(BPELConstants.SELECTION_FAILURE, reply.getFault().getName());
    }

    @Test
    public void dispatchFailureIsAnInvokeExecutionFault() throws Exception {
        // With no partner registered for partnerA, the invoke cannot be dispatched, and the caller
        // gets the system invoke execution fault.
        engine.partners.clear();
        Reply reply = run("", INVOKE);
        assertEquals(BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT, reply.getFault().getName());
    }
}
