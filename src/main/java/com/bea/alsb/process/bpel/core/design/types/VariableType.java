/*
 * Non-activity POType whose label, mnemonic and palette strings use key VARIABLE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class VariableType extends BPELPOType {
	public VariableType() {
		super(false, "VARIABLE");
	}
}
