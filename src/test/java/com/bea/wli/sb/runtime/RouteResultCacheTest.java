/*
 * A local HttpServer on a free port plays the backend and numbers each answer by how many requests
 * it has received, so a response shows whether it was computed fresh or replayed from the cache.
 * One commit deploys a business service with result caching over that backend and a proxy that
 * routes to it. Four posts through the proxy are then checked against the call numbers and the
 * recorded request count.
 */
package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.XML_BINDING;
import static com.bea.wli.sb.runtime.Kernel.bizRef;
import static com.bea.wli.sb.runtime.Kernel.business;
import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.route;
import static com.bea.wli.sb.runtime.Kernel.router;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/**
 * Result caching of a business service that a proxy routes to: the answer to a request whose
 * cache token (from the request's body) was answered within the time to live comes from the
 * cache; another token, or a request without one, goes to the backend.
 */
public class RouteResultCacheTest
{
    @Test
    public void secondRequestOfATokenAnsweredFromTheCache() throws Exception
    {
        // The server's handler thread writes this list while the test thread reads it, so it must
        // be thread-safe.
        final List<String> calls = new CopyOnWriteArrayList<String>();
        HttpServer backend = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        backend.createContext("/quote", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            calls.add(request);
            // The size is read after the add, so the first request gets call='1' and the second
            // backend call gets '2'.
            byte[] answer = ("<price call='" + calls.size() + "'/>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        backend.start();
        try
        {
            // The token is the string value of quote/symbol. The time to live, PT60S, is sixty
            // seconds, far longer than the test runs.
            String caching = "<ser:resultCaching isSupported='true' isEnabled='true'>"
                + "<ser:tokenExpression><con1:xqueryText>string($body/quote/symbol)</con1:xqueryText></ser:tokenExpression>"
                + "<ser:ttlExpression source='request'><ser:xqueryText>'PT60S'</ser:xqueryText></ser:ttlExpression>"
                + "</ser:resultCaching>";
            Kernel k = Kernel.get();
            k.commit("cached", bizRef("cached", "Quotes"),
                business(XML_BINDING + caching, "http://localhost:" + backend.getAddress().getPort() + "/quote"),
                proxyRef("cached", "front"), proxy("/cached/front", XML_BINDING, router(null, null, route(bizRef("cached", "Quotes")))));

            String orcl = k.post("/cached/front", "<quote><symbol>ORCL</symbol></quote>", "text/xml").body;
            String again = k.post("/cached/front", "<quote><symbol>ORCL</symbol></quote>", "text/xml").body;
            String ibm = k.post("/cached/front", "<quote><symbol>IBM</symbol></quote>", "text/xml").body;
            Kernel.Response empty = k.post("/cached/front", "<quote/>", "text/xml");

            // ORCL twice gets call 1 both times, and IBM is a new token that gets call 2. The
            // request without a symbol also goes through, which makes three backend calls: ORCL,
            // IBM and the empty quote.
            assertTrue(orcl, orcl.contains("call=\"1\""));
            assertTrue(again, again.contains("call=\"1\""));
            assertTrue(ibm, ibm.contains("call=\"2\""));
            assertEquals(empty.body, 200, empty.status);
            assertEquals(calls.toString(), 3, calls.size());
        }
        finally
        {
            // Stops at once, even when an assertion failed.
            backend.stop(0);
        }
    }
}
