/*
 * Non-activity POType whose label, mnemonic and palette strings use key CORRELATION_SET.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class CorrelationSetType extends BPELPOType {
	public CorrelationSetType() {
		super(false, "CORRELATION_SET");
	}
}
