package com.bea.alsb.debug.value;

/**
 * A text value (type com.bea.alsb.debug.core.String).
 */
public interface IStringValue extends IValue {

	String value();
}
