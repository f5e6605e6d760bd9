/*
 * Pairs a part name with XML content for a message value. On the stream a part is its name as
 * modified UTF-8, followed directly by an XMLValue encoding with no length prefix, so read must
 * consume the XML fully before the next part begins.
 */
package com.bea.alsb.debug.xml.internal;

import com.bea.alsb.debug.value.InvalidValueException;
import com.bea.alsb.debug.xml.IMessageValue;
import com.bea.alsb.debug.xml.IXMLValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MessagePart implements IMessageValue.IPart {

	private String _name;
	private IXMLValue _value;
	
	public MessagePart(String name, IXMLValue value) {
		_name = name;
		_value = value;
	}
	
	public MessagePart(DataInputStream dataIn) throws IOException, InvalidValueException {
		read(dataIn);
	}	
	
	public String getName() {
		return _name;
	}

	public IXMLValue getContent() {
		return _value;
	}

	/**
	 * Lines are indented four spaces so they nest under the message name printed by the enclosing
	 * message.
	 */
	@Override
	public String toString() {
		StringBuilder strbuf = new StringBuilder();
		strbuf.append("    part name: ").append(_name).append('\n');
		strbuf.append("    part type: ").append(_value.xmlType()).append('\n');
		strbuf.append("    part value:\n");
		strbuf.append(_value.toString());
		return strbuf.toString();
	}
	
	public void write(DataOutputStream dataOut) throws IOException {	
		dataOut.writeUTF(_name);
		((XMLValue)_value).write(dataOut);
	}
	
	private void read(DataInputStream dataIn) throws IOException, InvalidValueException {
		_name = dataIn.readUTF();
		_value = new XMLValue(dataIn);
	}	
}
