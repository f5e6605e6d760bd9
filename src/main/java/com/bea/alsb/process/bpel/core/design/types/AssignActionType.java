/*
 * Non-activity POType whose label, mnemonic and palette strings use key ASSIGN_ACTION.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class AssignActionType extends BPELPOType {
	public AssignActionType() {
		super(false, "ASSIGN_ACTION");
	}
}
