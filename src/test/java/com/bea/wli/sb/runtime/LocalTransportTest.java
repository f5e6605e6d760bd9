/*
 * Checks the local transport three ways: an HTTP proxy routing to a local proxy, a message sent
 * straight through the transport manager to local proxies, and a local proxy getting no HTTP path.
 * Each test commits its own project (local, local2, local3) into the shared kernel. The send
 * helper pairs a sender, which supplies endpoint, metadata and payload, with a listener that fills
 * a two-element result and counts down a latch. This lets the test thread wait for the
 * asynchronous answer.
 */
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

import com.bea.wli.config.Ref;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.CredentialCallback;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A proxy routes to a proxy of the local transport (reached without a transport of its own), whose
 * answer comes back through the first. A message sent over the local transport (as a split-join sends
 * it) reaches the proxy in this process; its answer or its error comes back to the sender.
 */
public class LocalTransportTest
{
    @Test
    public void proxyRoutesToLocalProxy() throws Exception
    {
        Kernel k = Kernel.get();
        // Pricing's request stage replaces the body with a local element whose total is the sum of
        // the item prices, 2 + 3 = 5 for the order posted below.
        String local = router(
            "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
                + xquery("<local total='{sum($body/order/item/@price)}'/>") + "</con2:expr></con2:replace>", null, null);
        // Front has no request actions. After the route to Pricing, its response stage reads the
        // total as the string 5 into reply and wraps it as <total>5</total>.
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
    public void messageSentOverTheLocalTransportReachesTheProxy() throws Exception
    {
        Kernel k = Kernel.get();
        String doubler = router(
            "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
                + xquery("<doubled>{2 * number($body/n)}</doubled>") + "</con2:expr></con2:replace>", null, null);
        String refuser = router("<con2:error><con2:errCode>APP-9</con2:errCode><con2:message>refused</con2:message></con2:error>",
            null, null);
        k.commit("local3",
            proxyRef("local3", "Doubler"), proxy(null, XML_BINDING, doubler),
            proxyRef("local3", "Refuser"), proxy(null, XML_BINDING, refuser));

        String[] answer = send(proxyRef("local3", "Doubler"), "<n>21</n>");
        // No error code is expected; the reply text serves as the failure message.
        assertEquals(answer[1], null, answer[0]);
        assertTrue(answer[1], answer[1].contains("<doubled>42</doubled>"));

        String[] error = send(proxyRef("local3", "Refuser"), "<n>1</n>");
        // Refuser's error action arrives as an application error, with its code APP-9 in the error
        // text.
        assertEquals(TransportManager.TRANSPORT_ERROR_APPLICATION, error[0]);
        assertTrue(error[1], error[1].contains("APP-9"));
    }

    /** Sends the XML to the proxy's endpoint as a caller of the transport does: the error code (or null) and the reply. */
    private static String[] send(Ref proxy, String xml) throws Exception
    {
        // The endpoint is looked up by the proxy's ref, and the request metadata comes from that
        // endpoint.
        final TransportEndPoint ep = ALSBTransportManager.getInstance().getEndPoint(proxy);
        final RequestMetaData md = ep.createRequestMetaData();
        // Index 0 holds the error code, left null on success, and index 1 holds the reply or the
        // error text. The callbacks write these before counting down, so await makes their writes
        // visible here.
        final String[] result = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        ServiceTransportSender sender = new ServiceTransportSender() {
            public TransportEndPoint getEndPoint()
            {
                return ep;
            }

            public RequestMetaData getMetaData()
            {
                return md;
            }

            public Source getPayload()
            {
                // A fresh source of the XML, typed text/xml, on each call.
                return new StringSource(xml, "text/xml");
            }

            public Transformer getTransformer()
            {
                // No transformer and no credential callback are given.
                return null;
            }

            public CredentialCallback getCredentialCallback()
            {
                return null;
            }
        };
        TransportSendListener listener = new TransportSendListener() {
            public void onReceiveResponse(OutboundTransportMessageContext context)
            {
                result[1] = text(context);
                done.countDown();
            }

            public void onError(OutboundTransportMessageContext context, String errorCode, String errorMessage)
            {
                result[0] = errorCode;
                result[1] = errorMessage + " " + text(context);
                done.countDown();
            }
        };
        TransportOptions options = new TransportOptions();
        // Request-response mode, so the listener receives a reply or an error.
        options.setMode(TransportOptions.ModeEnum.REQUEST_RESPONSE);
        ALSBTransportManager.getInstance().sendMessageAsync(sender, listener, options);
        // Waits up to 30 seconds; a timeout fails the test with the message no reply.
        assertTrue("no reply", done.await(30, TimeUnit.SECONDS));
        return result;
    }

    private static String text(OutboundTransportMessageContext context)
    {
        // Writes the response payload as UTF-8 text. Any exception comes back as its own text
        // instead of being thrown, so the listener always reaches countDown.
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            context.getResponsePayload().writeTo(out, new TransformOptions());
            return out.toString("UTF-8");
        }
        catch (Exception e)
        {
            return String.valueOf(e);
        }
    }

    @Test
    public void localProxyIsNotServedOverHttp() throws Exception
    {
        Kernel k = Kernel.get();
        k.commit("local2",
            proxyRef("local2", "Hidden"), proxy(null, XML_BINDING, router(null, null, null)),
            proxyRef("local2", "Shown"), proxy("/local2/Shown", XML_BINDING, router(null, null, null)));

        assertEquals(200, k.post("/local2/Shown", "<a/>", "text/xml").status);
        // Hidden is a local proxy with no HTTP URI, so its name used as a path gets 404, while the
        // HTTP proxy beside it answers 200.
        assertEquals(404, k.post("/local2/Hidden", "<a/>", "text/xml").status);
    }
}
