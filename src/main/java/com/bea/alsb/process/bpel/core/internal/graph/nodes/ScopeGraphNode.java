/*
 * Graph node for a scope: its flyouts get the first chance at open-and-select requests, while
 * insertion checks, insertion and the centering rule go to shared helpers with this node as the
 * target.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.AssignUtils;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.common.Utils;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

public class ScopeGraphNode extends BPELEntityGroupGraphNode 
{
	public ScopeGraphNode(
			AbstractGraphObject graphObject, 
			INodeManager nodeManager,
			IScope processModel)
	{
		super(graphObject, nodeManager, processModel);
	}

    /**
     * The left flyout is tried before the right; a flyout that is not a DefaultGraphNode,
     * including null, is skipped, and the first true return ends the search.
     */
    public boolean openAndSelect(IProcessModelObject processModelObject) 
	{
		/*
		 * Try to open and select in the embedded flyouts first
		 */
		if (leftFlyout instanceof DefaultGraphNode &&
		    ((DefaultGraphNode) leftFlyout).openAndSelect(processModelObject)) 
		{
			return true;
		}
		if (rightFlyout instanceof DefaultGraphNode &&
			((DefaultGraphNode) rightFlyout).openAndSelect(processModelObject)) 
		{
			return true;
		}

		/*
		 * The flyouts could not handle the openAndSelect() request
		 * ... invoke in here where it may be handled
		 */
		return super.openAndSelect(processModelObject);
	}
    
    /**
     * AssignUtils decides whether the dragged object may go in here, and insertChild below
     * performs the insertion through the same helper.
     */
    public boolean canInsertChild(IGraphObject srcTarget,
            IProcessModelObject src) 
    {
        return AssignUtils.canInsertChild(this, srcTarget, src);
    }

    public void insertChild(IGraphObject sourceNode,
            IProcessModelObject sourceModel) 
    {
        AssignUtils.insertChild(this, sourceNode, sourceModel);
    }
	
    public boolean canBeCenteredInParent() 
    {
        return Utils.canBeCenteredInParent(this);
    }
}
