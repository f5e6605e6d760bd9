/*
 * Draws a model polyline: layout clears the figure's points, applies the model's foreground color
 * and adds each model point shifted by the given location. Change events do nothing, so the line
 * only changes on the next layout pass.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.graph.IGraphPolyline;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.swt.SWTColors;
import com.bea.alsb.process.common.core.view.GraphPolylineView;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

public class GraphPolylineEditPart extends AbstractGraphModelEditPart implements IGraphObjectChangedListener {

	/**
	 * Example: with loc 50,50, a model point 10,5 becomes 60,55. A null point collection leaves an
	 * empty line.
	 */
	public void layout(Point loc) {
		GraphPolylineView figure = (GraphPolylineView) getFigure();
		IGraphPolyline model = getGraphPolylineModel();
		figure.removeAllPoints();
		figure.setForegroundColor(SWTColors.get().getSWTColor(model.getAttributes().getForegroundColor()));
		Collection points = model.getPoints();
		if (points != null) {
			for (Iterator i = points.iterator(); i.hasNext();) {
				java.awt.Point p = (java.awt.Point) i.next();
				figure.addPoint(new Point(loc.x + p.x, loc.y + p.y));
			}
		}
	}

	protected IFigure createFigure() {
		return new GraphPolylineView();
	}

	/**
	 * Change events are ignored.
	 */
	public void graphObjectChanged(GraphObjectChangedEvent event) {
	}

	private IGraphPolyline getGraphPolylineModel() {
		return (IGraphPolyline) getModel();
	}

}
