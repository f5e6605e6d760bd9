/*
 * Graph node for a stage that adds nothing of its own and passes the wrapped graph object, node
 * manager and model object to ActionContainerGraphNode.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class StageNode extends ActionContainerGraphNode
{
    public StageNode(AbstractGraphObject node, INodeManager mgr, IProcessModelObject object)
    {
        super(node, mgr, object);
    }
}
