/*
 * Non-activity POType whose label, mnemonic and palette strings use key INSERT_ACTION.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class InsertActionType extends BPELPOType {
	public InsertActionType() {
		super(false, "INSERT_ACTION");
	}
}
