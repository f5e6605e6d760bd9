/*
 * Non-activity POType whose label, mnemonic and palette strings use key ONALARM.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class OnAlarmType extends BPELPOType {
	public OnAlarmType() {
		super(false, "ONALARM");
	}
}
