/*
 * Tests business services over the Tuxedo transport against three services advertised in the
 * connector's domain during class setup. TOUPPER returns the uppercased request, REFUSE throws a
 * service failure, and SLOW sleeps three seconds before echoing the request. The call helper
 * commits a business service for a Tuxedo URI and an HTTP proxy at /tux/<name> that routes to it,
 * then POSTs the body. Each test therefore goes HTTP → proxy → business service → Tuxedo and
 * asserts on the HTTP status and body. Every test uses its own name, so its proxy path is
 * distinct.
 */
package com.bea.wli.sb.transports.tuxedo;

import static com.bea.wli.sb.transports.TransportKernel.XML_BINDING;
import static com.bea.wli.sb.transports.TransportKernel.bizRef;
import static com.bea.wli.sb.transports.TransportKernel.httpProxy;
import static com.bea.wli.sb.transports.TransportKernel.proxyRef;
import static com.bea.wli.sb.transports.TransportKernel.route;
import static com.bea.wli.sb.transports.TransportKernel.router;
import static com.bea.wli.sb.transports.TransportKernel.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.transports.TransportKernel;

import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.wtc.gwt.WTCService;
import weblogic.wtc.jatmi.Reply;
import weblogic.wtc.jatmi.TPException;
import weblogic.wtc.jatmi.TuxedoReply;
import weblogic.wtc.jatmi.TypedBuffer;
import weblogic.wtc.jatmi.TypedString;

/**
 * Business services over the Tuxedo transport, calling services of the Tuxedo connector's domain:
 * a call and its reply, a call through a Tuxedo queue, and the errors of an unknown service, of a
 * failing service and of a reply that does not come in time.
 */
public class TuxedoTransportTest
{
    private static TransportKernel k;

    /**
     * The advertisements must exist before any test's call, or every route would fail as an
     * unknown service.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        k = TransportKernel.get();
        WTCService wtc = WTCService.getInstance();
        wtc.advertise("TOUPPER", new WTCService.Handler() {
            public Reply service(TypedBuffer request)
            {
                // The request buffer's text is uppercased, so <in>hello tuxedo</in> comes back as
                // <IN>HELLO TUXEDO</IN>.
                return new TuxedoReply(new TypedString(request.toString().toUpperCase()), 7);
            }
        });
        wtc.advertise("REFUSE", new WTCService.Handler() {
            public Reply service(TypedBuffer request) throws TPException
            {
                // Every call to REFUSE fails with TPESVCFAIL, which the failing-service test
                // expects to see in the route's error as tperrno=.
                throw new TPException(TPException.TPESVCFAIL, 3, "refused " + request);
            }
        });
        wtc.advertise("SLOW", new WTCService.Handler() {
            public Reply service(TypedBuffer request)
            {
                try
                {
                    // Three seconds is longer than the one-second timeout given in the timeout
                    // test, so that test's route gives up first.
                    Thread.sleep(3000);
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag that catching InterruptedException cleared, so
                    // the thread still reports the interruption afterwards.
                    Thread.currentThread().interrupt();
                }
                return new TuxedoReply(request, 0);
            }
        });
    }

    /** A business service calling the Tuxedo URI (waiting for the reply at most the seconds given, or as long as it takes). */
    static String tuxedoBusiness(String uri, int timeout)
    {
        // The timeout element appears only for a positive value: 1 yields
        // <tux:timeout>1</tux:timeout>, and 0 leaves it out. Retry count 0 makes the first failure
        // fail the route.
        return "<ser:endpointConfig><tran:provider-id>tuxedo</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>" + uri + "</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='tux:TuxedoEndPointConfiguration'><tux:outbound-properties>"
            + "<tux:request-buffer-type>STRING</tux:request-buffer-type><tux:response-required>true</tux:response-required>"
            + (timeout > 0 ? "<tux:timeout>" + timeout + "</tux:timeout>" : "") + "</tux:outbound-properties>"
            + "</tran:provider-specific></ser:endpointConfig>";
    }

    static TransportKernel.Response call(String name, String uri, int timeout, String body) throws Exception
    {
        // Business service and proxy are committed together in one session named tux, then called
        // at once. For example, name Upper yields proxy ToUpper at /tux/Upper.
        k.commit("tux", bizRef("tux", name), service(false, XML_BINDING, tuxedoBusiness(uri, timeout), null),
            proxyRef("tux", "To" + name), httpProxy("/tux/" + name, XML_BINDING, router(null, route(bizRef("tux", name)))));
        return k.send("POST", "/tux/" + name, body, "text/xml");
    }

    @Test
    public void businessServiceCallsTuxedoServiceAndGetsItsReply() throws Exception
    {
        TransportKernel.Response r = call("Upper", "tuxedo:TOUPPER", 0, "<in>hello tuxedo</in>");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<IN>HELLO TUXEDO</IN>"));
    }

    @Test
    public void requestThroughTuxedoQueueGetsTheReplyOfItsReplyQueue() throws Exception
    {
        // The URI names queue space QSPACE, service TOUPPER and the reply queue REPLIES that the
        // transport waits on.
        TransportKernel.Response r = call("Queued", "tuxedoq:QSPACE/TOUPPER?replyq=REPLIES", 0, "<in>queued</in>");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<IN>QUEUED</IN>"));
        // A depth of 0 after the call shows the reply was taken off REPLIES rather than left on
        // it.
        assertEquals(0, WTCService.getInstance().getQueueDepth("QSPACE", "REPLIES"));
    }

    @Test
    public void unknownServiceFailsTheRoute() throws Exception
    {
        TransportKernel.Response r = call("Unknown", "tuxedo:NOSUCHSERVICE", 0, "<in/>");

        assertEquals(r.body, 500, r.status);
        // The route's error names the service that could not be found.
        assertTrue(r.body, r.body.contains("NOSUCHSERVICE"));
    }

    @Test
    public void failingServiceFailsTheRoute() throws Exception
    {
        TransportKernel.Response r = call("Refused", "tuxedo:REFUSE", 0, "<in/>");

        assertEquals(r.body, 500, r.status);
        assertTrue(r.body, r.body.contains("tperrno=" + TPException.TPESVCFAIL));
    }

    @Test
    public void replyThatDoesNotComeInTimeFailsTheRoute() throws Exception
    {
        long t = System.currentTimeMillis();
        // A timeout of 1 second against SLOW's three-second sleep.
        TransportKernel.Response r = call("Slow", "tuxedo:SLOW", 1, "<in/>");

        assertEquals(r.body, 500, r.status);
        assertTrue(r.body, r.body.contains("timed out"));
        // Finishing well under SLOW's three seconds shows the route stopped waiting at its own
        // timeout.
        assertTrue(System.currentTimeMillis() - t < 3000);
    }
}
