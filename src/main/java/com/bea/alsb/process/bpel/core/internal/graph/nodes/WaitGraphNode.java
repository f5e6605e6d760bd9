/*
 * Graph node for a wait activity with no behaviour beyond BPELDefaultGraphNode; the constructor
 * just forwards the graph object, manager and model object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class WaitGraphNode extends BPELDefaultGraphNode
{
    public WaitGraphNode(
        AbstractGraphObject diagramChild,
        INodeManager manager,
        IProcessModelObject process)
    {
		super( diagramChild, manager, process );
    }
}
