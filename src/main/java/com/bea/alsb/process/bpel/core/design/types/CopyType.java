/*
 * Non-activity POType whose label, mnemonic and palette strings use key COPY.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class CopyType extends BPELPOType {
	public CopyType() {
		super(false, "COPY");
	}
}
