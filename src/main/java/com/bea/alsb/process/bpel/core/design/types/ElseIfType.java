/*
 * Non-activity POType whose label, mnemonic and palette strings use key ELSEIF.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ElseIfType extends BPELPOType {
	public ElseIfType() {
		super(false, "ELSEIF");
	}
}
