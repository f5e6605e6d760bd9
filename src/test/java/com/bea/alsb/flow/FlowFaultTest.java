package com.bea.alsb.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;

import org.junit.Test;

/**
 * A service the split-join calls cannot be reached: without a handler the fault ends the split-join
 * and the proxy answers with a SOAP fault; a catch-all on the branch's scope replaces the missing
 * answer and the split-join replies as usual.
 */
public class FlowFaultTest {
    /** Deploys the split-join with its price service on a port nobody listens on. */
    private static void deployWithDeadPriceService(FlowKernel k, String project, String flow) throws Exception {
        Flows.deploy(k, project, flow);
        k.commit(project, Ref.makeRef("BusinessService", project, "PriceBS"),
            Flows.httpService(project, "PriceSoap", "http://localhost:" + FlowKernel.freePort() + "/price", ""));
    }

    @Test
    public void faultNotCaughtEndsTheSplitJoinWithAFault() throws Exception {
        FlowKernel k = FlowKernel.get();
        deployWithDeadPriceService(k, "uncaught", Flows.combine("uncaught", ""));

        String[] r = k.post("/uncaught/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>");

        assertEquals(r[1], "500", r[0]);
        assertTrue(r[1], r[1].contains("Fault") && !r[1].contains("<q:combined"));
    }

    @Test
    public void faultCaughtByTheBranchScopeIsReplaced() throws Exception {
        FlowKernel k = FlowKernel.get();
        String flow = Flows.combine("caught", "").replace("<bpel:scope name='PriceBranch'>",
            "<bpel:scope name='PriceBranch'><bpel:faultHandlers><bpel:catchAll><bpel:sequence><bpel:assign name='NoPrice'>"
            + "<bpel:copy><bpel:from><bpel:literal><q:getPriceResponse>no price</q:getPriceResponse></bpel:literal></bpel:from>"
            + "<bpel:to variable='priceOut' part='p'/></bpel:copy></bpel:assign></bpel:sequence></bpel:catchAll></bpel:faultHandlers>");
        deployWithDeadPriceService(k, "caught", flow);

        String[] r = k.post("/caught/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>");

        assertEquals(r[1], "200", r[0]);
        assertTrue(r[1], r[1].contains("<q:price>no price</q:price>") && r[1].contains("<q:name>Name of ORCL</q:name>"));
    }
}
