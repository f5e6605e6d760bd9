/*
 * Non-activity POType whose label, mnemonic and palette strings use key LOG_ACTION.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class LogActionType extends BPELPOType {
	public LogActionType() {
		super(false, "LOG_ACTION");
	}
}
