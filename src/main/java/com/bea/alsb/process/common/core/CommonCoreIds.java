/*
 * Fully qualified string identifiers for two marker types, plus the key strings used for property
 * name and value entries.
 */
package com.bea.alsb.process.common.core;

public class CommonCoreIds {

	public static final String COLLAPSED_MARKER_ID = "com.bea.alsb.process.common.core.collapsedMarker";

	public static final String SECOND_OPEN_MARKER_ID = "com.bea.alsb.process.common.core.secondOpenMarker";

	public static final String PROPERTY_NAME = "property";
	public static final String PROPERTY_VALUE = "value";
}
