/*
 * Toggles breakpoints either on selected graph nodes or on selected breakpoint images in the graph
 * model. refresh enables the action when the single selected node's model allows breaking, or when
 * any breakpoint image is selected. perform follows the same two cases in the same order, so a
 * single selected node takes precedence over selected images.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.BreakpointImage;

import java.util.Iterator;

/**
 * <p/>
 * Responsible for toggle of breakpoint
 * 
 */
public class ToggleBreakpoint extends BaseAction {
    public ToggleBreakpoint(IGraphModel graphModel) {
        super(graphModel, "toggle", null);
    }

    public void refresh() {
        IDefaultGraphNode node = getSingleSelectedDefaultGraphNode();

        // A null model, or one that is not IUserActions, falls through to the breakpoint-image
        // check instead of disabling straight away.
        if ((node != null) && (node.getModel() != null) &&
            ((node.getModel()) instanceof IUserActions) &&
            ((IUserActions) (node.getModel())).canBreak()) {
            setEnabled(true);
        } else if (isAnyBreakpointSelected()) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }

    public void perform() {
        if (getSingleSelectedDefaultGraphNode() != null) {
            // Once a single selected node is reported, every node in getSelectedNodes is toggled,
            // each cast to DefaultGraphNode.
            for (Iterator i = getSelectedNodes().iterator(); i.hasNext();) {
                DefaultGraphNode n = (DefaultGraphNode) i.next();
                n.toggleBreakpoint();
            }
        } else if (isAnyBreakpointSelected()) {
            for (Iterator i = getGraphModel().getSelectedObjects().iterator();
                 i.hasNext();) {
                IGraphObject ng = (IGraphObject) i.next();

                if (ng instanceof BreakpointImage) {
                    ((BreakpointImage) ng).getModel().getSourceInfo().toggleBreakpoint();
                }
            }
        }
    }

    private boolean isAnyBreakpointSelected() {
        boolean selected = false;

        for (Iterator i = getGraphModel().getSelectedObjects().iterator();
               i.hasNext();) {
            IGraphObject ng = (IGraphObject) i.next();

            // The search stops at the first BreakpointImage found, so only the presence of one
            // matters, not how many are selected.
            if (ng instanceof BreakpointImage) {
                selected = true;

                break;
            }
        }

        return selected;
    }
}
