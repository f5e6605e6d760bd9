/*
 * Non-activity POType whose label, mnemonic and palette strings use key OTHERWISE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class OtherwiseType extends BPELPOType {
	public OtherwiseType() {
		super(false, "OTHERWISE");
	}
}
