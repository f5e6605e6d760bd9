/*
 * Drives BatchAPI in both directions on two MT103 messages that differ only in their reference.
 * parseStringBatch splits text on a separator into an array of message strings. An aggregator
 * collects strings with addStringMessage and joins them with getAggregatedStringMessageBatch; its
 * flag controls whether the separator also follows the last message. The last test splits the same
 * batch as ASCII bytes through the BatchService from the service factory and reads the pieces back
 * in order.
 */
package com.bea.alsb.financial.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bea.alsb.financial.services.BatchService;
import com.bea.alsb.financial.services.ServiceFactories;

import org.junit.Test;

/** Splitting a batch of SWIFT messages and aggregating messages into a batch. */
public class BatchAPITest {

    /**
     * Only field 20 changes, so the two halves of the batch can be told apart after splitting.
     */
    private static final String MT103_B = Messages.MT103.replace("REF123456", "REF654321");
    /**
     * The separator appears only between the messages, so a round trip with the trailing flag off
     * must give back exactly this text.
     */
    private static final String BATCH = Messages.MT103 + "$" + MT103_B;

    @Test
    public void splitsABatchAndAggregatesItAgain() throws Exception {
        String[] messages = BatchAPI.parseStringBatch(BATCH, "$").getXmlTextMessageWrappers().getXmlTextMessageWrapperArray();
        assertArrayEquals(new String[] {Messages.MT103, MT103_B}, messages);

        StringMessageAggregator aggregator = BatchAPI.createStringMessageAggregator("$", false);
        for (String message : messages) {
            BatchAPI.addStringMessage(message, aggregator);
        }
        assertEquals(BATCH, BatchAPI.getAggregatedStringMessageBatch(aggregator));
    }

    @Test
    public void batchStartingWithTheSeparatorIsSplitToo() throws Exception {
        String[] messages = BatchAPI.parseStringBatch("$" + BATCH, "$").getXmlTextMessageWrappers().getXmlTextMessageWrapperArray();
        // A leading separator is not skipped: "$A$B" splits into "", "A", "B".
        assertArrayEquals(new String[] {"", Messages.MT103, MT103_B}, messages);
    }

    @Test
    public void splitMessagesParse() throws Exception {
        String[] messages = BatchAPI.parseStringBatch(BATCH, "$").getXmlTextMessageWrappers().getXmlTextMessageWrapperArray();

        // Each piece from the split parses on its own as an MT103, which shows that splitting
        // keeps each message whole.
        MessageWrapper second = ParseAPI.parseText(messages[1], "MT103", true);

        assertEquals("REF654321", Messages.field((com.tplus.transform.runtime.DataObject) second.getMessageDataObject(), "20"));
    }

    @Test
    public void separatorAtTheEndFollowsEveryMessage() throws Exception {
        // With the flag true, every message is followed by the separator, the last one included:
        // adding "A" and then "B" gives "A\r\n$B\r\n$". The separator may be longer than one
        // character.
        StringMessageAggregator aggregator = BatchAPI.createStringMessageAggregator("\r\n$", true);
        BatchAPI.addStringMessage("A", aggregator);
        BatchAPI.addStringMessage("B", aggregator);

        assertEquals("A\r\n$B\r\n$", BatchAPI.getAggregatedStringMessageBatch(aggregator));
    }

    @Test
    public void emptyAggregatorGivesNoMessage() {
        // An aggregator with nothing added gives null, not an empty string.
        assertNull(BatchAPI.createStringMessageAggregator("$", false).getAggregatedMessage());
    }

    @Test
    public void binaryBatchSplitsOnTheSeparatorBytes() throws Exception {
        BatchService service = ServiceFactories.getServiceFactory().getBatchService();

        // The bytes are the ASCII encoding of the "$"-joined text, and the separator is passed as
        // the string "24".
        BinaryMessageBatch batch = service.splitBinaryMessage(BATCH.getBytes("ASCII"), "24");

        assertEquals(2, service.getBinaryBatchSize(batch));
        // Each getNextMessage call returns the next message in batch order, so the two calls yield
        // the first and then the second message.
        assertEquals(Messages.MT103, new String(service.getNextMessage(batch), "ASCII"));
        assertEquals(MT103_B, new String(service.getNextMessage(batch), "ASCII"));
    }
}
