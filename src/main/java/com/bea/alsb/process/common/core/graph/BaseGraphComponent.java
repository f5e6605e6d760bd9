/*
 * A graph component that is fixed in place: it cannot be moved, resized or selected. It asks the
 * layout context for its size and keeps a list of listeners that are told when it closes or
 * changes size. Each instance sets these attribute flags itself while it is being built. The two
 * protected fire methods notify a copy of the listener list. This lets a listener add or remove
 * listeners while it is being called.
 */
package com.bea.alsb.process.common.core.graph;

import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base implementation for an IGraphComponent providing the following features: -
 * Layout - Attribute Initialization - Cleanup - Adding/Removing Listeners
 */
public class BaseGraphComponent extends AbstractGraphObject implements
		IGraphComponent {
	/**
	 * Listeners are kept in the order they were added and are notified in that order. Adding the
	 * same listener twice means it gets called twice.
	 */
	protected ArrayList<IGraphComponentListener> listeners = new ArrayList<IGraphComponentListener>();

	/**
	 * Constructor for BaseGraphComponent.
	 */
	public BaseGraphComponent(IGraphObject parent) {
		super((AbstractGraphObject) parent);
		// Runs as the last step of construction, so these default flags are in place before any
		// caller gets the instance.
		initAttributes();
	}

	/**
	 * @see com.bea.alsb.process.common.core.graph.IGraphObject#layout(com.bea.alsb.process.common.core.graph.ILayoutContext)
	 */
	public Dimension layout(ILayoutContext context) {
		// The size comes entirely from the context; it is stored in the inherited mSize as well as
		// being returned.
		mSize = context.getSize(this);
		return mSize;
	}

	/**
	 * @see AbstractGraphObject#initAttributes()
	 */
	protected void initAttributes() {
		GraphConstants.setMoveable(attributes, false);
		GraphConstants.setSizeable(attributes, false);
		GraphConstants.setSelectable(attributes, false);
	}

	/**
	 * This component reports no border dimension.
	 */
	public Dimension getBorderDimension() {
		return null;
	}

	/**
	 * @see IGraphComponent#cleanup()
	 */
	public void cleanup() {
		super.cleanup();
	}

	/**
	 * @see IGraphComponent#addGraphComponentListener(IGraphComponentListener)
	 */
	public void addGraphComponentListener(
			IGraphComponent.IGraphComponentListener listener) {
		listeners.add(listener);
	}

	/**
	 * @see IGraphComponent#removeGraphComponentListener(IGraphComponentListener)
	 */
	public void removeGraphComponentListener(
			IGraphComponent.IGraphComponentListener listener) {
		listeners.remove(listener);
	}

	protected void fireGraphComponentClosed() {
		IGraphComponentListener listener;
		// The loop walks a snapshot of the list. A listener that removes itself, or registers
		// another listener, during the callback does not disturb this pass.
		ArrayList<IGraphComponentListener> currentListeners = new ArrayList<IGraphComponentListener>(
				this.listeners);

		for (Iterator i = currentListeners.iterator(); i.hasNext();) {
			listener = (IGraphComponentListener) i.next();
			listener.graphComponentClosing();
		}
	}

	/**
	 * Uses the same snapshot approach as fireGraphComponentClosed, but calls the size-changed
	 * callback instead.
	 */
	protected void fireGraphComponentSizeChanged() {
		IGraphComponentListener listener;
		ArrayList<IGraphComponentListener> currentListeners = new ArrayList<IGraphComponentListener>(
				this.listeners);

		for (Iterator i = currentListeners.iterator(); i.hasNext();) {
			listener = (IGraphComponentListener) i.next();
			listener.graphComponentSizeChanged();
		}
	}

}
