/*
 * Runs HTTP proxies through the shared kernel. The tests cover a pipeline that assigns, logs,
 * replaces and routes to a second proxy through a business service, a GET whose method, path and
 * query reach the flow, and a proxy at the root path. They also cover multipart/related messages
 * going into and out of a flow. Two tests stand up a JDK HttpServer on a free port as the backend,
 * answer or record there, and stop it in finally. The multipart tests share the mime project, each
 * with resource names of its own.
 */
package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.XML_BINDING;
import static com.bea.wli.sb.runtime.Kernel.business;
import static com.bea.wli.sb.runtime.Kernel.bizRef;
import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.route;
import static com.bea.wli.sb.runtime.Kernel.router;
import static com.bea.wli.sb.runtime.Kernel.xpath;
import static com.bea.wli.sb.runtime.Kernel.xquery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * A proxy over HTTP whose pipeline assigns, replaces and logs with XQuery, then routes to a
 * business service whose endpoint is a second proxy of the same server: a POST to the proxy gets
 * the transformed answer.
 */
public class ProxyOverHttpTest
{
    @Test
    public void proxyTransformsLogsAndRoutesToBusinessService() throws Exception
    {
        // A handler added before the flow runs collects the messages of the pipeline logger.
        final List<String> logged = new ArrayList<String>();
        Logger log = Logger.getLogger("oracle.osb.logging.pipeline");
        log.addHandler(new Handler() {
            public void publish(LogRecord r)
            {
                logged.add(r.getMessage());
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        });

        Kernel k = Kernel.get();
        // Echo replaces the body with an echo element holding the text of its first child; for
        // <msg>hello world</msg> that is <echo>hello world</echo>.
        String echo = router(
            "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
                + xquery("<echo>{data($body/*)}</echo>") + "</con2:expr></con2:replace>", null, null);
        // Front's request stage sets greeting to hello world from <in>world</in>, logs it under
        // the message front, and sends <msg>hello world</msg> on. Its response stage then appends
        // <via>front</via> to the first child, Echo's echo element.
        String front = router(
            "<con2:assign varName='greeting'><con2:expr>" + xquery("concat('hello ', data($body/in))") + "</con2:expr></con2:assign>"
                + "<con4:log><con4:logLevel>info</con4:logLevel><con4:expr>" + xquery("$greeting")
                + "</con4:expr><con4:message>front</con4:message></con4:log>"
                + "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
                + xquery("<msg>{$greeting}</msg>") + "</con2:expr></con2:replace>",
            "<con2:insert varName='body'><con2:location>" + xpath("./*") + "</con2:location><con2:where>last-child</con2:where>"
                + "<con2:expr>" + xquery("<via>front</via>") + "</con2:expr></con2:insert>",
            route(bizRef("http", "Backend")));
        // Backend points at Echo's path on the kernel's own port, so the route leaves over HTTP
        // and comes back into this server.
        k.commit("http",
            proxyRef("http", "Echo"), proxy("/http/echo", XML_BINDING, echo),
            bizRef("http", "Backend"), business(XML_BINDING, "http://localhost:" + k.port + "/http/echo"),
            proxyRef("http", "Front"), proxy("/http/front", XML_BINDING, front));

        Kernel.Response r = k.post("/http/front", "<in>world</in>", "text/xml");

        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("<echo>hello world<via>front</via></echo>"));
        assertTrue(r.header("Content-Type"), r.header("Content-Type").startsWith("text/xml"));
        // Exactly one record is expected, its text joining the message and the logged value as
        // front: hello world.
        assertTrue(logged.toString(), logged.size() == 1 && logged.get(0).contains("front: hello world"));
    }

