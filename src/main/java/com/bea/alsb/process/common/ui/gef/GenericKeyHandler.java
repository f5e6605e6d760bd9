package com.bea.alsb.process.common.ui.gef;

import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

/**
 * Keyboard navigation for a graphical viewer. Arrows move between siblings, Ctrl+arrows enter or
 * leave containers and error handlers, and Ctrl+Shift+arrows scroll. Connection keys cycle through
 * connections and space toggles selection. Subclasses supply siblings and error-handler moves.
 */
public abstract class GenericKeyHandler extends KeyHandler {

    /*
     * A wrapper object for the Node that last had focus. When selecting edges
     * or connections it can sometimes be difficult to keep track of which Node
     * selection should come from when hopping from Connection to Connection. To
     * get around this, if navigating from Connections/Edges to other
     * Connections/Edges we store and re-use the last node with focus.
     */
    private WeakReference<GraphicalEditPart> cachedNode;

    /**
     * This indexes the cached node's connection list, with sources first and then targets. It is
     * reset to 0 when navigation restarts from a connection's source.
     */
    int counter;

    private GraphicalViewer viewer;

    public GenericKeyHandler(GraphicalViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Determines whether we should process navigation to Connections.
     *
     */
    boolean acceptConnection(KeyEvent event) {
        // '/' and '?' cycle one way and the other listed characters cycle the other way (see
        // navigateConnections).
        if (event.character == '/' || event.character == '?'
                || event.character == '\\' || event.character == '\u001c'
                || event.character == '|') {
                return true;
        }
        return false;
    }

    /**
     * Determines whether we should process navigation into Contaners.
     *
     */
    boolean acceptIntoContainer(KeyEvent event) {
        if ( ((event.stateMask & SWT.CTRL) != 0)
                && event.keyCode == SWT.ARROW_DOWN) {
            return true;
        }
        return false;
    }

    /**
     * Determines whether we should process navigation into the error handler area of a BaseTask.
     */
    boolean acceptIntoErrorHandler(KeyEvent event) {
        if (((event.stateMask & SWT.CTRL) != 0)
            && event.keyCode == SWT.ARROW_RIGHT) {
            return true;
        }
        return false;
    }


    /**
     * Determines if we should process navigation out of Connections. This is
     * used when navigating Nodes adjacent to Connections. Users may wish to do
     * this to access the positions as well as proximity of Nodes when compared
     * to the Connection they focus on.
     *
     */
    boolean acceptLeaveConnection(KeyEvent event) {
        int key = event.keyCode;
        // Arrows leave a connection only while a connection has focus.
        if ((getFocusEditPart() instanceof ConnectionEditPart)
                && (key == SWT.ARROW_UP || key == SWT.ARROW_RIGHT
                    || key == SWT.ARROW_DOWN||key == SWT.ARROW_LEFT)) {
            return true;
        }
        return false;
    }

    /**
     * Determines if we should process navigation out of the contents. After
     * navigating to the base contents pane the user my want to start selecting
     * EditParts within the contents.
     *
     */
    boolean acceptLeaveContents(KeyEvent event) {
        int key = event.keyCode;
        // While the viewer contents itself has focus, any arrow moves into the contents.
        if ((getFocusEditPart() == getViewer().getContents())
                && (key == SWT.ARROW_UP || key == SWT.ARROW_RIGHT
                        || key == SWT.ARROW_DOWN||key == SWT.ARROW_LEFT)) {
            return true;
        }
        return false;
    }

    /**
     * Determines if we should process navigation out of Containers.
     *
     */
    boolean acceptOutOf(KeyEvent event) {
        if ( ((event.stateMask & SWT.CTRL) != 0)
                && event.keyCode == SWT.ARROW_UP) {
            return true;
        }
        return false;
    }

    /**
     * Determines whether we should process navigation out of the error handler area of a BaseTask.
     */
    boolean acceptOutOfErrorHandler(KeyEvent event) {
        if (((event.stateMask & SWT.CTRL) != 0) && event.keyCode == SWT.ARROW_LEFT) {
            return true;
        }
        return false;
    }

    /**
     * A key containing a CTRL and a SHIFT mask should be interpreted as
     * requesting a scroll.
     *
     */
    boolean acceptScroll(KeyEvent event) {
        // Both Ctrl and Shift are required. keyPressed tests this before the Ctrl-only handlers,
        // so Ctrl+Shift+arrow scrolls instead of navigating.
        if ( ((event.stateMask & SWT.CTRL) != 0)
                && ((event.stateMask & SWT.SHIFT) != 0)
                && (event.keyCode == SWT.ARROW_DOWN
                    || event.keyCode == SWT.ARROW_LEFT
                    || event.keyCode == SWT.ARROW_RIGHT
                    || event.keyCode == SWT.ARROW_UP)) {
            return true;
        }
        return false;
    }

    /**
     * Searches for the next Connection in the part's connection list, cycling
     * forward or backward through the source and target connections.
     *
     */
    ConnectionEditPart findConnection(GraphicalEditPart part,
            ConnectionEditPart currentConnection, boolean reverse) {
        List<EditPart> connections = new ArrayList<EditPart>(part.getSourceConnections());
        connections.addAll(part.getTargetConnections());
        // With no connections, null is returned and counter is unchanged; navigateTo ignores null.
        if (connections.isEmpty())
            return null;
        if (reverse)
            counter++;
        else
            counter--;
        // The loop lifts negative values into range and the modulo trims large ones, since counter
        // may stem from a longer list. Example with 3 connections and counter 0: forward gives -1,
        // which becomes index 2; reverse gives index 1.
        while (counter < 0)
            counter += connections.size();
        counter = counter % connections.size();
        return (ConnectionEditPart) connections
                .get(counter % connections.size());
    }

    /**
     * Returns the best sibling for the next GraphicalEditPart in the given
     * <i>direction</i>. The next sibling is determined in the following way. A
     * point is determined from the focus owner's bounds. The next sibling is
     * the first found that would fall in a closest orthogonal line from the
     * point in the chosen direction. If there is more than one, the closest is
     * chosen.
     *
     */

    GraphicalEditPart findSibling(List<EditPart> siblings, Point refPoint, int direction,
            EditPart focusOwner) {
        int minDistance = Integer.MAX_VALUE;
        GraphicalEditPart nextSibling = null;
        // This looks up the part registered for the focus owner's own model, not its parent. Both
        // are skipped below. The model must be an IDefaultGraphNode.
        EditPart focusParent= (EditPart) getViewer().getEditPartRegistry().get((IDefaultGraphNode)focusOwner.getModel());


        for (GraphicalEditPart sibling:(List<GraphicalEditPart>) (List) siblings)  {

            if (sibling == focusOwner || sibling == focusParent || !sibling.isSelectable())
                continue;

            IFigure compareToFigure = sibling.getFigure();

            Point comparePoint = getNavigationPoint(compareToFigure);
            // Both points are made absolute so figures inside different containers are compared in
            // one coordinate space.
            compareToFigure.translateToAbsolute(comparePoint);

            boolean bCanAdd = true;

            // First check that this compareTofigure is in the correct direction
            // from the current figure
            switch (direction) {
            case PositionConstants.NORTH:
                // The comparisons are strict, so a sibling level with the reference point is never
                // a candidate in that direction. Any other direction value accepts every sibling.
                if (refPoint.y <= comparePoint.y) {
                    bCanAdd = false;
                }
                break;
            case PositionConstants.SOUTH:
                if (refPoint.y >= comparePoint.y) {
                    bCanAdd = false;
                }
                break;
            case PositionConstants.WEST:
                if (refPoint.x <= comparePoint.x) {
                    bCanAdd = false;
                }
                break;
            case PositionConstants.EAST:
                if (refPoint.x >= comparePoint.x) {
                    bCanAdd = false;
                }
                break;
            }

            if (bCanAdd) {
                // The orthogonal distance is |dx| + |dy|, so (10,10) to (13,6) is 7. On ties the
                // earlier sibling wins, because only a smaller distance replaces it.
                int distance = comparePoint.getDistanceOrthogonal(refPoint);
                if (distance < minDistance) {
                    minDistance = distance;
                    nextSibling = sibling;
                }
            }

        }

        return nextSibling;
    }

    /**
     * Return the point at which sibling's should be measured from.
     *
     */
    Point getNavigationPoint(IFigure figure) {
        // This is the top edge's midpoint. Bounds (20,40) with size 100x30 give (70,40).
        return figure.getBounds().getTop();
    }

    /**
     * Returns the GraphicalEditPart that has been cached.
     *
     */
    private GraphicalEditPart getCachedNode() {
        // Returns null when nothing is cached or the part has been reclaimed. The weak reference
        // does not keep a removed part alive.
        if (cachedNode == null)
            return null;
        if (cachedNode.isEnqueued())
            return null;
        return cachedNode.get();
    }

    /**
     * Returns the GraphicalEditPart on which the focus is set.
     *
     */
    protected GraphicalEditPart getFocusEditPart() {
        return (GraphicalEditPart) getViewer().getFocusEditPart();
    }

    /**
     * Return a collection of EditParts to consider for navigation. Sibling
     * GraphicalEditParts are located within these constraints.
     *
     */

    protected abstract List<EditPart> getNavigationSiblings(
            int direction);

    /**
     * Return the viewer.
     *
     */
    protected GraphicalViewer getViewer() {
        return viewer;
    }

    /**
     * Return <code>true</code> if the viewer is mirrored.
     *
     */
    boolean isViewerMirrored() {
        // Under SWT.MIRRORED, left and right are swapped in navigation and scrolling so keys
        // follow on-screen direction.
        if ((viewer.getControl().getStyle() & SWT.MIRRORED) != 0)
            return true;
        return false;
    }

    /**
     * Recieves the given event and dispatches must keys to specialized methods.
     *
     */
    public boolean keyPressed(KeyEvent event) {
        // The first matching test wins, so the order decides which meaning a key combination
        // takes.
        if (event.character == ' ') {
            // select or deselect the current edit part
            processSelect(event);
            return true;
        } else if (acceptScroll(event)) {
            scrollViewer(event);
            return true;
        } else if (acceptIntoContainer(event)) {
            navigateIntoContainer(event);
            return true;
        } else if (acceptOutOf(event)) {
            navigateOut(event);
            return true;
        }
        else if (acceptIntoErrorHandler(event)) {
            navigateIntoErrorHandler(event);
            return true;
        } else if (acceptOutOfErrorHandler(event)) {
            navigateOutOfErrorHandler(event);
            return true;
        } else if (acceptConnection(event)) {
            navigateConnections(event);
            return true;
        } else if (acceptLeaveConnection(event)) {
            // when focus is set to a connection try to navigate to a node
            navigateOutOfConnection(event);
            return true;
        } else if (acceptLeaveContents(event)) {
            navigateIntoContainer(event); // navigate into the contents pane
            return true;
        }

        // Plain arrows and jump keys reach here only when no handler above accepted the event.
        switch (event.keyCode) {
        case SWT.ARROW_UP:
            if (navigateNextSibling(event, PositionConstants.NORTH))
                return true;
            break;
        case SWT.ARROW_DOWN:
            if (navigateNextSibling(event, PositionConstants.SOUTH))
                return true;
            break;
        case SWT.ARROW_LEFT:
            if (navigateNextSibling(event,
                    isViewerMirrored() ? PositionConstants.EAST
                            : PositionConstants.WEST))
                return true;
            break;
        case SWT.ARROW_RIGHT:
            if (navigateNextSibling(event,
                    isViewerMirrored() ? PositionConstants.WEST
                    : PositionConstants.EAST))
                return true;
            break;
        case SWT.PAGE_UP:
            if (navigateJumpSibling(event, PositionConstants.NORTH))
                return true;
            break;
        case SWT.PAGE_DOWN:
            if (navigateJumpSibling(event, PositionConstants.SOUTH))
                return true;
            break;
        case SWT.HOME:
            if (navigateJumpSibling(event, PositionConstants.WEST))
                return true;
            break;
        case SWT.END:
            if (navigateJumpSibling(event, PositionConstants.EAST))
                return true;
            break;
        }
        // Unhandled keys, and arrows that found no sibling, go to the base KeyHandler.
        return super.keyPressed(event);
    }

    /**
     * Navigate to the next Connections
     *
     */
    void navigateConnections(KeyEvent event) {
        GraphicalEditPart focus = getFocusEditPart();
        ConnectionEditPart current = null;
        GraphicalEditPart nodePart = getCachedNode();

        if (focus instanceof ConnectionEditPart) {
            current = (ConnectionEditPart) focus;
            // The cached node is kept only if it is an end of the focused connection. Otherwise
            // cycling restarts at index 0 from the connection's source.
            if ((nodePart == null)
                    || ((nodePart != current.getSource())
                            && (nodePart != current.getTarget()))) {
                nodePart = (GraphicalEditPart) (current.getSource());
                counter = 0;
            }
        } else {
            // From a node, cycling starts at that node with the current counter.
            nodePart = focus;
        }
        setCachedNode(nodePart);
        // '/' and '?' increment counter; the other connection keys decrement it.
        boolean reverse = (event.character == '/' || event.character == '?');
        navigateTo(findConnection(nodePart, current, reverse), event);
    }

    /**
     * Navigate into sub contents.
     *
     */
    void navigateIntoContainer(KeyEvent event) {
        GraphicalEditPart focus = getFocusEditPart();
        GraphicalEditPart containerContents = null;

        // The focus model must be an IDefaultGraphNode. The first selectable child in the group's
        // order gets focus. Other nodes, and groups with no selectable child, leave focus
        // unchanged.
        IDefaultGraphNode model = (IDefaultGraphNode)focus.getModel();

        // only group nodes have children to navigate into
        if (model instanceof GroupGraphNode) {

            List<IDefaultGraphNode> list = (List<IDefaultGraphNode>) (List) ((GroupGraphNode) model).getGraphNodeChildren();
            for (IDefaultGraphNode child:list) {
                GraphicalEditPart childPart =
                    (GraphicalEditPart) getViewer().getEditPartRegistry().get(child);
                if (!childPart.isSelectable())  {
                	continue;
                }
                containerContents = childPart;
                break;
            }
        }
        if (containerContents != null)
            navigateTo(containerContents, event);
    }


    protected abstract void navigateIntoErrorHandler(KeyEvent event);

    /**
     * Jump side to sibling navigation is not supported
     *
     */
    boolean navigateJumpSibling(KeyEvent event, int direction) {
        // Returning false lets Page Up, Page Down, Home and End fall through to the base
        // KeyHandler.
        return false;
    }

    /**
     * Navigate to next sibling in the specified direction.
     *
     */
    boolean navigateNextSibling(KeyEvent event, int direction) {
        return navigateNextSibling(event, direction,
                getNavigationSiblings(direction));
    }

    /**
     * Navigate to the the nearest sibling in the specified direction.
     *
     */
    boolean navigateNextSibling(KeyEvent event, int direction,
            List<EditPart> siblings) {
        GraphicalEditPart focus = getFocusEditPart();
        IFigure figure = focus.getFigure();
        Point point = getNavigationPoint(figure);
        figure.translateToAbsolute(point);
        GraphicalEditPart nextSibling = findSibling(siblings, point,
                direction, focus);
        if (nextSibling == null)
            return false;

        IDefaultGraphNode model = (IDefaultGraphNode)nextSibling.getModel();

        // The target is looked up again through the registry by model, so the part registered for
        // that model receives focus.
        GraphicalEditPart part = (GraphicalEditPart)
            getViewer().getEditPartRegistry().get(model);
        navigateTo(part, event);
        return true;
    }

    /**
     * Navigate out of sub contents.
     *
     */
    void navigateOut(KeyEvent event) {
        // Nothing is left when there is no focus, the focus is the contents, or the focus is a
        // top-level child.
        if ((getFocusEditPart() == null)
                || (getFocusEditPart() == getViewer().getContents())
                || (getFocusEditPart().getParent() == getViewer().getContents()))
            return;

        IDefaultGraphNode model = (IDefaultGraphNode)getFocusEditPart().getModel();
        // If the parent model has no registered part, navigateTo receives null and does nothing.
        GraphicalEditPart part = (GraphicalEditPart)
            getViewer().getEditPartRegistry().get((IDefaultGraphNode)(model.getParent()));

        navigateTo(part, event);
    }


    protected abstract void navigateOutOfErrorHandler(KeyEvent event);

    /**
     * Navigate out and into Node's from a Connection.
     *
     */
    void navigateOutOfConnection(KeyEvent event) {
        GraphicalEditPart nodePart = getCachedNode();
        ConnectionEditPart focus = (ConnectionEditPart) getFocusEditPart();
        // The cached node is reused only if it is an end of this connection; otherwise the
        // connection's source gets focus.
        if (nodePart != null
                && (nodePart == focus.getSource() || nodePart == focus
                .getTarget()))
            navigateTo(nodePart, event);
        else
            navigateTo(focus.getSource(), event);
    }

    /**
     * Perform the navigation. If the state mask contains a SHIFT mask the
     * EditPart is appended to the selection and receives the focus, otherwise
     * it is selected. The EditPart is then revealed in the diagram contents if
     * it is not currently visible.
     *
     */
    protected void navigateTo(EditPart part, KeyEvent event) {
        // A null part, e.g. when no connection or sibling was found, leaves selection and focus
        // untouched.
        if (part == null)
            return;
        // Shift extends the selection and moves focus; without Shift the part becomes the sole
        // selection.
        if ((event.stateMask & SWT.SHIFT) != 0) {
            getViewer().appendSelection(part);
            getViewer().setFocus(part);
        } else
            getViewer().select(part);
        getViewer().reveal(part);
    }

    /**
     * Process the selection of EditParts. If the state mask contains a CTRL
     * mask and the part is already selected, the focus part will become
     * unselected. Otherwise the focus part is appended to the selection.
     *
     */
    protected void processSelect(KeyEvent event) {
        EditPart focus = getViewer().getFocusEditPart();

        // The contents part itself is never selected by space.
        if (focus != getViewer().getContents()) {
            // Ctrl+space on a selected part deselects it; otherwise the part is added to the
            // selection.
            if (((event.stateMask & SWT.CTRL) != 0) && (focus.getSelected() != EditPart.SELECTED_NONE))
                getViewer().deselect(focus);
            else
                // either we extend the current selection or select the focus
                getViewer().appendSelection(focus);
            getViewer().setFocus(focus);
        }
    }

    /**
     * Perform the required scroll
     *
     */
    void scrollViewer(KeyEvent event) {
        if (!(getViewer().getControl() instanceof FigureCanvas))
            return;
        FigureCanvas control = (FigureCanvas) getViewer().getControl();

        org.eclipse.draw2d.geometry.Point p = control.getViewport()
                .getViewLocation();
        org.eclipse.draw2d.geometry.Rectangle r = control.getViewport()
                .getClientArea(org.eclipse.draw2d.geometry.Rectangle.SINGLETON).scale(.1);
        switch (event.keyCode) {
        case SWT.ARROW_UP:
            control.scrollToY(p.y - r.height);
            break;
        case SWT.ARROW_DOWN:
            control.scrollToY(p.y + r.height);
            break;
        case SWT.ARROW_LEFT:
            // In a mirrored viewer the x direction is inverted, so Left scrolls toward larger x.
            if (isViewerMirrored())
                control.scrollToX(p.x + r.width);
            else
                control.scrollToX(p.x - r.width);
            break;
        case SWT.ARROW_RIGHT:
            if (isViewerMirrored())
                control.scrollToX(p.x - r.width);
            else
                control.scrollToX(p.x + r.width);
            break;
        }
    }

    private void setCachedNode(GraphicalEditPart node) {
        // A null node clears the cache, so getCachedNode returns null afterwards.
        if (node == null)
            cachedNode = null;
        else
            cachedNode = new WeakReference<GraphicalEditPart>(node);
    }

}
