/*
 * Creates the edit part for each diagram model object by checking its interface in a fixed order.
 * A model that implements more than one of these interfaces gets the part for the first match, so
 * the order of the checks decides, for example, whether text or image objects get their own part
 * rather than the composite part. Unknown models produce an error message on standard error and a
 * null result.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.graph.IGraphComponent;
import com.bea.alsb.process.common.core.graph.IGraphImage;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;
import com.bea.alsb.process.common.core.graph.IGraphPolyline;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.IGraphText;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class GraphModelEditPartFactory implements EditPartFactory {
    public EditPart createEditPart(EditPart context, Object model) {
        EditPart part = null;
        if (model instanceof IGraphModel) {
            part = new GraphModelEditPart();
        } else if (model instanceof IGraphText) {
            part = new GraphTextEditPart();
        } else if (model instanceof IGraphImage) {
            part = new GraphImageEditPart();
        } else if (model instanceof IGraphObjectComposite) {
            part = new GraphObjectCompositeEditPart();
        } else if (model instanceof IGraphPort) {
            part = new GraphPortEditPart();
        } else if (model instanceof IGraphComponent) {
            part = new GraphComponentEditPart();
        } else if (model instanceof IGraphLink) {
            part = new GraphLinkEditPart();
        } else if (model instanceof IGraphPolyline) {
            part = new GraphPolylineEditPart();
        } else {
            System.err.println("ERROR: CompositeView.createView: Could not create figure for " + model);
            return null;
        }
        // Every part that is created gets its model here before it is returned.
        part.setModel(model);
        return part;
    }
}
