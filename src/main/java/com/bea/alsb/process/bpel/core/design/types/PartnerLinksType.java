/*
 * Non-activity POType whose label, mnemonic and palette strings use key PARTNER_LINKS.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class PartnerLinksType extends BPELPOType {
	public PartnerLinksType() {
		super(false, "PARTNER_LINKS"); 
	}
}
