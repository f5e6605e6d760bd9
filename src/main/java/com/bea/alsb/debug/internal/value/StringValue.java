/*
 * Wraps a possibly null string and moves it across the stream as a presence flag, followed by the
 * modified UTF-8 text only when the string is present.
 */
package com.bea.alsb.debug.internal.value;

import com.bea.alsb.debug.value.IStringValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StringValue implements IStringValue {
	
	private String _value;
	
	public StringValue(String value) {
		_value = value;
	}
	
	public StringValue(DataInputStream dataIn) throws IOException {
		read(dataIn);
	}
	
	public String value() {
		return _value;
	}

	public String type() {
		return "com.bea.alsb.debug.core.String";
	}

	public String modelID() {
		return "com.bea.alsb.debug.core";
	}

	@Override
	public String toString() {
		return String.valueOf(value());
	}
	
	public void write(DataOutputStream dataOut) throws IOException {
		// The flag lets null survive a round trip: a null value writes just false, and read then
		// leaves _value null.
		dataOut.writeBoolean(_value != null);
		if(_value != null) {
			dataOut.writeUTF(_value);
		}
	}
	
	private void read(DataInputStream dataIn) throws IOException {
		boolean hasValue = dataIn.readBoolean();
		if(hasValue) {
			_value = dataIn.readUTF();
		}
	}
}
