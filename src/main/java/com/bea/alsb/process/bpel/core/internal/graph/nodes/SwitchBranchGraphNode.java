/*
 * Graph node for one branch of a switch that adds nothing to BranchGraphNode, though
 * SwitchGraphNode's insert asserts that a non-null predecessor is of this type.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class SwitchBranchGraphNode extends BranchGraphNode
{
	public SwitchBranchGraphNode(
            AbstractGraphObject graphNode,
            INodeManager manager,
            IProcessModelObject model )
    {
		super( graphNode, manager, model );
    }
}
