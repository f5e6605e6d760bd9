package com.bea.alsb.debug.value;

import com.bea.alsb.debug.IModelExtension;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Each provider handles the value types of one model. For a given type, write and read must use
 * the same field order.
 */
public interface IValueProvider extends IModelExtension {
	
	/**
	 * Reads a value of the given type from the stream.
	 * 
	 * @throws IOException can be thrown to signal failure reading from the stream
	 * @throws InvalidValueException can be throw to signal that value could not be read (properly)
	 */
	IValue read(String type, DataInputStream dataIn) throws IOException, InvalidValueException;
	
	/**
	 * Writes the value to the stream.
	 * 
	 * @throws IOException can be thrown to signal failure writing to the stream
	 * @throws InvalidValueException can be thrown to signal that value could not written (properly)
	 */
	void write(IValue value, DataOutputStream dataOut) throws IOException, InvalidValueException;
}
