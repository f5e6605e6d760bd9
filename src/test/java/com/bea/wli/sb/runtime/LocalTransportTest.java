package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.XML_BINDING;
import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.route;
import static com.bea.wli.sb.runtime.Kernel.router;
import static com.bea.wli.sb.runtime.Kernel.xpath;
import static com.bea.wli.sb.runtime.Kernel.xquery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A proxy routes to a proxy of the local transport (reached without a transport of its own), whose
 * answer comes back through the first.
 */
public class LocalTransportTest
{
    @Test
    public void proxyRoutesToLocalProxy() throws Exception
    {
        Kernel k = Kernel.get();
        String local = router(
            "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
                + xquery("<local total='{sum($body/order/item/@price)}'/>") + "</con2:expr></con2:replace>", null, null);
        String front = router(null,
            "<con2:assign varName='reply'><con2:expr>" + xquery("string($body/local/@total)") + "</con2:expr></con2:assign>"
                + "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
                + xquery("<total>{$reply}</total>") + "</con2:expr></con2:replace>",
            route(proxyRef("local", "Pricing")));
        k.commit("local",
            proxyRef("local", "Pricing"), proxy(null, XML_BINDING, local),
            proxyRef("local", "Front"), proxy("/local/front", XML_BINDING, front));

        Kernel.Response r = k.post("/local/front", "<order><item price='2'/><item price='3'/></order>", "text/xml");

        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("<total>5</total>"));
    }

    @Test
    public void localProxyIsNotServedOverHttp() throws Exception
    {
        Kernel k = Kernel.get();
        k.commit("local2",
            proxyRef("local2", "Hidden"), proxy(null, XML_BINDING, router(null, null, null)),
            proxyRef("local2", "Shown"), proxy("/local2/Shown", XML_BINDING, router(null, null, null)));

        assertEquals(200, k.post("/local2/Shown", "<a/>", "text/xml").status);
        assertEquals(404, k.post("/local2/Hidden", "<a/>", "text/xml").status);
    }
}
