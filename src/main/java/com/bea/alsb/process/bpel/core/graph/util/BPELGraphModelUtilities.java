/*
 * Picks the label shown on a branch indicator: the model's own non-empty label, or else the label
 * of its process object type, or else null.
 */
package com.bea.alsb.process.bpel.core.graph.util;

import com.bea.alsb.process.bpel.core.design.common.IHasBranchIndicatorLabel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.util.GraphModelUtilities;

/**
 *  Graph model specific utility methods
 */ 
public class BPELGraphModelUtilities extends GraphModelUtilities {
    // BPEL specific branch label can be set in the model object
	public static DisplayText getIndicatorBranchLabel(IHasBranchIndicatorLabel indicator) {
		String specificLabel = indicator.getIndicatorBranchLabel();
		if (specificLabel != null && specificLabel.length() > 0) {
			return new DisplayText(specificLabel, false);
		} else {
			// The indicator must also be an IProcessModelObject for this cast; both fallback
			// results are built with true, while the explicit label is built with false.
			POType poType = ((IProcessModelObject)indicator).getPOType();
			if (poType != null) {
				return new DisplayText(poType.getLabel(), true);
			} else {
				return new DisplayText(null, true);
			}
		}
	}
}
