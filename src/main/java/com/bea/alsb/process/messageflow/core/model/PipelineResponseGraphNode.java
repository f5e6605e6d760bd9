/*
 * PipelineBranchNode for the response side with no behaviour of its own; its insertion rules and
 * error-port linking all come from its superclasses.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class PipelineResponseGraphNode extends PipelineBranchNode
{

    public PipelineResponseGraphNode( AbstractGraphObject parent,
                                      INodeManager nodeManager,
                                      IProcessModelObject model )
    {
        super( parent, nodeManager, model );
    }
}
