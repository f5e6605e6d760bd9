/*
 * Models the otherwise branch of a switch as an activity parent with a display name property and
 * one child entity. A new instance fills that entity with a default sequence.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.bpelswitch;

import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.IOtherwise;
import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityParent;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Otherwise extends ActivityParent
	implements IOtherwise
{
	public Otherwise(IProcessModel processModel, ISourceNode sNode) {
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
    	// The default body is a freshly initialized sequence with no empty activity added, set as
    	// this branch's entity.
    	DefaultActivity b = new Sequence(processModel, null);
        b.initializeDefault();
        setEntity(b);
    }
}
