/*
 * Non-activity POType whose label, mnemonic and palette strings use key CATCH.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class CatchType extends BPELPOType {
	public CatchType() {
		super(false, "CATCH");
	}
}
