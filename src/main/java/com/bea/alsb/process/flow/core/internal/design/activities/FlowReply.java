/*
 * A reply activity for flows that cannot be deleted or cut when it is the final reply answering a
 * two-way receive. When it is removed, it takes a directly following exit with it.
 */
package com.bea.alsb.process.flow.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IExit;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.internal.design.activities.Reply;
import com.bea.alsb.process.bpel.core.internal.design.util.ExitUtils;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.IFlowReceive;
import com.bea.alsb.process.flow.core.internal.graph.FlowGraphModel;

import java.util.List;

public class FlowReply extends Reply {

	public FlowReply(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	public boolean canDelete() {
		// The guard applies only when the reply's grandparent is a process; anywhere else deletion
		// is always allowed.
		if (this.getParent().getParent() instanceof IProcess) {
			IProcess flow = (IProcess)getProcessModel().getProcessRoot();
			if (flow != null) {
				ISequence sequence = flow.getFirstChild(ISequence.class); 
				if (sequence != null) {
					IFlowReceive receive = sequence.getFirstChild(IFlowReceive.class);
					if (receive != null) {
						// Runs before isTwoWay is read, so the receive's two-way property is set
						// up before it is checked.
						FlowGraphModel.initTwoWayProperty(receive);
						List replies = sequence.getChildren(IReply.class);  
						if (receive.isTwoWay() && replies != null && replies.size() > 0) {
							// Example: a root sequence holding a receive, reply A and reply B,
							// with a two-way receive, lets A be deleted but not B, the last reply.
							if(this == replies.get(replies.size() - 1)) {
								return false;
							}
						}
					}
						
				}
			}
		}
		return true;
	}
	
	
	public boolean canCut() {
		return canDelete();
	}
	
	@Override
	public void removeFromParent() {
		// Any exit found following this reply is removed before the reply itself, so deleting the
		// reply does not leave that exit behind.
		IExit exit = ExitUtils.findFollowingExit(this);
		if (exit != null) {
			exit.removeFromParent();
		}
		
		super.removeFromParent();
	}



}
