/*
 * Loads bindings from fixture WSDL files through CodecFixtures.binding and checks the binding
 * model the parser builds: document and RPC styles, SOAP 1.1 and 1.2, headers, faults and one-way
 * operations. The refusal tests go through assertRefused, which compares the exact CodecException
 * text. The last test builds an IService by hand and calls WsdlBindingParser directly, so it can
 * show that a service feature alone decides whether an otherwise valid binding is refused.
 */
package com.bea.alsb.ws.codec;

import static com.bea.alsb.ws.codec.CodecFixtures.QUOTES_NS;
import static com.bea.alsb.ws.codec.CodecFixtures.TYPES_NS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.alsb.ws.codec.internal.spi.ServiceFeature;
import com.bea.alsb.ws.codec.internal.wsdl.parser.WsdlBindingParser;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapBinding;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapFaultMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;
import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.junit.Test;

import weblogic.wsee.wsdl.WsdlDefinitions;

/** Turning a WSDL binding into the codecs' binding model, and the bindings it refuses. */
public class WsdlBindingParserTest {
    /**
     * The XML Schema string type, expected as the type of the RPC part that is declared by type
     * rather than by element.
     */
    private static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

    @Test
    public void documentBindingSplitsPartsBetweenBodyAndHeaders() throws Exception {
        // The cast runs before the type assertion, so a non-SOAP fixture would fail here with a
        // ClassCastException rather than on the next line.
        ISoapBinding binding = (ISoapBinding) CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteSoap");
        assertEquals(IWsdlBinding.Type.SOAP, binding.getType());
        assertEquals(SoapConstants.Version.SOAP_11, binding.getVersion());

        ISoapOperation getQuote = binding.getOperation("getQuote");
        assertEquals(SoapConstants.Style.DOC, getQuote.getStyle());
        assertEquals("urn:quotes:getQuote", getQuote.getSoapAction());
        ISoapMessage input = getQuote.getInput();
        assertEquals(new QName(QUOTES_NS, "GetQuoteRequest"), input.getMessageType());
        // The request message has two parts, and the test expects each one in a single list:
        // "parameters" in the body and "session" only in the headers.
        assertEquals(1, input.getBody().size());
        assertEquals("parameters", input.getBody().get(0).getName());
        assertEquals(new QName(TYPES_NS, "getQuote"), input.getBody().get(0).getType());
        assertEquals(1, input.getHeaders().size());
        assertEquals("session", input.getHeaders().get(0).getName());
        assertEquals(SoapConstants.Use.LITERAL, input.getHeaders().get(0).getUse());
        assertEquals("result", getQuote.getOutput().getBody().get(0).getName());

        // Faults are looked up by their QName in the WSDL namespace; the test expects ELEMENT as
        // the part kind, in contrast to the TYPE kind of the RPC part below.
        ISoapFaultMessage fault = getQuote.getFault(new QName(QUOTES_NS, "UnknownSymbol"));
        assertEquals("detail", fault.getFault().getName());
        assertEquals(IWsdlPart.Kind.ELEMENT, fault.getFault().getKind());

        ISoapOperation notify = binding.getOperation("notify");
        assertTrue(notify.isOneWay());
        // An empty soapAction counts as none.
        assertNull(notify.getSoapAction());
        // Without soap:body, a message whose parts are all headers has an empty body.
        assertTrue(binding.getOperation("heartbeat").getInput().getBody().isEmpty());
    }

    @Test
    public void rpcBindingKeepsTypedPartsAndTheBodyNamespace() throws Exception {
        ISoapBinding binding = (ISoapBinding) CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteRpc");
        ISoapOperation quote = binding.getOperation("quote");
        assertEquals(SoapConstants.Style.RPC, quote.getStyle());
        // In RPC style the input keeps the body namespace, which the test expects to be
        // "urn:quotes:rpc".
        assertEquals("urn:quotes:rpc", quote.getInput().getNamespace());
        IWsdlPart symbol = quote.getInput().getBody().get(0);
        assertEquals(IWsdlPart.Kind.TYPE, symbol.getKind());
        assertEquals(XSD_STRING, symbol.getType());
    }

