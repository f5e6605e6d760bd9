package com.bea.alsb.process.bpel.core.design.types;

import com.bea.alsb.process.bpel.core.internal.design.POTypeResourceBundles;
import com.bea.alsb.process.common.core.design.POType;

public class BPELPOType extends POType {
	/**
	 * Trivial constructor.
	 * 
	 * @param isActivity -- whether the POType is for an activity or for something else.
	 * @param id -- key of the POType in POTypeResourceBundles.LABELS.
	 */
	BPELPOType(boolean isActivity, String id) {
		// Each id needs three label keys: the id, id.MNEMONIC and id.PALETTE. For example "WAIT"
		// also needs "WAIT.MNEMONIC" and "WAIT.PALETTE".
		super(
				isActivity, 
				POTypeResourceBundles.LABELS.getString(id),
				POTypeResourceBundles.LABELS.getString(id+".MNEMONIC"),
				POTypeResourceBundles.LABELS.getString(id+".PALETTE")
		);
	}
}
