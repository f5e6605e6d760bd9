/*
 * Activity POType whose label, mnemonic and palette strings use key EMPTY.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class EmptyType extends BPELPOType {
	public EmptyType() {
		super(true, "EMPTY");
	}
}
