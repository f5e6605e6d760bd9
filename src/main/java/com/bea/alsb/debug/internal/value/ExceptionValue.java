/*
 * Carries an error message and its stack trace as plain strings so they can cross the debugger
 * stream. It is built either from a Throwable, where init turns each stack element into text with
 * toString, or from a stream via read. write emits the message, the trace count and then each
 * line, and read expects exactly that order.
 */
package com.bea.alsb.debug.internal.value;

import com.bea.alsb.debug.value.IExceptionValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExceptionValue implements IExceptionValue {

	private String _message;
	private String[] _trace;
	
    public ExceptionValue(String message, Throwable throwable) {
		init(message, throwable);
	}
    
    public ExceptionValue(DataInputStream dataIn) throws IOException {
		read(dataIn);
	}    
    
	public String modelID() {
		return "com.bea.alsb.debug.core";
	}

	public String type() {
		return "com.bea.alsb.debug.core.Exception";
	}
	
	public String message() {
		return _message;
	}	

	public String[] trace() {
		return _trace;
	}

	@Override
	public String toString() {
		StringBuilder strbuf = new StringBuilder();
		strbuf.append(_message);
		for(String trace : _trace) {
			strbuf.append('\n').append(trace);
		}
		return  strbuf.toString();
	}
	
	/**
	 * A null message falls back to the throwable's message and then to an empty string, and a null
	 * throwable gives an empty trace, so _message and _trace are non-null afterwards and toString
	 * and write can use them directly.
	 */
	private void init(String message, Throwable throwable) {
		if(message == null && throwable != null) {
			message = throwable.getMessage();
		}
		if(message == null) {
			message = "";
		}		
		_message = message;
		if(throwable != null) {
			StackTraceElement[] trace = throwable.getStackTrace();
			_trace = new String[trace.length];
			for(int i = 0; i < trace.length; i++) {
				_trace[i] = trace[i].toString();
			}
		}
		else {
			_trace = new String[0];
		}
	}
	
	public void write(DataOutputStream dataOut) throws IOException {
		dataOut.writeUTF(_message);
		dataOut.writeInt(_trace.length);
		for(String element : _trace) {
			dataOut.writeUTF(element);
		}
	}
	
	private void read(DataInputStream dataIn) throws IOException {
		_message = dataIn.readUTF();
		int count = dataIn.readInt();
		if(count < 0) {
			throw new IOException("invalid trace length: " + count);
		}
		List<String> trace = new ArrayList<String>();
		for(int i = 0; i < count; i++) {
			trace.add(dataIn.readUTF());
		}
		_trace = trace.toArray(new String[trace.size()]);
	}
}
