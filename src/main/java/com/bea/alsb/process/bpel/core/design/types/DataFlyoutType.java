/*
 * Non-activity POType whose label, mnemonic and palette strings use key DATA_FLYOUT.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class DataFlyoutType extends BPELPOType {
	public DataFlyoutType() {
		super(false, "DATA_FLYOUT");
	}
}
