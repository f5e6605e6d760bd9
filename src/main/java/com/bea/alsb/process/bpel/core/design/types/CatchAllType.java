/*
 * Non-activity POType whose label, mnemonic and palette strings use key CATCHALL.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class CatchAllType extends BPELPOType {
	public CatchAllType() {
		super(false, "CATCHALL");
	}
}
