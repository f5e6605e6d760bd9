/*
 * Builds two WSDL entries from one template, one document style and one RPC style, each with the
 * operations getQuote and getName. It commits them with three SOAP proxies to a kernel that all
 * tests share. Each proxy's flow either replaces the body with an answer naming $operation and the
 * string value of the body's child, or raises an error. The tests post SOAP 1.1 envelopes and
 * check the chosen operation, the fault, and the WSDL served for ?WSDL.
 */
package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.router;
import static com.bea.wli.sb.runtime.Kernel.xpath;
import static com.bea.wli.sb.runtime.Kernel.xquery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SOAP proxies bound to a WSDL binding (document and RPC style): the operation of a request is
 * selected from its body, the answer goes back in an envelope, and an error becomes a SOAP fault;
 * the effective WSDL a proxy gives out names its address on this machine.
 */
public class SoapWsdlProxyTest
{
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

    static String wsdl(String style)
    {
        // Any style other than "rpc" yields the document-style variant.
        boolean rpc = "rpc".equals(style);
        // RPC parts are typed as xs:string and carry the values directly, while each document part
        // points at an element declared in the schema below.
        String parts = rpc
            ? "<wsdl:message name='getQuoteRequest'><wsdl:part name='symbol' type='xs:string'/></wsdl:message>"
                + "<wsdl:message name='getQuoteResponse'><wsdl:part name='price' type='xs:string'/></wsdl:message>"
                + "<wsdl:message name='getNameRequest'><wsdl:part name='symbol' type='xs:string'/></wsdl:message>"
                + "<wsdl:message name='getNameResponse'><wsdl:part name='name' type='xs:string'/></wsdl:message>"
            : "<wsdl:message name='getQuoteRequest'><wsdl:part name='p' element='q:getQuote'/></wsdl:message>"
                + "<wsdl:message name='getQuoteResponse'><wsdl:part name='p' element='q:getQuoteResponse'/></wsdl:message>"
                + "<wsdl:message name='getNameRequest'><wsdl:part name='p' element='q:getName'/></wsdl:message>"
                + "<wsdl:message name='getNameResponse'><wsdl:part name='p' element='q:getNameResponse'/></wsdl:message>";
        // In RPC style, the body namespace urn:q qualifies the operation's wrapper element.
        String body = rpc ? "<soap:body use='literal' namespace='urn:q'/>" : "<soap:body use='literal'/>";
        // RPC parts need no schema because they use only built-in types.
        // elementFormDefault='qualified' puts the document elements in urn:q.
        String types = rpc ? "" : "<wsdl:types><xs:schema targetNamespace='urn:q' elementFormDefault='qualified'>"
            + "<xs:element name='getQuote' type='xs:string'/><xs:element name='getQuoteResponse' type='xs:string'/>"
            + "<xs:element name='getName' type='xs:string'/><xs:element name='getNameResponse' type='xs:string'/>"
            + "</xs:schema></wsdl:types>";
        String wsdl = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q' targetNamespace='urn:q'>" + types + parts
            + "<wsdl:portType name='QuotePT'>"
            + "<wsdl:operation name='getQuote'><wsdl:input message='q:getQuoteRequest'/><wsdl:output message='q:getQuoteResponse'/></wsdl:operation>"
            + "<wsdl:operation name='getName'><wsdl:input message='q:getNameRequest'/><wsdl:output message='q:getNameResponse'/></wsdl:operation>"
            + "</wsdl:portType><wsdl:binding name='QuoteSoap' type='q:QuotePT'>"
            + "<soap:binding style='" + style + "' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<wsdl:operation name='getQuote'><soap:operation soapAction='urn:q:getQuote'/><wsdl:input>" + body
            + "</wsdl:input><wsdl:output>" + body + "</wsdl:output></wsdl:operation>"
            + "<wsdl:operation name='getName'><soap:operation soapAction='urn:q:getName'/><wsdl:input>" + body
            + "</wsdl:input><wsdl:output>" + body + "</wsdl:output></wsdl:operation>"
            + "</wsdl:binding></wsdl:definitions>";
        // CDATA keeps the WSDL markup as text inside the config entry instead of mixing it with
        // the entry's own elements.
        return "<con:wsdlEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:wsdl><![CDATA[" + wsdl
            + "]]></con:wsdl><con:targetNamespace>urn:q</con:targetNamespace></con:wsdlEntry>";
    }

