/*
 * Activity POType whose label, mnemonic and palette strings use key INVOKE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class InvokeType extends BPELPOType {
	public InvokeType() {
		super(true, "INVOKE");
	}
}
