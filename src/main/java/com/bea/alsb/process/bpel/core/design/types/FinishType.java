/*
 * Activity POType whose label, mnemonic and palette strings use key FINISH.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class FinishType extends BPELPOType {
	public FinishType() {
		super(true, "FINISH");
	}
}
