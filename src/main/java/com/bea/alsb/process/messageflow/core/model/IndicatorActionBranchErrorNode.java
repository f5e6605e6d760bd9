/*
 * Base for branch nodes whose indicator node carries two extra error-handler ports.
 * createIndicatorNode supplies that indicator. After the normal links, postCreateLinks joins the
 * last child's output port, or innerTop when there are no children, to the node's output port.
 * When the model has no ErrorHandlerGroupActivityNew child, it also draws a white link between the
 * indicator's errorLeft and errorRight ports.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.ErrorHandlerPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.messageflow.core.entities.ErrorHandlerGroupActivityNew;

import java.awt.Color;
import java.util.List;

public abstract class IndicatorActionBranchErrorNode  extends IndicatorActionBranchNode
{

	boolean showOutputPort = true;
	
    public IndicatorActionBranchErrorNode( AbstractGraphObject parent,
                                       INodeManager nodeManager,
                                       IProcessModelObject model )
    {
        super( parent, nodeManager, model );
    }

    /**
     * postCreateLinks casts mIndicatorNode to ActionBranchErrorIndicatorNode, so an override must
     * still return that type, as ServiceNode does.
     */
    protected ActionBranchErrorIndicatorNode createIndicatorNode()
    {
        return new ActionBranchErrorIndicatorNode( getGraphModel(), this, nodeManager );
    }

    protected void postCreateLinks( List<IMutableGraphObject> nodes,
                                    List<IGraphLink> links )
    {
        // Link the last node (or the inner top when empty) to the output port
        IGraphPort beginPort = null;
        // Example: with three children the link starts at the third child's output port; with null
        // or empty mNodes it starts at innerTop.
        if ( mNodes == null || mNodes.size() == 0 )
        {
            beginPort = innerTop.getDecoration();
        }
        else
        {
            beginPort = mNodes.get( mNodes.size() - 1 ).getOutputPort();
        }

        links.add( new GraphLink( this, beginPort, output.getDecoration(), false, null, true ) );
        // Drawn only while the model has zero error handler children; once one exists, this link
        // is not created.
        if (getModel().getChildCount(ErrorHandlerGroupActivityNew.class)==0) {
            links.add( new GraphLink( this,
                                  (( ActionBranchErrorIndicatorNode ) mIndicatorNode).errorLeft.getDecoration(),
                                  (( ActionBranchErrorIndicatorNode ) mIndicatorNode).errorRight.getDecoration(),
                                  false, Color.WHITE, true ) );
        }
    }

    /**
     * Starts the right flyout past the node's full width plus the flyout padding; for example, a
     * width of 200 and padding of 10 give 210.
     */
    protected int getRightFlyoutXOffset()
    {
        return getSize().width + getFlyoutPadding() + (showOutputPort ? 0 : 0) ;
    }
    
    protected class ActionBranchErrorIndicatorNode extends ActionBranchIndicatorNode
    {

        /**
         * Both error ports are created in initPortDecorations, anchored to the main image
         * decoration, and they are the endpoints of the white link in postCreateLinks.
         */
        protected PortDecoration errorLeft;
        protected PortDecoration errorRight;

        
        public ActionBranchErrorIndicatorNode( IGraphModel graphModel,
                                               AbstractGraphObject parent,
                                               INodeManager nodeManager )
        {
            super( graphModel, parent, nodeManager );
        }

        @Override
        protected void initPortDecorations( DefaultGraphNode.ImageGroup imageGroup )
        {
            super.initPortDecorations( imageGroup );
            errorLeft = new ErrorHandlerPortDecoration( this, mainImage.getDecoration(), mainImage.getDecoration() );
            errorRight = new ErrorHandlerPortDecoration( this, mainImage.getDecoration(), mainImage.getDecoration() );
        }
        
        @Override
        public List<PortDecoration> getPortDecorations()
        {
            // Appends the two error ports after the inherited ones, so callers of
            // getPortDecorations see them together with the rest.
            List<PortDecoration> portDecorations = super.getPortDecorations();
            portDecorations.add( errorLeft );
            portDecorations.add( errorRight );
            return portDecorations;
        }
        

    }
        
}
