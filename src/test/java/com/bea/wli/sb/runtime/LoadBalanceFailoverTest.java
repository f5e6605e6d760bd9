/*
 * Deploys two proxies that answer with their own name, three business services that differ in how
 * many of their two URIs are down, and one proxy routing to each business service. The tests then
 * check spreading, failover and total failure over HTTP. deploy runs once before the tests, and
 * all three tests post to the proxies it commits in one session.
 */
package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.XML_BINDING;
import static com.bea.wli.sb.runtime.Kernel.bizRef;
import static com.bea.wli.sb.runtime.Kernel.business;
import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.route;
import static com.bea.wli.sb.runtime.Kernel.router;
import static com.bea.wli.sb.runtime.Kernel.xpath;
import static com.bea.wli.sb.runtime.Kernel.xquery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A business service with two URIs: requests are spread over both (round robin), a URI that is
 * down is failed over, and when every URI is down the route fails with a connection error.
 */
public class LoadBalanceFailoverTest
{
    private static Kernel k;

    /**
     * A router whose request stage replaces the body with <served-by>name</served-by> and that has
     * no route node, so each proxy answers with its own name.
     */
    private static String answering(String name)
    {
        return router("<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location>"
            + "<con2:expr>" + xquery("<served-by>" + name + "</served-by>") + "</con2:expr></con2:replace>", null, null);
    }

    @BeforeClass
    public static void deploy() throws Exception
    {
        k = Kernel.get();
        // A port found free and then released: nothing listens on it, so URIs at it refuse
        // connections.
        int down = Kernel.freePort();
        String base = "http://localhost:" + k.port;
        k.commit("lb",
            proxyRef("lb", "A"), proxy("/lb/a", XML_BINDING, answering("a")),
            proxyRef("lb", "B"), proxy("/lb/b", XML_BINDING, answering("b")),
            bizRef("lb", "Both"), business(XML_BINDING, base + "/lb/a", base + "/lb/b"),
            bizRef("lb", "OneDown"), business(XML_BINDING, "http://localhost:" + down + "/lb/x", base + "/lb/b"),
            bizRef("lb", "AllDown"), business(XML_BINDING, "http://localhost:" + down + "/lb/x", "http://localhost:" + down + "/lb/y"),
            proxyRef("lb", "ToBoth"), proxy("/lb/both", XML_BINDING, router(null, null, route(bizRef("lb", "Both")))),
            proxyRef("lb", "ToOneDown"), proxy("/lb/onedown", XML_BINDING, router(null, null, route(bizRef("lb", "OneDown")))),
            proxyRef("lb", "ToAllDown"), proxy("/lb/alldown", XML_BINDING, router(null, null, route(bizRef("lb", "AllDown")))));
    }

    @Test
    public void requestsAreSpreadOverTheUris() throws Exception
    {
        Set<String> servers = new HashSet<String>();
        for (int i = 0; i < 4; i++)
        {
            Kernel.Response r = k.post("/lb/both", "<q/>", "text/xml");
            assertEquals(200, r.status);
            // The regex, with (?s) so that . also crosses newlines, reduces the body to the name
            // inside served-by, a or b.
            servers.add(r.body.replaceAll("(?s).*<served-by>(\\w+)</served-by>.*", "$1"));
        }
        // Four requests over two URIs in round robin should reach both proxies, giving two
        // distinct names.
        assertEquals(2, servers.size());
    }

    @Test
    public void uriThatIsDownIsFailedOver() throws Exception
    {
        // Every request must end at b, whichever URI the round robin picks first.
        for (int i = 0; i < 3; i++)
        {
            Kernel.Response r = k.post("/lb/onedown", "<q/>", "text/xml");
            assertEquals(200, r.status);
            assertTrue(r.body, r.body.contains("<served-by>b</served-by>"));
        }
    }

    @Test
    public void allUrisDownFailTheRouteWithConnectionError() throws Exception
    {
        Kernel.Response r = k.post("/lb/alldown", "<q/>", "text/xml");

        assertEquals(500, r.status);
        // The 500 body carries the fault's error code, checked as text.
        assertTrue(r.body, r.body.contains("<con:errorCode>BEA-380002</con:errorCode>"));
    }
}
