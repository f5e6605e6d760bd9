/*
 * Graph node for a while loop, built from an IWhile, that behaves as a LoopGraphNode except that
 * its bottom gap is BOTTOM_GAP plus LOOP_BOTTOM_GAP.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IWhile;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class WhileGraphNode extends LoopGraphNode
{
    public WhileGraphNode( 
        AbstractGraphObject graphNode,
        INodeManager manager,
        IWhile whileActivity ) 
    {
        super( graphNode, manager, whileActivity );
    }
    
    protected int getBottomGap()
    {
        return BOTTOM_GAP + LOOP_BOTTOM_GAP;
    }
}
