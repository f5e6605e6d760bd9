/*
 * Opens the partner-link dialog for the single selected activity, then expands its data flyout and
 * its collapsed body. Like the correlation-set action, it extends BaseAction directly and does its
 * work in perform. isVisible admits any model with declarations, while perform acts only on models
 * with partner links.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivityWithDeclarations;
import com.bea.alsb.process.bpel.core.design.activities.IActivityWithPartnerLinks;
import com.bea.alsb.process.bpel.core.graph.IPlnkDialogUIContext;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.handler.IEntityWithDataFlyout;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import org.eclipse.ui.PlatformUI;

public class CreatePartnerLink extends BaseAction {
    public CreatePartnerLink(BPELGraphModel model) {
        super(model, "Create PartnerLink..", null);
    }

    @Override
    public void perform() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        if(node != null){
            IProcessModelObject procObj = node.getModel();
            if(procObj instanceof IActivityWithPartnerLinks){
                IGraphUIContext context = this.getGraphModel().getUIContext();
                // When the UI context cannot launch the dialog, the launch is skipped, but the
                // expansion below still runs for a partner-link model.
                if(context instanceof IPlnkDialogUIContext){
                    ((IPlnkDialogUIContext)context).launch(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), (IBPELProcessModelObject)procObj,
                            null, ((IBPELProcessModelObject)procObj).getProcessModel().getProject());
                }
                // open flyout after creating plink
                if(node.getModel() instanceof IEntityWithDataFlyout)
                    ((IEntityWithDataFlyout)node.getModel()).setDataFlyoutCollapsed(false);
                // Expansion does not depend on the dialog's outcome; both flags are cleared each
                // time perform reaches this point.
                if(node.getModel() instanceof ICollapsable)
                    ((ICollapsable)node.getModel()).setCollapsed(false);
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
            // The null check is already implied by instanceof. Example: a selected activity with
            // declarations but no partner links shows the entry, yet perform leaves it unchanged.
            if(po!= null && po instanceof IActivityWithDeclarations)
                return true;
        }
        return false;
    }    
}
