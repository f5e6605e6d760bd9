/*
 * Graph node for a sequence activity. It decides whether a dragged model object may be dropped
 * after a given child and, if so, inserts it as an activity into the underlying sequence model.
 * The activity children of that model are what the node displays.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

import java.util.List;

public class SequenceGraphNode extends BPELGroupGraphNode {
	public SequenceGraphNode(
			AbstractGraphObject diagramChild,
			INodeManager manager,
			IActivity process) {
		super(diagramChild, manager, process);
	}

	/**
	 * Rejects dropping an object right after its own graph node; every other case is left to the
	 * graph model's restricted-mode check.
	 */
	public boolean canInsertChild(IGraphObject predecessor, IProcessModelObject newObject) {
		if (predecessor != null) {
			// the predecessor already holds the object being inserted
			if (predecessor.getModel() == newObject) {
				return false;
			}
		}
		BPELGraphModel graphModel = (BPELGraphModel) getGraphModel();
		return graphModel.isValidForRestrictedMode(predecessor, newObject);
	}

	public void insertChild(IGraphObject predecessorGraphObject,
			IProcessModelObject newChild) {
		assert newChild instanceof IActivity :
			"UI cannot add to sequence: " + newChild;
		IActivity newActivity = (IActivity)newChild;

		// A null predecessor stays null and is passed to insertEntity as is.
		IActivity predecessorActivity = null;
		if (predecessorGraphObject != null) {
			predecessorActivity = (IActivity)predecessorGraphObject.getModel();
	    }
	    ((ISequence)mProcess).insertEntity(predecessorActivity, newActivity);
	}

	protected List<? extends IProcessModelObject> getProcessModelChildren() {
		return mProcess.getChildren(IActivity.class);
	}
}
