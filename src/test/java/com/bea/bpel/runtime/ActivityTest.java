/*
 * Deploys small BPEL processes through TestEngine and calls each one with a single-value request,
 * then reads the "value" of the reply. run bundles the deploy, the call and a no-fault check.
 * Partners are test doubles stored in engine.partners under their partner link name. Extensions
 * added to engine.extensions before deployment compile extensionAssignOperation elements. JUnit
 * makes a new instance for each test, so every test starts with a fresh engine with no partners or
 * extensions registered.
 */
package com.bea.bpel.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.state.messaging.Message;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.junit.Test;

/**
 * Each activity kind, run the way the flow runtime runs a process: deployed, then called with a request.
 */
public class ActivityTest {
    private final TestEngine engine = new TestEngine();

    /** An extension of urn:test:ext whose elements the function compiles. */
    private static CompilerExtensionFactory extension(final java.util.function.Function<XmlObject, AssignOperation> compile) {
        // The namespace must match the x: prefix used in the process bodies. Each extension
        // element is passed to the given function, which turns it into the AssignOperation.
        return new CompilerExtensionFactory() {
            public String getNamespace() {
                return "urn:test:ext";
            }

            public SchemaTypeLoader getSchemaTypeLoader() {
                return null;
            }

            public AssignOperation compileAssignOperation(XmlObject extension, CompilationContext context) {
                return compile.apply(extension);
            }
        };
    }

    /**
     * Deploys the body under the name "p" and calls its "process" operation. The fault, if any,
     * becomes the assertion message, and String.valueOf prints "null" when there is none.
     */
    private String run(String variables, String body, String value) throws Exception {
        ProcessReference process = engine.deploy("p", TestEngine.process(variables, body));
        Reply reply = engine.call(process, "process", engine.request(process, "1", value), 10);
        assertFalse(String.valueOf(reply.getFault()), reply.isFault());
        return TestEngine.text(reply.getMessage(), "value");
    }

    /** A partner answering with the upper-cased value of the request. */
    private TestEngine.Partner upperCase(final AtomicInteger calls) {
        // Counts each call, builds the answer from callback.createMessage and puts the upper-cased
        // request value in the payload, so "abc" comes back as "ABC".
        return new TestEngine.Partner() {
            public Object answer(String operation, Message request, OutboundCallbackListener callback) throws Exception {
                calls.incrementAndGet();
                Message response = callback.createMessage();
                response.getPart("payload").setContent(TestEngine.element("<tns:response xmlns:tns='urn:test'><tns:value>"
                    + TestEngine.text(request, "value").toUpperCase() + "</tns:value></tns:response>"));
                return response;
            }
        };
    }

    @Test
    public void receiveAssignReply() throws Exception {
        // For the request value "abc" the process is expected to answer "got abc".
        assertEquals("got abc", run("", TestEngine.respond("concat('got ', $request.payload/tns:value)"), "abc"));
    }

    @Test
    public void invokeStoresThePartnersAnswer() throws Exception {
        engine.partners.put("partnerA", upperCase(new AtomicInteger()));
        // The invoke's output is read back as the reply value: upperCase turns "abc" into "ABC".
        assertEquals("ABC", run("",
            "<invoke partnerLink='partnerA' operation='call' inputVariable='request' outputVariable='response'/>", "abc"));
    }

    @Test
    public void flowRunsItsBranchesInParallel() throws Exception {
        // Both partner links share one Partner. Each call counts the latch down and then waits for
        // the other call. If the flow ran its branches one after another, the first call would
        // wait 5 s alone and its assertTrue would fail inside the partner.
        final CountDownLatch bothCalled = new CountDownLatch(2);
        TestEngine.Partner waitsForTheOther = new TestEngine.Partner() {
            public Object answer(String operation, Message request, OutboundCallbackListener callback) throws Exception {
                bothCalled.countDown();
                assertTrue(bothCalled.await(5, TimeUnit.SECONDS));
                return upperCase(new AtomicInteger()).answer(operation, request, callback);
            }
        };
        engine.partners.put("partnerA", waitsForTheOther);
        engine.partners.put("partnerB", waitsForTheOther);
        // Each branch writes its own variable, and the reply joins them: with "xy" each answer is
        // "XY", giving "XY+XY".
        assertEquals("XY+XY", run("<variable name='a' messageType='tns:Response'/><variable name='b' messageType='tns:Response'/>",
            "<flow>"
            + "<invoke partnerLink='partnerA' operation='call' inputVariable='request' outputVariable='a'/>"
            + "<invoke partnerLink='partnerB' operation='call' inputVariable='request' outputVariable='b'/>"
            + "</flow>"
            + TestEngine.respond("concat($a.payload/tns:value, '+', $b.payload/tns:value)"), "xy"));
    }

