/*
 * Abstract base for branches in a flow graph, each a column of child nodes between an inner top
 * port and an output port. postCreateLinks closes the column with a link into the output port.
 * canInsertChild limits which activities may be added and, for route activities, where.
 * canBeCenteredInParent asks every default child. The indicator shows only its main image and uses
 * a vertical offset of 10.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.messageflow.core.entities.ConditionalFlowActivity;
import com.bea.alsb.process.messageflow.core.entities.FlowActivity;
import com.bea.alsb.process.messageflow.core.entities.OperationalFlowActivity;
import com.bea.alsb.process.messageflow.core.entities.PipelinePairActivity;
import com.bea.alsb.process.messageflow.core.entities.RouteActivity;
import com.bea.alsb.ui.common.model.ServiceObject;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowBranchNode extends IndicatorActionBranchNode {

    public FlowBranchNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject model) {
        super(parent, nodeManager, model);
    }

    protected FlowBranchIndicatorNode createIndicatorNode() {
        return new FlowBranchIndicatorNode(getGraphModel(), this, nodeManager);
    }

    protected void postCreateLinks(List<IMutableGraphObject> nodes, List<IGraphLink> links) {
        // The closing link starts from the last child's output port, or from the inner top port
        // when there are no children.
        IGraphPort cur = (mNodes == null || mNodes.size() == 0) ? innerTop.getDecoration()
                : mNodes.get(mNodes.size() - 1).getOutputPort();

        // The last GraphLink argument is true for an empty branch or when the last child is a
        // pipeline pair, and false for any other last child. Example: children [stage, pipeline
        // pair] give true, while [pipeline pair, route] give false.
        if (cur != innerTop.getDecoration() && !(((IDefaultGraphNode) cur.getParent()).getModel() instanceof PipelinePairActivity)) {
            links.add(new GraphLink(this, cur, output.getDecoration(), false, null, false));
        } else {
            links.add(new GraphLink(this, cur, output.getDecoration(), false, null, true));
        }
    }

    /**
     * Any request whose child node has a flow or route model is refused before the activity type
     * is checked.
     */
    public boolean canInsertChild(IGraphObject childIGraphNode, IProcessModelObject processModelObject) {
        if (childIGraphNode != null && (childIGraphNode.getModel() instanceof FlowActivity || childIGraphNode.getModel() instanceof RouteActivity)) {
            return false;
        }

        // Pipeline pairs and conditional flows are accepted in any other case.
        if (processModelObject instanceof PipelinePairActivity || processModelObject instanceof ConditionalFlowActivity) {
            return true;
        } else if (processModelObject instanceof OperationalFlowActivity) {
            // Operational flows depend on the service: only a ServiceObject that reports a
            // WSDL-typed service allows them. The casts expect the process model's source node to
            // be a source manager whose model is a ServiceObject.
            return ((ServiceObject) ((ISourceManager) getModel().getProcessModel().getSourceInfo().getSourceNode()).getModel()).isWsdlTypeService();
        } else if (processModelObject instanceof RouteActivity) {
            // A route activity needs a branch with no route or flow activity yet. The request must
            // also either name no child node on an empty branch, or name the last graph child.
            // Example: with three children, naming the third returns true and naming the second
            // returns false. A second route is always refused.
            if (((childIGraphNode == null && getGraphNodeChildren().size() == 0) || (childIGraphNode != null && getGraphNodeChildren().indexOf(childIGraphNode) == getGraphNodeChildren().size() - 1))
                    && getModel().getChildren(RouteActivity.class).size() == 0 && getModel().getChildren(FlowActivity.class).size() == 0) {
                return true;
            }

            return false;
        }

        // Every other activity type, and null, is refused.
        return false;
    }


    /**
     * Fixed vertical offset of 10 for the indicator node.
     */
    protected int getIndicatorNodeYOffset() {
        return 10;
    }

   // Tests all children of this node, not only pipeline pairs
   public boolean canBeCenteredInParent() {
      for (IMutableGraphObject child : (List<IMutableGraphObject>) (List) getChildren()) {
         // Children that are not DefaultGraphNode are skipped, so a branch with none of them, or
         // with no children, returns true.
         if(child instanceof DefaultGraphNode) {
            boolean canBeCenteredInParent = ((DefaultGraphNode) child).canBeCenteredInParent();
            if(!canBeCenteredInParent) {  //any unaligned child makes parent unaligned too
               return false;
            }
         }
      }
      return true;
   }

    /**
     * Indicator whose decorations are only the main image, in a new list on each call.
     */
    private class FlowBranchIndicatorNode extends ActionBranchIndicatorNode {

        public FlowBranchIndicatorNode(IGraphModel model, AbstractGraphObject owner, INodeManager nodeManager) {
            // ActionBranchIndicatorNode is an inner class of the base, so it is bound to this
            // branch as its enclosing instance.
            FlowBranchNode.this.super(model, owner, nodeManager);
        }

        protected List<DecorationComposite> getDecorations() {
            final List<DecorationComposite> result = new ArrayList<DecorationComposite>();
            result.add(mainImage);
            return result;
        }
    }


}
