/*
 * Base for drawable graph objects: it holds location, size, attributes, an optional layout, change
 * listeners and the parent. The parent is fixed at construction and the graph model is taken from
 * it then. Mouse events, tooltips, selection and drop handling pass up the parent chain until an
 * object with a drop target handles them or the root is reached. Changes are announced through a
 * Swing EventListenerList to every registered IGraphObjectChangedListener. Subclasses supply
 * initAttributes and may set a layout and return a model.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IAttributeMap;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.ImageConstants;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.graph.events.GraphObjectAddedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChildrenChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectInsertedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectRemovedEvent;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.internal.graph.attibutes.AttributeMap;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.event.EventListenerList;

public abstract class AbstractGraphObject implements IMutableGraphObject {

	/**
	 * Every object returns this same instance as its empty layout result, so a change made to it
	 * by one caller would show for all.
	 */
	protected static Dimension THE_ZERO_DIMENSION = new Dimension(0,0);
	protected static int Y_GAP = 40;

	public static final Color SELECTED_COLOR;
	public static final Color HOVER_COLOR;
	static {
		// Each color is decoded from a hex literal; a NumberFormatException leaves that constant
		// null instead of failing class loading.
		Color val = null;
		try {
			val = Color.decode("0x779EEE");
		} catch (NumberFormatException ex) {
			val = null;
		}
		SELECTED_COLOR = val;
		val = null;
		try {
			val = Color.decode("0x0A1087");
		} catch (NumberFormatException ex) {
			val = null;
		}
		HOVER_COLOR = val;
	}
	
	public static final Color TEXT_HOVER_FOREGROUND_COLOR = Color.WHITE;
	public static final Color DEFAULT_TEXT_FOREGROUND_COLOR = Color.BLACK;

	public static final Color DEFAULT_BACKGROUND_COLOR = Color.LIGHT_GRAY;
    public static final int LEFT_MOUSE_BUTTON = 1; // The first (primary) button such as the left button for a right-handed mouse.

	/**
	 * setLocation updates this Point in place, so a Point returned earlier by getLocation follows
	 * later moves.
	 */
	private Point mLocation = new Point(0,0);
	protected Dimension mSize = new Dimension();
	protected AttributeMap attributes = new AttributeMap();
	/**
	 * Spacing that the composite subclass hands to vertical or horizontal layouts; zero unless a
	 * subclass sets it.
	 */
	protected int gap = 0;
	/**
	 * Objects start collapsed, and getBorderBounds returns null while they stay collapsed.
	 */
	protected boolean mCollapsed = true;
	protected EventListenerList eventListeners = new EventListenerList();
	protected IGraphObjectLayout mLayout = null;
	protected Point mCenterXloc = null;
	protected Point mCenterYLoc = null;
	protected IMutableGraphObject mParent = null;
	protected IGraphModel graphModel = null;
	
	/**
	 * With a null parent the object has no graph model, and a model the parent gets later is not
	 * picked up.
	 */
	public AbstractGraphObject(IMutableGraphObject parent) {
		mParent = parent;
		if (parent != null) {
			graphModel = parent.getGraphModel();
		}
	}

	public final IGraphModel getGraphModel() {
		return graphModel;
	}
	
	public Rectangle getBorderBounds() {
		return ( !isCollapsed() ? attributes.getBorderBounds() : null);
	}

	public boolean isCollapsed() {
		return mCollapsed;
	}

	public final IMutableGraphObject getParent() {
		return mParent;
	}
	
	public IAttributeMap getAttributes() {
		return attributes;
	}

	public EventListenerList getListenerList() {
		return eventListeners;
	}

	public Point getLocation() {
		return mLocation;
	}

	public Point getXCenterLocation() {
		return mCenterXloc;
	}

	public Point getYCenterLocation() {
		return mCenterYLoc;
	}

	public void setLocation(Point p) {
		mLocation.setLocation(p.x, p.y);
	}

	public Dimension getSize() {
		return mSize;
	}	  
	
	/**
	 * Adds the delta to the current size, so a negative delta shrinks the object.
	 */
	public void resize(Dimension delta) {
		mSize.setSize(mSize.width + delta.width, mSize.height + delta.height);
	}

	protected abstract void initAttributes();

	protected void setLayout(IGraphObjectLayout layout) {
		mLayout = layout;
	}
	protected IGraphObjectLayout getLayout() {
		return mLayout;
	}

	/**
	 * The base layout passes no children to the layout; without a layout the shared zero dimension
	 * is returned.
	 */
	public Dimension layout(ILayoutContext context) {
		if (mLayout != null) {
			return mLayout.layout(null, context);
		}
		return THE_ZERO_DIMENSION;
	}

	/**
	 * Mouse events pass to the parent; at the root they stop without effect.
	 */
	public void handleMouseDoubleClick(int buttonId, Point p) {
		if (mParent != null) {
			mParent.handleMouseDoubleClick(buttonId, p);
		}
	}
	public void handleMouseClick(int buttonId, Point p) {
		if (mParent != null) {
			mParent.handleMouseClick(buttonId, p);
		}
	}

	public void handleMouseUp(int buttonId, Point p) {
		if (mParent != null) {
			mParent.handleMouseUp(buttonId, p);
		}
	}
	
	/**
	 * The parent chain is handled first, so the root marks itself under the cursor first and the
	 * object that first got the move marks itself last, which leaves it as the model's value.
	 */
	public void handleMouseMove(int buttonId, Point p) {
		if (mParent != null) {
			mParent.handleMouseMove(buttonId, p);
		}
		getGraphModel().setUnderMouseCursor(this);		
	}

	/**
	 * The nearest object up the chain with a drop target shows the feedback; if none has one,
	 * nothing happens.
	 */
	public void showTargetFeedback(Object hint, Object pos) {
		IGraphDropTarget target = getAttributes().getDropTarget();
		if (target == null) {
			if (mParent != null) {
				mParent.showTargetFeedback(hint, pos);
			}
		} else {
			target.showTargetFeedback(hint, pos);
		}
	}

	public void eraseTargetFeedback(Object hint, Object pos) {
		IGraphDropTarget target = getAttributes().getDropTarget();
		if (target == null) {
				if (mParent != null) {
				mParent.eraseTargetFeedback(hint, pos);
			}
		} else {
			target.eraseTargetFeedback(hint, pos);
		}
	}

	/**
	 * Same lookup as the feedback methods, but a found target that reports itself unavailable ends
	 * the drop without passing it to the parent.
	 */
	public void drop(Object hint, Object pos, IGraphModel gm) {
		IGraphDropTarget target = getAttributes().getDropTarget();
		if (target == null) {
				if (mParent != null) {
				mParent.drop(hint, pos, gm);
			}
		} else {
			if (target.getAvailable()) {
				target.drop(hint, pos, gm);
			}
		}
	}

	public String getToolTipText() {
		if (mParent != null) {
			return mParent.getToolTipText();
		} else {
			return null;
		}
	}

	/**
	 * Base objects have no process model, which makes getSelectableObject return null for them.
	 */
	public IProcessModelObject getModel() {
		return null;
	}

	/**
	 * An object is hit only if it has a model, its attributes mark it selectable, and the model's
	 * source info puts the modifier mask and point in range.
	 */
	public IMutableGraphObject getSelectableObject(int mkMask, int mx, int my) {
		IProcessModelObject pmo = getModel();
		if (pmo != null) {
			if (getAttributes().isSelectable()) {
				boolean inRange = pmo.getSourceInfo().inSourceRange(mkMask, mx, my);
				if (inRange) {
					return this;
				}
			}
		}
		return null;
	}

	public String getHelpContext() {
		return null;
	}

	public void setSelection(boolean selected) {
		if (mParent != null) {
			mParent.setSelection(selected);
		}
	}

	public void addGraphObjectChangedListener(IGraphObjectChangedListener l) {
		eventListeners.add(IGraphObjectChangedListener.class, l);
	}
	public void removeGraphObjectChangedListener(IGraphObjectChangedListener l) {
		// A failed removal is printed, not thrown, so callers never see it.
		try {
			eventListeners.remove(IGraphObjectChangedListener.class, l);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Scrolling into view is requested by firing a SCROLL change event for listeners to act on.
	 */
	public void ensureVisible() {
		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.SCROLL);
	}
	
	protected void fireChildrenChangedEvent() {	
		GraphObjectChildrenChangedEvent evt = new GraphObjectChildrenChangedEvent(this);
		// EventListenerList holds class and listener in pairs, so the loop steps by two and casts
		// the element after each matching class; the other fire methods follow the same pattern.
		Object[] listeners = eventListeners.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i].equals(IGraphObjectChangedListener.class)) {
				((IGraphObjectChangedListener)listeners[i+1]).graphObjectChildrenChanged(evt);
			}
		}
	}

	/**
	 * Unlike the other fire methods, no event object is built; listeners are called with no
	 * arguments.
	 */
	protected void fireRemoveAllChildren() {	
		Object[] listeners = eventListeners.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i].equals(IGraphObjectChangedListener.class)) {
				((IGraphObjectChangedListener)listeners[i+1]).graphObjectRemoveAllChildren();
			}
		}
	}

	public void fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type type) {	
		GraphObjectChangedEvent evt = new GraphObjectChangedEvent(this, type);
		Object[] listeners = eventListeners.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i].equals(IGraphObjectChangedListener.class)) {
				((IGraphObjectChangedListener)listeners[i+1]).graphObjectChanged(evt);
			}
		}
	}

	protected void fireGraphObjectAddedEvent(IGraphObject added, IGraphObject relative) {
		GraphObjectAddedEvent evt = new GraphObjectAddedEvent(this, added, relative);
		Object[] listeners = eventListeners.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i].equals(IGraphObjectChangedListener.class)) {
				((IGraphObjectChangedListener)listeners[i+1]).graphObjectAdded(evt);
			}
		}
	}
	
	protected void fireGraphObjectRemovedEvent(IGraphObject removed, IGraphObject relative) {
		GraphObjectRemovedEvent evt = new GraphObjectRemovedEvent(this, removed, relative);
		Object[] listeners = eventListeners.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i].equals(IGraphObjectChangedListener.class)) {
				((IGraphObjectChangedListener)listeners[i+1]).graphObjectRemoved(evt);
			}
		}
	}

	protected void fireGraphObjectInsertEvent(IGraphObject inserted, IGraphObject relative, IGraphObject parent) {
		GraphObjectInsertedEvent evt = new GraphObjectInsertedEvent(this, inserted, relative, parent);
		Object[] listeners = eventListeners.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i].equals(IGraphObjectChangedListener.class)) {
				((IGraphObjectChangedListener)listeners[i+1]).graphObjectInserted(evt);
			}
		}
	}
	
	protected static String generateHoverImage(String name) {
		// String.valueOf turns a null name into the text "null" before the hover suffix is
		// appended.
		StringBuilder orig = new StringBuilder(String.valueOf(name));
		orig.append(ImageConstants.HOVER_SUFFIX);
		return orig.toString();
	}
	
	/**
	 * No-op hook; composites override it to clean up their children and links.
	 */
	public void cleanup() {
	}
		
	public void clearPreviousMove() {
	}

}
