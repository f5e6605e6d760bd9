/*
 * Activity POType whose label, mnemonic and palette strings use key FOREACH.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ForEachType extends BPELPOType {
	public ForEachType() {
		super(true, "FOREACH");
	}
}
