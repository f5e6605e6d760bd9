/*
 * Holds a graph element's display and behaviour attributes in a Hashtable keyed by
 * GraphConstants.Key, and builds the point and rectangle values those attributes use. The factory
 * methods return serializable geometry subclasses, so stored coordinates can go through Java
 * serialization along with the table. Getters read attributes by passing the map itself to
 * GraphConstants, which holds the key lookups. Cloning copies the table and also replaces the
 * bounds and label position with fresh copies.
 */
package com.bea.alsb.process.common.core.internal.graph.attibutes;

import com.bea.alsb.process.common.core.graph.IAttributeMap;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * Generic Attribute Map Implementation.
 * 
 */
public class AttributeMap extends Hashtable<GraphConstants.Key, Object> implements IAttributeMap {

	private static final long serialVersionUID = 1L;
	/**
	 * Creates a new AttributeMap object.
	 */
	public AttributeMap() {
	}

	/**
	 * Returns a serializable point at the origin (0, 0).
	 */
	public Point2D createPoint() {
		return new SerializablePoint2D();
	}

	/**
	 * A null point gives null rather than a point at the origin. Otherwise the coordinates are
	 * copied into a new serializable point, so the result does not share state with the argument.
	 */
	public Point2D createPoint(Point2D point) {
		if (point != null) {
			return createPoint(point.getX(), point.getY());
		} else {
			return null;
		}
	}

	public Point2D createPoint(double x, double y) {
		return new SerializablePoint2D(x, y);
	}

	public Rectangle2D createRect() {
		return new SerializableRectangle2D();
	}

	public Rectangle2D createRect(double x, double y, double w, double h) {
		return new SerializableRectangle2D(x, y, w, h);
	}

	/**
	 * Uses a buffer of 0, so the result is an empty rectangle located at the point.
	 */
	public Rectangle2D createRect(Point2D point) {
		return createRect(point, 0);
	}

	/**
	 * The point becomes the top-left corner and the buffer becomes both width and height. For
	 * example, (5, 7) with buffer 4 gives a 4x4 rectangle at (5, 7).
	 */
	public Rectangle2D createRect(Point2D point, double buffer) {
		if (point != null) {
			return createRect(point.getX(), point
				.getY(), buffer, buffer);
		} else {
			return null;
		}
	}

	/**
	 * Copies any Rectangle2D into the serializable subclass. Null passes through as null.
	 */
	public Rectangle2D createRect(Rectangle2D r) {
		if (r != null) {
			return createRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
		} else {
			return null;
		}
	}

	/**
	 * For example, x=10, y=20, w=100, h=50, pl=2, pt=3 gives origin (8, 18) with size 105 x 55.
	 * Both origin coordinates are shifted by pl, and each size grows by pl + pt.
	 */
	public Rectangle2D createRect(double x, double y, double w, double h,
			double pl, double pt) {
		double nx = x - pl;
		double ny = y - pl;
		double nw = w + pl + pt;
		double nh = h + pl + pt;
		return createRect(nx, ny, nw, nh);
	}

	/**
	 * Null rectangle gives null. Otherwise this applies the same pl/pt arithmetic as the
	 * six-argument overload.
	 */
	public Rectangle2D createRect(Rectangle2D r, double pl, double pt) {
		if (r != null) {
			return createRect(r.getX(), r.getY(), r.getWidth(), r.getHeight(),
					pl, pt);
		} else {
			return null;
		}
	}

	@Override
	public Object clone() {
		// Hashtable.clone is shallow, so the clone at first shares the original's value objects.
		// The mutable bounds and label position are then replaced with copies, so moving one map's
		// element does not move the other's.
		AttributeMap cloned = (AttributeMap) super.clone();
		Rectangle2D r = GraphConstants.getBounds(cloned);
		if (r != null) {
			// Assumes the stored bounds value is a java.awt.Rectangle; any other Rectangle2D would
			// fail this cast.
			Rectangle b = (Rectangle) r.clone();
			GraphConstants.setBounds(cloned, b);
		}
		Point pos = GraphConstants.getLabelPosition(cloned);
		if (pos != null) {
			Point np = new Point(pos);
			GraphConstants.setLabelPosition(cloned, np);
		}
		return cloned;
	}

	/**
	 * Returns this map itself, not a copy. The attribute getters below therefore read live values.
	 */
	public Map<GraphConstants.Key, Object> getMap() {
		return this;
	}

	@Override
	public Object get(GraphConstants.Key key) {
		return super.get(key);
	}

