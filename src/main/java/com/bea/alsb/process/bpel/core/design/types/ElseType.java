/*
 * Non-activity POType whose label, mnemonic and palette strings use key ELSE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ElseType extends BPELPOType {
	public ElseType() {
		super(false, "ELSE");
	}
}
