/*
 * Activity POType whose label, mnemonic and palette strings use key COMPENSATE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class CompensateType extends BPELPOType {
	public CompensateType() {
		super(true, "COMPENSATE");
	}
}
