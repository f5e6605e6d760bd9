package com.bea.alsb.financial.services;

import com.bea.alsb.financial.api.IdentificationException;

import org.apache.xmlbeans.XmlObject;

/**
 * The result is an XmlObject describing the message type, not a parsed message.
 */
public interface IdentificationService {
	
	
	/**
	 * Identifies the message type of a byte array of message data passed in.
	 * 
	 * @param messageData
	 * @return XmlObject that contains the message type properties.
	 * 
	 * @throws IdentificationException
	 */
	XmlObject identifyMessage(byte[] messageData) throws IdentificationException;

}
