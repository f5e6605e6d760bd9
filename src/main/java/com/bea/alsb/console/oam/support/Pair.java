/*
 * Serializable holder of two values, each exposed as an untyped Object.
 */
package com.bea.alsb.console.oam.support;

import java.io.Serializable;

public interface Pair extends Serializable {

	Object value1();

	Object value2();
}
