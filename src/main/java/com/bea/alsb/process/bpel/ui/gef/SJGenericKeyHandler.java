/*
 * Supplies the split-join canvas' rules to the shared GenericKeyHandler, which calls these hooks
 * during keyboard navigation. getNavigationSiblings returns the candidate edit parts for a
 * direction, built from the focused node's children and parent. The error-handler hooks follow or
 * climb the right-flyout link between a node and its handler group. Models are mapped to edit
 * parts through the viewer's registry, and models without an edit part are dropped.
 */
package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.ui.gef.GenericKeyHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.events.KeyEvent;

/**
 * Keyboard navigation of the split-join canvas: up and down among the nodes of a group (and into
 * an expanded group or out to its parent), left and right among the branches of a group laid out
 * side by side; Ctrl+Right goes into a scope's fault handlers (its right flyout), Ctrl+Left back.
 */
public class SJGenericKeyHandler extends GenericKeyHandler {

    public SJGenericKeyHandler(GraphicalViewer viewer) {
        super(viewer);
    }

    /**
     * Looks up the edit part the viewer registered for a model object; the result is null when the
     * viewer has none.
     */
    private EditPart part(Object model) {
        return (EditPart) getViewer().getEditPartRegistry().get(model);
    }

    @Override
    protected List<EditPart> getNavigationSiblings(int direction) {
        IDefaultGraphNode focus = (IDefaultGraphNode) getFocusEditPart().getModel();
        Object parent = focus.getParent();
        List<EditPart> siblings = new ArrayList<EditPart>();
        if (direction == PositionConstants.NORTH || direction == PositionConstants.SOUTH) {
            // A group whose border bounds are null contributes its own children, so Up or Down can
            // move into it.
            if (focus instanceof GroupGraphNode && ((GroupGraphNode) focus).getBorderBounds() == null) {
                for (Object child : ((GroupGraphNode) focus).getGraphNodeChildren()) {
                    add(siblings, part(child));
                }
            }
            // A parent group with null border bounds is itself a candidate, which lets Up or Down
            // move out to it.
            if (parent instanceof GroupGraphNode && ((GroupGraphNode) parent).getBorderBounds() == null) {
                add(siblings, part(parent));
            }
        }
        // For every direction the parent group's children are added, the focused node among them;
        // a node whose parent is not a group gets only what the vertical case added.
        if (parent instanceof GroupGraphNode) {
            for (Object sibling : ((GroupGraphNode) parent).getGraphNodeChildren()) {
                add(siblings, part(sibling));
            }
        }
        return siblings;
    }

    private static void add(List<EditPart> parts, EditPart part) {
        if (part != null) {
            parts.add(part);
        }
    }

    @Override
    protected void navigateIntoErrorHandler(KeyEvent event) {
        IDefaultGraphNode focus = (IDefaultGraphNode) getFocusEditPart().getModel();
        // Only a DefaultGraphNode has a right flyout; for any other focused node nothing happens.
        IDefaultGraphNode handlers = focus instanceof DefaultGraphNode ? ((DefaultGraphNode) focus).getRightFlyout() : null;
        // A non-empty handler group is entered at its first child. An empty group, or a flyout
        // that is not a group, gets the focus itself.
        if (handlers instanceof GroupGraphNode && !((GroupGraphNode) handlers).getGraphNodeChildren().isEmpty()) {
            navigateTo(part(((GroupGraphNode) handlers).getGraphNodeChildren().get(0)), event);
        } else if (handlers != null) {
            navigateTo(part(handlers), event);
        }
    }

    @Override
    protected void navigateOutOfErrorHandler(KeyEvent event) {
        Object node = getFocusEditPart().getModel();
        // Walks up the parents until an ancestor's right flyout is the node reached so far, then
        // focuses that ancestor. For example, from a child of a scope's handler group, the step to
        // the group finds the scope. With no such ancestor, focus stays put.
        while (node instanceof IDefaultGraphNode) {
            Object parent = ((IDefaultGraphNode) node).getParent();
            if (parent instanceof DefaultGraphNode && ((DefaultGraphNode) parent).getRightFlyout() == node) {
                navigateTo((GraphicalEditPart) part(parent), event);
                return;
            }
            node = parent;
        }
    }
}
