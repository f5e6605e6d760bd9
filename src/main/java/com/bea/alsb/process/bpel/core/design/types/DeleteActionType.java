/*
 * Non-activity POType whose label, mnemonic and palette strings use key DELETE_ACTION.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class DeleteActionType extends BPELPOType {
	public DeleteActionType() {
		super(false, "DELETE_ACTION");
	}
}
