/*
 * Maps MT103 and NewOrderSingle messages to their XML forms and back with named mappings. Each
 * test runs the chain parseText, transform, serializeToText, XMLBeans parse, parseXML, transform
 * back, and serialize again, and compares the result with the input text. Other tests check that
 * the XML form is validated by the message's own rules. The last ones cover rejected inputs: XML
 * with the wrong root element, an undefined mapping name, and a data object of another message
 * type behind a renamed wrapper.
 */
package com.bea.alsb.financial.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tplus.transform.runtime.DataObject;

import javax.naming.NameNotFoundException;

import org.apache.xmlbeans.XmlObject;
import org.junit.Test;

/** Mapping messages between their raw form and their XML form. */
public class TransformationAPITest {

    @Test
    public void transformsSwiftMessageToXmlAndBack() throws Exception {
        MessageWrapper swift = ParseAPI.parseText(Messages.MT103, "MT103", true);

        // Mappings are named "Source_To_Target", and the result wrapper takes the target's message
        // name.
        MessageWrapper xmlForm = TransformationAPI.transform(swift, "MT103_To_MT103_XML");
        assertEquals("MT103_XML", xmlForm.getMessageName());
        String xml = SerializationAPI.serializeToText(xmlForm, true);
        // Parsing with XMLBeans checks that the serialized form is well-formed XML and gives the
        // document that parseXML takes.
        XmlObject document = XmlObject.Factory.parse(xml);
        // The root element is MT103, not MT103_XML, and its first child holds the block 1
        // application identifier F.
        assertTrue(xml, xml.startsWith("<MT103><Application_Identifier>F</Application_Identifier>"));

        MessageWrapper fromXml = ParseAPI.parseXML(document, "MT103_XML", true);
        MessageWrapper back = TransformationAPI.transform(fromXml, "MT103_XML_To_MT103");
        assertEquals("MT103", back.getMessageName());
        // Going through XML and back restores the exact original text.
        assertEquals(Messages.MT103, SerializationAPI.serializeToText(back, true));
    }

    @Test
    public void transformsFixMessageToXmlAndBack() throws Exception {
        MessageWrapper fix = ParseAPI.parseText(Messages.NEW_ORDER_SINGLE, "NewOrderSingle", true);

        String xml = SerializationAPI.serializeToText(TransformationAPI.transform(fix, "NewOrderSingle_To_NewOrderSingle_XML"), true);
        MessageWrapper back = TransformationAPI.transform(
            ParseAPI.parseXML(XmlObject.Factory.parse(xml), "NewOrderSingle_XML", true), "NewOrderSingle_XML_To_NewOrderSingle");

        assertEquals(Messages.NEW_ORDER_SINGLE, SerializationAPI.serializeToText(back, true));
    }

    @Test
    public void xmlFormIsValidatedByTheMessageRules() throws Exception {
        MessageWrapper faulty = ParseAPI.parseText(Messages.MT103_FAULTY, "MT103", false);
        // Mapping still succeeds although the message lacks field 71A, because the faulty parse
        // did not throw.
        MessageWrapper xmlForm = TransformationAPI.transform(faulty, "MT103_To_MT103_XML");

        // The XML form gets the same rule message as the SWIFT form would for the missing field.
        assertEquals("Field 71A: mandatory field is missing",
            ValidationAPI.validate(xmlForm, false).getXmlErrors().getXmlErrorArray(0).getMessage());
    }

    @Test
    public void xmlOfAnotherMessageIsRejected() throws Exception {
        try {
            // parseXML checks the document's root element against the one the named definition
            // expects.
            ParseAPI.parseXML(XmlObject.Factory.parse("<MT202/>"), "MT103_XML", true);
            fail("parsed MT202 XML as MT103");
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Expected root element MT103, found MT202"));
        }
    }

    @Test
    public void unknownMappingIsRejected() throws Exception {
        MessageWrapper swift = ParseAPI.parseText(Messages.MT103, "MT103", true);
        try {
            // An undefined mapping name surfaces as a NameNotFoundException cause.
            TransformationAPI.transform(swift, "MT103_To_NewOrderSingle");
            fail("mapped between different messages");
        } catch (TransformationException e) {
            assertTrue(e.getCause() instanceof NameNotFoundException);
        }
    }

    @Test
    public void mappingRejectsAnotherMessagesDataObject() throws Exception {
        MessageWrapper fix = ParseAPI.parseText(Messages.NEW_ORDER_SINGLE, "NewOrderSingle", true);
        // Renaming the wrapper does not change its data object, and the mapping checks the
        // object's real type against the type it takes.
        fix.setMessageName("MT103");
        try {
            TransformationAPI.transform(fix, "MT103_To_MT103_XML");
            fail("mapped a FIX data object as MT103");
        } catch (TransformationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("takes a MT103 data object, not NewOrderSingle"));
        }
    }
}
