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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Throttling of a business service by its operational settings (at most one message in flight,
 * one waiting), routed to from a proxy over HTTP: a message over the capacity waits and is sent
 * when the one in flight ends, one more is refused as an overload, and one that waits longer than
 * its time to live fails.
 */
public class ThrottlingTest
{
    private static HttpServer backend;
    private static final AtomicInteger inFlight = new AtomicInteger();
    private static final AtomicInteger mostInFlight = new AtomicInteger();
    private static volatile CountDownLatch received = new CountDownLatch(1);
    private static final ExecutorService clients = Executors.newCachedThreadPool();

    @BeforeClass
    public static void startBackend() throws Exception
    {
        // a slow backend: each order takes 1.5 seconds
        backend = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        backend.setExecutor(Executors.newCachedThreadPool());
        backend.createContext("/slow", exchange -> {
            mostInFlight.accumulateAndGet(inFlight.incrementAndGet(), Math::max);
            received.countDown();
            exchange.getRequestBody().readAllBytes();
            try
            {
                Thread.sleep(1500);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            inFlight.decrementAndGet();
            byte[] answer = "<done/>".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        backend.start();
    }

    @AfterClass
    public static void stopBackend()
    {
        backend.stop(0);
        clients.shutdownNow();
    }

    /** A proxy routing to a business service of the slow backend, throttled with the time to live. */
    private static String deploy(String name, long timeToLive) throws Exception
    {
        String throttling = "<ser:throttling isEnabled='true'><ser:capacity>1</ser:capacity><ser:maxQueueLength>1</ser:maxQueueLength>"
            + "<ser:timeToLive>" + timeToLive + "</ser:timeToLive></ser:throttling>";
        Kernel.get().commit("throttled",
            bizRef("throttled", name + "Backend"),
            business(XML_BINDING + throttling, "http://localhost:" + backend.getAddress().getPort() + "/slow"),
            proxyRef("throttled", name), proxy("/throttled/" + name, XML_BINDING, router(null, null, route(bizRef("throttled", name + "Backend")))));
        return "/throttled/" + name;
    }

    private static Future<Kernel.Response> post(final String path)
    {
        return clients.submit(() -> Kernel.get().post(path, "<order/>", "text/xml"));
    }

    @Test
    public void queuedThenSentAndOverloadRefused() throws Exception
    {
        String path = deploy("queued", 0);
        received = new CountDownLatch(1);
        Future<Kernel.Response> first = post(path);
        assertTrue(received.await(10, TimeUnit.SECONDS));
        // the second waits in the queue, the third finds it full
        Future<Kernel.Response> second = post(path);
        Thread.sleep(300);
        Kernel.Response third = post(path).get(10, TimeUnit.SECONDS);
        assertEquals(third.body, 500, third.status);
        assertTrue(third.body, third.body.contains("Throttled service overloaded"));
        assertEquals(200, first.get(10, TimeUnit.SECONDS).status);
        assertEquals(200, second.get(10, TimeUnit.SECONDS).status);
        assertEquals(1, mostInFlight.get());
    }

    @Test
    public void queuedMessageExpires() throws Exception
    {
        String path = deploy("expiring", 300);
        received = new CountDownLatch(1);
        Future<Kernel.Response> first = post(path);
        assertTrue(received.await(10, TimeUnit.SECONDS));
        long begin = System.currentTimeMillis();
        Kernel.Response second = post(path).get(10, TimeUnit.SECONDS);
        assertEquals(second.body, 500, second.status);
        assertTrue(second.body, second.body.contains("Throttled message expired"));
        // failed when its time to live was over, before the first was answered
        assertTrue(System.currentTimeMillis() - begin < 1400);
        assertEquals(200, first.get(10, TimeUnit.SECONDS).status);
    }
}
