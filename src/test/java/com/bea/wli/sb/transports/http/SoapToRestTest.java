/*
 * Starts Jetty under /api and commits, in one session, a WSDL, a REST business service whose
 * binding carries a WADL mapping getOrder to GET orders?id=..., and a SOAP proxy that routes to it
 * with the operation passed through. Tests post SOAP 1.1 envelopes with a SOAPAction header. The
 * servlet knows only order 7, so other ids fail with 404. The JSON test commits a second business
 * service and proxy whose WADL method is POST with a JSON representation, reusing the endpoint
 * built in start.
 */
package com.bea.wli.sb.transports.http;

import static com.bea.wli.sb.transports.TransportKernel.bizRef;
import static com.bea.wli.sb.transports.TransportKernel.httpProxy;
import static com.bea.wli.sb.transports.TransportKernel.proxyRef;
import static com.bea.wli.sb.transports.TransportKernel.router;
import static com.bea.wli.sb.transports.TransportKernel.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportKernel;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A SOAP proxy routing to a REST business service whose binding holds a WADL and the WSDL it is
 * called with: the SOAP request becomes the WADL method's REST request (a query parameter taken
 * from the request part), and the REST answer comes back as the SOAP response of the operation.
 */
public class SoapToRestTest
{
    /**
     * The SOAP 1.1 envelope namespace, used both to build requests and to check answers.
     */
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    private static TransportKernel k;
    private static Server server;
    /**
     * Built in start and reused by requestPartOfAttributesAndTextIsPostedAsJsonWithItsText, so
     * start must run first.
     */
    private static String endpoint;

    /** The REST service: GET orders?id=N answers the order as XML; an unknown id is not found. */
    public static class Orders extends HttpServlet
    {
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
        {
            // Any id other than 7, including a missing one, gets 404; restFailureBecomesSoapFault
            // sends 8.
            if (!"7".equals(req.getParameter("id")))
            {
                resp.sendError(404, "no order " + req.getParameter("id"));
                return;
            }
            resp.setContentType("application/xml");
            resp.getWriter().print("<order xmlns='urn:o'><id>7</id><item>pen</item></order>");
        }

        /** Answers the order whose item is the body posted. */
        protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException
        {
            resp.setContentType("application/xml");
            // & is escaped before <, so the whole posted body, JSON included, becomes the text of
            // item.
            resp.getWriter().print("<order xmlns='urn:o'><id>7</id><item>" + new String(req.getInputStream().readAllBytes(), "UTF-8")
                .replace("&", "&amp;").replace("<", "&lt;") + "</item></order>");
        }
    }

    static String wsdl()
    {
        // One document/literal operation, getOrder, in namespace urn:o: the request element
        // getOrder holds id, and the response element order holds id and item.
        String wsdl = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:o='urn:o' targetNamespace='urn:o'>"
            + "<wsdl:types><xs:schema targetNamespace='urn:o' elementFormDefault='qualified'>"
            + "<xs:element name='getOrder'><xs:complexType><xs:sequence><xs:element name='id' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
            + "<xs:element name='order'><xs:complexType><xs:sequence><xs:element name='id' type='xs:string'/>"
            + "<xs:element name='item' type='xs:string'/></xs:sequence></xs:complexType></xs:element></xs:schema></wsdl:types>"
            + "<wsdl:message name='getOrderRequest'><wsdl:part name='request' element='o:getOrder'/></wsdl:message>"
            + "<wsdl:message name='getOrderResponse'><wsdl:part name='response' element='o:order'/></wsdl:message>"
            + "<wsdl:portType name='OrdersPT'><wsdl:operation name='getOrder'><wsdl:input message='o:getOrderRequest'/>"
            + "<wsdl:output message='o:getOrderResponse'/></wsdl:operation></wsdl:portType>"
            + "<wsdl:binding name='OrdersSoap' type='o:OrdersPT'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<wsdl:operation name='getOrder'><soap:operation soapAction='urn:o:getOrder'/><wsdl:input><soap:body use='literal'/></wsdl:input>"
            + "<wsdl:output><soap:body use='literal'/></wsdl:output></wsdl:operation></wsdl:binding></wsdl:definitions>";
        // The WSDL sits in CDATA inside a wsdlEntry; commit parses it as a WSDL entry because its
        // ref has type WSDL.
        return "<con:wsdlEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:wsdl><![CDATA[" + wsdl
            + "]]></con:wsdl><con:targetNamespace>urn:o</con:targetNamespace></con:wsdlEntry>";
    }

    static String restBinding(Ref wsdl)
    {
        // The WADL's GET on resource orders is tied to WSDL operation getOrder. Its query
        // parameter id is taken from $msg.request/o:id, meaning the o:id of the request part, and
        // a 200 answer is application/xml holding o:order. The wsdl ref and binding name point to
        // the same OrdersSoap binding the proxy uses.
        return "<ser:binding type='REST' xsi:type='bnd:RestBindingType' xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'>"
            + "<bnd:wadl><application xmlns='http://wadl.dev.java.net/2009/02' xmlns:soa='http://www.oracle.com/soa/rest' "
            + "xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:o='urn:o'><resources><resource path='orders'>"
            + "<method name='GET' soa:name='getOrder' soa:wsdlOperation='getOrder'><request>"
            + "<param name='id' style='query' type='xsd:string' soa:expression='$msg.request/o:id'/></request>"
            + "<response status='200'><representation mediaType='application/xml' element='o:order'/></response>"
            + "</method></resource></resources></application></bnd:wadl>"
            + "<bnd:wsdl ref='" + wsdl.getFullName() + "'/><bnd:binding><bnd:name>OrdersSoap</bnd:name><bnd:namespace>urn:o</bnd:namespace>"
            + "</bnd:binding></ser:binding>";
    }

