/*
 * Container for correlation sets. Its children are not kept in a field: getCorrelationSets asks
 * the ProcessModel for child nodes with the correlation-set code. addCorrelationSet fills in a
 * detached CorrelationSet and then attaches it. The insert and remove notifications are extended
 * so correlation-set children reach private hooks after the superclass has fired. The collapsed
 * flag is a custom property written through FlowUtils.
 */
package com.bea.alsb.process.bpel.core.internal.design.correlations;

import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSets;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.List;

import javax.xml.namespace.QName;

public class CorrelationSets extends BPELDefaultProcessModelObject implements
		ICorrelationSets {

	public CorrelationSets(IProcessModel processModel,
			ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}
	
	public List<? extends ICorrelationSet> getCorrelationSets() {
		return ((ProcessModel) processModel).findChildren(this,
				NodeCode.NC_CORRELATION_SET_CODE);
	}

	public CorrelationSet addCorrelationSet(String name, List<QName> properties) {
		// The set starts with a null source node and gets its name and properties while still
		// detached; addProcessModelObject then attaches it in one step.
		CorrelationSet newSet = new CorrelationSet(processModel, null);
		newSet.setName(name);
		// A null or empty list leaves the properties unset instead of storing an empty list; for
		// example, addCorrelationSet("s", emptyList) creates a set that has only a name.
		if ((properties != null) && (!properties.isEmpty())) {
			newSet.setProperties(properties);
		}
		addProcessModelObject(newSet);
		return newSet;
	}

	@Override
	protected void fireChildInserted(IProcessModelObject container,
			IProcessModelObject child) {
		super.fireChildInserted(container, child);
		// Only ICorrelationSet children reach the hook; any other child gets only the superclass
		// notification.
		if (child instanceof ICorrelationSet) {
			correlationSetAdded((ICorrelationSet) child);
		}
	}
	
	@Override
	protected void fireChildRemoved(IProcessModelObject child) {
		super.fireChildRemoved(child);
		if (child instanceof ICorrelationSet) {
			correlationSetRemoved((ICorrelationSet) child);
		}
	}

	private void correlationSetAdded(ICorrelationSet child) {
		getParentScope();
	}

	private void correlationSetRemoved(ICorrelationSet child) {
		getParentScope();
	}
	
	public boolean isCollapsed() {
		// A missing custom property counts as not collapsed; a stored value that is not a Boolean
		// throws ClassCastException here.
		Boolean val = (Boolean) getCustomProperty(PropertyCode.PC_COLLAPSED_CODE);
		if (val != null && val) {
			return true;
		}
		return false;
	}
	
	public void setCollapsed(boolean collapsed) {
		FlowUtils.setCollapsed(this, collapsed);
	}
	
	
}
