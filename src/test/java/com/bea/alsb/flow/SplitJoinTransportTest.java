package com.bea.alsb.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;

import org.junit.Test;

/**
 * A business service over the flow transport runs a split-join that calls two bus services in parallel
 * and combines their answers; a proxy routing to the business service gets the combined answer.
 */
public class SplitJoinTransportTest {
    @Test
    public void proxyGetsTheCombinedAnswerOfTheSplitJoin() throws Exception {
        FlowKernel k = FlowKernel.get();
        Flows.deploy(k, "sj", Flows.combine("sj", ""));

        String[] r = k.post("/sj/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>");

        assertEquals(r[1], "200", r[0]);
        assertTrue(r[1], r[1].matches("(?s).*<q:combined[^>]*>\\s*<q:price>42 ORCL</q:price>\\s*<q:name>Name of ORCL</q:name>\\s*</q:combined>.*"));
    }
}
