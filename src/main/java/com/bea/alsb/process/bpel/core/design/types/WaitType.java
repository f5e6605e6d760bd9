/*
 * Activity POType whose label, mnemonic and palette strings use key WAIT.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class WaitType extends BPELPOType {
	public WaitType() {
		super(true, "WAIT");
	}
}
