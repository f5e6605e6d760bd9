package com.bea.alsb.financial.swift.internal;

import com.bea.alsb.financial.api.IdentificationException;
import com.bea.alsb.financial.services.IdentificationService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import noNamespace.SwiftHeaderDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class SwiftIdentificationService implements IdentificationService {	
	/**
	 * One identification helper per service, reused across calls.
	 */
	private SwiftMessageIdentification smi = new SwiftMessageIdentification();

	@Override
	public XmlObject identifyMessage(byte[] messageData)
			throws IdentificationException {
		// returns xml string of message identification
		String swiftHeaderXML = smi.identifySwiftMsgType(messageData);
		// Null means the message type could not be recognised.
		if(swiftHeaderXML == null) {
			throw new IdentificationException("Could not identify message");
		}
		// getBytes uses the platform default charset, so the parser decodes the header XML under
		// that charset.
		InputStream is = new ByteArrayInputStream(swiftHeaderXML.getBytes());
		SwiftHeaderDocument doc;
		try {
			doc = SwiftHeaderDocument.Factory.parse(is);
		} catch (XmlException e) {
			throw new IdentificationException(e);
		} catch (IOException e) {
			throw new IdentificationException(e);
		}

		return doc;
	}

}
