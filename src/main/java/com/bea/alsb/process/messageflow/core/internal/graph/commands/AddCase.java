/*
 * Adds a case branch to the switch that refresh located, using the selected switch node's current
 * case to choose which addCaseNode overload runs. It acts only when exactly one node is selected
 * and that node is a SwitchGraphNode, and it hands the new case to the graph model as its new
 * process object.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.commands;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.process.messageflow.core.model.SwitchGraphNode;

public class AddCase extends SwitchAction {
	
	public AddCase(IGraphModel model) {
		super(model, "addCase", null);		
	}

	@Override
	public void undoablePerform() {
		ISwitch sw = getSwitch();
		if (sw != null) {
			IDefaultGraphNode dgn = getSingleSelectedDefaultGraphNode();
			// getSingleSelectedDefaultGraphNode returns null for zero or several selected nodes,
			// so multi-selection does nothing.
			if (dgn != null && dgn instanceof SwitchGraphNode) {
				GroupGraphNode.IndicatorNode in = ((SwitchGraphNode)dgn).getCurrentCase();
				if (in != null) {		
					IProcessModelObject model = in.getModel();
					ICase ca = null;
					// An otherwise indicator takes the no-argument addCaseNode; a case indicator
					// is passed in as the argument instead.
					if (model instanceof IOtherwise) {
						ca = sw.addCaseNode();
					}
					else if (model instanceof ICase) {
						ca = sw.addCaseNode((ICase)model);
					}
					// An indicator model that is neither otherwise nor case leaves ca null, and
					// null is passed here.
					getGraphModel().setNewProcessObject(ca);
				}
				else {
					// With no current case, the no-argument addCaseNode is used, the same as for
					// an otherwise.
					ICase ca = sw.addCaseNode();
					getGraphModel().setNewProcessObject(ca);					
				}
			}	
		}
	}

}