    @Test
    public void sequentialForEachRunsOncePerCounterValue() throws Exception {
        // The counter runs from 1 to 3 in order and each pass appends it to acc: x, x1, x12, x123.
        assertEquals("x123", run("<variable name='acc' element='tns:value'/>",
            "<assign><copy><from>$request.payload/tns:value</from><to variable='acc'/></copy></assign>"
            + "<forEach counterName='i' parallel='no'><startCounterValue>1</startCounterValue>"
            + "<finalCounterValue>3</finalCounterValue><scope>"
            + "<assign><copy><from>concat($acc, $i)</from><to variable='acc'/></copy></assign>"
            + "</scope></forEach>"
            + TestEngine.respond("string($acc)"), "x"));
    }

    @Test
    public void parallelForEachStopsAtItsCompletionCondition() throws Exception {
        // calls counts partner invocations. With four counter values and a completion condition of
        // four branches, the test expects exactly four calls. Each branch declares its own "out"
        // in its scope, so the parallel branches do not share an output variable.
        AtomicInteger calls = new AtomicInteger();
        engine.partners.put("partnerA", upperCase(calls));
        run("", "<forEach counterName='i' parallel='yes'><startCounterValue>1</startCounterValue>"
            + "<finalCounterValue>4</finalCounterValue>"
            + "<completionCondition><branches>4</branches></completionCondition><scope>"
            + "<variables><variable name='out' messageType='tns:Response'/></variables>"
            + "<invoke partnerLink='partnerA' operation='call' inputVariable='request' outputVariable='out'/>"
            + "</scope></forEach>" + TestEngine.respond("'done'"), "v");
        assertEquals(4, calls.get());
    }

    @Test
    public void ifTakesTheFirstBranchWhoseConditionHolds() throws Exception {
        // "b" fails the first condition and matches the elseif, so only "second" is answered.
        String body = "<if><condition>$request.payload/tns:value = 'a'</condition>" + TestEngine.respond("'first'")
                      + "<elseif><condition>$request.payload/tns:value = 'b'</condition>" + TestEngine.respond("'second'")
                      + "</elseif><else>" + TestEngine.respond("'other'") + "</else></if>";
        assertEquals("second", run("", body, "b"));
    }

    @Test
    public void ifWithoutMatchingBranchTakesTheElse() throws Exception {
        // "z" matches no condition, so the else answers.
        String body = "<if><condition>$request.payload/tns:value = 'a'</condition>" + TestEngine.respond("'first'")
                      + "<else>" + TestEngine.respond("'other'") + "</else></if>";
        assertEquals("other", run("", body, "z"));
    }

    @Test
    public void whileRepeatsWhileItsConditionHolds() throws Exception {
        // The condition is escaped as &lt; because it sits inside XML. Starting from "a", the loop
        // appends until the length reaches 4: a, aa, aaa, aaaa.
        assertEquals("aaaa", run("<variable name='acc' element='tns:value'/>",
            "<assign><copy><from>$request.payload/tns:value</from><to variable='acc'/></copy></assign>"
            + "<while><condition>string-length($acc) &lt; 4</condition>"
            + "<assign><copy><from>concat($acc, 'a')</from><to variable='acc'/></copy></assign></while>"
            + TestEngine.respond("string($acc)"), "a"));
    }

    @Test
    public void waitWaitsForItsDuration() throws Exception {
        // PT0.3S is an XML Schema duration of 300 ms, so the call must take at least that long by
        // the wall clock.
        long start = System.currentTimeMillis();
        run("", "<wait><for>'PT0.3S'</for></wait>" + TestEngine.respond("'late'"), "v");
        assertTrue(System.currentTimeMillis() - start >= 300);
    }

    @Test
    public void copyToAnUninitializedPartTakesTheSourceElement() throws Exception {
        // The response payload has not been set before the copy, and the copy is expected to give
        // it the whole request payload element, whose value is "v".
        assertEquals("v", run("", "<assign><copy><from>$request.payload</from><to variable='response' part='payload'/>"
            + "</copy></assign>", "v"));
    }

