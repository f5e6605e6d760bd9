/*
 * Collapses the selected group node's model and every collapsible element beneath it.
 * processChildren recurses depth-first through model children before handling the element itself.
 * An element that is both ICollapsable and IUserActions and whose canCollapse is true gets its
 * collapsed source property set to true. For DefaultProcessModelObject instances, the returned
 * property is also stored in the object's property map.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.Iterator;
import java.util.List;

public class CollapseAll extends ExpandCollapseAll {

    public CollapseAll(GraphModel model) {
        super(model, "collapseAll");
    }
    
    protected void processChildren(GroupGraphNode node) {
    	processChildren(node.getModel());
    }
    
    protected IProcessModelObject processChildren(IProcessModelObject model) {
        IProcessModelObject updated = null;
    	// The raw double cast views the children list as process model objects so it can be walked
    	// recursively.
    	List<IProcessModelObject> children = (List<IProcessModelObject>) (List) model.getChildren();
    	for (Iterator<IProcessModelObject> iter=children.iterator(); iter.hasNext(); ) {
    		IProcessModelObject pmo = iter.next();
    		IProcessModelObject u = processChildren(pmo);
    		// Records the last descendant that changed; the node overload discards this result.
    		if (u != null) updated = u;
    	}
    	
    	if (model instanceof ICollapsable) {
    		if (model instanceof IUserActions) {
    			if (((IUserActions)model).canCollapse()) {
    				// Update the model
    				ISourceNode sn = model.getSourceInfo().getSourceNode();
    				ISourceProperty sp = sn.setProperty(PropertyCodeRegistry.PC_COLLAPSED_CODE, true);
    				if (model instanceof DefaultProcessModelObject) {
    					DefaultProcessModelObject dpmo = (DefaultProcessModelObject)model;
    					// Keeps the object's property map in step with the source node property
    					// just written.
    					dpmo._mapProperties.put(PropertyCodeRegistry.PC_COLLAPSED_CODE, sp);
    				}
    				// The element's own update takes precedence: the result is the element itself,
    				// else the last updated descendant, else null.
    				updated = model;			
    			}
    		}
    	}
    	return updated;
    }
}
