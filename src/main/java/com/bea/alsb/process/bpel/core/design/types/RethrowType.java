/*
 * Activity POType whose label, mnemonic and palette strings use key RETHROW.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class RethrowType extends BPELPOType {
	public RethrowType() {
		super(true, "RETHROW");
	}
}
