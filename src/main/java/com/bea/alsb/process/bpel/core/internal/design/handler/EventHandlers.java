/*
 * Models an event-handlers container that holds onEvent and onAlarm children, with a collapsed
 * flag and a display name kept as properties. The add methods create a default-initialized child
 * and attach it. The insert methods place a child the caller supplies next to a given sibling, and
 * fall back to a schema-suggested sibling when none is given. Collapsed state is read from a
 * custom property and written through FlowUtils.
 */
package com.bea.alsb.process.bpel.core.internal.design.handler;

import com.bea.alsb.process.bpel.core.design.common.IOnAlarm;
import com.bea.alsb.process.bpel.core.design.handler.IEventHandlers;
import com.bea.alsb.process.bpel.core.design.handler.eventhandler.IOnEvent;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.common.OnAlarm;
import com.bea.alsb.process.bpel.core.internal.design.handler.eventhandler.OnEvent;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class EventHandlers extends BPELDefaultProcessModelObject implements IEventHandlers {

	public EventHandlers(IProcessModel design, ISourceNode source) {
		super(design, source);
	}
	
	public String getDisplayName() {
		return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}

	
	public void setDisplayName(String displayName) {
		setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, displayName);
	}

	/**
	 * A missing collapsed property counts as not collapsed; only an explicit true returns true.
	 */
	public boolean isCollapsed() {
		Boolean property= (Boolean) getCustomProperty(PropertyCode.PC_COLLAPSED_CODE);
		if(property != null && property.booleanValue()) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setCollapsed(boolean collapsed) {
		FlowUtils.setCollapsed(this,collapsed);
	}
	
	public IOnEvent addOnEvent() {
		OnEvent onEvent= new OnEvent(processModel, null);
		onEvent.initializeDefault();
		// Inserting relative to the last existing onEvent keeps the onEvents together, unlike
		// addOnAlarm, which simply appends its child.
		IProcessModelObject lastOnEvent = (IProcessModelObject) getLastChild(IOnEvent.class);
		insertProcessModelObject(lastOnEvent, onEvent);
		return onEvent;
	}
	

	public IOnAlarm addOnAlarm() {
		OnAlarm onAlarm= new OnAlarm(processModel, null);
		onAlarm.initializeDefault();
		addProcessModelObject(onAlarm);
		return onAlarm;
	}

	
	public void insertOnEvent(IOnEvent sibling,IOnEvent onEvent) {
		IProcessModelObject insertPoint= sibling;
		// Without an explicit sibling, ProcessModelSchema is asked for a suggested sibling among
		// the current children, given this node's code and the onEvent code.
		if (insertPoint == null)
			insertPoint= ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,NodeCode.NC_ON_EVENT_CODE);
		insertProcessModelObject(insertPoint, onEvent);
	}
	

	public void insertOnAlarm(IOnAlarm sibling, IOnAlarm onAlarm) {
		IProcessModelObject insertPoint= sibling;
		// Same fallback as insertOnEvent, but with the onAlarm code.
		if (insertPoint == null)
			insertPoint= ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,NodeCode.NC_ON_ALARM_CODE);
		insertProcessModelObject(insertPoint, onAlarm);
	}

	public IOnEvent getLastOnEvent() {
		return super.getLastChild(IOnEvent.class);
	}
}
