package com.bea.alsb.process.common.ui.editor;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.DeselectAllTracker;
import org.eclipse.gef.tools.MarqueeDragTracker;

/**
 *  Root editPart associated with graphmodel 
 *
 */
public class GraphModelRootEditPart extends ScalableRootEditPart {
	
    /**
     * @see org.eclipse.gef.EditPart#getDragTracker(Request)
     */
    public DragTracker getDragTracker(Request req) {
        // right-clicking on the background deselects all of the editParts
        // instead of starting a rubber-band drag.
        if ((req instanceof SelectionRequest)
                && (((SelectionRequest) req).getLastButtonPressed() == 3))
            return new DeselectAllTracker(this);
        // Any other request, including a left-button press on the background, starts a marquee
        // selection drag.
        return new MarqueeDragTracker();
    }
}
