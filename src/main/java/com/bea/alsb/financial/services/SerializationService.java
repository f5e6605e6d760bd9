package com.bea.alsb.financial.services;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.SerializationException;

/**
 * The binary and text forms take the same wrapper and flag. When the flag is set, a missing
 * required field raises SerializationException instead of producing output.
 */
public interface SerializationService {
	

	/**
	 * Serialize a data object to binary format
	 * 
	 * @param messageWrapper
	 * @param throwException
	 * @return byte[]
	 * @throws SerializationException
	 */
	byte[] serializeToBinary(MessageWrapper messageWrapper, boolean throwException) throws SerializationException;
	
	
	/**
	 * 
	 * Serialize the document to text instead of the normal binary output.
	 * 
	 * @param messageWrapper	<code>MessageWrapper</code> used to serialize the message
	 * @param throwException	Flag to indicate if user wants to throw exception on missing required field
	 * @return	<code>String</code> representing the serialized message
	 */
	String serializeToText(MessageWrapper messageWrapper, boolean throwException) throws SerializationException;	
}
