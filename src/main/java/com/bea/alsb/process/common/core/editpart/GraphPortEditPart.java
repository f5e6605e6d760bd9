/*
 * Shows a graph port as a figure with an optional image and one anchor at its centre, which every
 * connection uses whether it starts or ends at the port. layout places the figure by offsetting
 * the model's location by a top-left corner passed in by the caller. It then moves the anchor and
 * re-lays out each attached link edit part so the links follow the port. Model change events
 * either swap the image, re-laying out the whole graph when the image size changes, or rebuild the
 * connection lists from the port's links.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.view.GraphImageView;
import com.bea.alsb.process.common.core.view.GraphPortView;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Edit Part of the <code>IGraphPort</code> model.
 * 
 */
public class GraphPortEditPart extends AbstractGraphModelEditPart implements NodeEditPart
{
    protected IFigure createFigure() {
        GraphPortView portView = new GraphPortView();
        String imageResName = getGraphPortModel().getImageResource();
        // A null resource name gives a figure with no image rather than a lookup.
        portView.setImage(imageResName==null ? null : getImage(imageResName));
        return portView;
    }

    IGraphPort getGraphPortModel() {
        return (IGraphPort) getModel();
    }

    private void updateImage() {
        GraphImageView imageView = (GraphImageView)figure;
        String imageResName = getGraphPortModel().getImageResource();
        final Image newImage = imageResName==null ? null : getImage(imageResName);
        final Image oldImage = imageView.getImage();
        if (newImage!=null) {
            // The old size defaults to 0x0, so going from no image to any non-empty image counts
            // as a size change and forces a graph layout.
            int oldWidth=0, oldHeight=0;
            if (oldImage!=null) {
                final Rectangle bounds = oldImage.getBounds();
                oldWidth = bounds.width;
                oldHeight = bounds.height;
            }
            imageView.setImage(newImage);
            final Rectangle newBounds = newImage.getBounds();
            int newWidth = newBounds.width;
            int newHeight = newBounds.height;
            // Only a size change relayouts: replacing a 16x16 image with another 16x16 one just
            // swaps it, while a 24x16 one runs layout and then checkInsets on the whole graph.
            if (oldWidth!=newWidth || oldHeight!=newHeight) {
                GraphModelEditPart graphMEP = getGraphModelEditPart();
                graphMEP.layout();
                graphMEP.checkInsets();
            }
        }
        else if (oldImage!=null) {
            // Removing an existing image always relayouts, since the port's space changes.
            imageView.setImage(null);
            GraphModelEditPart graphMEP = getGraphModelEditPart();
            graphMEP.layout();
            graphMEP.checkInsets();
        }
    }

    public void layout(Point topLeft) {
        final IGraphPort model = getGraphPortModel();
        GraphPortView view = (GraphPortView) figure;
        Dimension size = model.getSize();
        java.awt.Point loc = model.getLocation();
        // Example: topLeft (100,50), location (10,5), size 20x10 gives bounds (110,55,20,10) and
        // anchor (120,60); odd sizes round the centre down by integer division.
        int x = topLeft.x+loc.x;
        int y = topLeft.y+loc.y;
        view.setBounds(new org.eclipse.draw2d.geometry.Rectangle(x, y, size.width, size.height));
        view.getAnchor().setLocation(new Point(x+size.width/2, y+size.height/2));
        // Links are re-laid out after the anchor moves so they route to its new position;
        // connections of any other edit part type are skipped.
        for (Object o : getSourceConnections()) {
            if (o instanceof GraphLinkEditPart) {
                ((GraphLinkEditPart)o).doLayout();
            }
        }
        for (Object o : getTargetConnections()) {
            if (o instanceof GraphLinkEditPart) {
                ((GraphLinkEditPart)o).doLayout();
            }
        }
    }

    public void graphObjectChanged(GraphObjectChangedEvent evt) {
        // Only IMAGE and LINKS_CHANGED are handled; other event types are ignored.
        if( evt.getPropertyCode() == GraphObjectChangedEvent.Type.IMAGE ) {
            updateImage();
        }
        else if( evt.getPropertyCode() == GraphObjectChangedEvent.Type.LINKS_CHANGED ) {
            // Both lists are rebuilt because both are derived from the same links list of the
            // port.
            refreshSourceConnections();
            refreshTargetConnections();
        }
    }

    /**
     * The same centre anchor is returned for every connection and request, so all links meet at
     * the port's middle.
     */
    public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
        return ((GraphPortView)figure).getAnchor();
    }

    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
        return ((GraphPortView)figure).getAnchor();
    }

    public ConnectionAnchor getSourceConnectionAnchor(Request request) {
        return ((GraphPortView)figure).getAnchor();
    }

    public ConnectionAnchor getTargetConnectionAnchor(Request request) {
        return ((GraphPortView)figure).getAnchor();
    }

    public List getModelSourceConnections() {
        // With no links list, Collections.EMPTY_LIST is returned; it is shared and immutable.
        final List links = getGraphPortModel().getLinks();
        if (links==null)
            return Collections.EMPTY_LIST;

        final IGraphPort me = getGraphPortModel();
        List connections = new ArrayList();
        for (Object o : links) {
            // Each element is expected to be an IGraphLink, otherwise the cast throws; ports are
            // matched by reference identity, not equals.
            IGraphLink link = (IGraphLink) o;
            if (link.getInputPort()==me) {
                connections.add(link);
            }
        }
        return connections;
    }

    public List getModelTargetConnections() {
        final List links = getGraphPortModel().getLinks();
        if (links==null)
            return Collections.EMPTY_LIST;

        final IGraphPort me = getGraphPortModel();
        List connections = new ArrayList();
        for (Object o : links) {
            IGraphLink link = (IGraphLink) o;
            if (link.getInputPort()==me) {
                connections.add(link);
            }
        }
        return connections;
    }
}
