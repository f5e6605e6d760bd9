/*
 * Graph node for the process start. It offers selection to its left and right flyouts before
 * handling it itself. A copy or extension-assign operation child is turned into a new assign
 * activity before placement, and other entities go to the same placement helper directly. Objects
 * that are neither are ignored.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperationChild;
import com.bea.alsb.process.bpel.core.design.types.AssignType;
import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

public class StartGraphNode extends BPELDefaultGraphNode {
	public StartGraphNode(
			AbstractGraphObject diagramChild,
			INodeManager manager,
			IProcess process) {
		super(diagramChild, manager, process);
	}
	@Override
	public boolean openAndSelect(IProcessModelObject child) {
		// Returns true as soon as a flyout opens and selects the child. The node's own handling
		// runs only when neither flyout is a DefaultGraphNode that accepts it.
		if (leftFlyout instanceof DefaultGraphNode) {
			if (((DefaultGraphNode)leftFlyout).openAndSelect(child)) {
				return true;
			}
		}

		if (rightFlyout instanceof DefaultGraphNode) {
			if (((DefaultGraphNode)rightFlyout).openAndSelect(child)) {
				return true;
			}
		}

		return super.openAndSelect(child);
	}

	public void insertChild(IGraphObject predecessor, IProcessModelObject newChild) {
		if (newChild instanceof ICopy || (newChild instanceof IExtensionAssignOperationChild)) {
			// embed assign activity and insert according to predecessor
			IAssign assign = (IAssign) mProcess.getProcessModel().getFactory()
					.createProcessModelObject(new AssignType());
			// The factory builds a fresh assign from an AssignType. The dropped child becomes its
			// only entry, either directly when it is already an assign child or wrapped in a new
			// extension-assign operation whose action is set to it.
			IAssignChild newAssignChild = null;
			if (newChild instanceof IAssignChild) {
				newAssignChild = (IAssignChild)newChild;
			}
			else if (newChild instanceof IExtensionAssignOperationChild) {
				IExtensionAssignOperation newOperationChild =
					assign.createExtensionAssignOperation();
				newOperationChild.setAction((IExtensionAssignOperationChild)newChild);
				newAssignChild = newOperationChild;
			}
			// A null predecessor makes the child the assign's first entry; only after that is the
			// whole assign passed on with the original predecessor.
			assign.insertAssignChild(null, newAssignChild);

			insertNonAssignChild(predecessor, assign);
		} else if (newChild instanceof IEntity) {
			insertNonAssignChild(predecessor, newChild);
		}
	}

	private void insertNonAssignChild(
			IGraphObject predecessor,
			IProcessModelObject newChild) {
		// no-op
	}
}
