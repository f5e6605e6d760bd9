/*
 * Each test runs a JDK HttpServer on a free port as the price service and deploys the combine
 * split-join. It then recommits the project's PriceBS so that it points at that server with result
 * caching switched on. The first test counts the calls the server receives across three requests.
 * The second has the server answer with no body and checks that a reply still comes back. The stub
 * is stopped in finally.
 */
package com.bea.alsb.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * A business service the split-join calls caches its results: a second identical call within the time
 * to live is answered from the cache, without a request to the service.
 */
public class FlowResultCacheTest {
    /**
     * The cache key is the text of the body's first child, which is the symbol. The time to live
     * is a 60-second duration taken from the request side.
     */
    private static final String CACHING = "<ser:resultCaching isSupported='true' isEnabled='true'>"
        + "<ser:tokenExpression><con1:xqueryText>string($body/*)</con1:xqueryText></ser:tokenExpression>"
        + "<ser:ttlExpression source='request'><ser:xqueryText>'PT60S'</ser:xqueryText></ser:ttlExpression>"
        + "</ser:resultCaching>";

    @Test
    public void secondIdenticalCallIsAnsweredFromTheCache() throws Exception {
        // Counts the requests the stub actually receives.
        final AtomicInteger calls = new AtomicInteger();
        HttpServer prices = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        prices.createContext("/price", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // Takes the text inside a getPrice element, with or without a namespace prefix.
            String symbol = request.replaceAll("(?s).*<(\\w+:)?getPrice[^>]*>([^<]*)<.*", "$2");
            // The price is 10 times the call number: the first uncached call answers 10 and the
            // next uncached call answers 20. A repeated 10 for ORCL therefore shows the cache
            // answered.
            byte[] answer = ("<soapenv:Envelope xmlns:soapenv='" + FlowKernel.SOAP + "'><soapenv:Body>"
                + "<q:getPriceResponse xmlns:q='urn:q'>" + (calls.incrementAndGet() * 10) + " " + symbol
                + "</q:getPriceResponse></soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream os = exchange.getResponseBody();
            os.write(answer);
            os.close();
        });
        prices.start();
        try {
            FlowKernel k = FlowKernel.get();
            Flows.deploy(k, "cache", Flows.combine("cache", ""));
            k.commit("cache", Ref.makeRef("BusinessService", "cache", "PriceBS"), Flows.httpService("cache", "PriceSoap",
                "http://localhost:" + prices.getAddress().getPort() + "/price", CACHING));

            String first = k.post("/cache/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>")[1];
            String second = k.post("/cache/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>")[1];
            String other = k.post("/cache/front", "<q:combine xmlns:q='urn:q'>IBM</q:combine>")[1];

            assertTrue(first, first.contains("<q:price>10 ORCL</q:price>"));
            assertTrue(second, second.contains("<q:price>10 ORCL</q:price>"));
            assertTrue(other, other.contains("<q:price>20 IBM</q:price>"));
            // Only the first ORCL call and the IBM call reached the stub.
            assertEquals(2, calls.get());
        } finally {
            prices.stop(0);
        }
    }

    /** A cached business service that answers with no body: the response still reaches the split-join. */
    @Test
    public void anEmptyAnswerOfACachedServiceReachesTheSplitJoin() throws Exception {
        HttpServer prices = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        prices.createContext("/price", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // A length of -1 sends a 200 status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        prices.start();
        try {
            FlowKernel k = FlowKernel.get();
            Flows.deploy(k, "cacheempty", Flows.combine("cacheempty", ""));
            k.commit("cacheempty", Ref.makeRef("BusinessService", "cacheempty", "PriceBS"), Flows.httpService("cacheempty",
                "PriceSoap", "http://localhost:" + prices.getAddress().getPort() + "/price", CACHING));

            // the split-join gets the answer (its output stays unset) rather than the request timing out
            String answer = k.post("/cacheempty/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>")[1];
            // Only the fault name is checked, not the status.
            assertTrue(answer, answer.contains("uninitializedVariable"));
        } finally {
            prices.stop(0);
        }
    }
}
