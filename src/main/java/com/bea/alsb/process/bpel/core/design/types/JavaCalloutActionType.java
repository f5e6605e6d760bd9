/*
 * Non-activity POType whose label, mnemonic and palette strings use key JAVACALLOUT_ACTION.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class JavaCalloutActionType extends BPELPOType {
	public JavaCalloutActionType() {
		super(false, "JAVACALLOUT_ACTION");
	}
}
