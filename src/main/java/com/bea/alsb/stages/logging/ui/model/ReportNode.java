/*
 * Graph node for a report stage action. Implementing IStageAction marks it as a stage action, and
 * all of its state and behaviour come from DefaultGraphNode.
 */
package com.bea.alsb.stages.logging.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.messageflow.core.model.IStageAction;

public class ReportNode extends DefaultGraphNode implements IStageAction {

	public ReportNode(AbstractGraphObject graphObject, INodeManager factory,
			IProcessModelObject processModel) {
		super(graphObject, factory, processModel);
	}

}
