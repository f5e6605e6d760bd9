/*
 * Checks that IdentificationAPI reads the headers of a raw SWIFT or FIX message into an XMLBeans
 * document without parsing the whole body. The expected values come straight from the header text
 * of the sample messages. One test checks that runtime fields are left out of the XML text. Two
 * tests check the fixed "Could not identify message" failure, one for text with no SWIFT blocks
 * and one for an unknown FIX type.
 */
package com.bea.alsb.financial.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import noNamespace.DataObjectDocument;
import noNamespace.SwiftHeaderDocument;

import org.junit.Test;

/** Identifying the type of a raw message from its headers. */
public class IdentificationAPITest {

    @Test
    public void identifiesSwiftMT103FromItsHeaders() throws Exception {
        // The values come from the sample's first two blocks: "{1:F01BANKBEBBAXXX2222123456}"
        // gives the LT identifier BANKBEBBAXXX, session 2222 and sequence 123456, and
        // "{2:I103...N}" gives I, 103 and N.
        SwiftHeaderDocument.SwiftHeader header = IdentificationAPI.identifySWIFTMessage(Messages.MT103).getSwiftHeader();

        assertEquals("103", header.getMessageType());
        assertEquals("I", header.getInputOutputIdentifier());
        assertEquals("BANKBEBBAXXX", header.getLTIdentifier());
        // Session and sequence numbers come back as numbers, not text.
        assertEquals(2222, header.getSessionNumber());
        assertEquals(123456, header.getSequenceNumber());
        assertEquals("N", header.getMessagePriority());
    }

    @Test
    public void identifiesFixNewOrderSingleFromItsHeader() throws Exception {
        DataObjectDocument.DataObject header = IdentificationAPI.identifyFIXMessage(Messages.NEW_ORDER_SINGLE).getDataObject();

        // The identification clears the message type before the header is written.
        assertNull(header.getMessageType());
        assertEquals("FIX.4.4", header.getBeginString());
        assertEquals("4.4", header.getMessageVersion());
        assertEquals("BUYSIDE", header.getSenderCompID());
        assertEquals("SELLSIDE", header.getTargetCompID());
        // The values 12 and 130 are the sample's tags 34 and 9.
        assertEquals(12, header.getMsgSeqNum());
        assertEquals(130, header.getBodyLength());
    }

    @Test
    public void identificationResultLeavesOutTheRuntimeFields() throws Exception {
        String xml = IdentificationAPI.identifySWIFTMessage(Messages.MT103).xmlText();

        // The serialized result must not contain the runtime field MessageFormat.
        assertFalse(xml, xml.contains("MessageFormat"));
    }

    @Test
    public void textWithoutSwiftHeadersIsNotIdentified() {
        try {
            IdentificationAPI.identifySWIFTMessage("hello world");
            fail("identified a message in plain text");
        } catch (IdentificationException e) {
            assertEquals("Could not identify message", e.getMessage());
        }
    }

    @Test
    public void fixMessageOfUnknownTypeIsNotIdentified() {
        try {
            // Only the message type value changes and the rest of the header stays intact, so this
            // failure is caused by the type alone.
            IdentificationAPI.identifyFIXMessage(Messages.NEW_ORDER_SINGLE.replace("35=D", "35=ZZ"));
            fail("identified an unknown FIX message type");
        } catch (IdentificationException e) {
            assertEquals("Could not identify message", e.getMessage());
        }
    }
}
