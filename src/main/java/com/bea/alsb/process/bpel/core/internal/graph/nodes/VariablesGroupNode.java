/*
 * Group node listing the variables of a Variables container, with a read-only title and a status
 * decoration. When the last Variable child is removed from the model, the group removes its own
 * node.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.design.variables.Variable;
import com.bea.alsb.process.bpel.core.internal.design.variables.Variables;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;

import java.util.ArrayList;
import java.util.List;

public class VariablesGroupNode extends DeclarationGroupGraphNode {
	private static final int NODE_GAP = 5;
	
	public VariablesGroupNode( 
		AbstractGraphObject graphNode, INodeManager manager, IProcessModelObject process ) 
	{
		super( graphNode, manager, process );
	}
	
	/**
	 * Supplies NODE_GAP, 5, as this group's node gap.
	 */
	protected int getNodeGap() {
		return NODE_GAP;
	}
	
	@Override
	protected void initDecorations(DefaultGraphNode.ImageGroup group) {
		super.initDecorations(group);
		if (titleText != null) {
			titleText.getDecoration().setReadOnly(true);
		}
	}
	
	
	
	@Override
	protected List<DecorationComposite> getDecorations()
	{
	    List<DecorationComposite> composites = super.getDecorations();
	    
	    // Removes the breakpoint from the list the superclass returned, so that list must allow
	    // removal.
	    if( isCollapsed() )
	    {
	        composites.remove( breakpoint );
	    }

	    return composites;
	}
	
	/**
	 * Builds a new list on each call, with the title first and the status second, and binds this
	 * node to both status components.
	 */
	protected List<GroupDecorationComposite> getGroupDecorations()
	{
	    List<GroupDecorationComposite> composites = new ArrayList<GroupDecorationComposite>();
	    composites.add( titleText );
	    composites.add( status );
	    status.setComponents( this, this );

	    return composites;
	}	

	@Override
	protected List<? extends IProcessModelObject> getProcessModelChildren()
	{
	    List<IProcessModelObject> children = new ArrayList<IProcessModelObject>();
	    // Any other model type gives an empty list, so the group shows no children.
	    if ( mProcess instanceof Variables )
	    {
	    	children.addAll( ((Variables)mProcess).getVariables() );
	    }
	    return children;
	}
	
	@Override
	public void childRemoved(IProcessModelObject parent, IProcessModelObject child)
	{
	    super.childRemoved(parent, child);
	    // The count is checked only after the superclass has handled the removal; at zero the
	    // whole node is removed.
	    if (parent.getChildCount( Variable.class ) == 0)
	    {
	    	removeNode();
	    }
	}
}
