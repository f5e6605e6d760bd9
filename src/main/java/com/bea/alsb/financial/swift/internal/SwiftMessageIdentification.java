/*
 * Runs the library's SWIFT identifier over a byte array and returns the identified fields as XML,
 * or null when the bytes are not recognized.
 */
package com.bea.alsb.financial.swift.internal;

import com.tplus.transform.runtime.ByteArrayInputSource;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.swift.SwiftMessageIdentifier;

public class SwiftMessageIdentification {

	public SwiftMessageIdentification() {

	}

	public String identifySwiftMsgType(byte[] swiftMsg) {

		// A new identifier is created on each call.
		SwiftMessageIdentifier id = new SwiftMessageIdentifier();	
		DataObject obj = id.identifyMessage(new ByteArrayInputSource(swiftMsg));
		if (obj == null)
			return null;
		// Both fields are cleared, so they are null in the returned XML.
		obj.setNull("MessageFormat");
		obj.setNull("MessageType");			
		return obj.toXMLString();
	}

}
