/*
 * Container for the correlation entries of a message activity. getCorrelations asks the
 * ProcessModel for child nodes with the correlation code instead of keeping a list. addCorrelation
 * creates a detached Correlation, sets its set name, initiate and pattern, then attaches it. After
 * the superclass fires its insert or remove notification for a Correlation child, the change is
 * passed on to an OnMessage parent so it can react. ActivityCommunication parents, and parents of
 * any other type, are not notified.
 */
package com.bea.alsb.process.bpel.core.internal.design.correlations;

import com.bea.alsb.process.bpel.core.design.correlations.ICorrelation;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelations;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.pick.OnMessage;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityCommunication;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.List;

public class Correlations extends BPELDefaultProcessModelObject implements
		ICorrelations {
	
	public Correlations(IProcessModel processModel,
			ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}

	@Override
	protected void fireChildInserted(IProcessModelObject container,
			IProcessModelObject child) {
		super.fireChildInserted(container, child);
		// The check is on the concrete Correlation class, so other ICorrelation implementations
		// get only the superclass notification.
		if (child instanceof Correlation) {
			correlationAdded((Correlation) child);
		}
	}
	
	@Override
	protected void fireChildRemoved(IProcessModelObject child) {
		super.fireChildRemoved(child);
		if (child instanceof Correlation) {
			correlationRemoved((Correlation) child);
		}
	}

	public List<? extends ICorrelation> getCorrelations() {
		return ((ProcessModel) processModel).findChildren(this,
				NodeCode.NC_CORRELATION_CODE);
	}

	public ICorrelation addCorrelation(String setName, String initiate,
			String pattern) {
		// All three attributes are set before attaching, so listeners fired during
		// addProcessModelObject see a fully filled entry.
		Correlation correlation = new Correlation(processModel, null);
		correlation.setCorrelationSetName(setName);
		correlation.setInitiate(initiate);
		correlation.setPattern(pattern);
		addProcessModelObject(correlation);
		return correlation;
	}

	private void correlationAdded(ICorrelation c) {
		// The ActivityCommunication test runs first, so a parent of that type returns here even if
		// it also passes the OnMessage test.
		if (parent instanceof ActivityCommunication) {
			return;
		}
		if (parent instanceof OnMessage) {
			((OnMessage)parent).correlationAdded(c);
		}
	}

	private void correlationRemoved(ICorrelation c) {
		// Same routing as correlationAdded: only an OnMessage parent that is not an
		// ActivityCommunication hears about the removal.
		if (parent instanceof ActivityCommunication) {
			return;
		}
		if (parent instanceof OnMessage) {
			((OnMessage)parent).correlationRemoved(c);
		}		
	}

}
