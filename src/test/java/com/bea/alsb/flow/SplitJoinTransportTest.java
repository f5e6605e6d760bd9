package com.bea.alsb.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;

import org.junit.Test;

/**
 * A business service over the flow transport runs a split-join that calls two bus services in parallel
 * and combines their answers; a proxy routing to the business service gets the combined answer. A split-join
 * calls a proxy of the local transport as it calls a business service.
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

    @Test
    public void splitJoinCallsAProxyOnTheLocalTransport() throws Exception {
        FlowKernel k = FlowKernel.get();
        k.commit("sjl", Flows.wsdlRef("sjl"), Flows.wsdlEntry(), Ref.makeRef("ProxyService", "sjl", "PriceLocal"),
            Flows.localProxy("sjl", "PriceSoap", "<q:getPriceResponse xmlns:q='urn:q'>local {data($body/*)}</q:getPriceResponse>"));
        Flows.deploy(k, "sjl", Flows.combine("sjl", "").replace("ref='sjl/PriceBS' isProxy='false'", "ref='sjl/PriceLocal' isProxy='true'"));

        String[] r = k.post("/sjl/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>");

        assertEquals(r[1], "200", r[0]);
        assertTrue(r[1], r[1].contains("<q:price>local ORCL</q:price>") && r[1].contains("<q:name>Name of ORCL</q:name>"));
    }
}
