/*
 * An edit part for an IGraphComponent whose GraphComponentView figure is placed at the model
 * location plus a layout offset. It keeps an optional SWT Composite over that figure, recomputing
 * the composite's bounds whenever the viewport moves or scrolls, scaled by the zoom and shifted by
 * the scroll position. On deactivate the composite is disposed.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.graph.IGraphComponent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.view.GraphComponentView;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.swt.widgets.Composite;

public class GraphComponentEditPart extends AbstractGraphModelEditPart
                                      implements FigureListener, PropertyChangeListener {
    
    /**
     * Null unless set from this package or a subclass; disposed and cleared in deactivate.
     */
    Composite composite;
    
    protected IFigure createFigure() {
        return new GraphComponentView();
    }
    
    /**
     * @return the viewport for this edit part's figure
     */
    public Viewport getViewport() {
        // Assumes the root is a ScalableRootEditPart whose figure is a Viewport; any other root
        // fails the cast.
        return (Viewport)((ScalableRootEditPart)(Object)getRoot()).getFigure();
    }
    
    /**
     * Viewport moves and view-location changes (scrolling) both call layoutComposite.
     */
    public void activate() {
        super.activate();
        Viewport viewport = getViewport();
        viewport.addFigureListener(this);
        viewport.addPropertyChangeListener(Viewport.PROPERTY_VIEW_LOCATION, this);
    }
    
    /**
     * The composite is disposed before the viewport listeners are removed, so a late event finds a
     * null composite and does nothing.
     */
    public void deactivate() {
        super.deactivate();
        if (composite != null) {
            composite.dispose();
            composite = null;
        }
        Viewport viewport = getViewport();
        viewport.removeFigureListener(this);
        viewport.removePropertyChangeListener(Viewport.PROPERTY_VIEW_LOCATION, this);
    }
    
    /**
     * @see org.eclipse.draw2d.FigureListener#figureMoved(org.eclipse.draw2d.IFigure)
     */
    public void figureMoved(IFigure figure) {
        layoutComposite();
    }

    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        layoutComposite();
    }
    
    public void zoomChanged(double zoom) {
        
    }
    
    public IGraphComponent getGraphComponentModel() {
        return (IGraphComponent)getModel();
    }
    
    public Composite getComposite() {
        return composite;
    }

    /**
     * Offset (10,20), location (5,5) and size 100x40 give figure bounds (15,25,100,40).
     */
    public void layout(Point offset) {
        GraphComponentView view = (GraphComponentView)figure;
        IGraphComponent model = getGraphComponentModel();
        java.awt.Point location = model.getLocation();
        Dimension size = model.getSize();
        int x = offset.x+location.x;
        int y = offset.y+location.y;
        view.setBounds(new Rectangle(x,y,size.width,size.height));
        layoutComposite();
    }
    
    /**
     * Converts figure bounds to control coordinates by scaling by the zoom and subtracting the
     * scroll position measured from the range minimum. For example, bounds (100,50,80,40) at zoom
     * 1.5 become (150,75,120,60), and a view location of (30,0) with minimum 0 moves x to 120.
     */
    public void layoutComposite() {
        Composite composite = getComposite();
        if (composite != null) {
            GraphComponentView view = (GraphComponentView)figure;
            Rectangle bounds = new Rectangle(view.getBounds());
            
            GraphModelEditPart modelep = getGraphModelEditPart();
            assert modelep != null : "GraphModelEditPart should never be null";
            double zoom = modelep.getZoom();
            
            int x = bounds.x;
            int y = bounds.y;
            int width = bounds.width;
            int height = bounds.height;
            
            if (zoom != 1) {
                x = (int) Math.round(x*zoom);
                y = (int) Math.round(y*zoom);
                width = (int)Math.round(width*zoom);
                height = (int)Math.round(height*zoom);
            }
            
            Viewport viewport = getViewport();
            Point vp = viewport.getViewLocation();
            vp.x -= viewport.getHorizontalRangeModel().getMinimum();
            vp.y -= viewport.getVerticalRangeModel().getMinimum();
            x -= vp.x;
            y -= vp.y;
            
            composite.setBounds(x,y,width,height);
        }
    }

    public void graphObjectChanged(GraphObjectChangedEvent event) {
    }

}
