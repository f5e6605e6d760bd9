/*
 * Activity POType whose label, mnemonic and palette strings use key FLOW.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class FlowType extends BPELPOType {
	public FlowType() {
		super(true, "FLOW");
	}
}
