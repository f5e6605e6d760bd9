package com.bea.alsb.process.bpel.ui.gef.editpart;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.ui.gef.editpolicy.LinkCreationEditPolicy;
import com.bea.alsb.process.common.core.editpart.GraphObjectCompositeEditPart;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;
import com.bea.alsb.process.common.core.graph.IPortComposite;

public class SOGraphObjectCompositeEditPart extends GraphObjectCompositeEditPart 
{
    /**
     * The base policies are installed first, so the link policy replaces any policy the base
     * installed under the same role.
     */
    protected void createEditPolicies() 
    {
        super.createEditPolicies();
        installLinkEditPolicy();
    }

    /**
     * This method installs LinkCreationEditPolicy on port composites.
     * For BPEL model objects the policy is skipped when:
     * 1. there is no flow in the parent chain (top level activity),
     * 2. the object is not an activity,
     * 3. the object is a sequence.
     */
    private void installLinkEditPolicy()
    {
        // Only port composites can take part in links; others never get the policy.
        IGraphObjectComposite model = (IGraphObjectComposite) getModel();
        
        if (!(model instanceof IPortComposite))
        {
            return;
        }
        
        // Models that are not BPEL process objects skip these checks and always get the policy.
        if (model.getModel() instanceof IBPELProcessModelObject)
        {
            // Links exist only inside a flow, so objects with no ancestor flow cannot be linked.
            if (((IBPELProcessModelObject)(model.getModel())).getAncestorFlow() == null)
            {
                return;
            }

            if (!(model.getModel() instanceof IActivity))
            {
                return;
            }
            
            // A sequence is an activity but is still excluded.
            if (model.getModel() instanceof ISequence)
            {
                return;
            }
        }
        
        installEditPolicy( "GraphicalNodeEditPolicy", new LinkCreationEditPolicy() );
    }

}
