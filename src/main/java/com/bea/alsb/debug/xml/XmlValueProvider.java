/*
 * Maps the XML model's two type names to XML and message values, reading each from a stream and
 * writing it back in that class's own format. As with the core provider, write picks its branch by
 * value.type(), so each value must report the name that read was given.
 */
package com.bea.alsb.debug.xml;

import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.value.InvalidValueException;
import com.bea.alsb.debug.xml.internal.MessageValue;
import com.bea.alsb.debug.xml.internal.XMLValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class XmlValueProvider implements IValueProvider {
	
	public String modelID() {
		return "com.bea.alsb.debug.xml";
	}

	public IValue read(String type, DataInputStream dataIn) throws IOException, InvalidValueException {
		if ("com.bea.alsb.debug.xml.XML".equals(type)) {
			return new XMLValue(dataIn);
		}
		else if("com.bea.alsb.debug.xml.Message".equals(type)) {
			return new MessageValue(dataIn);			
		}
		else {
			// Unknown names yield null.
			return null;
		}
	}

	public void write(IValue value, DataOutputStream dataOut) throws IOException, InvalidValueException {
		if ("com.bea.alsb.debug.xml.XML".equals(value.type())) {
			((XMLValue)value).write(dataOut);
		}
		else if("com.bea.alsb.debug.xml.Message".equals(value.type())) {
			((MessageValue)value).write(dataOut);
		}
	}
}
