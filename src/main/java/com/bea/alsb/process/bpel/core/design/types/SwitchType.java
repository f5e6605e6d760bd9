/*
 * Activity POType whose label, mnemonic and palette strings use key SWITCH.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class SwitchType extends BPELPOType {
	public SwitchType() {
		super(true, "SWITCH");
	}
}
