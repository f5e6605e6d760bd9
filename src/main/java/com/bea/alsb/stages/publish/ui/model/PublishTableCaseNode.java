/*
 * Graph node for one case of a publish table, whose indicator node shows a tooltip built from the
 * table's expression plus this case's operator and value. The indicator walks from the case's
 * source node to its parent table source node, so it relies on the case being nested under a
 * publish table in the source tree.
 */
package com.bea.alsb.stages.publish.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.publish.ui.source.PublishTableCaseSourceNode;
import com.bea.alsb.stages.publish.ui.source.PublishTableSourceNode;

public class PublishTableCaseNode extends PublishTableBranchNode
{

    public PublishTableCaseNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject processObject)
    {
        super(parent, nodeManager, processObject);
    }

    /**
     * Swaps in the case-specific indicator, built from this node's graph model and node manager,
     * so hovering shows the case condition.
     */
    @Override
    protected PublishTableCaseIndicatorNode createIndicatorNode()
    {
        return new PublishTableCaseIndicatorNode(getGraphModel(), this, nodeManager);

    }

    private class PublishTableCaseIndicatorNode extends IndicatorActionBranchNode.ActionBranchIndicatorNode
    {

        public PublishTableCaseIndicatorNode(IGraphModel graphModel,
            AbstractGraphObject parent, INodeManager nodeManager)
        {
            super(graphModel, parent, nodeManager);
        }

        @Override
        public String getToolTipText()
        {
            // Both casts assume that source-tree shape; a source node or parent of another type
            // throws ClassCastException here.
            PublishTableCaseSourceNode sourceNode =
                (PublishTableCaseSourceNode) this.getModel().getSourceInfo().getSourceNode();

            PublishTableSourceNode tableSourceNode =
                (PublishTableSourceNode) sourceNode.getParent();
            
            // getOperator() must not return null, since intValue() on it would throw; the
            // expression comes from the table, the operator and value from the case.
            return StageActionSourceNodeUtils.getCaseToolTip(tableSourceNode.getElement().getExpression(),
                    sourceNode.getElement().getOperator().intValue(), sourceNode.getElement().getValue());
        }
    }
}
