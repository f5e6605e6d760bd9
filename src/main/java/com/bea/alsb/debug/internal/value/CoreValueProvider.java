/*
 * Maps the three core type names (string, null, exception) to value objects, reading each from a
 * stream and writing it back in that type's own format. The branch taken in write is chosen by
 * value.type(), so a value must report the same name that read used to build it.
 */
package com.bea.alsb.debug.internal.value;

import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.value.InvalidValueException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CoreValueProvider implements IValueProvider {
	
	public String modelID() {
		return "com.bea.alsb.debug.core";
	}

	public IValue read(String type, DataInputStream dataIn) throws IOException, InvalidValueException {
		if ("com.bea.alsb.debug.core.String".equals(type)) {
			return new StringValue(dataIn);
		}
		else if("com.bea.alsb.debug.core.NULL".equals(type)) {
			return new NullValue();
		}
		else if("com.bea.alsb.debug.core.Exception".equals(type)) {
			return new ExceptionValue(dataIn);			
		}
		else {
			// An unrecognized type name yields null rather than an exception.
			return null;
		}
	}

	public void write(IValue value, DataOutputStream dataOut) throws IOException, InvalidValueException {
		if ("com.bea.alsb.debug.core.String".equals(value.type())) {
			((StringValue)value).write(dataOut);
		}
		else if("com.bea.alsb.debug.core.NULL".equals(value.type())) {
			//nothing to write
		}
		else if("com.bea.alsb.debug.core.Exception".equals(value.type())) {
			((ExceptionValue)value).write(dataOut);		
		}
	}
}
