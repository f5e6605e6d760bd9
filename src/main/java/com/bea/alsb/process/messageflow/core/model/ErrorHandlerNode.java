/*
 * Branch node for an error handler. It reports the pipeline type ERROR, says it is not a stage,
 * and accepts only stage activities as children. Its indicator uses the main image as its single
 * decoration.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.messageflow.core.entities.StageActivity;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandlerNode extends IndicatorActionBranchNode {

    public ErrorHandlerNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject model) {
        super(parent, nodeManager, model);
    }

    /**
     * Returns the private inner indicator, so that class's decoration list replaces the base one.
     */
    protected FlowBranchIndicatorNode createIndicatorNode() {
        return new FlowBranchIndicatorNode(getGraphModel(), this, nodeManager);
    }


    /**
     * Always the ERROR constant of the pipeline config enum, whatever the node's model holds.
     */
    public String getPipeLineType() {
        return PipelineTypeType.ERROR.toString();
    }

    public boolean isStage() {
        return false;
    }

    /**
     * getDecorations returns a new single-element list holding only mainImage.
     */
    private class FlowBranchIndicatorNode extends ActionBranchIndicatorNode {

        public FlowBranchIndicatorNode(IGraphModel model, AbstractGraphObject owner, INodeManager nodeManager) {
            // ActionBranchIndicatorNode is an inner class of the base, so its constructor needs
            // this node as the enclosing instance.
            ErrorHandlerNode.this.super(model, owner, nodeManager);
        }

        protected List<DecorationComposite> getDecorations() {
            final List<DecorationComposite> result = new ArrayList<DecorationComposite>();
            result.add(mainImage);
            return result;
        }
    }

    /**
     * The child node is ignored and only the model type decides; null or any other activity is
     * refused.
     */
    public boolean canInsertChild(IGraphObject childIGraphNode, IProcessModelObject processModelObject) {
        return processModelObject instanceof StageActivity;
    }
}
