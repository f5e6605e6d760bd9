/*
 * Activity POType whose label, mnemonic and palette strings use key ASSIGN.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class AssignType extends BPELPOType {
	public AssignType() {
		super(true, "ASSIGN"); 
	}
}
