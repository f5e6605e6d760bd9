/*
 * Non-activity POType whose label, mnemonic and palette strings use key PROCESS.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ProcessType extends BPELPOType {
	public ProcessType() {
		super(false, "PROCESS");
	}
}
