/*
 * Adds a catch to the fault handlers of the single selected scope, as an undoable menu action.
 * isVisible decides whether the entry is shown, and undoablePerform reads the selection again. It
 * creates the fault-handlers container if there is none, then adds the catch. There is no
 * duplicate check as in the catch-all action, so each run appends another catch.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.handler.IEntityWithFaults;
import com.bea.alsb.process.common.core.design.handler.IEntityWithHandlers;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

/**
 * Creates the model object for {@link IFaultHandlers#addCatch() addCatch}
 * 
 */
public class AddCatch extends Undoable {
    /**
     * The label argument is a message key that BaseAction resolves. BaseAction's constructor also
     * calls refresh before this constructor body runs.
     */
    public AddCatch(BPELGraphModel model) {
        super(model, "Add Catch", null);
    }

    @Override
    public boolean isVisible() {
        // visible only for a single selected scope that has a parent
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        // A node without a parent is excluded even when its model is a scope.
        if(node==null || node.getParent()==null)
            return false;
  
        IProcessModelObject po = node.getModel();
        if (po != null && po instanceof IScope) {
            return true;
        }
        return false;
    }

    @Override
    public void undoablePerform() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        // The node is read afresh from the selection and its model is cast to IEntityWithFaults,
        // so this expects the conditions checked by isVisible to still hold.
        IFaultHandlers handlers = ((IEntityWithFaults) node.getModel()).getFaultHandlers();
        if (handlers == null) {
            handlers = ((IEntityWithFaults) node.getModel()).addFaultHandlers();
        }
        handlers.addCatch();
        if(node.getModel() instanceof IEntityWithHandlers)
        {
            IEntityWithHandlers proc = (IEntityWithHandlers)node.getModel();
            if(proc.isHandlersCollapsed())
                proc.setHandlersCollapsed(false);
        }
        if(handlers.isCollapsed())
            handlers.setCollapsed(false);

    }

    @Override
    public void refresh() {
        setEnabled(true);
    }
}
