/*
 * Non-activity POType whose label, mnemonic and palette strings use key
 * EXTENSION_ASSIGN_OPERATION.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class ExtensionAssignOperationType extends BPELPOType {
	public ExtensionAssignOperationType() {
		super(false, "EXTENSION_ASSIGN_OPERATION"); 
	}
}
