/*
 * Holds the debug model identifier and derives the host and port attribute names by appending
 * suffixes to it.
 */
package com.bea.alsb.debug.core.model;

public final class AlsbDebuggerConstants {
    public static final String ALSB_DEBUG_MODEL_ID = "com.bea.alsb.debug.core";
    public static final String ALSB_DEBUGGER_HOST_ATTRIBUTE_NAME = ALSB_DEBUG_MODEL_ID + ".hostname";
    public static final String ALSB_DEBUGGER_PORT_ATTRIBUTE_NAME = ALSB_DEBUG_MODEL_ID + ".port";
}
