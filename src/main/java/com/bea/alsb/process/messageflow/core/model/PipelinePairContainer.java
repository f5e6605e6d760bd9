/*
 * Request/response container with an editable text and title. It drops its breakpoint decoration
 * while collapsed and limits its group decorations to the title text and status.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;

import java.util.ArrayList;
import java.util.List;

public class PipelinePairContainer extends RequestResponseGraphNode
{
    
	public PipelinePairContainer(final AbstractGraphObject graphObject, final INodeManager nodeManager, final IProcessModelObject processModelObject) {
		super(graphObject, nodeManager, processModelObject);
	}

    /**
     * Calls the superclass first so that the decorations exist, then makes both of them editable.
     */
    protected void initDecorations( DefaultGraphNode.ImageGroup imageGroup )
    {
        super.initDecorations( imageGroup );

        text.getDecoration().setReadOnly( false );
        titleText.getDecoration().setReadOnly( false );
    }
    
    
    /**
     * Removes the breakpoint only when collapsed; an expanded node returns the inherited list as
     * it is.
     */
    protected List<DecorationComposite> getDecorations()
    {
        List<DecorationComposite> decorations = super.getDecorations();
        
        if ( isCollapsed() )
        {
            // the breakpoint cannot be used for collapsed nodes
            decorations.remove( breakpoint );
        }

        return decorations;
    }

    /**
     * Builds a fresh list on each call, with the title text before the status, and rebinds the
     * status to this node each time through setComponents(this, this).
     */
    protected List<GroupDecorationComposite> getGroupDecorations()
    {
        List<GroupDecorationComposite> decorations = new ArrayList<GroupDecorationComposite>();

        decorations.add( titleText );
        decorations.add( status );
        
        status.setComponents( this, this );
        return decorations;
    }

}
