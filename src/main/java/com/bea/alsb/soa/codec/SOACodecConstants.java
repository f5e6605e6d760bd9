/*
 * Holds the property name under which fault unmarshalling records the fault name.
 */
package com.bea.alsb.soa.codec;

public class SOACodecConstants {

    public static final String FAULT_MSG_TYPE_PROP = "OSB_FAULT_MSG_TYPE";

}
