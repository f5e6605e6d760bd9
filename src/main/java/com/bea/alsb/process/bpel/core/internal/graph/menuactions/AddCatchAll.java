/*
 * Adds the one catch-all to the fault handlers of the selected entity. The entry is shown only for
 * a single selected node that has a parent and whose model carries fault handlers, is not an
 * invoke and has no catch-all yet. undoablePerform repeats the catch-all lookup before adding, so
 * a second run cannot create a duplicate. After the add, both the entity's handler area and the
 * handlers container are expanded.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.handler.IEntityWithFaults;
import com.bea.alsb.process.common.core.design.handler.IEntityWithHandlers;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

/**
 * Creates the model object for {@link IFaultHandlers#addCatchAll() addCatchAll}
 *
 */
public class AddCatchAll extends Undoable { 
    public AddCatchAll(BPELGraphModel model) {
        super(model, "AddCatchAll", null);
    }

    @Override
    public boolean isVisible() {
        // check if selection is entity with faulthandlers but no catchAll
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        if(node==null || node.getParent()==null)
            return false;
        
        IProcessModelObject po = node.getModel();
        // Invoke models are ruled out before the fault-handler test, so an invoke that also
        // implements IEntityWithFaults stays hidden.
        if (po != null && po instanceof IInvoke) {
            return false;
        }
        if (po != null && po instanceof IEntityWithFaults) {
            IFaultHandlers handlers = ((IEntityWithFaults )po).getFaultHandlers();
            // need to check if there is already a catch all
            if (handlers == null  || (handlers.getFirstChild(IBPELCatchAll.class)==null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void undoablePerform() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        IFaultHandlers handlers = ((IEntityWithFaults) node.getModel()).getFaultHandlers();
        
        if (handlers == null) {
            // The container is created on demand, so the lookup that follows on a fresh container
            // finds no catch-all and the add goes ahead.
            handlers = ((IEntityWithFaults) node.getModel()).addFaultHandlers();
        }
        IProcessModelObject catchAll = handlers.getFirstChild(IBPELCatchAll.class);
        
        if (catchAll == null) {
            handlers.addCatchAll();
            if(node.getModel() instanceof IEntityWithHandlers)
            {
                IEntityWithHandlers proc = (IEntityWithHandlers)node.getModel();
                if(proc.isHandlersCollapsed())
                    proc.setHandlersCollapsed(false);
            }
            if(handlers.isCollapsed())
                handlers.setCollapsed(false);

        }
    }

    @Override
    public void refresh() {
        setEnabled(true);
    }
}
