/*
 * Exercises SoapCodecFactory built from bindings of quotes.wsdl. A service codec marshalls
 * abstract requests into envelopes and unmarshalls replies and faults, and a client codec does the
 * reverse for the same operation. The tests cover document-literal and RPC styles, SOAP 1.1 and
 * 1.2 envelopes and content types, and the errors raised for body or header content the binding
 * does not map. They also cover fault conversion in both directions. setUp gives each test a fresh
 * context and the QuoteSoap factory; the RPC and 1.2 tests build their own factories from other
 * bindings. Wire envelopes are written as strings through envelope() and parsed with the fixtures.
 */
package com.bea.alsb.ws.codec;

import static com.bea.alsb.ws.codec.CodecFixtures.QUOTES_NS;
import static com.bea.alsb.ws.codec.CodecFixtures.SOAP11_NS;
import static com.bea.alsb.ws.codec.CodecFixtures.SOAP12_NS;
import static com.bea.alsb.ws.codec.CodecFixtures.TYPES_NS;
import static com.bea.alsb.ws.codec.CodecFixtures.concrete;
import static com.bea.alsb.ws.codec.CodecFixtures.context;
import static com.bea.alsb.ws.codec.CodecFixtures.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.soa.codec.SOAAbstractFaultMessage;
import com.bea.alsb.ws.codec.internal.runtime.soap.SoapCodecFactory;
import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;

import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/** SOAP codecs built from WSDL bindings, encoding and decoding envelopes as proxies and business services do. */
public class SoapCodecTest {
    /**
     * The body element of the getQuote request; its text content is "ORCL".
     */
    private static final String GET_QUOTE =
            "<q:getQuote xmlns:q='urn:quotes:types'><q:symbol>ORCL</q:symbol></q:getQuote>";
    /**
     * A header element in the types namespace whose text is "s-17". The document binding maps it
     * to the "session" part, which is why it is expected as a part rather than a leftover header.
     */
    private static final String SESSION = "<q:session xmlns:q='urn:quotes:types'>s-17</q:session>";

    private ICodecContext context;
    private ICodecFactory docFactory;

