/*
 * Draws a flow container whose child nodes sit side by side, with a clickable add-branch image on
 * its right that runs the subclass's add command when selected. createLinks lists every child and,
 * when there are two or more, links each one to its own indicator node and chains neighbouring
 * children input-to-input and output-to-output. insertChild forwards new entities to the process
 * model's insertEntity. reopen rebuilds an expanded node by closing and reopening it with a map of
 * its existing branch nodes keyed by child activity. Subclasses supply getAddCommand.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.commands.GraphCommand;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.MultiGroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.messageflow.core.internal.NodeMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FlowGraphNode extends MultiGroupGraphNode
{

    private static final String ADD_FLOW_IMAGE = "resources/images/graph/add_branch_button.gif"; //$NON-NLS-1$
    /**
     * The add-branch button: built once in the constructor, kept as a child of this node and
     * returned by getRightImage.
     */
    private GraphImage mAddLastFlowImage;

    public FlowGraphNode( AbstractGraphObject parent,
                          INodeManager nodeManager,
                          IProcessModelObject model )
    {
        super( parent, nodeManager, model );

        // Built with firstBranch false, so a click on it calls getAddCommand(false).
        mAddLastFlowImage = new AddFlowBranchImage( false, this );
        // add the add sequence/flow button
        addChild( mAddLastFlowImage );
    }

    protected void initDecorations( DefaultGraphNode.ImageGroup imageGroup )
    {
        super.initDecorations( imageGroup );

        text.getDecoration().setReadOnly( false );
        titleText.getDecoration().setReadOnly( false );
    }

    /**
     * Refuses to put a model inside the node that already holds it, that is, when the parent's
     * model is the child model itself. Otherwise it accepts any IEntity, so non-entities and null
     * are refused.
     */
    public boolean canInsertChild( IGraphObject parent,
                                   IProcessModelObject childModel )
    {
        if ( parent != null && parent.getModel() == childModel )
        {
            return false;
        }
        return childModel instanceof IEntity;
    }

    /**
     * The model of node is the entity the new child is inserted before, and a null node passes
     * null as beforeEntity. A childModel that is not an IEntity is ignored, and mProcess must be
     * an IEntityGroup or the cast fails.
     */
    public void insertChild( IGraphObject node,
                             IProcessModelObject childModel )
    {
        assert node instanceof FlowBranchNode : "UI cannot add to sequence: " + node; //$NON-NLS-1$

        IEntity beforeEntity = null;

        if ( node != null )
        {
            beforeEntity = (IEntity) node.getModel();
        }

        // We should have as a childModel an Entity...
        if ( childModel instanceof IEntity )
        {
            IEntity childEntity = (IEntity) childModel;
           
            ((IEntityGroup) mProcess).insertEntity( beforeEntity, childEntity );
        }
    }

    /**
     * Example with children A, B, C: nodes gets A, B and C. Three indicator links join each child
     * to its indicator node, and the pairs A-B and B-C each get an input link and an output link,
     * for seven links in all. A single child adds only itself.
     */
    protected void createLinks( List<IMutableGraphObject> nodes,
                                List<IGraphLink> links )
    {
        if ( mNodes != null )
        {
            IDefaultGraphNode prevNode = null;

            int cnt = mNodes.size();
            for ( int ii = 0; ii < cnt; ii++ )
            {
                IDefaultGraphNode nextNode = mNodes.get( ii );

                ((List) nodes).add( nextNode );

                // Tests the size of the whole list, so a lone child gets no indicator link; with
                // two or more children, every child must be a GroupGraphNode for the cast to
                // succeed.
                if ( mNodes.size() > 1 )
                {
                    // add the Indicator Link
                    links.add( new GraphLink( (AbstractGraphObject) nextNode,
                        nextNode.getInputPort(),
                        ((GroupGraphNode) nextNode).getIndicatorNode().getInputPort(), false, null, false ) );
                }

                // Skipped on the first pass, while prevNode is still null, so n children give n-1
                // pairs of chain links.
                if ( prevNode != null )
                {
                    // Add links between the flows.  The left side acts as an input port
                    // and the right side acts as an output port
                    links.add( new GraphLink( this, prevNode.getInputPort(), nextNode.getInputPort(), false, null, true ) );
                    links.add( new GraphLink( this, prevNode.getOutputPort(), nextNode.getOutputPort(), false, null, true ) );
                }

                prevNode = nextNode;
            }
        }
    }

    /**
     * Empty body, so no links are added beyond those from createLinks.
     */
    protected void postCreateLinks( List<IMutableGraphObject> nodes,
                                    List<IGraphLink> links )
    {
    }

    /**
     * Does nothing when collapsed. Otherwise it maps each FlowBranchNode's child activity to that
     * node, reading mNodes before close runs, and then closes the node and reopens it, handing the
     * map to open.
     */
    protected void reopen()
    {
        if ( !isCollapsed() )
        {
            Map models = new HashMap();
            if ( mNodes != null )
            {
                for ( IDefaultGraphNode node : (List<IDefaultGraphNode>) (List) mNodes )
                {
                    if ( node instanceof FlowBranchNode )
                    {
                        FlowBranchNode flowNode = (FlowBranchNode) node;
                        models.put( flowNode.getChildActivity(),
                            node );
                    }
                }
            }

            close( false, false );

            open( true, models );

            models = null;
        }
    }

    protected boolean hasRightImage()
    {
        return true;
    }

    protected GraphImage getRightImage()
    {
        return mAddLastFlowImage;
    }

    /**
     * Returns BOTTOM_GAP only for two or more children, the same case in which createLinks draws
     * indicator links; null, empty or single-child lists give 0.
     */
    protected int getBottomGap()
    {
        return mNodes != null && mNodes.size() > 1 ? BOTTOM_GAP : 0;
    }

    private class AddFlowBranchImage extends GraphImage
    {
        private boolean mFirstBranch = true;

        public AddFlowBranchImage( boolean firstBranch,
                                   AbstractGraphObjectComposite parent )
        {
            super( parent, ADD_FLOW_IMAGE );
            mFirstBranch = firstBranch;
        }

        /**
         * The add command fires only when the image becomes selected; deselection adds nothing.
         */
        public void setSelection( boolean selected )
        {
            super.setSelection( selected );
            if ( selected )
            {
                getAddCommand( mFirstBranch ).actionPerformed();
            }
        }

        /**
         * Restores the add-branch image and fires an IMAGE change event only when the resource
         * differs, so an unchanged image raises no event.
         */
        public void clearPreviousMove()
        {
            if ( GraphConstants.getImageResource( attributes ) != ADD_FLOW_IMAGE )
            {
                GraphConstants.setImageResource( attributes, ADD_FLOW_IMAGE );
                fireGraphObjectChangedEvent( GraphObjectChangedEvent.Type.IMAGE );
            }
        }

        public String getToolTipText()
        {
            return NodeMessages.AddBranchButton_tooltip;
        }

        /**
         * Marks the image selectable; selection is the path by which setSelection triggers the add
         * command.
         */
        protected void initAttributes()
        {
            GraphConstants.setSelectable( attributes, true );
        }
    }

    /**
     * Returns the command that adds a branch to this flow; AddFlowBranchImage passes its
     * mFirstBranch value here.
     */
    protected abstract GraphCommand getAddCommand( boolean topBranch );
}
