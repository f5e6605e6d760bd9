/*
 * Non-activity POType whose label, mnemonic and palette strings use key ONMESSAGE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class OnMessageType extends BPELPOType {
	public OnMessageType() {
		super(false, "ONMESSAGE");
	}
}
