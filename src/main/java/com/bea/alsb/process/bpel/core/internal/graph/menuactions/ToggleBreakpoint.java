/*
 * Toggles breakpoints either on the selected graph nodes or through selected breakpoint images.
 * refresh enables the action when the single selected node's model allows breaking through
 * IUserActions.canBreak, or when any breakpoint image is selected. perform follows the same split
 * and prefers nodes when one is selected. isVisible always returns true, so the item also shows in
 * restricted mode.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.BreakpointImage;

import java.util.Collection;
import java.util.Iterator;

/**
 * Toggle breakpoints.
 */
public class ToggleBreakpoint extends BaseAction {
    public ToggleBreakpoint(BPELGraphModel model) {
        super(model, "toggle", null);
    }

    public void refresh() {
        final DefaultGraphNode defaultGraphNode =
            getSingleSelectedDefaultGraphNode();
        
        if (defaultGraphNode != null &&
                defaultGraphNode.getModel() != null &&
                defaultGraphNode.getModel() instanceof IUserActions && 
                ((IUserActions)defaultGraphNode.getModel()).canBreak()) {
            setEnabled(true);
        } else if (isAnyBreakpointSelected()) {
            setEnabled(true);
        } else
            setEnabled(false);
    }

    public void perform() {
        // toggling breakpoint on a node
        if (getSingleSelectedDefaultGraphNode() != null) {
            for (Iterator it = getSelectedNodes().iterator(); it.hasNext();) {
                final DefaultGraphNode defaultGraphNode =
                    (DefaultGraphNode) it.next();
                defaultGraphNode.toggleBreakpoint();
            }
        } else if (isAnyBreakpointSelected()) {
            // Otherwise each selected breakpoint image toggles the breakpoint of its model's
            // source info, and other selected objects are skipped.
            Collection selectedObjects = getGraphModel().getSelectedObjects();

	    	for (Iterator it = selectedObjects.iterator(); it.hasNext();) {
	            IGraphObject next = (IGraphObject) it.next();

	            if (next instanceof BreakpointImage) {
	                BreakpointImage bpImg = (BreakpointImage) next;
	                bpImg.getModel().getSourceInfo().toggleBreakpoint();
	            }
	        }
        }
    }

    /**
     * Scans the selection and returns true at the first breakpoint image; an empty selection gives
     * false.
     */
    private boolean isAnyBreakpointSelected() {
        Collection selectedObjects = getGraphModel().getSelectedObjects();

        for (Iterator it = selectedObjects.iterator(); it.hasNext();) {
            IGraphObject next = (IGraphObject) it.next();

            if (next instanceof BreakpointImage) {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean isVisible() {
        // the breakpoint can be set in restricted mode too
        return true;
    }
}
