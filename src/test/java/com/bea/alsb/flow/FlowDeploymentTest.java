/*
 * Both tests deploy through committed sessions on the shared kernel and check the result from
 * outside. They look at the front proxy's answers and, after deletion, at the flow container's
 * dispatcher, which must refuse to create a message for a process that is no longer deployed. A
 * flow refused at commit must be absent from the core configuration.
 */
package com.bea.alsb.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.flow.container.FlowContainer;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.DispatchException;
import com.bea.wli.config.Ref;
import com.bea.wli.config.session.SessionConflictException;

import javax.xml.namespace.QName;

import org.junit.Test;

/**
 * A split-join is deployed when it is created, redeployed when it changes and undeployed when it is
 * deleted; a split-join naming a variable it does not declare is refused at commit.
 */
public class FlowDeploymentTest {
    /**
     * The message type passed to the dispatcher's createMessage.
     */
    private static final QName REQUEST = new QName("urn:q", "combineRequest");

    @Test
    public void deployRedeployAndUndeploy() throws Exception {
        FlowKernel k = FlowKernel.get();
        Flows.deploy(k, "dep", Flows.combine("dep", ""));
        assertTrue(k.post("/dep/front", "<q:combine xmlns:q='urn:q'>A</q:combine>")[1].contains("<q:price>42 A</q:price>"));

        // the changed split-join asks both services about the request's text twice over
        k.commit("dep", Flows.flowRef("dep"), Flows.combine("dep", "", "concat($request.p, $request.p)", ""));
        // concat doubles the request text 'b' to 'bb', so both answers must reflect the new
        // expression.
        String[] r = k.post("/dep/front", "<q:combine xmlns:q='urn:q'>b</q:combine>");
        assertTrue(r[1], r[1].contains("<q:price>42 bb</q:price>") && r[1].contains("<q:name>Name of bb</q:name>"));

        ProcessReference process = new ProcessReference(Flows.flowRef("dep").getFullName());
        // Succeeds while the split-join is deployed; the same call after deletion must throw.
        FlowContainer.getInstance().getDispatcher().createMessage(process, REQUEST);
        // The proxy, the business service and the split-join are all deleted in one session.
        k.delete(Ref.makeRef("ProxyService", "dep", "Front"), Ref.makeRef("BusinessService", "dep", "CombineBS"), Flows.flowRef("dep"));
        try {
            FlowContainer.getInstance().getDispatcher().createMessage(process, REQUEST);
            fail("the deleted split-join is still deployed");
        } catch (DispatchException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("not deployed"));
        }
    }

    @Test
    public void flowWithBadVariableReferenceIsRefused() throws Exception {
        FlowKernel k = FlowKernel.get();
        // Points one invoke's input at a variable name the flow does not declare.
        String bad = Flows.combine("bad", "").replace("inputVariable='nameIn'", "inputVariable='nameInput'");
        try {
            Flows.deploy(k, "bad", bad);
            fail("a split-join with an undeclared variable was committed");
        } catch (SessionConflictException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("nameInput") && e.getMessage().contains("is not declared"));
        }
        // The commit failed and its session was discarded, so the core configuration (null
        // session) has no such flow.
        assertEquals(false, k.configService().getConfigContext(null).getConfigMBean().exists(Flows.flowRef("bad")));
    }
}
