/*
 * Activity POType whose label, mnemonic and palette strings use key RECEIVE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ReceiveType extends BPELPOType {
	public ReceiveType() {
		super(true, "RECEIVE");
	}
}
