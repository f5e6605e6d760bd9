package com.bea.alsb.debug.value;

/**
 * A failure met while reading a value (type com.bea.alsb.debug.core.Exception): its message and
 * stack trace lines.
 */
public interface IExceptionValue extends IValue {

	String message();

	String[] trace();
}
