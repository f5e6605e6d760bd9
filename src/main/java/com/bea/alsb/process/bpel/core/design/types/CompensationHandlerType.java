/*
 * Non-activity POType whose label, mnemonic and palette strings use key COMPENSATIONHANDLER.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class CompensationHandlerType extends BPELPOType {
	public CompensationHandlerType() {
		super(false, "COMPENSATIONHANDLER");
	}
}
