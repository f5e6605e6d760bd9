/*
 * Represents the incoming end of a link inside an activity, the counterpart of Source. Its link
 * name is a model property, and each ancestor change re-resolves the link of that name in the
 * enclosing Flow, moving its registration from the old link to the new one. Links may also set or
 * clear the link directly when parking or reattaching it.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.flow;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.activities.Flow;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Target
	extends BPELDefaultProcessModelObject
	implements ITarget
{
	private ILink myLink;
	
	public Target(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	/**
	 * Passes a null source node straight to the superclass, then stores the name as a model
	 * property.
	 */
	public Target(IProcessModel processModel, String linkName) {
		super(processModel, null);
		this.setLinkName(linkName);
	}

	public ILink getLink() {
		return myLink;
	}
	
	public void setLink(ILink link) {
		myLink = link;
	}
	
	public String getLinkName() {
		return getStringProperty(PropertyCode.PC_LINK_NAME);
	}

	public void setLinkName(String linkName) {
		setPropertyFromDesignModel(PropertyCode.PC_LINK_NAME, linkName);
	}

	public IActivity getActivity() {
		DefaultProcessModelObject parent = getParent();
		
		while (parent != null && !(parent instanceof IActivity)) {
			parent = parent.getParent();
		}
		if (parent instanceof IActivity) {
			return IActivity.class.cast(parent);
		}
		else {
			return null;
		}
	}
	
	@Override
	protected void ancestorChanged() {
		super.ancestorChanged();
		updateMyLink();
	}

	@Override
	protected void firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType propType) {
		super.firePropertyChangeEvent(propType);
	}

	private void updateMyLink() {
		String linkName = getLinkName();
		Link myLink = null;
		if (linkName != null) {
			Flow ancestorFlow = this.getAncestorFlow();
			if (ancestorFlow != null) {
				for (Link link : ancestorFlow.getLinks()) {
					String name = link.getName();
					if (name != null && name.equals(linkName)) {
						// A second link with the same name makes the match ambiguous: the target
						// leaves any current link and keeps none.
						if (myLink != null) {
							// we already set a link. The name is ambiguous,
							// so log it and drop the current link

							BPMCore.log("Ambiguous source link:" + name);
							if (this.myLink != null) {
								this.myLink.removeTarget(this);
								this.myLink = null;
							}
							return;
						}
						myLink = link;
					}
				}
			}
		}
		// Compares by identity, so an unchanged result makes no removeTarget or addTarget call.
		// Moving under a flow whose single link carries the name swaps null for that link and
		// calls addTarget once.
		if (myLink != this.myLink) {
			if (this.myLink != null) {
				this.myLink.removeTarget(this);
			}
			this.myLink = myLink;
			if (this.myLink != null) {
				this.myLink.addTarget(this);
			}
		}
	}
}
