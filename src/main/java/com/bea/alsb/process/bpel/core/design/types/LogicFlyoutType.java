/*
 * Non-activity POType whose label, mnemonic and palette strings use key LOGIC_FLYOUT.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class LogicFlyoutType extends BPELPOType {
	public LogicFlyoutType() {
		super(false, "LOGIC_FLYOUT");
	}
}
