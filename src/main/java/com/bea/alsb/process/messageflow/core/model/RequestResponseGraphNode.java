/*
 * Abstract container whose child nodes are listed for layout with no links between them.
 * canInsertChild refuses every insert, though insertChild still forwards an IEntity to the process
 * model's insertEntity, placing it before the given node's entity. No right image and no bottom
 * gap are reserved.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.ActionBranchNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.MultiGroupGraphNode;

import java.util.List;

public abstract class RequestResponseGraphNode extends MultiGroupGraphNode
{

    public RequestResponseGraphNode( AbstractGraphObject parent,
                                     INodeManager nodeManager,
                                     IProcessModelObject model )
    {
        super( parent, nodeManager, model );
    }

    public boolean canInsertChild( IGraphObject parent,
                                   IProcessModelObject childModel )
    {
        // Refuses for any arguments; PipelinePairContainer does not override it, so it accepts
        // nothing.
        return false;
    }

    /**
     * A null node passes null as beforeEntity, and a childModel that is not an IEntity is ignored.
     * mProcess must be an IEntityGroup.
     */
    public void insertChild( IGraphObject node,
                             IProcessModelObject childModel )
    {
        assert node instanceof ActionBranchNode : "UI cannot add to sequence: " + node; //$NON-NLS-1$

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
     * Adds every child to nodes in order but creates no links, unlike the chaining in
     * FlowGraphNode; a null mNodes adds nothing.
     */
    protected void createLinks( List<IMutableGraphObject> nodes,
                                List<IGraphLink> links )
    {
        if ( mNodes != null )
        {
            nodes.addAll( mNodes );
        }
    }

    /**
     * Empty, so no links are added afterwards either.
     */
    protected void postCreateLinks( List<IMutableGraphObject> nodes,
                                    List<IGraphLink> links )
    {
    }

    protected boolean hasRightImage()
    {
        return false;
    }

    protected int getBottomGap()
    {
        return 0;
    }
}