	public boolean isSizeable() {
		return GraphConstants.isSizeable(getMap());
	}

	public boolean isMoveable() {
		return GraphConstants.isMoveable(getMap());
	}

	public boolean isEditable() {
		return GraphConstants.isEditable(getMap());
	}

	public Rectangle getBounds() {
		return GraphConstants.getBounds(getMap());
	}

	public Rectangle getBorderBounds() {
		return GraphConstants.getBorderBounds(getMap());
	}

	public boolean isSelectable() {
		return GraphConstants.isSelectable(getMap());
	}

	public boolean hasArrowHead() {
		return GraphConstants.hasArrowHead(getMap());
	}

	public Color getBackgroundColor() {		
		return GraphConstants.getBackground(getMap());
	}

	public Color getForegroundColor() {
		return GraphConstants.getForeground(getMap());		
	}

	public Color getBorderColor() {
		return GraphConstants.getBorderColor(getMap());
	}

	public IGraphDropTarget getDropTarget() {
		return GraphConstants.getDropTarget(getMap());
	}

	public String getDropTargetIconPath() {
		return GraphConstants.getDropTargetIconPath(getMap());
	}

	public String getDropActiveTargetIconPath() {
		return GraphConstants.getDropActiveTargetIconPath(getMap());
	}

	public boolean canAcceptDrop(Object object) {
		return GraphConstants.canAcceptDrop(getMap(), object);
	}

	public boolean allowUserLink() {
		return GraphConstants.allowUserLink(getMap());
	}

	public int getLineStyle() {
		return GraphConstants.getLineStyle(getMap());
	}

	public float getLineWidth() {
		return GraphConstants.getLineWidth(getMap());
	}

	/**
	 * Point2D.Double that also implements Serializable, so points stored as attribute values can
	 * be written with the map.
	 */
	public static class SerializablePoint2D extends Point2D.Double implements
			Serializable {

		private static final long serialVersionUID = 1L;

		/* (non-Javadoc)
		 * @see java.awt.geom.Point2D.Double#Double()
		 */
		public SerializablePoint2D() {
			super();
		}

		/* (non-Javadoc)
		 * @see java.awt.geom.Point2D.Double#Double(double, double)
		 */
		public SerializablePoint2D(double x, double y) {
			super(x, y);
		}
		
		/**
		 * The coordinates are written as two boxed Double objects after the default fields.
		 * readObject must read them back in the same x, y order.
		 */
		private void writeObject(ObjectOutputStream oos) throws IOException {
			oos.defaultWriteObject();
			oos.writeObject(new java.lang.Double(getX()));
			oos.writeObject(new java.lang.Double(getY()));
		}

		/**
		 * Restores the location from the two Doubles written by writeObject.
		 */
		private void readObject(ObjectInputStream ois)
			throws IOException, ClassNotFoundException {
			ois.defaultReadObject();
			java.lang.Double x = (java.lang.Double)ois.readObject();
			java.lang.Double y = (java.lang.Double)ois.readObject();
			setLocation(x.doubleValue(), y.doubleValue());
		}
	}

	public static class SerializableRectangle2D extends Rectangle2D.Double
			implements Serializable {

		private static final long serialVersionUID = 1L;

		public SerializableRectangle2D() {
			super();
		}

		public SerializableRectangle2D(double x, double y, double width,
				double height) {
			super(x, y, width, height);
		}

		/**
		 * Writes x, y, width and height as boxed Doubles in that fixed order. readObject depends
		 * on that order.
		 */
		private void writeObject(ObjectOutputStream oos) throws IOException {
			oos.defaultWriteObject();
			oos.writeObject(new java.lang.Double(getX()));
			oos.writeObject(new java.lang.Double(getY()));
			oos.writeObject(new java.lang.Double(getWidth()));
			oos.writeObject(new java.lang.Double(getHeight()));
		}

		private void readObject(ObjectInputStream ois)
			throws IOException, ClassNotFoundException {
			ois.defaultReadObject();
			java.lang.Double x = (java.lang.Double)ois.readObject();
			java.lang.Double y = (java.lang.Double)ois.readObject();
			java.lang.Double w = (java.lang.Double)ois.readObject();
			java.lang.Double h = (java.lang.Double)ois.readObject();			
			// Rebuilds the frame in one call from the four values read in x, y, width, height
			// order.
			setFrame(x.doubleValue(), y.doubleValue(), w.doubleValue(), h.doubleValue());
		}
	}
}
