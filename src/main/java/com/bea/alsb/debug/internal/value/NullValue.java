/*
 * Marks an absent core value and holds no state.
 */
package com.bea.alsb.debug.internal.value;

import com.bea.alsb.debug.value.INullValue;

public final class NullValue implements INullValue {

	public String type() {
		return "com.bea.alsb.debug.core.NULL";
	}

	public String modelID() {
		return "com.bea.alsb.debug.core";
	}

	@Override
	public String toString() {
		// The cast selects valueOf(Object), which gives the text "null".
		return String.valueOf((String) null);
	}
}
