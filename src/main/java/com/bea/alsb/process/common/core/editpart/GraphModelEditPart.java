/*
 * Acts as the root edit part of a graph diagram: it draws an opaque background figure sized to the
 * model plus margins and keeps the diagram centered in the viewport. When activated it listens for
 * zoom changes and viewport moves, and both lead to checkInsets. checkInsets computes centering
 * insets from the viewport client area, the model size and the zoom, and setInsets clamps them and
 * re-runs layout only when they change. layout first lets the model lay itself out through a
 * LayoutContext, which measures text with a temporary GraphTextView and images through the
 * registered child edit parts, then positions every child figure. The italic font is created
 * lazily and disposed on deactivate.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.graph.IGraphImage;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.view.GraphModelView;
import com.bea.alsb.process.common.core.view.GraphObjectCompositeView;
import com.bea.alsb.process.common.core.view.GraphTextView;

import java.util.Iterator;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.DeselectAllTracker;
import org.eclipse.gef.tools.MarqueeDragTracker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

public class GraphModelEditPart extends GraphObjectCompositeEditPart implements
        ZoomListener {
    
    public static final String WINDOWS_XP_OS_NAME = "Windows XP";

    /**
     * Minimum margin in screen pixels; it is divided by the current zoom before use, so the margin
     * stays 50 screen pixels at any zoom.
     */
    private static final int MIN_INSET = 50; // pixels

    /**
     * Current insets in unzoomed model units, as passed to layout(Point); checkInsets and
     * setInsets replace them.
     */
    private int leftInset = MIN_INSET;
    private int topInset = MIN_INSET;

    /**
     * Needed to hold GraphText view when laying out nodes.
     */
    private GraphTextView hidden;
    
    /**
     * Registered on the viewport figure in activate and removed in deactivate, so it recomputes
     * the centering whenever the viewport moves or resizes.
     */
    private ViewportListener viewportListener = new ViewportListener();
    /**
     * Owned by this part: created on first use by getItalicFont and disposed in deactivate.
     */
    private Font italicFont;
    
    public int getLeftInset() {
        return leftInset;
    }
    
    public int getTopInset() {
        return topInset;
    }
    
    protected IFigure createFigure() {
        GraphModelView figure = new GraphModelView();
        figure.setOpaque(true); // Background drawn
        return figure;
    }

  public ZoomManager getZoomManager() {
    return ((ScalableRootEditPart) getRoot()).getZoomManager();
  }
  
  public Viewport getViewport() {
    return ((Viewport) ((ScalableRootEditPart) getRoot()).getFigure());
  }
  
  /**
   * Listener registration here must be matched by the removals in deactivate, or the zoom manager
   * and viewport would keep calling a dead part.
   */
  public void activate() {
    super.activate();
    getZoomManager().addZoomListener(this);
    getViewport().addFigureListener(viewportListener);
  }

    /**
     * Centers the model: the free space in the viewport is split in half on each side, then
     * converted back to model units. Example: viewport 800x600, model 400x200, zoom 1.0 gives free
     * space 400 and 400, so the insets are 200 and 200. At zoom 2.0 the model fills 800x400, so
     * the free space is 0 and 200 and the screen insets are 0 and 100. In model units that is 0
     * and 50, and setInsets then raises the left inset to the minimum of 25. A model larger than
     * the viewport gives negative values, which are clamped the same way.
     */
    public void checkInsets() {
        IGraphObjectComposite model = getGraphObjectCompositeModel();
        Dimension viewport = getViewport().getClientArea().getSize();
        java.awt.Dimension modelSize = model.getSize();
        double zoom = getZoomManager().getZoom();
        int horizontal = viewport.width - (int) Math.round(zoom * modelSize.width);
        int vertical = viewport.height - (int) Math.round(zoom * modelSize.height);
        int leftInset = horizontal / 2;
        int topInset = vertical / 2;
        setInsets((int)Math.round(leftInset/zoom), (int)Math.round(topInset/zoom));
    }
    
    /**
     * Clamps each inset to MIN_INSET scaled by zoom (50 at zoom 1.0, 25 at zoom 2.0). It only
     * stores the values and lays out again when one of them differs, so repeated viewport events
     * with the same size cause no extra layout.
     */
    public void setInsets(int leftInset, int topInset) {
        // Use zoom scaled Insets
        double zoom = getZoomManager().getZoom();
        int min = (int) Math.round(MIN_INSET / zoom); 
        if (leftInset < min) {
            leftInset = min;
        }
        if (topInset < min) {
            topInset = min;
        }
        // Only re-layout if the insets changed
        if (leftInset != this.leftInset || topInset != this.topInset) {
            this.leftInset = leftInset;
            this.topInset = topInset;
            layout();
        }
    }

    /**
     * After deactivation the font field is null, so a later getItalicFont call builds a fresh font
     * instead of returning a disposed one.
     */
    public void deactivate() {
    	super.deactivate();
    	getZoomManager().removeZoomListener(this);
    	getViewport().removeFigureListener(viewportListener);
    	if (italicFont != null && !italicFont.isDisposed()) {
    		italicFont.dispose();
    	}
    	italicFont = null;
    }
    
    /**
     * Lays out first so that checkInsets sees model sizes for the new zoom; checkInsets then lays
     * out a second time only if the insets moved.
     */
    public void zoomChanged(double zoom) {
        layout();
        checkInsets();
    }

    public IGraphModel getGraphModel() {
        return ((IGraphModel) getModel());
    }

    /**
     * The order matters: the model computes its own locations and sizes with the LayoutContext
     * measurements, and only then are the figures placed from those values, starting at the
     * current insets.
     */
    public void layout() {
        IGraphModel graphModel = ((IGraphModel) getModel());
        graphModel.layout(new LayoutContext());
        layout(new Point(leftInset, topInset));
    }
    
    /**
     * The root figure always starts at 0,0 and its size adds the left and top insets plus a scaled
     * margin on the right and bottom. Example at zoom 1.0 with a 400x200 model and insets 50:
     * bounds are 0,0,500,304. The preferred size is set to the same value so the scrolling
     * viewport knows the full extent.
     */
    public void layout(Point loc) {
        IGraphObjectComposite model = getGraphObjectCompositeModel();
        GraphObjectCompositeView figure = (GraphObjectCompositeView) this.figure;
        
        // Margin for the right and bottom edges, kept at MIN_INSET screen pixels like the minimum
        // insets.
        int bottom = (int) Math.round(MIN_INSET / getZoomManager().getZoom());
        java.awt.Point p = model.getLocation();
        java.awt.Dimension d = model.getSize();
        int x = loc.x + p.x;
        int y = loc.y + p.y;
        Rectangle bounds = new Rectangle(0, 0, d.width + leftInset + bottom, d.height + 4 + topInset + bottom);
        figure.setBounds(bounds);
        figure.setPreferredSize(bounds.width, bounds.height);
        // Children receive 0,0 when the figure uses local coordinates; otherwise they receive the
        // given location plus the model's own location.
        loc = figure.useLocalCoordinates() ? new Point(0, 0) : new Point (x, y);

        for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
            Object child = iterator.next();
            if (child instanceof AbstractGraphModelEditPart) {
                ((AbstractGraphModelEditPart) child).layout(loc);
            }
        }
    }

    protected void createEditPolicies() {
        super.createEditPolicies();
        // Makes this part the target of "create child" requests; see CreatePolicy.
        installEditPolicy("create role", new CreatePolicy()); //$NON-NLS-1$
    }

    public DragTracker getDragTracker(Request req) {
		// Mouse button 3 gives a tracker that clears the selection; any other request starts
		// marquee selection on the background.
		if (req instanceof SelectionRequest
				&& ((SelectionRequest) req).getLastButtonPressed() == 3)
			return new DeselectAllTracker(this);
		else
			return new MarqueeDragTracker();
	}

    protected double getZoom() {
        return ((ScalableRootEditPart) getRoot()).getZoomManager().getZoom();
    }

    public Font getNormalFont() {
        return getViewer().getControl().getFont();
    }

    /**
     * Built from the first FontData entry of the viewer control's font, with the same name and
     * height but an italic style.
     */
    public Font getItalicFont() {
        if (italicFont == null) {
            FontData[] fontData = getNormalFont().getFontData();
            italicFont = new Font(null, fontData[0].getName(), fontData[0].getHeight(), SWT.ITALIC);
        }
        return italicFont;
    }
    
    /**
     * True only when the os.name system property is exactly "Windows XP"; any other value, or a
     * missing one, gives false.
     */
    public boolean getAntialiasingAvailable() {
    	String os = System.getProperty("os.name");
    	if (os != null && os.equals(WINDOWS_XP_OS_NAME)) {
    		return true;
    	}
    	return false;
    }
    
    private class CreatePolicy extends GraphicalEditPolicy {
        /**
         * Returns the host only for requests of type "create child"; for any other request it
         * returns null, so this policy supplies no target.
         */
        public EditPart getTargetEditPart(Request request) {
            if ("create child".equals(request.getType())) {
                return getHost();
            }
            return null;
        }
    }

    /**
     * Supplies the measurements the model uses while laying itself out; the ascent is fixed at 1
     * for every text.
     */
    class LayoutContext implements ILayoutContext {
    	public int getAscent(IGraphText text) {
            return 1;
    	}

        public java.awt.Dimension getSize(IGraphObject node) {
            java.awt.Dimension d = null;
            if (node instanceof IGraphText) {
                // Calculate Text
                IGraphText graphText = (IGraphText) node;
                String text = graphText.getText();
                // The view is attached to this part's figure only for the measurement and removed
                // again at the end of this branch.
                hidden = new GraphTextView();
                figure.add(hidden);
                if (text == null || text.equals("")) {
                    // Empty or null text is measured as "a", so an empty label still gets the
                    // height of one line.
                    hidden.setText("a");
                } else {
                    hidden.setText(text);
                }
                boolean italic = graphText.isItalic();
                hidden.setFont(italic ? getItalicFont() : getNormalFont());
                Dimension preferredSize = hidden.getPreferredSize();
                Dimension displaySize = preferredSize;
                if (preferredSize.width > hidden.getTextWrapWidth()) {
                    displaySize = hidden.getPreferredSize(hidden.getTextWrapWidth(), -1);
                    int numLines = hidden.getLines();
                    int lineHeight = displaySize.height / numLines;
                    // make sure lines do not go beyond max
                    int maxLines = hidden.getTextMaxLines();
                    if (numLines > maxLines) {
                    	displaySize.height = lineHeight * maxLines;
                    }
                }
                if (displaySize != null) {
                    d = new java.awt.Dimension(displaySize.width, displaySize.height);
                } else {
                    d = new java.awt.Dimension(10, 15);
                }
                if (italic) {
                    // Italic text gets 3 extra pixels of width.
                    d.width += 3;
                }
                figure.remove(hidden);
            } else if (node instanceof IGraphImage) {
                // Calculate Image Size
                IGraphImage graphImage = (IGraphImage) node;
                d = getImageSize(graphImage, graphImage.getImageResource());
            } else if (node instanceof IGraphPort) {
                IGraphPort graphPort = (IGraphPort) node;
                d = getImageSize(graphPort, graphPort.getImageResource());
            }
            return d;
        }
        private java.awt.Dimension getImageSize(IGraphObject graphObject, String resource) {
            // The size comes from the image of the edit part registered for this model object;
            // without such a part or image the size is 0x0.
            AbstractGraphModelEditPart editPart = (AbstractGraphModelEditPart) getViewer().getEditPartRegistry().get(graphObject);
            if (editPart == null) {
                return new java.awt.Dimension(0, 0);
            }
            Image image = editPart.getImage(resource);
            if (image == null) {
                return new java.awt.Dimension(0, 0);
            }
            org.eclipse.swt.graphics.Rectangle bounds = image.getBounds();
            return new java.awt.Dimension(bounds.width, bounds.height);
        }
    }
    
    /**
     * Listener used to get Viewport changes.
     */
    class ViewportListener implements FigureListener {
        /**
         * Any move or resize of the viewport recomputes the insets, which keeps the diagram
         * centered after the window is resized.
         */
        public void figureMoved(IFigure source) {
            checkInsets();
        }
    }
}
