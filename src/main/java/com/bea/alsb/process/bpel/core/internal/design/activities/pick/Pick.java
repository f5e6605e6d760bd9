/*
 * Models a pick activity whose children are onMessage and onAlarm branches, with a createInstance
 * flag kept as a "yes"/"no" property. initializeDefault adds one initialized OnMessage and then
 * one OnAlarm. Later branches come through the add methods, which create and initialize new
 * branches, or through the insert methods, which place given branches at a schema-suggested
 * sibling when no anchor is supplied.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.pick;

import com.bea.alsb.process.bpel.core.design.activities.pick.IOnMessage;
import com.bea.alsb.process.bpel.core.design.activities.pick.IPick;
import com.bea.alsb.process.bpel.core.design.common.IOnAlarm;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.common.Collapsable;
import com.bea.alsb.process.bpel.core.internal.design.common.OnAlarm;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * The default implementation of the pick activity
 */
public class Pick extends Collapsable implements IPick {

	public Pick(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	public IOnMessage addOnMessage() {
		// Insert relative to the last existing onMessage
		OnMessage entity = new OnMessage(processModel, null);
		entity.initializeDefault();
		// The anchor is the last IOnMessage child from getLastChild. The new branch is initialized
		// first, so it already carries its default Sequence body when inserted.
		insertProcessModelObject((IProcessModelObject) getLastChild(IOnMessage.class), entity);
		
		return entity;
	}

	public IOnAlarm addOnAlarm() {
		OnAlarm entity = new OnAlarm(processModel, null);
		entity.initializeDefault();
		// Alarms are appended through addProcessModelObject without an anchor, unlike onMessage
		// branches, which are anchored.
		addProcessModelObject(entity);
		return entity;
	}

	public void initializeDefault() {
		OnMessage onMessage = new OnMessage(processModel, null);
		onMessage.initializeDefault();
		
		addProcessModelObject(onMessage);
		
		OnAlarm onAlarm = new OnAlarm(processModel, null);
		onAlarm.initializeDefault();
    addProcessModelObject(onAlarm);
	}
	
	public boolean createInstance() {
		String value = getStringProperty(PropertyCode.PC_CREATE_INSTANCE);
		// Only the exact string "yes" counts as true; a missing property gives false.
		return (value != null && value.equals("yes"))? true: false;
	}
	
	public void setCreateInstance(boolean createInstance) {
		if(createInstance) {
			setPropertyFromDesignModel(PropertyCode.PC_CREATE_INSTANCE, "yes");
		} else {
			setPropertyFromDesignModel(PropertyCode.PC_CREATE_INSTANCE, "no");
		}
	}

	public void insertOnMessage(IOnMessage beforeOnMessage, IOnMessage onMsg) {
		IProcessModelObject before = beforeOnMessage;
		if(before == null) {
			// With no anchor given, ProcessModelSchema chooses the sibling from this pick's node
			// code, its current children and the onMessage node code.
			before = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children, NodeCode.NC_ON_MESSAGE_CODE);
		}
		insertProcessModelObject(before, onMsg);
	}
	
	public void insertOnAlarm(IOnAlarm beforeOnAlarm, IOnAlarm onAlm) {
		IProcessModelObject before = beforeOnAlarm;
		if(before == null) {
			// Same as for onMessage, but the suggestion is made for the onAlarm node code.
			before = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children, NodeCode.NC_ON_ALARM_CODE);
		}
		insertProcessModelObject(before, onAlm);  	
	}

	public IOnMessage getLastOnMessage() {
		return super.getLastChild(IOnMessage.class);
	}
}
