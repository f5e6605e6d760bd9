/*
 * Models a compensation handler as a collapsible activity parent whose display name is kept as a
 * design-model property. A default-initialized handler holds one default-initialized Sequence as
 * its entity, so a new handler starts with a body into which activities can be placed.
 */
package com.bea.alsb.process.bpel.core.internal.design.handler;

import com.bea.alsb.process.bpel.core.design.handler.ICompensationHandler;
import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.common.CollapsableActivityParent;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class CompensationHandler extends
	CollapsableActivityParent implements ICompensationHandler {
	
	public CompensationHandler(IProcessModel design, ISourceNode source) {
		super(design, source);
	}

	@Override
	public void initializeDefault() {
		// The Sequence has no source node and is initialized before setEntity, so its contents are
		// already set up when it is attached.
		DefaultActivity entity= new Sequence(processModel, null);
		entity.initializeDefault();
		setEntity(entity);
	}

	
	public String getDisplayName() {
		return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}

	
	public void setDisplayName(String displayName) {
		setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, displayName);
	}

}
