/*
 * Non-activity POType whose label, mnemonic and palette strings use key ONEVENT.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class OnEventType extends BPELPOType {
	public OnEventType() {
		super(false, "ONEVENT");
	}
}
