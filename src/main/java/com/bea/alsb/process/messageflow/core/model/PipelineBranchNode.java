/*
 * Abstract pipeline branch that narrows what can be inserted: an error handler directly on this
 * node, and stage activities anywhere else.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.entities.ErrorHandlerGroupActivityNew;
import com.bea.alsb.process.messageflow.core.entities.StageActivity;

public abstract class PipelineBranchNode extends IndicatorActionBranchErrorNode
{
    public PipelineBranchNode( AbstractGraphObject parent,
                               INodeManager nodeManager,
                               IProcessModelObject model )
    {
        super( parent, nodeManager, model );
    }
    
    
    /**
     * When parent is this node, only an ErrorHandlerGroupActivityNew is accepted, and only while
     * none exists; a second one finds size 1 and gets false. Any other parent, or a null parent,
     * accepts only a StageActivity.
     */
    public boolean canInsertChild( IGraphObject parent,
                                   IProcessModelObject model )
    {
        if ( parent != null && parent.getModel() == getModel() )
        {
            if (model instanceof ErrorHandlerGroupActivityNew) {
            	return getModel().getChildren(ErrorHandlerGroupActivityNew.class).size()==0; 
            }
            return false;
        }
        else
        {
            if (model instanceof StageActivity) {
            	return true;
            }
        }
        return false;
    }
    

    
}
