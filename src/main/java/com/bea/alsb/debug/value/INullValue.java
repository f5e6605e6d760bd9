package com.bea.alsb.debug.value;

/**
 * The value of a variable that holds nothing (type com.bea.alsb.debug.core.NULL).
 */
public interface INullValue extends IValue {
}
