/*
 * Represents the outgoing end of a link inside an activity and names its link through the
 * PC_LINK_NAME property. Whenever an ancestor changes, it looks up the link of that name among the
 * links of the enclosing Flow. It then registers itself with that link, leaving the previous one
 * first, so the link's connections follow the tree. Links may also set or clear its link directly
 * when parking or reattaching it. An optional TransitionCondition child is created on demand.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.flow;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITransitionCondition;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.activities.Flow;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Source
	extends BPELDefaultProcessModelObject
	implements ISource
{
	private ILink myLink;
	
	public Source(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}
	
	public Source(IProcessModel processModel, String linkName) {
		this(processModel, (ISourceNode)null);
		this.setLinkName(linkName);
	}

	public ILink getLink() {
		return myLink;
	}
	
	public void setLink(ILink link) {
		this.myLink = link;
	}
	
	public String getLinkName() {
		return getStringProperty(PropertyCode.PC_LINK_NAME);
	}

	public void setLinkName(String linkName) {
		setPropertyFromDesignModel(PropertyCode.PC_LINK_NAME, linkName);
	}

	@Override
	protected void ancestorChanged() {
		super.ancestorChanged();
		updateMyLink();
	}

	/**
	 * Walks up the parents to the first IActivity, returning null when none is found.
	 */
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
						// A second link with the same name makes the match ambiguous, so any
						// current link is left and the field stays null.
						if (myLink != null) {
							// we already set a link. The name is ambiguous,
							// so log it and drop the current link

							BPMCore.log("Ambiguous source link:" + name);
							if (this.myLink != null) {
								this.myLink.removeSource(this);
								this.myLink = null;
							}
							return;
						}
						myLink = link;
					}
				}
			}
		}
		// Only a real change triggers removeSource and addSource, so re-running after an unrelated
		// ancestor change causes no connection events.
		if (myLink != this.myLink) {
			if (this.myLink != null) {
				this.myLink.removeSource(this);
			}
			this.myLink = myLink;
			if (this.myLink != null) {
				this.myLink.addSource(this);
			}
		}
	}

	/**
	 * With create false this may return null; with create true, a missing condition is inserted
	 * first.
	 */
	public ITransitionCondition getTransitionCondition(boolean create) {
		TransitionCondition transCond = this.getFirstChild(TransitionCondition.class);
		if (transCond == null && create) {
			transCond = new TransitionCondition(this.processModel);
			this.insertProcessModelObject(null, transCond);
		}
		return transCond;
	}
}
