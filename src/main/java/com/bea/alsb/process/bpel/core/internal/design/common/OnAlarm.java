/*
 * Models an alarm branch whose timer is either a deadline ("until") or a duration ("for"), each
 * kept as its own design-model property. setFor and setUntil first remove the other property, so a
 * value set through them replaces the previous timer kind instead of joining it. getType infers
 * the kind from which property is present. initializeDefault gives a new alarm an initialized
 * Sequence as its body.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.common.IForUntil;
import com.bea.alsb.process.bpel.core.design.common.IOnAlarm;
import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class OnAlarm extends ActivityParent implements IOnAlarm {
	
	@Override
	public IForUntil.Type getType() {
		// A deadline decides the type; FOR is also returned when neither deadline nor duration is
		// set, so FOR does not prove a duration exists.
		if (getUntil() != null) {
			return IForUntil.Type.UNTIL;
		}
		return IForUntil.Type.FOR;
	}

	@Override
	public String getUntil() {
		return getStringProperty(PropertyCode.PC_DEADLINE_CODE);
	}	
	
	public OnAlarm(IProcessModel processModel, ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}

	/**
	 * The Sequence is created with a null source node and initialized before setEntity attaches it
	 * as this alarm's single body.
	 */
	public void initializeDefault() {
		DefaultActivity sequence = 
			new Sequence(processModel, null);
		sequence.initializeDefault();
		setEntity(sequence);
	}

	public String getDisplayName() {
		return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}
	
	public void setDisplayName(String displayName) {
		setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, displayName);

	}
	
	public String getFor() {
		return getStringProperty(PropertyCode.PC_DURATION_CODE);
	}
	
	public void setUntil(String deadline) {
		// Clearing the duration before writing the deadline keeps getType and getFor consistent:
		// after setUntil, getFor returns whatever getStringProperty gives for the removed duration
		// property.
		removePropertyFromDesignModel(PropertyCode.PC_DURATION_CODE);
		setPropertyFromDesignModel(PropertyCode.PC_DEADLINE_CODE, deadline);
	}
	
	public void setFor(String duration) {
		// Mirror of setUntil: the deadline is removed first so getType switches to FOR.
		removePropertyFromDesignModel(PropertyCode.PC_DEADLINE_CODE);
		setPropertyFromDesignModel(PropertyCode.PC_DURATION_CODE, duration);	
	}
	
	/**
	 * True whenever a duration property is present, regardless of whether a deadline is also
	 * present.
	 */
	private boolean isDuration() {
		if (getStringProperty(PropertyCode.PC_DURATION_CODE) != null) {
			return true;
		}
		return false;
	}
}
