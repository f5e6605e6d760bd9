/*
 * Activity POType whose label, mnemonic and palette strings use key THROW.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ThrowType extends BPELPOType {
	public ThrowType() {
		super(true, "THROW");
	}
}
