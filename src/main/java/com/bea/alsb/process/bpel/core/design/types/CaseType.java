/*
 * Non-activity POType whose label, mnemonic and palette strings use key CASE.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class CaseType extends BPELPOType {
	public CaseType() {
		super(false, "CASE");
	}
}
