/*
 * Activity POType whose label, mnemonic and palette strings use key SEQUENCE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class SequenceType extends BPELPOType {
	public SequenceType() {
		super(true, "SEQUENCE");
	}
}