    @Test
    public void getWithPathAndQueryReachesThePipeline() throws Exception
    {
        Kernel k = Kernel.get();
        // The inbound transport request metadata, whose http elements hold the method, the path
        // below the proxy URI and the query string.
        String request = "$inbound/ctx:transport/ctx:request";
        String reply = "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
            + xquery("<call method='{" + request + "/http:http-method}' path='{" + request + "/http:relative-URI}' "
                + "query='{" + request + "/http:query-string}'/>") + "</con2:expr></con2:replace>";
        k.commit("rest", proxyRef("rest", "Orders"), proxy("/rest/orders", XML_BINDING, router(reply, null, null)));

        // A GET with no body. /rest/orders is the proxy URI, so the relative URI is 42/items and
        // the query is expand=all.
        Kernel.Response r = k.send("GET", "/rest/orders/42/items?expand=all", null, null);

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("method=\"GET\"") && r.body.contains("path=\"42/items\"")
            && r.body.contains("query=\"expand=all\""));
    }

    /** A proxy at the root path serves the requests of the paths that no other proxy serves. */
    @Test
    public void proxyAtTheRootPathServesDeeperPaths() throws Exception
    {
        Kernel k = Kernel.get();
        String reply = "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
            + xquery("<root path='{$inbound/ctx:transport/ctx:request/http:relative-URI}'/>") + "</con2:expr></con2:replace>";
        k.commit("root", proxyRef("root", "Root"), proxy("/", XML_BINDING, router(reply, null, null)));

        // No proxy sits at /any/where, so the root proxy answers, with relative URI any/where.
        Kernel.Response r = k.post("/any/where", "<q/>", "text/xml");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<root path=\"any/where\"/>"));
    }

    /**
     * Counts the attachments, copies the body's child, then adds an a element for each attachment
     * with its Content-ID and text, showing what the flow saw of a multipart message.
     */
    static final String ATTACHMENTS = "<got n='{count($attachments/ctx:attachment)}'>{$body/*}{for $a in $attachments/ctx:attachment "
        + "return <a id='{$a/ctx:Content-ID}'>{data($a/ctx:body)}</a>}</got>";

    /**
     * A SOAP-with-attachments request (multipart/related: an XML root part, then a text part) posted
     * to a proxy: the flow sees the root part as its message and the text part in $attachments.
     */
    @Test
    public void multipartRequestGivesRootAndAttachments() throws Exception
    {
        Kernel k = Kernel.get();
        String reply = "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
            + xquery(ATTACHMENTS) + "</con2:expr></con2:replace>";
        k.commit("mime", proxyRef("mime", "Attachments"), proxy("/mime/attachments", XML_BINDING, router(reply, null, null)));

        // Parts are separated by --B1 with CRLF line ends. start names <root> as the root part, so
        // only the text part counts as an attachment, n = 1. Its Content-ID <note> comes back as
        // &lt;note> in the attribute.
        Kernel.Response r = k.post("/mime/attachments", "--B1\r\nContent-Type: text/xml\r\nContent-ID: <root>\r\n\r\n<in>hello</in>"
            + "\r\n--B1\r\nContent-Type: text/plain\r\nContent-ID: <note>\r\n\r\nattached text\r\n--B1--\r\n",
            "multipart/related; boundary=B1; type=\"text/xml\"; start=\"<root>\"");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<got n=\"1\"><in") && r.body.contains(">hello</in><a id=\"&lt;note>\">attached text</a></got>"));
    }

    /**
     * A business service over HTTP that answers multipart/related: after the route the flow's
     * message is the response's root part and $attachments its other part.
     */
    @Test
    public void multipartResponseGivesRootAndAttachments() throws Exception
    {
        // Here the root part <main> comes second, so start rather than position picks it. $body
        // gets <out>ok</out>, and the first part, <extra>, becomes the attachment.
        final byte[] answer = ("--B2\r\nContent-Type: text/plain\r\nContent-ID: <extra>\r\n\r\nfrom backend\r\n--B2\r\n"
            + "Content-Type: text/xml\r\nContent-ID: <main>\r\n\r\n<out>ok</out>\r\n--B2--\r\n").getBytes("UTF-8");
        HttpServer backend = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        backend.createContext("/", x -> {
            // The request body is read before the reply is sent.
            x.getRequestBody().readAllBytes();
            x.getResponseHeaders().set("Content-Type", "multipart/related; boundary=B2; type=\"text/xml\"; start=\"<main>\"");
            x.sendResponseHeaders(200, answer.length);
            x.getResponseBody().write(answer);
            x.close();
        });
        backend.start();
        try
        {
            Kernel k = Kernel.get();
            String reply = "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
                + xquery(ATTACHMENTS) + "</con2:expr></con2:replace>";
            // The business service points at the backend's port, and the reply XQuery runs in the
            // response stage, after the route.
            k.commit("mime", bizRef("mime", "Backend"), business(XML_BINDING, "http://localhost:" + backend.getAddress().getPort() + "/"),
                proxyRef("mime", "Routed"), proxy("/mime/routed", XML_BINDING, router(null, reply, route(bizRef("mime", "Backend")))));

            Kernel.Response r = k.post("/mime/routed", "<in>hello</in>", "text/xml");

            assertEquals(r.body, 200, r.status);
            assertTrue(r.body, r.body.contains("<got n=\"1\"><out") && r.body.contains(">ok</out><a id=\"&lt;extra>\">from backend</a></got>"));
        }
        finally
        {
            backend.stop(0);
        }
    }
    /**
     * A multipart request to a proxy that routes to a business service over HTTP: the business
     * service gets the message and, as a MIME part after it, the attachment of $attachments.
     */
    @Test
    public void routedRequestCarriesAttachments() throws Exception
    {
        // The Content-Type and body of the request the backend received; they are written on the
        // server thread before it replies and read after post returns.
        final String[] got = new String[2];
        HttpServer backend = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        backend.createContext("/", x -> {
            got[0] = x.getRequestHeaders().getFirst("Content-Type");
            got[1] = new String(x.getRequestBody().readAllBytes(), "UTF-8");
            x.getResponseHeaders().set("Content-Type", "text/xml");
            // Length 0 tells the JDK server to send the reply chunked, since its size is not
            // given.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write("<ok/>".getBytes("UTF-8"));
            x.close();
        });
        backend.start();
        try
        {
            Kernel k = Kernel.get();
            k.commit("mime", bizRef("mime", "Sink"), business(XML_BINDING, "http://localhost:" + backend.getAddress().getPort() + "/"),
                proxyRef("mime", "Forward"), proxy("/mime/forward", XML_BINDING, router(null, null, route(bizRef("mime", "Sink")))));

            // The root part has no Content-ID and the type has no start parameter, so under
            // multipart/related the first part is the root.
            Kernel.Response r = k.post("/mime/forward", "--B3\r\nContent-Type: text/xml\r\n\r\n<in>hello</in>"
                + "\r\n--B3\r\nContent-Type: text/plain\r\nContent-ID: <note>\r\n\r\nattached text\r\n--B3--\r\n",
                "multipart/related; boundary=B3; type=\"text/xml\"");

            assertEquals(r.body, 200, r.status);
            assertTrue(got[0], got[0].startsWith("multipart/related"));
            // The recorded body is parsed with its own Content-Type, whose boundary the kernel
            // chose; two parts are expected, root then note.
            javax.mail.internet.MimeMultipart mp = new javax.mail.internet.MimeMultipart(
                new javax.mail.util.ByteArrayDataSource(got[1], got[0]));
            assertEquals(got[1], 2, mp.getCount());
            javax.mail.internet.MimeBodyPart root = (javax.mail.internet.MimeBodyPart) mp.getBodyPart(0);
            javax.mail.internet.MimeBodyPart note = (javax.mail.internet.MimeBodyPart) mp.getBodyPart(1);
            // Raw streams give the part bytes without content-transfer decoding.
            assertTrue(got[1], new String(root.getRawInputStream().readAllBytes(), "UTF-8").contains("<in>hello</in>"));
            assertEquals(got[1], "<note>", note.getContentID());
            assertEquals(got[1], "attached text", new String(note.getRawInputStream().readAllBytes(), "UTF-8"));
        }
        finally
        {
            backend.stop(0);
        }
    }
}
