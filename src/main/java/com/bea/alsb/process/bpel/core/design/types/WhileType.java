/*
 * Activity POType whose label, mnemonic and palette strings use key WHILE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class WhileType extends BPELPOType {
	public WhileType() {
		super(true, "WHILE");
	}
}
