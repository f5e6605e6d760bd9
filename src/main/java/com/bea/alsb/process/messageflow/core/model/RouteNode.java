/*
 * Action container for routes that allows itself to be centered in its parent only while it has no
 * right flyout.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class RouteNode extends ActionContainerGraphNode
{

    public RouteNode( AbstractGraphObject parent,
                      INodeManager nodeManager,
                      IProcessModelObject model )
    {
        super( parent, nodeManager, model );
    }

    /**
     * Returns true exactly when getRightFlyout() is null.
     */
    public boolean canBeCenteredInParent()
    {
        if ( getRightFlyout() == null )
        {
            return true;
        }
        return false;
    }
}
