/*
 * Non-activity POType whose label, mnemonic and palette strings use key VARIABLES.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class VariablesType extends BPELPOType {
	public VariablesType() {
		super(false, "VARIABLES"); 
	}
}
