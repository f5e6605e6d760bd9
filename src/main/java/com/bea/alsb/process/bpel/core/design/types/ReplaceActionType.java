/*
 * Non-activity POType whose label, mnemonic and palette strings use key REPLACE_ACTION.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ReplaceActionType extends BPELPOType {
	public ReplaceActionType() {
		super(false, "REPLACE_ACTION");
	}
}
