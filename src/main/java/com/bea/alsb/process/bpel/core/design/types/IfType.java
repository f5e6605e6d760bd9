/*
 * Activity POType whose label, mnemonic and palette strings use key IF.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class IfType extends BPELPOType {
	public IfType() {
		super(true, "IF");
	}
}
