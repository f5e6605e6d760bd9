/*
 * Shared string keys and type identifiers for the flow debug model: its ID, line and column
 * location keys, and the XML and message value type names.
 */
package com.bea.alsb.flow.debug;

public class Constants {
    // The canonical ID of the model.
    public static final String MODEL_ID = "com.bea.alsb.flow.debug";

    public static final String KEY_LINE = "line";

    public static final String KEY_COLUMN = "column";

    public static final String VALUE_TYPE_XML = "com.bea.alsb.debug.xml.XML";

    public static final String VALUE_TYPE_MESSAGE = "com.bea.alsb.debug.xml.Message";
}
