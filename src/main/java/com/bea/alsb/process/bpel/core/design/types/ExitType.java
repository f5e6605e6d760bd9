/*
 * Activity POType whose label, mnemonic and palette strings use key EXIT.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ExitType extends BPELPOType {
	public ExitType() {
		super(true, "EXIT");
	}
}
