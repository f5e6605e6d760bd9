/*
 * Top-level service node that accepts pipeline pairs, conditional flows, operational flows and at
 * most one route as children, plus at most one error handler inserted on the node itself;
 * canInsertChild enforces these rules. Its indicator, from createIndicatorNode, shows only its
 * main image but keeps the inherited error ports. postCreateLinks redoes the inherited linking so
 * that the output port is shown and linked only when there are no children or the last child is a
 * pipeline pair. removeNode detaches every child entity of the model.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.messageflow.core.entities.ConditionalFlowActivity;
import com.bea.alsb.process.messageflow.core.entities.ErrorHandlerGroupActivityNew;
import com.bea.alsb.process.messageflow.core.entities.FlowActivity;
import com.bea.alsb.process.messageflow.core.entities.OperationalFlowActivity;
import com.bea.alsb.process.messageflow.core.entities.PipelinePairActivity;
import com.bea.alsb.process.messageflow.core.entities.RouteActivity;
import com.bea.alsb.ui.common.model.ServiceObject;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ServiceNode extends IndicatorActionBranchErrorNode
{

    public ServiceNode( AbstractGraphObject parent,
                        INodeManager nodeManager,
                        IProcessModelObject model )
    {
        super( parent, nodeManager, model );
    }

    protected ServiceIndicatorNode createIndicatorNode()
    {
        // ServiceIndicatorNode extends ActionBranchErrorIndicatorNode, so the casts in
        // postCreateLinks hold.
        return new ServiceIndicatorNode( getGraphModel(), this, nodeManager );
    }

    /**
     * The checks run in order. If parent is this node, only a first error handler passes. If the
     * parent's model is a flow or a route, nothing may follow it. Past those checks the inserted
     * type decides, and pipeline pairs and conditional flows always pass.
     */
    @Override
    public boolean canInsertChild( IGraphObject parent,
                                   IProcessModelObject model )
    {
        // allow error handlers to be added to origins
        if ( parent != null )
        {
            if ( parent.getModel() == getModel() )
            {
                if (model instanceof ErrorHandlerGroupActivityNew) {
                    return getModel().getChildren(ErrorHandlerGroupActivityNew.class).size()==0; 
                } 
                return false;
            }
            else
            {
                // Nothing can be inserted after a flow or route
                if (parent.getModel() instanceof FlowActivity || parent.getModel() instanceof RouteActivity) {
                    return false;
                }
            }
        }

        // support adding pipeline pairs and conditions
        if ( model instanceof PipelinePairActivity || model instanceof ConditionalFlowActivity)
        {
            return true;
        }

        // operational flows are only allowed on WSDL based services
        if ( model instanceof OperationalFlowActivity )
        {
            // The source node of the process model's source info must be an ISourceManager whose
            // model is a ServiceObject; only a WSDL-based service accepts an operational flow.
            ISourceManager sourceManager = (ISourceManager) getModel().getProcessModel().getSourceInfo().getSourceNode();

            ServiceObject serviceObject = (ServiceObject) sourceManager.getModel();

            return serviceObject.isWsdlTypeService();
        }
        else if (model instanceof RouteActivity) {
            // Check if this is the only one allowed (last element) or the first one.
            if ( ( parent==null&&getGraphNodeChildren().size()==0 ) ||
                 ( parent!=null&&getGraphNodeChildren().indexOf(parent)==getGraphNodeChildren().size()-1)) {
                	return getModel().getChildren(RouteActivity.class).size()==0 && getModel().getChildren(FlowActivity.class).size()==0;
            }
        }

        return false;
    }

    @Override
    protected void postCreateLinks( List<IMutableGraphObject> nodes,
                                    List<IGraphLink> links )
    {
        // if Service Node is last Entity, link Output and optional Err Handler
        // Left and Err Handler Right
        ActionBranchErrorIndicatorNode indNode = (ActionBranchErrorIndicatorNode) mIndicatorNode;

        IGraphPort beginPort = null;
        if ( mNodes == null || mNodes.size() == 0 )
        {
            beginPort = innerTop.getDecoration();
        }
        else
        {
            beginPort = mNodes.get( mNodes.size() - 1 ).getOutputPort();
        }

        // The output port is hidden when the last child is anything but a pipeline pair. With no
        // children, or with a pipeline pair last, it is linked from beginPort and shown. The
        // port's parent must be an IDefaultGraphNode for the cast.
        if ( beginPort != innerTop.getDecoration()
            && !( ((IDefaultGraphNode) beginPort.getParent()).getModel() instanceof PipelinePairActivity ) )
        {
            output.setVisible( false );
        }
        else
        {
            links.add( new GraphLink( this, beginPort, output.getDecoration(),
                      false, null, true ) );
            output.setVisible( true );
        }

        // The same white link between the indicator's error ports as in the superclass, drawn only
        // while no error handler child exists.
        if ( getModel().getChildCount( ErrorHandlerGroupActivityNew.class ) == 0 )
        {
            links.add( new GraphLink( this, indNode.errorLeft.getDecoration(),
                      indNode.errorRight.getDecoration(), false, Color.WHITE, true ) );
        }
    }

    /**
     * Removes all child entities of this node's model.
     */
    public void removeNode()
    {
        // Remove all subentities

        List<IProcessModelObject> entities = new ArrayList<IProcessModelObject>();
        // The loop iterates over a separate copy, so each removeFromParent call cannot change the
        // collection being looped over.
        entities.addAll( getModel().getChildren() );

        for ( IProcessModelObject entity : entities )
        {
        	entity.removeFromParent();        
        }
    }

    @Override
    protected void fixupLocations( ArrayList<IMutableGraphObject> array,
                                   Dimension d )
    {
        super.fixupLocations( array, d );

        titleText.getLocation().y += 0;
    }

    /**
     * Indicator node of the service node.
     * 
     */

    private class ServiceIndicatorNode extends ActionBranchErrorIndicatorNode
    {
        public ServiceIndicatorNode( IGraphModel graphModel,
                                     AbstractGraphObject parent,
                                     INodeManager nodeManager )
        {
            super( graphModel, parent, nodeManager );
        }

        /**
         * Shows only the main image.
         */
        protected List<DecorationComposite> getDecorations()
        {
            // Returns a fresh list holding only mainImage, so no other inherited decorations are
            // listed for this indicator.
            List<DecorationComposite> decorations = new ArrayList<DecorationComposite>();

            decorations.add( mainImage );
          
            return decorations;
        }
    }
}