    @Before
    public void setUp() throws Exception {
        context = context();
        docFactory = new SoapCodecFactory(CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteSoap"));
    }

    @SuppressWarnings("unchecked")
    private IAbstractMessage<Element, ?> request() throws Exception {
        // An abstract message is named by the WSDL message QName, and its parts are set by part
        // name.
        IAbstractMessage<Element, ?> request = context.newAbstractMessage(new QName(QUOTES_NS, "GetQuoteRequest"));
        request.setPart("parameters", xml(GET_QUOTE));
        request.setPart("session", xml(SESSION));
        return request;
    }

    private static String envelope(String ns, String header, String body) {
        // A null header leaves out the Header element entirely. For example, envelope(SOAP11_NS,
        // null, "") gives an Envelope holding only an empty Body. An empty body string still
        // yields a Body element, which the heartbeat test relies on.
        return "<env:Envelope xmlns:env='" + ns + "'>"
                + (header == null ? "" : "<env:Header>" + header + "</env:Header>")
                + "<env:Body>" + body + "</env:Body></env:Envelope>";
    }

    @Test
    public void documentLiteralRequestAndResponseTravelThroughEnvelopes() throws Exception {
        // The business-service side encodes the request for the wire...
        IServiceCodec outbound = docFactory.newServiceCodec("getQuote", context);
        // Marshalling places each part where the binding puts it: "parameters" in the body and
        // "session" in the header.
        IConcreteMessage<Element, ?> wire = outbound.marshall(request());
        Element env = wire.getPayload();
        assertEquals(new QName(SOAP11_NS, "Envelope"), new QName(env.getNamespaceURI(), env.getLocalName()));
        // The first Header and Body in document order, the only ones this envelope has.
        Element header = (Element) env.getElementsByTagNameNS(SOAP11_NS, "Header").item(0);
        Element body = (Element) env.getElementsByTagNameNS(SOAP11_NS, "Body").item(0);
        assertEquals("session", ((Element) header.getFirstChild()).getLocalName());
        assertEquals("getQuote", ((Element) body.getFirstChild()).getLocalName());
        // The SOAPAction value is carried with its surrounding quotes.
        assertEquals("\"urn:quotes:getQuote\"", outbound.getTransportHeader(ICodec.SOAP_ACTION));
        assertEquals("text/xml", outbound.getTransportHeader(ICodec.CONTENT_TYPE));

        // ...the proxy side decodes it into the operation's parts...
        IClientCodec inbound = docFactory.newClientCodec("getQuote", context);
        IAbstractMessage<Element, ?> received = inbound.unmarshall(wire);
        assertEquals("ORCL", received.getPart("parameters").getTextContent());
        assertEquals("s-17", received.getPart("session").getTextContent());
        // The only header was mapped to a part, so no unmapped SOAP header is left over.
        assertFalse(received.hasSoapHeaders());

        // ...and the answer goes back the other way.
        @SuppressWarnings("unchecked")
        IAbstractMessage<Element, ?> answer = context.newAbstractMessage(new QName(QUOTES_NS, "GetQuoteResponse"));
        answer.setPart("result", xml("<q:quote xmlns:q='urn:quotes:types'>12.5</q:quote>"));
        // The client codec of the same operation writes the response, which the service codec then
        // reads back.
        IConcreteMessage<Element, ?> reply = inbound.marshall(answer);
        IAbstractMessage<Element, ?> result = outbound.unmarshall(reply);
        assertEquals("12.5", result.getPart("result").getTextContent());
        // The response message has exactly one part.
        assertEquals(1, result.getParts().size());
    }

    @Test
    public void operationOutsideTheBindingIsRejected() throws Exception {
        try {
            // The operation name is looked up in the binding, and a missing name fails when the
            // codec is created, not when a message is read.
            docFactory.newClientCodec("sell", context);
            fail("no codec for an operation the binding lacks");
        } catch (CodecException e) {
            assertEquals("Operation not found: sell", e.getMessage());
        }
    }

    @Test
    public void bodyElementTheBindingDoesNotDeclareIsRejected() throws Exception {
        IClientCodec inbound = docFactory.newClientCodec("getQuote", context);
        // The body holds the mapped getQuote element plus an extra getPrice element.
        String body = GET_QUOTE + "<q:getPrice xmlns:q='urn:quotes:types'/>";
        try {
            inbound.unmarshall(concrete(context, envelope(SOAP11_NS, SESSION, body)));
            fail("an unmapped body element must not pass");
        } catch (CodecException e) {
            // The error lists each unmapped body element in "{namespace}local" form.
            assertEquals("Document style: unmapped body elements: {" + TYPES_NS + "}getPrice", e.getMessage());
        }
    }

    @Test
    public void bodyForMessageBoundToHeadersOnlyIsRejected() throws Exception {
        // heartbeat's input has only header parts, so its body must be empty. The first message
        // passes with the session header and an empty body.
        IClientCodec inbound = docFactory.newClientCodec("heartbeat", context);
        IAbstractMessage<Element, ?> message = inbound.unmarshall(concrete(context, envelope(SOAP11_NS, SESSION, "")));
        assertEquals("s-17", message.getPart("session").getTextContent());
        try {
            // The same header with a getQuote body now fails because the body is not empty.
            inbound.unmarshall(concrete(context, envelope(SOAP11_NS, SESSION, GET_QUOTE)));
            fail("the heartbeat body is empty");
        } catch (CodecException e) {
            assertEquals("Document style: non-empty body", e.getMessage());
        }
    }

    @Test
    public void headersTheBindingDoesNotMapStayAsSoapHeaders() throws Exception {
        IClientCodec inbound = docFactory.newClientCodec("getQuote", context);
        // A header in a namespace the binding never mentions.
        String trace = "<t:trace xmlns:t='urn:trace'>abc</t:trace>";
        IAbstractMessage<Element, ?> message =
                inbound.unmarshall(concrete(context, envelope(SOAP11_NS, trace + SESSION, GET_QUOTE)));
        assertEquals("s-17", message.getPart("session").getTextContent());
        List<Element> headers = message.getSoapHeaders();
        // The session header is consumed as a part, so only trace is kept as a SOAP header.
        assertEquals(1, headers.size());
        assertEquals("trace", headers.get(0).getLocalName());
    }

    @Test
    public void mappedHeaderSentTwiceIsRejected() throws Exception {
        IClientCodec inbound = docFactory.newClientCodec("getQuote", context);
        try {
            // The session header is sent twice. A mapped header may appear only once, while an
            // unmapped one is simply passed through.
            inbound.unmarshall(concrete(context, envelope(SOAP11_NS, SESSION + SESSION, GET_QUOTE)));
            fail("a mapped header may occur once");
        } catch (CodecException e) {
            assertEquals("Duplicate header elements: {" + TYPES_NS + "}session", e.getMessage());
        }
    }

    @Test
    public void rpcPartsGoInsideTheOperationWrapper() throws Exception {
        // A factory for the RPC-style binding, whose operation "quote" wraps its parts.
        ICodecFactory rpc = new SoapCodecFactory(CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteRpc"));
        IServiceCodec outbound = rpc.newServiceCodec("quote", context);
        @SuppressWarnings("unchecked")
        IAbstractMessage<Element, ?> request = context.newAbstractMessage(new QName(QUOTES_NS, "RpcQuoteRequest"));
        // The part is given as an unqualified "value" element. The codec writes it as an accessor
        // named after the part, "symbol", keeping its content "ORCL".
        request.setPart("symbol", xml("<value>ORCL</value>"));
        Element env = outbound.<IConcreteMessage<Element, ?>>marshall(request).getPayload();
        // The wrapper is found by the operation name in the namespace the test expects the binding
        // to use.
        Element wrapper = (Element) env.getElementsByTagNameNS("urn:quotes:rpc", "quote").item(0);
        Element accessor = (Element) wrapper.getFirstChild();
        assertEquals("symbol", accessor.getLocalName());
        assertEquals("ORCL", accessor.getTextContent());

        // The answer comes back in the response wrapper and is read by accessor name.
        IAbstractMessage<Element, ?> answer = outbound.unmarshall(concrete(context, envelope(SOAP11_NS, null,
                "<r:quoteResponse xmlns:r='urn:quotes:rpc'><price>12.5</price></r:quoteResponse>")));
        // The accessor named "price" inside quoteResponse becomes the "price" part.
        assertEquals("12.5", answer.getPart("price").getTextContent());
    }

    @Test
    public void rpcBodyWithoutSingleWrapperIsRejected() throws Exception {
        ICodecFactory rpc = new SoapCodecFactory(CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteRpc"));
        IClientCodec inbound = rpc.newClientCodec("quote", context);
        // Two wrapper elements in one body, where the RPC style allows exactly one.
        String body = "<r:quote xmlns:r='urn:quotes:rpc'><symbol>A</symbol></r:quote>"
                + "<r:quote xmlns:r='urn:quotes:rpc'><symbol>B</symbol></r:quote>";
        try {
            inbound.unmarshall(concrete(context, envelope(SOAP11_NS, null, body)));
            fail("an RPC body holds one wrapper");
        } catch (CodecException e) {
            assertEquals("RPC style: invalid wrapper", e.getMessage());
        }
    }

    @Test
    public void rpcAccessorTheMessageDoesNotDeclareIsRejected() throws Exception {
        ICodecFactory rpc = new SoapCodecFactory(CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteRpc"));
        IClientCodec inbound = rpc.newClientCodec("quote", context);
        // Besides the declared symbol accessor, the wrapper holds a market accessor that the
        // message does not declare.
        String body = "<r:quote xmlns:r='urn:quotes:rpc'><symbol>A</symbol><market>X</market></r:quote>";
        try {
            inbound.unmarshall(concrete(context, envelope(SOAP11_NS, null, body)));
            fail("an undeclared accessor must not pass");
        } catch (CodecException e) {
            // Unmapped accessors are listed by local name alone, because RPC accessors are
            // unqualified here.
            assertEquals("RPC style: unmapped parameter elements: market", e.getMessage());
        }
    }

    @Test
    public void soap12EnvelopeAndContentTypeCarryTheVersionAndAction() throws Exception {
        // The same operations as QuoteSoap, bound for SOAP 1.2.
        ICodecFactory soap12 = new SoapCodecFactory(CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteSoap12"));
        IServiceCodec outbound = soap12.newServiceCodec("getQuote", context);
        Element env = outbound.<IConcreteMessage<Element, ?>>marshall(request()).getPayload();
        assertEquals(SOAP12_NS, env.getNamespaceURI());
        // In 1.2 the soapAction travels as the action parameter of the content type, with its
        // quotes.
        assertEquals("application/soap+xml; action=\"urn:quotes:getQuote\"",
                outbound.getTransportHeader(ICodec.CONTENT_TYPE));
        // Without a soapAction the 1.2 content type has no action parameter.
        assertEquals("application/soap+xml",
                soap12.newServiceCodec("notify", context).getTransportHeader(ICodec.CONTENT_TYPE));
    }

    @Test
    public void faultTravelsWithItsCodeAndText() throws Exception {
        IClientCodec inbound = docFactory.newClientCodec("getQuote", context);
        // An abstract fault named {urn:quotes}Closed. The cast gives access to setDescription.
        SOAAbstractFaultMessage fault = (SOAAbstractFaultMessage) context.newAbstractFaultMessage(new QName(QUOTES_NS, "Closed"));
        fault.setDescription("market closed");
        // The client codec encodes the fault as the answer that goes back on the wire.
        IConcreteFault<Element> wire = inbound.marshallFault(fault);
        Element soapFault = (Element) wire.getPayload().getElementsByTagNameNS(SOAP11_NS, "Fault").item(0);
        Element faultcode = (Element) soapFault.getElementsByTagName("faultcode").item(0);
        // faultcode holds a prefixed QName whose prefix the codec picks, so only the local part is
        // checked.
        assertTrue(faultcode.getTextContent().endsWith(":Closed"));
        assertEquals("market closed", soapFault.getElementsByTagName("faultstring").item(0).getTextContent());

        IServiceCodec outbound = docFactory.newServiceCodec("getQuote", context);
        // Reading it back resolves the prefix to the original namespace, so the QName matches.
        IAbstractFaultMessage<Element> received = outbound.unmarshallFault(wire);
        assertEquals(new QName(QUOTES_NS, "Closed"), received.getName());
        assertEquals("market closed", received.getDescription());
    }

    @Test
    public void declaredFaultDetailKeepsItsCDataTextAndAttributes() throws Exception {
        IServiceCodec outbound = docFactory.newServiceCodec("getQuote", context);
        IConcreteFault<Element> wire = context.newConcreteFault();
        // A SOAP 1.1 fault whose detail carries an unknownSymbol element with a market attribute
        // and CDATA content.
        wire.setPayload(xml(envelope(SOAP11_NS, null, "<env:Fault xmlns:env='" + SOAP11_NS + "' xmlns:t='" + QUOTES_NS + "'>"
                + "<faultcode>t:UnknownSymbol</faultcode><faultstring>unknown</faultstring><detail>"
                + "<q:unknownSymbol xmlns:q='" + TYPES_NS + "' market='X'><![CDATA[A&B]]></q:unknownSymbol>"
                + "</detail></env:Fault>")));
        // The cast reaches the fault's message, whose "detail" part holds the detail element.
        SOAAbstractFaultMessage received = (SOAAbstractFaultMessage) outbound.unmarshallFault(wire);
        Element detail = received.getMessage().getPart("detail");
        // The CDATA section comes back as the text "A&B", not as escaped markup.
        assertEquals("A&B", detail.getTextContent());
        assertEquals("X", detail.getAttribute("market"));
    }

    @Test
    public void faultWithoutCodeOrTextGetsTheServerCodeAndDefaultText() throws Exception {
        IServiceCodec outbound = docFactory.newServiceCodec("getQuote", context);
        IConcreteFault<Element> wire = context.newConcreteFault();
        // An empty Fault element, with neither faultcode nor faultstring.
        wire.setPayload(xml(envelope(SOAP11_NS, null, "<env:Fault xmlns:env='" + SOAP11_NS + "'/>")));
        // The description on the concrete fault is the only text available to the reader.
        wire.setDescription("connection reset");
        IAbstractFaultMessage<Element> received = outbound.unmarshallFault(wire);
        // A missing faultcode is read as Server in the SOAP 1.1 namespace.
        assertEquals(new QName(SOAP11_NS, "Server"), received.getName());
        // faultstring is absent: the concrete fault's description stands in for it.
        assertEquals("connection reset", received.getDescription());
    }

    @Test
    public void faultOfOperationDeclaringNoFaultsIsRead() throws Exception {
        // The RPC "quote" operation is read here as declaring no faults.
        ICodecFactory rpc = new SoapCodecFactory(CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteRpc"));
        IConcreteFault<Element> wire = context.newConcreteFault();
        wire.setPayload(xml(envelope(SOAP11_NS, null, "<env:Fault xmlns:env='" + SOAP11_NS + "'>"
                + "<faultcode>env:Client</faultcode><faultstring>bad symbol</faultstring></env:Fault>")));
        // The codec reads the standard faultcode and faultstring even though no declared fault
        // matches.
        IAbstractFaultMessage<Element> received = rpc.newServiceCodec("quote", context).unmarshallFault(wire);
        assertEquals(new QName(SOAP11_NS, "Client"), received.getName());
        assertEquals("bad symbol", received.getDescription());
        // With no declared fault to map to, the abstract fault carries no message.
        assertFalse(received.hasMessage());
    }
}
