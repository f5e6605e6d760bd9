/*
 * Graph node for the otherwise branch of a publish table; it inherits the rule that only publish
 * actions go inside, and unlike the case node it keeps the default indicator.
 */
package com.bea.alsb.stages.publish.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class PublishTableOtherwiseNode extends PublishTableBranchNode
{
    public PublishTableOtherwiseNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject processObject)
    {
        super(parent, nodeManager, processObject);
    }
}
