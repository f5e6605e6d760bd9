/*
 * Runs the FIX identifier over the raw bytes and returns the identified data object as an XML
 * string, or null when nothing matches.
 */
package com.bea.alsb.financial.fix.internal;

import com.tplus.transform.runtime.ByteArrayInputSource;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.fix.FIXMessageIdentifier;

/**
 * Encapsulates the FIX message identification logic
 */
public class FIXMessageIdentification {

    public String identifyFIXMsgType(byte[] fixMsg) {
		// A new identifier on each call, so separate calls share no identifier state.
		FIXMessageIdentifier id = new FIXMessageIdentifier();

		DataObject obj = id.identifyMessage(new ByteArrayInputSource(fixMsg));
        if (obj == null) {
            return null;
        }
		// Both fields are cleared before serialization, so the returned XML does not carry their
		// values.
		obj.setNull("MessageFormat");
		obj.setNull("MessageType");

		return obj.toXMLString();
	}

}
