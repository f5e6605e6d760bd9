/*
 * Activity POType whose label, mnemonic and palette strings use key SCOPE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ScopeType extends BPELPOType {
	public ScopeType() {
		super(true, "SCOPE");
	}
}