    @Test
    public void extensionAssignOperationWritesItsOutputVariable() throws Exception {
        // The compiler reads the element's "in" and "out" attributes. The operation it returns
        // upper-cases the input's tns:value and appends "!", so "hi" becomes "HI!".
        engine.extensions.add(extension(new java.util.function.Function<XmlObject, AssignOperation>() {
            public AssignOperation apply(XmlObject extension) {
                XmlCursor cursor = extension.newCursor();
                final String in = cursor.getAttributeText(new javax.xml.namespace.QName("in"));
                final String out = cursor.getAttributeText(new javax.xml.namespace.QName("out"));
                // The cursor is only needed to read the attributes, so it is disposed before the
                // operation is returned.
                cursor.dispose();
                return new AssignOperation() {
                    public Object evaluate(AssignOperationContext context) throws EvaluationException {
                        // "in" holds "request.payload" as written in the attribute, and is passed
                        // to getVariableValue unchanged.
                        XmlObject request = (XmlObject) context.getVariableValue(in);
                        try {
                            return TestEngine.element("<tns:response xmlns:tns='urn:test'><tns:value>"
                                + request.selectPath("declare namespace t='urn:test' ./t:value")[0].newCursor().getTextValue()
                                  .toUpperCase() + "!</tns:value></tns:response>");
                        } catch (Exception e) {
                            // Any failure is wrapped in the EvaluationException that evaluate
                            // declares.
                            throw new EvaluationException(e.getMessage(), e);
                        }
                    }

                    // The operation declares one input and the output "out", and is neither
                    // read-only nor in-place.
                    public Set<String> getInputVars() {
                        return Collections.singleton(in);
                    }

                    public String getOutputVar() {
                        return out;
                    }

                    public boolean isReadOnly() {
                        return false;
                    }

                    public boolean isInPlaceUpdate() {
                        return false;
                    }
                };
            }
        }));
        assertEquals("HI!", run("", "<assign><extensionAssignOperation>"
            + "<x:upper xmlns:x='urn:test:ext' in='request.payload' out='response.payload'/>"
            + "</extensionAssignOperation></assign>", "hi"));
    }

    @Test
    public void inPlaceOperationOnAWholeMessageChangesItsOwnCopy() throws Exception {
        // The two latches order the branches. "change" sets the payload and signals changed, then
        // waits on looked. "look" waits for changed, reads response.payload, records it and
        // signals looked. Only then does change throw. The test expects "unset": the part that
        // change wrote is not visible to the concurrent look. Each wait gives up after 10 s.
        final CountDownLatch changed = new CountDownLatch(1);
        final CountDownLatch looked = new CountDownLatch(1);
        final AtomicReference<String> seen = new AtomicReference<String>();
        engine.extensions.add(extension(new java.util.function.Function<XmlObject, AssignOperation>() {
            public AssignOperation apply(XmlObject extension) {
                XmlCursor cursor = extension.newCursor();
                // The element's local name picks the role: x:change or x:look.
                final boolean change = cursor.getName().getLocalPart().equals("change");
                cursor.dispose();
                return new AssignOperation() {
                    public Object evaluate(AssignOperationContext context) throws EvaluationException {
                        try {
                            if (change) {
                                // sets a part of the whole response message, then fails
                                Message response = (Message) context.getVariableValue("response");
                                response.getPart("payload").setContent(TestEngine.element(
                                    "<tns:response xmlns:tns='urn:test'><tns:value>half</tns:value></tns:response>"));
                                changed.countDown();
                                looked.await(10, TimeUnit.SECONDS);
                                // Throwing only after looked is signalled makes the failure come
                                // after the other branch has read the part.
                                throw new EvaluationException("failed midway");
                            }
                            changed.await(10, TimeUnit.SECONDS);
                            XmlObject payload = (XmlObject) context.getVariableValue("response.payload");
                            // A null part is recorded as "unset".
                            seen.set(payload == null ? "unset" : payload.xmlText());
                            looked.countDown();
                            return null;
                        } catch (EvaluationException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new EvaluationException(e.getMessage(), e);
                        }
                    }

                    public Set<String> getInputVars() {
                        // change declares the whole "response" message as its input and updates it
                        // in place; look reads only its payload part and is read-only.
                        return Collections.singleton(change ? "response" : "response.payload");
                    }

                    public String getOutputVar() {
                        return change ? "response" : null;
                    }

                    public boolean isReadOnly() {
                        return !change;
                    }

                    public boolean isInPlaceUpdate() {
                        return change;
                    }
                };
            }
        }));
        // catchAll catches the failure and answers 'caught'. The reply is not checked; the test
        // rests on what look saw.
        run("", "<scope><faultHandlers><catchAll>" + TestEngine.respond("'caught'") + "</catchAll></faultHandlers><flow>"
            + "<assign><extensionAssignOperation><x:change xmlns:x='urn:test:ext'/></extensionAssignOperation></assign>"
            + "<assign><extensionAssignOperation><x:look xmlns:x='urn:test:ext'/></extensionAssignOperation></assign>"
            + "</flow></scope>", "v");
        assertEquals("unset", seen.get());
    }

    /**
     * No extension is registered for urn:test:unknown, so deployment itself is expected to throw
     * and no call is made.
     */
    @Test(expected = com.bea.bpel.deployment.DeploymentException.class)
    public void extensionWithoutCompilerIsRefused() throws Exception {
        engine.deploy("p", TestEngine.process("", "<assign><extensionAssignOperation>"
            + "<x:upper xmlns:x='urn:test:unknown'/></extensionAssignOperation></assign>"));
    }
}
