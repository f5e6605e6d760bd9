/*
 * Models the else branch as an activity parent with a display name property and one child entity.
 * A new instance's default body is a sequence holding an empty activity, and the branch always
 * reports that it cannot be deleted.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.bpelif;

import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElse;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityParent;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Else extends ActivityParent
	implements IElse
{
	public Else(IProcessModel processModel, ISourceNode sNode) {
		super(processModel, sNode);
	}
	
	public String getDisplayName() {
		return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}

	public void setDisplayName(String displayName) {
		setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, displayName);
	}
	
    @Override
    public void initializeDefault()
    {
    	// The default body is a fresh sequence with one empty activity added, set as the single
    	// entity of this branch.
    	Sequence s = new Sequence(processModel,null);
    	s.initializeDefault();
    	s.addEmpty();
        setEntity(s);
    }
    
    public boolean canDelete() {    	
    	return false;
    }
}
