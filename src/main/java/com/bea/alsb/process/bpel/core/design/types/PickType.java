/*
 * Activity POType whose label, mnemonic and palette strings use key PICK.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class PickType extends BPELPOType {
	public PickType() {
		super(true, "PICK");
	}
}