    static String soapBinding(Ref wsdl)
    {
        // isSoap12='false' keeps SOAP 1.1, whose envelope namespace is the SOAP constant. The
        // binding is looked up by the name QuoteSoap in namespace urn:q within the referenced
        // WSDL.
        return "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='" + wsdl.getFullName()
            + "'/><bnd:binding><bnd:name>QuoteSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding>";
    }

    static String envelope(String body)
    {
        // Adds an empty Header and inserts the caller's body as is.
        return "<soapenv:Envelope xmlns:soapenv='" + SOAP + "'><soapenv:Header/><soapenv:Body>" + body
            + "</soapenv:Body></soapenv:Envelope>";
    }

    /**
     * Set once in deploy and used by every test.
     */
    private static Kernel k;

    @BeforeClass
    public static void deploy() throws Exception
    {
        k = Kernel.get();
        Ref doc = Ref.makeRef("WSDL", "soap", "QuoteDoc");
        Ref rpc = Ref.makeRef("WSDL", "soap", "QuoteRpc");
        String answer = "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
            + xquery("<q:answer xmlns:q='urn:q' op='{$operation}'>{data($body/*)}</q:answer>") + "</con2:expr></con2:replace>";
        String failing = "<con2:error><con2:errCode>Q-1</con2:errCode><con2:message>unknown symbol</con2:message></con2:error>";
        // Two proxies use the doc WSDL: Doc answers, and Failing always raises error Q-1.
        k.commit("soap",
            doc, wsdl("document"),
            rpc, wsdl("rpc"),
            proxyRef("soap", "Doc"), proxy("/soap/doc", soapBinding(doc), router(answer, null, null)),
            proxyRef("soap", "Rpc"), proxy("/soap/rpc", soapBinding(rpc), router(answer, null, null)),
            proxyRef("soap", "Failing"), proxy("/soap/failing", soapBinding(doc), router(failing, null, null)));
    }

    @Test
    public void documentStyleOperationIsSelectedByBodyElement() throws Exception
    {
        Kernel.Response r = k.post("/soap/doc", envelope("<q:getName xmlns:q='urn:q'>ORCL</q:getName>"), "text/xml; charset=utf-8");

        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("Envelope") && r.body.contains(SOAP));
        // (?s) lets .* cross line breaks, and [^>]* allows other attributes, such as xmlns:q, on
        // either side of op.
        assertTrue(r.body, r.body.matches("(?s).*<q:answer[^>]*op=\"getName\"[^>]*>ORCL</q:answer>.*"));
    }

    @Test
    public void rpcStyleOperationIsSelectedByWrapperElement() throws Exception
    {
        Kernel.Response r = k.post("/soap/rpc",
            envelope("<q:getQuote xmlns:q='urn:q'><symbol>ORCL</symbol></q:getQuote>"), "text/xml; charset=utf-8");

        assertEquals(200, r.status);
        // The wrapper element getQuote selects the operation, even though the answer uses only the
        // text of symbol.
        assertTrue(r.body, r.body.matches("(?s).*<q:answer[^>]*op=\"getQuote\"[^>]*>ORCL</q:answer>.*"));
    }

    @Test
    public void errorBecomesSoapFault() throws Exception
    {
        Kernel.Response r = k.post("/soap/failing", envelope("<q:getQuote xmlns:q='urn:q'>X</q:getQuote>"), "text/xml");

        assertEquals(500, r.status);
        // The fault string joins the error code and message as "Q-1: unknown symbol".
        assertTrue(r.body, r.body.contains("Fault") && r.body.contains("<faultcode>soapenv:Server</faultcode>")
            && r.body.contains("Q-1: unknown symbol"));
    }

    @Test
    public void effectiveWsdlNamesTheProxysAddress() throws Exception
    {
        Kernel.Response r = k.send("GET", "/soap/doc?WSDL", null, null);

        assertEquals(200, r.status);
        // k.port is the kernel's HTTP port, so the location must carry the port the proxy is
        // reached on.
        assertTrue(r.body, r.body.contains("location=\"http://localhost:" + k.port + "/soap/doc\""));
    }
}