    @Test
    public void soap12BindingIsRecognised() throws Exception {
        ISoapBinding binding = (ISoapBinding) CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "QuoteSoap12");
        assertEquals(SoapConstants.Version.SOAP_12, binding.getVersion());
        // The version is expected on each operation as well as on the binding.
        assertEquals(SoapConstants.Version.SOAP_12, binding.getOperation("getQuote").getVersion());
        assertEquals("session", binding.getOperation("getQuote").getInput().getHeaders().get(0).getName());
    }

    /**
     * A missing exception ends in fail, whose AssertionError is not a CodecException and so
     * escapes the catch. The message is compared in full, so any change to the parser's error
     * wording breaks these tests.
     */
    private static void assertRefused(String wsdl, String namespace, String binding, String message) throws Exception {
        try {
            CodecFixtures.binding(wsdl, namespace, binding);
            fail("binding " + binding + " must be refused");
        } catch (CodecException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void unknownBindingIsRefused() throws Exception {
        // A binding name that the WSDL lacks is reported as a load error that names the binding in
        // {namespace}local form.
        assertRefused("quotes.wsdl", QUOTES_NS, "QuoteCorba", "Error loading WSDL binding {urn:quotes}QuoteCorba");
    }

    @Test
    public void operationTheBindingLeavesOutIsRefused() throws Exception {
        // The port type has an operation "cancel" that the Incomplete binding never binds.
        assertRefused("broken-bindings.wsdl", "urn:broken", "Incomplete",
                "Binding {urn:broken}Incomplete: missing operation binding for operation cancel");
    }

    @Test
    public void partBoundNowhereIsRefused() throws Exception {
        // The "session" part is in neither the body nor a header, and the error lists the unbound
        // parts by name.
        assertRefused("broken-bindings.wsdl", "urn:broken", "UnboundPart",
                "Binding {urn:broken}UnboundPart, operation getQuote: SOAP unbound parts: session");
    }

    @Test
    public void documentStyleWithSeveralTypedBodyPartsIsRefused() throws Exception {
        // Document style refuses a body part that is declared by type.
        assertRefused("broken-bindings.wsdl", "urn:broken", "TypedDocument",
                "Binding {urn:broken}TypedDocument, operation lookup: SOAP document style with a body part of a type");
    }

    @Test
    public void xmlBindingOfMessageWithSeveralPartsIsRefused() throws Exception {
        // An XML binding can carry only one part per message, because that part is the whole
        // payload.
        assertRefused("broken-bindings.wsdl", "urn:broken", "MultiPartXml",
                "Binding {urn:broken}MultiPartXml, operation getQuote: XML message has multiple parts");
    }

    @Test
    public void serviceWithWsFeaturesIsRefused() throws Exception {
        final WsdlDefinitions wsdl = CodecFixtures.wsdl("quotes.wsdl");
        WsdlBindingParser parser = new WsdlBindingParser();
        // The same parser and WSDL are used for both calls, so the feature set is the only input
        // that differs between the success and the refusal.
        assertEquals(IWsdlBinding.Type.SOAP, parser.parse(service(wsdl, Collections.<ServiceFeature>emptySet())).getType());
        try {
            parser.parse(service(wsdl, EnumSet.of(ServiceFeature.MTOM)));
            fail("codecs do not handle MTOM");
        } catch (CodecException e) {
            // The message names the refused feature by its enum constant name.
            assertEquals("Unsupported service feature: MTOM", e.getMessage());
        }
    }

    /**
     * A minimal IService whose binding name is fixed to QuoteSoap; getFeatures returns the set it
     * was given.
     */
    private static IService service(final WsdlDefinitions wsdl, final Set<ServiceFeature> features) {
        return new IService() {
            public Set<ServiceFeature> getFeatures() { return features; }
            public WsdlDefinitions getWsdlDefinitions() { return wsdl; }
            public QName getWsdlBindingName() { return new QName(QUOTES_NS, "QuoteSoap"); }
        };
    }
}
