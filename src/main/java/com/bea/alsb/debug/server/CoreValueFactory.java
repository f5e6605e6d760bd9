/*
 * Lets code outside the internal package create core null, string and exception values while
 * seeing only their interfaces.
 */
package com.bea.alsb.debug.server;

import com.bea.alsb.debug.internal.value.ExceptionValue;
import com.bea.alsb.debug.internal.value.NullValue;
import com.bea.alsb.debug.internal.value.StringValue;
import com.bea.alsb.debug.value.IExceptionValue;
import com.bea.alsb.debug.value.INullValue;
import com.bea.alsb.debug.value.IStringValue;

public class CoreValueFactory {

	public static INullValue createNullValue() {
		return new NullValue();
	}

	public static IStringValue createStringValue(String value) {
		return new StringValue(value);
	}

	/**
	 * Both arguments may be null: the message then comes from the throwable or is empty.
	 */
	public static IExceptionValue createExceptionValue(String message, Throwable throwable) {
		return new ExceptionValue(message, throwable);
	}
}
