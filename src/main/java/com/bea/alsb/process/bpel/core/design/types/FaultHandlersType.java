/*
 * Non-activity POType whose label, mnemonic and palette strings use key FAULTHANDLERS.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class FaultHandlersType extends BPELPOType {
	public FaultHandlersType() {
		super(false, "FAULTHANDLERS");
	}
}
