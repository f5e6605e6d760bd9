package com.bea.alsb.financial.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tplus.transform.runtime.DataObject;

import org.junit.Test;

/** Serializing parsed messages back to their raw text. */
public class SerializationAPITest {

    @Test
    public void swiftMessageSerializesBackToTheSameText() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103, "MT103", true);

        assertEquals(Messages.MT103, SerializationAPI.serializeToText(wrapper, true));
    }

    @Test
    public void fixMessageSerializesBackToTheSameText() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.NEW_ORDER_SINGLE, "NewOrderSingle", true);

        assertEquals(Messages.NEW_ORDER_SINGLE, SerializationAPI.serializeToText(wrapper, true));
    }

    @Test
    public void changedFixMessageGetsNewBodyLengthAndChecksum() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.NEW_ORDER_SINGLE, "NewOrderSingle", true);
        DataObject message = (DataObject) wrapper.getMessageDataObject();
        message.getSection("Fields").get(7).setField("Value", "1000");

        String text = SerializationAPI.serializeToText(wrapper, true);

        assertTrue(text, text.startsWith("8=FIX.4.4\u00019=131\u0001"));
        MessageWrapper reparsed = ParseAPI.parseText(text, "NewOrderSingle", true);
        assertEquals("1000", Messages.field((DataObject) reparsed.getMessageDataObject(), "38"));
    }

    @Test
    public void missingRequiredFieldIsThrownWhenAsked() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103_FAULTY, "MT103", false);
        try {
            SerializationAPI.serializeToText(wrapper, true);
            fail("serialized a message that lacks a mandatory field");
        } catch (SerializationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Field 71A: mandatory field is missing"));
        }
    }

    @Test
    public void missingRequiredFieldIsRecordedOtherwise() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103_FAULTY, "MT103", false);

        String text = SerializationAPI.serializeToText(wrapper, false);

        assertTrue(text, text.contains(":23B:CASH"));
        assertEquals("Field 71A: mandatory field is missing", wrapper.getErrors().getXmlErrorArray(0).getMessage());
    }

    @Test
    public void wrapperWithoutDataObjectIsRejected() {
        try {
            SerializationAPI.serializeToText(new MessageWrapper(), true);
            fail("serialized an empty wrapper");
        } catch (SerializationException e) {
            assertTrue(e.getCause() instanceof MessageWrapper.NullMessageDataObjectException);
        }
    }
}
