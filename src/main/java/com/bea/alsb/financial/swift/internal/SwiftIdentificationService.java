/*
 * Identifies a SWIFT message from raw bytes: a helper builds header XML from the bytes, and that
 * XML is parsed into a SwiftHeaderDocument and returned. A null result from the helper is reported
 * as IdentificationException, as are XML and I/O parse failures.
 */
package com.bea.alsb.financial.swift.internal;

import com.bea.alsb.financial.api.IdentificationException;
import com.bea.alsb.financial.services.IdentificationService;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import noNamespace.SwiftHeaderDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class SwiftIdentificationService implements IdentificationService {	
	/**
	 * One helper per service, reused across calls; it holds no fields of its own.
	 */
	private SwiftMessageIdentification smi = new SwiftMessageIdentification();

	@Override
	public XmlObject identifyMessage(byte[] messageData)
			throws IdentificationException {
		// returns xml string of message identification
		String swiftHeaderXML = smi.identifySwiftMsgType(messageData);
		if(swiftHeaderXML == null) {
			throw new IdentificationException("Could not identify message");
		}
		// The header XML is read as characters, so no byte charset is involved in parsing.
		Reader is = new StringReader(swiftHeaderXML);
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
