/*
 * Activity POType whose label, mnemonic and palette strings use key REPLY.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ReplyType extends BPELPOType {
	public ReplyType() {
		super(true, "REPLY");
	}
}
