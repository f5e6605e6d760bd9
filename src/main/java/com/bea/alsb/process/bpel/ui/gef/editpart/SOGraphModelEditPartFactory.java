/*
 * Chooses the edit part for each model element of a BPEL graph viewer and gives every part it
 * configures the BPMCore plug-in bundle. Composites that are not the graph model itself get
 * SOGraphObjectCompositeEditPart, and everything else is created by the base factory.
 */
package com.bea.alsb.process.bpel.ui.gef.editpart;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.common.core.editpart.AbstractGraphModelEditPart;
import com.bea.alsb.process.common.core.editpart.GraphModelEditPartFactory;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;

import org.eclipse.gef.EditPart;

public class SOGraphModelEditPartFactory extends GraphModelEditPartFactory 
{
    /**
     * @see com.bea.alsb.process.common.core.editpart.GraphModelEditPartFactory#createEditPart(EditPart, Object)
     */
    public EditPart createEditPart(EditPart context, Object modelElement) 
    {
        EditPart part = null;

        // An IGraphModel may itself be a composite, so it is excluded here and left to the base
        // factory.
        if (modelElement instanceof IGraphObjectComposite && !(modelElement instanceof IGraphModel))
        {
            part = new SOGraphObjectCompositeEditPart();
            part.setModel(modelElement);
            ((SOGraphObjectCompositeEditPart) part).setBundle(BPMCore.getDefault().getBundle());
        }
        else
        {
            part = super.createEditPart(context, modelElement);
            // Parts of other types from the base factory are returned without a bundle.
            if (part instanceof AbstractGraphModelEditPart)
            {
                ((AbstractGraphModelEditPart)part).setBundle(BPMCore.getDefault().getBundle());
            }
        }
        
        return part;
    }
}
