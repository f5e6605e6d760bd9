/*
 * Each test commits a REST proxy to the kernel from Kernel.get() and then calls it over HTTP with
 * send or post. The proxy's binding embeds the WADL constant, and the flow built by router shapes
 * the answer. The first test checks that the operation reaching the flow comes from the WADL
 * method's soa:name. The second checks that a commit with a broken WADL throws and leaves nothing
 * served at its path.
 */
package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.router;
import static com.bea.wli.sb.runtime.Kernel.xpath;
import static com.bea.wli.sb.runtime.Kernel.xquery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * A REST proxy whose binding holds a WADL: its HTTP transport generates a JAX-RS resource class
 * from the WADL, which takes GET (with a query parameter) and POST (with an XML entity) below the
 * proxy's path and hands each, with its operation, to the proxy's message flow.
 */
public class RestProxyFromWadlTest
{
    /**
     * Two methods on resource path 'orders': GET takes a query parameter id, and POST takes an XML
     * entity. soa:name gives each method its operation name.
     */
    private static final String WADL = "<bnd:wadl><application xmlns='http://wadl.dev.java.net/2009/02' xmlns:soa='http://www.oracle.com/soa/rest'"
        + " xmlns:xsd='http://www.w3.org/2001/XMLSchema'><resources><resource path='orders'>"
        + "<method name='GET' soa:name='getOrder'><request><param name='id' style='query' type='xsd:string'/></request>"
        + "<response status='200'><representation mediaType='application/xml'/></response></method>"
        + "<method name='POST' soa:name='addOrder'><request><representation mediaType='application/xml'/></request>"
        + "<response status='200'><representation mediaType='application/xml'/></response></method>"
        + "</resource></resources></application></bnd:wadl>";

    @Test
    public void restProxyAnswersGetAndPost() throws Exception
    {
        Kernel k = Kernel.get();
        // The flow replaces the contents of $body with an answer element whose op attribute is
        // $operation. The response then shows which WADL method was chosen and, for POST, the
        // entity that passed through.
        String flow = router("<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
            + xquery("<answer op='{$operation}'>{$body/node()}</answer>") + "</con2:expr></con2:replace>", null, null);
        k.commit("rest", proxyRef("rest", "Orders"),
            proxy("/rest", "<ser:binding type='REST' xsi:type='bnd:RestBindingType'>" + WADL + "</ser:binding>", flow));

        Kernel.Response get = k.send("GET", "/rest/orders?id=7", null, null);
        assertEquals(get.body, 200, get.status);
        assertTrue(get.body, get.body.contains("op=\"getOrder\""));

        Kernel.Response post = k.post("/rest/orders", "<order><item>pen</item></order>", "application/xml");
        assertEquals(post.body, 200, post.status);
        assertTrue(post.body, post.body.contains("op=\"addOrder\""));
        assertTrue(post.body, post.body.contains("<item>pen</item>"));
    }

    @Test
    public void proxyWithInvalidWadlIsRefused() throws Exception
    {
        Kernel k = Kernel.get();
        // Only the POST method's request has this exact text, since GET's request holds a param.
        // The result is a WADL whose POST has no request at all.
        String wadl = WADL.replace("<request><representation mediaType='application/xml'/></request>", "");
        try
        {
            k.commit("rest", proxyRef("rest", "Broken"),
                proxy("/rest/broken", "<ser:binding type='REST' xsi:type='bnd:RestBindingType'>" + wadl + "</ser:binding>", router(null, null, null)));
            fail("a WADL method without a request was taken");
        }
        catch (Exception e)
        {
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("REST binding: a request is required"));
        }
        // After the refused commit, nothing answers below the proxy's path.
        assertEquals(404, k.send("GET", "/rest/broken/orders", null, null).status);
    }
}
