/*
 * Binds a graph text to a model object's indicator branch label: getDisplayLabel reads it through
 * BPELGraphModelUtilities, setDisplayLabel writes it back on the object, and getPropTypeToListen
 * names the INDICATOR_BRANCH_NAME change that should trigger a refresh. Objects without the
 * branch-label interface give a null display label and ignore writes.
 */
package com.bea.alsb.process.bpel.core.internal.graph.text;

import com.bea.alsb.process.bpel.core.design.common.IHasBranchIndicatorLabel;
import com.bea.alsb.process.bpel.core.graph.util.BPELGraphModelUtilities;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.util.GraphModelUtilities;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

public class BranchIndicatorGraphText extends GraphText {

	public BranchIndicatorGraphText(AbstractGraphObjectComposite owner) {
		super(owner);
	}

	protected void setDisplayLabel(IProcessModelObject obj, String labelValue) {
		if (obj instanceof IHasBranchIndicatorLabel) {
			IHasBranchIndicatorLabel iActivity = (IHasBranchIndicatorLabel)obj;
			iActivity.setIndicatorBranchLabel(labelValue);
		}
	}

	protected GraphModelUtilities.DisplayText getDisplayLabel(IProcessModelObject obj) {
		if (obj instanceof IHasBranchIndicatorLabel) {
			IHasBranchIndicatorLabel iActivity = (IHasBranchIndicatorLabel)obj;
			return BPELGraphModelUtilities.getIndicatorBranchLabel(iActivity);
		}
		else return null;
	}

	protected ProcessObjectPropertyChangeEvent.PropType getPropTypeToListen() {
		return ProcessObjectPropertyChangeEvent.PropType.INDICATOR_BRANCH_NAME;
	}

}
