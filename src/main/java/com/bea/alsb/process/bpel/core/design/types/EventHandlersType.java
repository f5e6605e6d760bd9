/*
 * Non-activity POType whose label, mnemonic and palette strings use key EVENTHANDLERS.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class EventHandlersType extends BPELPOType {
	public EventHandlersType() {
		super(false, "EVENTHANDLERS");
	}
}