    static String soapBinding(Ref wsdl)
    {
        return "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType' xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'>"
            + "<bnd:wsdl ref='" + wsdl.getFullName() + "'/><bnd:binding><bnd:name>OrdersSoap</bnd:name><bnd:namespace>urn:o</bnd:namespace>"
            + "</bnd:binding></ser:binding>";
    }

    @BeforeClass
    public static void start() throws Exception
    {
        k = TransportKernel.get();
        server = new Server(0);
        ServletContextHandler ctx = new ServletContextHandler();
        ctx.setContextPath("/api");
        ctx.addServlet(new ServletHolder(new Orders()), "/*");
        server.setHandler(ctx);
        server.start();
        // Jetty's real port is known only after start, so the endpoint is built afterwards.
        int port = ((org.eclipse.jetty.server.ServerConnector) server.getConnectors()[0]).getLocalPort();
        Ref wsdl = Ref.makeRef("WSDL", "soap2rest", "Orders");
        endpoint = "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
                + "<tran:URI><tran:value>http://localhost:" + port + "/api</tran:value></tran:URI>"
                + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
                + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
                + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'/></ser:endpointConfig>";
        // The resources are created in list order within one session: the WSDL, then the REST
        // business service, then the SOAP proxy whose route targets it.
        k.commit("soap2rest", wsdl, wsdl(),
            bizRef("soap2rest", "OrdersRest"), service(false, restBinding(wsdl), endpoint, null),
            proxyRef("soap2rest", "OrdersSoap"), httpProxy("/soap2rest", soapBinding(wsdl), router(null,
                "<con3:route><con3:service ref='" + bizRef("soap2rest", "OrdersRest").getFullName()
                + "' xsi:type='ref:BusinessServiceRef'/><con3:operation passThrough='true'/></con3:route>")));
    }

    @AfterClass
    public static void stop() throws Exception
    {
        server.stop();
    }

    static String envelope(String id)
    {
        return "<soapenv:Envelope xmlns:soapenv='" + SOAP + "'><soapenv:Body><o:getOrder xmlns:o='urn:o'><o:id>" + id
            + "</o:id></o:getOrder></soapenv:Body></soapenv:Envelope>";
    }

    @Test
    public void soapRequestIsSentAsRestAndItsAnswerReturnedAsSoap() throws Exception
    {
        // The SOAPAction header names the WSDL operation getOrder.
        TransportKernel.Response r = k.send("POST", "/soap2rest", envelope("7"), "text/xml; charset=utf-8", "SOAPAction", "urn:o:getOrder");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains(SOAP) && r.body.contains("Body"));
        // The prefixes on order and item are left open, (?s) lets . cross newlines, and item must
        // hold pen from the servlet's answer.
        assertTrue(r.body, r.body.matches("(?s).*<([a-z0-9]+:)?order[^>]*>.*<([a-z0-9]+:)?item>pen</([a-z0-9]+:)?item>.*"));
    }

    @Test
    public void requestPartOfAttributesAndTextIsPostedAsJsonWithItsText() throws Exception
    {
        Ref wsdl = Ref.makeRef("WSDL", "soap2rest", "Orders");
        // Turns the method into POST and replaces the first param element (the id query parameter)
        // with a JSON representation of getOrder, so the request part is posted as the body and
        // doPost echoes it into item.
        String binding = restBinding(wsdl).replace("method name='GET'", "method name='POST'")
            .replaceFirst("<param [^>]*/>", "<representation mediaType='application/json' element='o:getOrder'/>");
        k.commit("soap2rest", bizRef("soap2rest", "OrdersJson"), service(false, binding, endpoint, null),
            proxyRef("soap2rest", "OrdersJsonSoap"), httpProxy("/soap2rest/json", soapBinding(wsdl), router(null,
                "<con3:route><con3:service ref='" + bizRef("soap2rest", "OrdersJson").getFullName()
                + "' xsi:type='ref:BusinessServiceRef'/><con3:operation passThrough='true'/></con3:route>")));

        // o:id gains the attribute kind='n'. The check expects the JSON to carry the attribute as
        // "kind":"n" and the text as "content":"7".
        TransportKernel.Response r = k.send("POST", "/soap2rest/json", envelope("7").replace("<o:id>", "<o:id kind='n'>"),
            "text/xml; charset=utf-8", "SOAPAction", "urn:o:getOrder");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("\"kind\":\"n\"") && r.body.contains("\"content\":\"7\""));
    }

    @Test
    public void restFailureBecomesSoapFault() throws Exception
    {
        // Id 8 makes the servlet answer 404, which the proxy must return as a SOAP fault with
        // status 500.
        TransportKernel.Response r = k.send("POST", "/soap2rest", envelope("8"), "text/xml; charset=utf-8", "SOAPAction", "urn:o:getOrder");

        assertEquals(r.body, 500, r.status);
        assertTrue(r.body, r.body.contains("Fault"));
    }
}
