/*
 * Activity POType whose label, mnemonic and palette strings use key REPEAT.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class RepeatType extends BPELPOType {
	public RepeatType() {
		super(true, "REPEAT");
	}
}
