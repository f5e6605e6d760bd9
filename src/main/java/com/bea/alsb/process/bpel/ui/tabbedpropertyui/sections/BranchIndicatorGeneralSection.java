/*
 * Specializes the general activity section so that its name field edits the branch indicator label
 * of an activity implementing IHasBranchIndicatorLabel, not the activity name. Reading turns a
 * missing label into an empty string. Writing turns an empty string back into null inside one
 * change transaction. Label-change events refresh only the name field.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.common.IHasBranchIndicatorLabel;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.Utils;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

public class BranchIndicatorGeneralSection extends ActivityGeneralSection{

	/**
	 * Returns the branch indicator text 
	 */
	protected String getDisplayNameText(){
		
		// An activity without a label, or with a null label, displays as empty text, so the field
		// is never given null.
		if(mActivity != null && (mActivity instanceof IHasBranchIndicatorLabel) && 
				(((IHasBranchIndicatorLabel)mActivity).getIndicatorBranchLabel() != null))
		{
			return ((IHasBranchIndicatorLabel)mActivity).getIndicatorBranchLabel();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Persist the branch indicator label; an empty text clears it.
	 */
	protected void setName(){
		
		String nameText = mNameText.getText();
		
		// Utils.needToPersistToModel decides whether the text differs from the stored label
		if (mActivity instanceof IHasBranchIndicatorLabel && Utils.needToPersistToModel(nameText,
        		((IHasBranchIndicatorLabel)mActivity).getIndicatorBranchLabel())) {         		
			
            // The begin/commit pair wraps the label update as one change; for example typing "Yes"
            // stores "Yes", while clearing the field stores null rather than "".
            mActivity.getChangeManager().beginChanges("setName"); //$NON-NLS-1$
            if (nameText.length() == 0) {
                ((IHasBranchIndicatorLabel)mActivity).setIndicatorBranchLabel(null);
            } else {
                ((IHasBranchIndicatorLabel)mActivity).setIndicatorBranchLabel(nameText);
            }
            
            mActivity.getChangeManager().commitChanges();
        }
	}
	
	@Override
	 public void propertyChanged(ProcessObjectPropertyChangeEvent anEvent){
		
		// Indicator label events are handled here and are not passed to the superclass, so only
		// the name field is refreshed for them.
		if(anEvent.getPropType() ==  ProcessObjectPropertyChangeEvent.PropType.INDICATOR_BRANCH_NAME)
		{
			refreshName();
		}
		else 
		{
			super.propertyChanged(anEvent);
		}
		
	}

}
