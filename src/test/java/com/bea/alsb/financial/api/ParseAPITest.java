/*
 * Feeds the sample SWIFT and FIX messages to ParseAPI.parseText and checks the data objects it
 * builds: header fields, the "Fields" section and the user header block. It also checks how errors
 * surface under each value of the throw-on-error flag. Structural faults such as truncation or a
 * wrong message type throw with either flag. A wrong FIX checksum is only recorded on the wrapper
 * when the flag is false, and is thrown when it is true. An unknown definition name fails with a
 * NameNotFoundException as the cause.
 */
package com.bea.alsb.financial.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tplus.transform.runtime.DataObject;

import javax.naming.NameNotFoundException;

import org.junit.Test;

/** Parsing raw SWIFT and FIX text into the message's data object. */
public class ParseAPITest {

    @Test
    public void parsesSwiftMT103IntoHeadersAndFields() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103, "MT103", true);
        DataObject message = (DataObject) GenericAPI.getMessageDataObject(wrapper);

        assertEquals("MT103", GenericAPI.getMessageName(wrapper));
        assertEquals("BANKDEFFXXXX", message.getField("Destination_Address"));
        assertEquals("REF123456", Messages.field(message, "20"));
        assertEquals("240115EUR1234,56", Messages.field(message, "32A"));
        // The "\r\n" breaks inside a multi-line field come back as "\n".
        assertEquals("/12345678\nJOHN DOE\nMAIN STREET 1", Messages.field(message, "50K"));
        // Block 3's "{108:MUR12345}" becomes the first entry of the UserHeader section.
        assertEquals("MUR12345", message.getSection("UserHeader").get(0).getField("Value"));
        // A clean parse leaves an empty error list, not a missing one.
        assertEquals(0, GenericAPI.getErrors(wrapper).getXmlErrors().sizeOfXmlErrorArray());
    }

    @Test
    public void parsesFixNewOrderSingleIntoHeaderAndFields() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.NEW_ORDER_SINGLE, "NewOrderSingle", true);
        DataObject message = (DataObject) GenericAPI.getMessageDataObject(wrapper);

        assertEquals("FIX.4.4", message.getField("BeginString"));
        assertEquals("D", message.getField("MsgType"));
        assertEquals("ORD-1001", Messages.field(message, "11"));
        assertEquals("IBM", Messages.field(message, "55"));
        assertEquals("145.50", Messages.field(message, "44"));
    }

    @Test
    public void unknownMessageTypeIsRejected() {
        try {
            ParseAPI.parseText(Messages.MT103, "NoSuchMessage", true);
            fail("parsed against an unknown message type");
        } catch (ParseException e) {
            // Message definitions are looked up by name, so an unknown name surfaces as a
            // NameNotFoundException cause.
            assertTrue(e.getCause() instanceof NameNotFoundException);
        }
    }

    @Test
    public void truncatedSwiftMessageIsRejected() {
        // Cutting just before ":71A:" drops the "-}" that closes block 4.
        String truncated = Messages.MT103.substring(0, Messages.MT103.indexOf(":71A:"));
        // The truncation is thrown whether the flag is true or false.
        for (boolean throwOnError : new boolean[] {true, false}) {
            try {
                ParseAPI.parseText(truncated, "MT103", throwOnError);
                fail("parsed a truncated message");
            } catch (ParseException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("Truncated message: block 4 has no end"));
            }
        }
    }

    @Test
    public void truncatedFixMessageIsRejected() {
        // This drops the trailing "10=246" field and everything after it.
        String truncated = Messages.NEW_ORDER_SINGLE.substring(0, Messages.NEW_ORDER_SINGLE.indexOf("10=246"));
        try {
            ParseAPI.parseText(truncated, "NewOrderSingle", true);
            fail("parsed a truncated message");
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no CheckSum (10) field at the end"));
        }
    }

    @Test
    public void messageOfAnotherTypeIsRejected() {
        try {
            // Even with the flag false, a type mismatch throws instead of being recorded.
            ParseAPI.parseText(Messages.MT103, "MT202", false);
            fail("parsed an MT103 as MT202");
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Message type 103 does not match definition MT202"));
        }
    }

    @Test
    public void wrongChecksumIsReportedWithTheParsedMessage() throws Exception {
        // Only the checksum value changes, so the body still parses and only the sum check fails.
        String badSum = Messages.NEW_ORDER_SINGLE.replace("10=246", "10=001");

        // With the flag false, parsing finishes and the fault is kept on the wrapper's error list.
        MessageWrapper wrapper = ParseAPI.parseText(badSum, "NewOrderSingle", false);

        assertEquals("ORD-1001", Messages.field((DataObject) wrapper.getMessageDataObject(), "11"));
        assertEquals(1, wrapper.getErrors().sizeOfXmlErrorArray());
        // The message gives both the declared sum and the computed one.
        assertEquals("Field 10: CheckSum is 001, the message sums to 246", wrapper.getErrors().getXmlErrorArray(0).getMessage());
        try {
            ParseAPI.parseText(badSum, "NewOrderSingle", true);
            fail("a wrong checksum was not thrown");
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("CheckSum is 001"));
        }
    }
}
