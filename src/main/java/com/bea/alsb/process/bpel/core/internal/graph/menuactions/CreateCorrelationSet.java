/*
 * Opens the correlation-set dialog for the single selected activity. It extends BaseAction
 * directly and does its work in perform, with no undoablePerform step. isVisible admits any model
 * with declarations, but perform acts only on models with correlation sets and only when the
 * graph's UI context can launch the dialog. In every other case perform returns with no effect.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivityWithCorrelationSets;
import com.bea.alsb.process.bpel.core.design.activities.IActivityWithDeclarations;
import com.bea.alsb.process.bpel.core.graph.ICorrelationSetDlgUIContext;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import org.eclipse.ui.PlatformUI;

public class CreateCorrelationSet extends BaseAction{
    public CreateCorrelationSet(BPELGraphModel model) {
        super(model, "Create Correlation Set..", null);
    }

    @Override
    public void perform() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        if(node != null){
            IProcessModelObject procObj = node.getModel();
            if(procObj instanceof IActivityWithCorrelationSets){
                IGraphUIContext context = this.getGraphModel().getUIContext();
                // The dialog gets the active workbench window's shell, the selected object and its
                // process model's project. Both casts to IBPELProcessModelObject expect the model
                // to implement it.
                if(context instanceof ICorrelationSetDlgUIContext){
                    ((ICorrelationSetDlgUIContext)context).launch(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), (IBPELProcessModelObject)procObj,
                            null, ((IBPELProcessModelObject)procObj).getProcessModel().getProject());
                }
            }
        }

    }

    @Override
    public void refresh() {
        setEnabled(true);
    }

    @Override
    public boolean isVisible() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        if(node!=null){
            IProcessModelObject po = node.getModel(); 
            if(po!= null && po instanceof IActivityWithDeclarations)
                return true;
        }
        return false;
    }
}
