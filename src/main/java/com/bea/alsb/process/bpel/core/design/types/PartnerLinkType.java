/*
 * Non-activity POType whose label, mnemonic and palette strings use key PARTNER_LINK.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class PartnerLinkType extends BPELPOType {
	public PartnerLinkType() {
		super(false, "PARTNER_LINK");
	}
}
