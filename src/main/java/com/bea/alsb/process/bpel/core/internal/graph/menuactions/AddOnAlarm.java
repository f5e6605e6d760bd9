/*
 * Menu action whose entry is shown for a single selected node whose model implements
 * IActivityWithEventHandlers; refresh keeps it enabled regardless of the selection.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.handler.IActivityWithEventHandlers;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.WingedGraphNode;

public class AddOnAlarm extends Undoable {
    public AddOnAlarm(BPELGraphModel model) {
        super(model, "Add OnAlarm", null);
    }

    @Override
    public boolean isVisible() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        if(node!=null){
            IProcessModelObject procObj = node.getModel();
            // The double negation reduces to procObj instanceof IActivityWithEventHandlers, since
            // instanceof is already false for null. With zero or several nodes selected, the node
            // is null and the else branch hides the entry.
            return !(procObj==null || !(procObj instanceof IActivityWithEventHandlers));
        }else
            return false;
    }
    @Override
    public void undoablePerform() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        if(node.getModel() instanceof IActivityWithEventHandlers )
        {
            if(! (node instanceof WingedGraphNode))
            {
                
            }
        }
    }
    
    @Override
    public void refresh() {
        setEnabled(true);
    }
}
