package com.bea.alsb.financial.services;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.ParseException;

import org.apache.xmlbeans.XmlObject;

/**
 * These are three entry points for byte[], String and XmlObject input, and all of them return a
 * MessageWrapper. messageName may be omitted, and ignoreUnmappedFields sets whether unmapped
 * columns are ignored. Every failure is reported as ParseException, so callers handle one
 * exception type whichever input form they use.
 */
public interface ParseService {
	
	
	/**
	 * Parses a binary array of message data to a <code>MessageWrapper</code>
	 * 
	 * @param dataToParse binary array of <code>String</code> representation of the message
	 * @param messageName optional <code>String</code> representing the message to parse against
	 * @param ignoreUnmappedFields indicates whether unmapped columns are ignored by parser 
	 * @return MessageWrapper
	 * @throws ParseException
	 */
	MessageWrapper parseBinary(byte[] dataToParse, String messageName, boolean ignoreUnmappedFields) throws ParseException;
	
	/**
	 * Parses a string representation of a message to a <code>MessageWrapper</code>
	 * 
	 * @param dataToParse <code>String</code> representation of the message
	 * @param messageName optional <code>String</code> representing the message to parse against
	 * @param ignoreUnmappedFields indicates whether unmapped columns are ignored by parser 
	 * @return MessageWrapper
	 * @throws ParseException
	 */
	MessageWrapper parseText(String dataToParse, String messageName, boolean ignoreUnmappedFields) throws ParseException;
	
	
	/**
	 * Parses an <code>XmlObject</code> into a <code>MessageWrapper</code> object.
	 * 
	 * @param xmlObject    XML object to transform into a <code>MessageWrapper</code>
	 * @param messageName  optional <code>String</code> representing the message to parse against
	 * @param ignoreUnmappedFields indicates whether unmapped columns are ignored by parser 
	 * @return  <code>MessageWrapper</code> that contains the transformed <code>XmlObject</code>
	 * @throws ParseException
	 */
	MessageWrapper parseXML(XmlObject xmlObject, String messageName, boolean ignoreUnmappedFields) throws ParseException;
}
