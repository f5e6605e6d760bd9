/*
 * A GEF edit part base class bound to an IGraphObject model. While active, it registers itself as
 * that model's change listener. It installs a selection-feedback policy when the model's
 * attributes mark it selectable, and that policy pushes selection state, hover moves and tooltips
 * to the models. Double-click "open" requests go first to a text edit part under the pointer, and
 * otherwise to the model's double-click handler. Subclasses supply the figure and layout(offset).
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.graph.events.GraphObjectAddedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChildrenChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectInsertedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectRemovedEvent;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.process.common.core.view.GraphTextView;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public abstract class AbstractGraphModelEditPart extends AbstractGraphicalEditPart implements IGraphObjectChangedListener {
    
    /**
     * Holds this object, so the add in activate and the remove in deactivate always pass the same
     * listener.
     */
    private IGraphObjectChangedListener listener = this;
    private Bundle bundle;
    
    public IGraphObject getGraphObjectModel() {
        return (IGraphObject)getModel();
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
    
    /**
     * With a bundle set, the path is looked up through that bundle; otherwise the default
     * SWTImages lookup is used.
     */
    protected Image getImage(String path) {
    	if (bundle != null) {
    		return SWTImages.get().getImage(path, true, bundle);
    	}
    	else {
    		return SWTImages.get().getImage(path);
    	}
    }
    
    /**
     * The isActive check runs before super.activate sets the active flag, so a repeated activate
     * call does not register the listener twice.
     */
    public void activate() {
        if (!isActive()) {
            getGraphObjectModel().addGraphObjectChangedListener(listener);
        }
        super.activate();
    }

    /**
     * Removal must happen before super.deactivate clears the active flag; otherwise the check
     * would fail and the listener would stay registered.
     */
    public void deactivate() {
        if (isActive()) {
            getGraphObjectModel().removeGraphObjectChangedListener(listener);
        }
        super.deactivate();
    }
    
    /**
     * Walks up the parent chain until it finds a GraphModelEditPart. If none exists, the loop ends
     * at null, and with assertions disabled null is returned.
     */
    protected GraphModelEditPart getGraphModelEditPart() {
        EditPart ep = (EditPart)this;
        while (ep != null && !(ep instanceof GraphModelEditPart))
            ep = ep.getParent();
        
        assert (ep != null) : "GraphModelEditPart should not be null";
        
        return (GraphModelEditPart)ep;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.gef.EditPart#isSelectable()
     */
    public boolean isSelectable() {
        return getGraphObjectModel().getAttributes().isSelectable();
    }
    
    /**
     * Selectability is read only once, when policies are created, so a later change in the model's
     * attributes neither adds nor removes the policy.
     */
    protected void createEditPolicies() {
        if (isSelectable()) {
            installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new GraphModelSelectionPolicy());
        }
    }
    
    public abstract void layout(Point offset);

    /**
     * The graph-change callbacks are empty so that subclasses override only the events they care
     * about.
     */
    public void graphObjectAdded(GraphObjectAddedEvent event) {
    }

    public void graphObjectInserted(GraphObjectInsertedEvent event) {
    }

    public void graphObjectRemoved(GraphObjectRemovedEvent event) {
    }

    public void graphObjectChildrenChanged(GraphObjectChildrenChangedEvent event) {
    }

    public void graphObjectRemoveAllChildren() {
    }
    
    /**
     * For an "open" request at a point over a GraphTextEditPart, the request is handed to that
     * part first. If that part's model is an IGraphText that is not read-only, the method stops
     * there. In every other case, including read-only text and non-selection requests, the model's
     * handleMouseDoubleClick(1, null) runs.
     */
    @Override
    public void performRequest(Request request) {
        super.performRequest(request);
        if (request.getType().equals("open")) {
            if (request instanceof SelectionRequest) {
                Point p = ((SelectionRequest)request).getLocation();
                EditPart ep = getViewer().findObjectAt(p);
                if (ep instanceof GraphTextEditPart) {
                    ep.performRequest(request);
                    if (ep.getModel() instanceof IGraphText) {
                        if (!((IGraphText)ep.getModel()).isReadOnly()) {
                            return;
                        }
                    }
                }
            }
            getGraphObjectModel().handleMouseDoubleClick(1, null);
        }
    }
    
    protected class GraphModelSelectionPolicy extends SelectionEditPolicy {

        /* (non-Javadoc)
         * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#hideSelection()
         */
        protected void hideSelection() {
            getGraphObjectModel().setSelection(false);
        }

        /* (non-Javadoc)
         * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#showSelection()
         */
        protected void showSelection() {
            getGraphObjectModel().setSelection(true);
        }
        
        /**
         * For a hover of type "selection", finds the part under the pointer. A graph object part
         * gets a mouse move, and its tooltip is set on this figure, or cleared when it has none. A
         * link part only gets the mouse move.
         */
        public void showTargetFeedback(Request request) {
            if (request instanceof SelectionRequest && request.getType().equals("selection")) {
                Point p = ((SelectionRequest)request).getLocation();
                EditPart ep = getViewer().findObjectAt(p);

                if (ep instanceof AbstractGraphModelEditPart) {
                    ((AbstractGraphModelEditPart)ep).getGraphObjectModel().handleMouseMove(1, null);
                    String tooltip = ((AbstractGraphModelEditPart)ep).getGraphObjectModel().getToolTipText();
                    if (tooltip != null) {
                        getFigure().setToolTip(getTooltipFigure(tooltip));
                    }
                    else {
                        getFigure().setToolTip(null);
                    }
                } else if (ep instanceof GraphLinkEditPart) {
                    ((GraphLinkEditPart)ep).getGraphLinkModel().handleMouseMove(1, null);
                }
            }
        }
        
        /**
         * The move goes to the enclosing GraphModelEditPart's model rather than the hovered one,
         * and the tooltip is cleared.
         */
        public void eraseTargetFeedback(Request request) {
            if (request.getType().equals("selection")) {
                getGraphModelEditPart().getGraphObjectModel().handleMouseMove(1, null);
                getFigure().setToolTip(null);
            }
        }
        
        private IFigure getTooltipFigure(String text) {
            GraphTextView figure = new GraphTextView();
            
            // Empty text is replaced by a placeholder so the tooltip never shows an empty string
            if (text != null && !text.equals("")) {
                figure.setText(text);
            }
            else {
                figure.setText("a");
            }
            figure.setFont(getViewer().getControl().getFont());
            // Wide text is capped: a 450-pixel natural width is replaced by the size computed for
            // a width hint of 300 and no height hint (-1).
            if (figure.getPreferredSize().width > 300) {
                figure.setPreferredSize(figure.getPreferredSize(300, -1));
            }
            return figure;
        }
    }
    
}
