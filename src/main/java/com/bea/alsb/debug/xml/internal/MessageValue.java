/*
 * Represents a message as a qualified name and an ordered list of parts. write emits the namespace
 * URI, the local part, the part count and then each part, and read rebuilds the name and parts in
 * that same order from the stream.
 */
package com.bea.alsb.debug.xml.internal;

import com.bea.alsb.debug.value.InvalidValueException;
import com.bea.alsb.debug.xml.IMessageValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class MessageValue implements IMessageValue {

	private QName _name;
	private List<IPart> _parts;
	
	public MessageValue(QName name, List<IPart> parts) {
		_name = name;
		_parts = parts;
	}
	
	public MessageValue(DataInputStream dataIn) throws IOException, InvalidValueException {
		read(dataIn);
	}

	public String modelID() {
		return "com.bea.alsb.debug.xml";
	}

	public String type() {
		return "com.bea.alsb.debug.xml.Message";
	}
	
	public QName getName() {
		return _name;
	}
	
	public List<IPart> getParts() {
		return _parts;
	}

	@Override
	public String toString() {
		StringBuilder strbuf = new StringBuilder();
		strbuf.append("message name: ").append(_name).append('\n');
		for(IPart part : _parts) {
			strbuf.append(part.toString()).append('\n');
		}		
		return strbuf.toString();
	}
	
	public void write(DataOutputStream dataOut) throws IOException {	
		dataOut.writeUTF(_name.getNamespaceURI());
		dataOut.writeUTF(_name.getLocalPart());
		dataOut.writeInt(_parts.size());
		for(IPart part : _parts) {
			((MessagePart)part).write(dataOut);
		}
	}
	
	private void read(DataInputStream dataIn) throws IOException, InvalidValueException {
		// Java evaluates arguments left to right, so the namespace is read before the local part,
		// matching write.
		_name = new QName(dataIn.readUTF(), dataIn.readUTF());
		_parts = new ArrayList<IPart>();
		// A count of zero or below leaves the list empty; a count of 2, for example, reads two
		// parts back to back.
		int count = dataIn.readInt();
		for(int i = 0; i < count; i++) {
			_parts.add(new MessagePart(dataIn));
		}
	}
}
