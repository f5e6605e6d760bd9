/*
 * Checks XmlCodecFactory on the NoticeXml binding. A service codec marshals an abstract message
 * into a concrete one whose payload is the single part's element, and a client codec reads that
 * same concrete message back. A message without parts accepts only an empty payload. setUp builds
 * the context and factory again before each test.
 */
package com.bea.alsb.ws.codec;

import static com.bea.alsb.ws.codec.CodecFixtures.QUOTES_NS;
import static com.bea.alsb.ws.codec.CodecFixtures.context;
import static com.bea.alsb.ws.codec.CodecFixtures.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.ws.codec.internal.runtime.xml.XmlCodecFactory;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/** Plain XML codecs of an HTTP binding: the message's one part is the whole payload. */
public class XmlCodecTest {
    private ICodecContext context;
    private ICodecFactory factory;

    @Before
    public void setUp() throws Exception {
        context = context();
        // The type is asserted before the factory is built, so a fixture change shows up as a
        // clear failure here rather than inside the codec.
        IWsdlBinding<?> binding = CodecFixtures.binding("quotes.wsdl", QUOTES_NS, "NoticeXml");
        assertEquals(IWsdlBinding.Type.XML, binding.getType());
        factory = new XmlCodecFactory(binding);
    }

    @Test
    public void payloadIsTheMessagePart() throws Exception {
        @SuppressWarnings("unchecked")
        IAbstractMessage<Element, ?> notice = context.newAbstractMessage(new QName(QUOTES_NS, "NoticeRequest"));
        notice.setPart("text", xml("<q:notice xmlns:q='urn:quotes:types'>closing at 5</q:notice>"));
        IServiceCodec outbound = factory.newServiceCodec("notify", context);
        // The payload is expected to be the part element itself, with local name "notice" and no
        // wrapping element.
        IConcreteMessage<Element, ?> wire = outbound.marshall(notice);
        assertEquals("notice", wire.getPayload().getLocalName());
        // Marshalling is expected to leave a text/xml content type among the codec's transport
        // headers.
        assertEquals("text/xml", outbound.getTransportHeader(ICodec.CONTENT_TYPE));

        // A client codec unmarshals the service codec's output, so this is a round trip: the part
        // text "closing at 5" must survive both steps.
        IAbstractMessage<Element, ?> received = factory.newClientCodec("notify", context).unmarshall(wire);
        assertEquals("closing at 5", received.getPart("text").getTextContent());
    }

    @Test
    public void payloadForMessageWithoutPartsIsRejected() throws Exception {
        IClientCodec inbound = factory.newClientCodec("ping", context);
        @SuppressWarnings("unchecked")
        IConcreteMessage<Element, ?> empty = context.newConcreteMessage();
        // The explicit type argument gives unmarshall's generic result a type, since a chained
        // getParts() call offers no target type to infer it from.
        assertTrue(inbound.<IAbstractMessage<Element, ?>>unmarshall(empty).getParts().isEmpty());
        try {
            // Even an empty element such as <ping/> counts as a payload and is refused.
            inbound.unmarshall(CodecFixtures.concrete(context, "<ping/>"));
            fail("ping carries no payload");
        } catch (CodecException e) {
            assertEquals("XML: non-empty payload", e.getMessage());
        }
    }
}
