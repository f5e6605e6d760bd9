package com.bea.alsb.financial.services;

import com.bea.alsb.financial.api.AggregationException;
import com.bea.alsb.financial.api.BinaryMessageAggregator;
import com.bea.alsb.financial.api.BinaryMessageBatch;
import com.bea.alsb.financial.api.SplitException;
import com.bea.alsb.financial.api.StringMessageAggregator;
import com.bea.alsb.financial.api.StringMessageBatch;
import com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument;

/**
 * Reading a batch means a split call followed by getNextMessage calls on the returned batch, with
 * the size methods giving the message count. Writing a batch means createXxxMessageAggregator,
 * then addXxxMessage once per message, then getAggregatedXxxMessageBatch to produce the result.
 * Binary and text variants are kept apart, so a BinaryMessageBatch or BinaryMessageAggregator is
 * only accepted by the byte[] methods and the String types only by the String methods. The
 * messageProtocol argument is a plain String, not a MessageProtocol constant. Only split and the
 * getAggregated methods declare checked exceptions. parseStringBatch declares none.
 */
public interface BatchService {
	
	/**
	 * Splits a SWIFT batch message into a <code>BinaryMessageBatch</code>
	 * 
	 * @param swiftBatch    <code>byte[]</code> containing the SWIFT batch
	 * @return contents of the SWIFT batch as a <code>BinaryMessageBatch</code>
	 */
	BinaryMessageBatch splitBinaryMessage(byte[] swiftBatch, String messageProtocol) throws SplitException;

	/**
	 * Returns the size of the SWIFT <code>BinaryMessageBatch</code> which is the number of
	 * messages contained in the <code>byteBatch</code>
	 * 
	 * @param byteBatch the SWIFT <code>BinaryMessageBatch</code>
	 * @return  <code>int</code> the size of the SWIFT batch
	 */
	int getBinaryBatchSize(BinaryMessageBatch byteBatch);
	
	
	/**
	 * Gets the next message from the SWIFT <code>BinaryMessageBatch</code>
	 * 
	 * @return  the next message from the SWIFT message batch
	 */
	byte[] getNextMessage(BinaryMessageBatch byteBatch);
		
	/**
	 * Splits a text SWIFT batch message into a <code>StringMessageBatch</code>
	 * 
	 * @param swiftBatch    <code>String</code> containing the SWIFT batch
	 * @return contents of the SWIFT batch as a <code>StringMessageBatch</code>
	 */
	StringMessageBatch splitStringMessage(String swiftBatch, String messageProtocol) throws SplitException;

	/**
	 * Returns the size of the SWIFT <code>StringMessageBatch</code> which is the number of
	 * messages contained in the <code>stringBatch</code>
	 * 
	 * @param stringBatch the SWIFT <code>StringMessageBatch</code>
	 * @return  <code>int</code> the size of the SWIFT batch
	 */
	int getStringBatchSize(StringMessageBatch stringBatch);
	
	
	/**
	 * Gets the next message from the SWIFT <code>StringMessageBatch</code>
	 * 
	 * @param stringBatch the SWIFT <code>StringMessageBatch</code>
	 * @return  the next message from the SWIFT <code>StringMessageBatch</code>
	 */
	String getNextMessage(StringMessageBatch stringBatch);	
	
	
	/**
	 * Utility method to parse text message batches. 
	 * 
	 * <p><b>Warning:</b> Assumes a strict batch/header/message block structure.</p>
	 * 
	 * @param swiftBatch    <code>String</code> containing the SWIFT batch
	 * @return contents of the SWIFT batch as a <code>XmlTextMessageWrappersDocument</code>
	 */
	XmlTextMessageWrappersDocument parseStringBatch(String swiftBatch, String messageProtocol);	
	
	
	/**
	 * Utility method to aggregate Binary messages together to form a message batch.
	 * NOTE: This method only returns an Aggregator object which is an input to other methods.
	 * 
	 * @param messageProtocol
	 * @param appendBEGINATEND
	 * @return BinaryMessageAggregator
	 */
	BinaryMessageAggregator createBinaryMessageAggregator(String messageProtocol, boolean appendBEGINATEND);
	
	
	/**
	 * Utility method to aggregate Binary messages together to form a message batch.
	 * NOTE: This method is explicitly attached to a Batch.
	 * 
	 * @param binaryMessage
	 * @param byteAggregator
	 * @return byteAggregator (with message appended)
	 */
	BinaryMessageAggregator addBinaryMessage(byte[] binaryMessage, BinaryMessageAggregator byteAggregator);
	
	
	/**
	 * Utility method to generate an aggregated batch of Binary messages based on a given BinaryMessageAggregator interface.
	 * NOTE: This method is closing the batch.
	 * 
	 * @param byteAggregator
	 * @return byte[] (containing the aggregated messages)
	 */
	byte[] getAggregatedBinaryMessageBatch(BinaryMessageAggregator byteAggregator) throws AggregationException;
	
	
	/**
	 * Utility method to aggregate String messages together to form an text message batch.
	 * NOTE: This method only returns an Aggregator object which is an input to other methods.
	 * 
	 * @param messageProtocol
	 * @param appendBEGINATEND
	 * @return StringMessageAggregator
	 */
	StringMessageAggregator createStringMessageAggregator(String messageProtocol, boolean appendBEGINATEND);
	
	
	/**
	 * Utility method to aggregate String messages together to form an text message batch.
	 * NOTE: This method is explicitly attached to a Batch.
	 * 
	 * @param stringMessage
	 * @param stringAggregator
	 * @return stringAggregator (with message appended)
	 */
	StringMessageAggregator addStringMessage(String stringMessage, StringMessageAggregator stringAggregator);
	
	
	/**
	 * Utility method to generate an aggregated batch of String messages based on a given StringMessageAggregator interface.
	 * NOTE: This method is closing the batch.
	 * 
	 * @param stringAggregator
	 * @return String (containing the aggregated messages)
	 */
	String getAggregatedStringMessageBatch(StringMessageAggregator stringAggregator) throws AggregationException;	
}
