/*
 * Holds combo items in a Vector and tells registered listeners about each add or remove, which a
 * registered CComboContentProvider turns into viewer changes. Each add and remove has an overload
 * whose flag can suppress the event.
 */
package com.bea.alsb.ui.viewer.ccombo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Base implementation for a changeable simple list model of the
 * {@link CComboViewer}.
 * 
 */
public class CComboList implements ICComboList {

	protected Vector<ICComboItem> items = new Vector<ICComboItem>();
	/**
	 * Holds no duplicates: addChangeListener skips a listener already present, so each one is
	 * called once per event.
	 */
	private List<ICComboListChangedListener> changeListeners = new ArrayList<ICComboListChangedListener>();

	public Vector<ICComboItem> getList() {
		return items;
	}

	public void addChangeListener(ICComboListChangedListener l) {
		if (changeListeners.contains(l))
			return;
		changeListeners.add(l);
	}

	public void removeChangeListener(ICComboListChangedListener l) {
		changeListeners.remove(l);
	}

	public void fireItemAdded(ICComboItem addedItem) {
		for (ICComboListChangedListener listener : changeListeners) {
			listener.onAdd(addedItem);
		}
	}

	public void fireItemRemoved(ICComboItem removedItem) {
		for (ICComboListChangedListener listener : changeListeners) {
			listener.onRemove(removedItem);
		}
	}

	public void fireItemChanged(ICComboItem changedItem) {
		for (ICComboListChangedListener listener : changeListeners) {
			listener.onUpdate(changedItem);
		}
	}

	public void add(ICComboItem item) {
		add(item, true);
	}

	public void add(ICComboItem item, boolean fireEvent) {
		// Inserting at items.size() appends, so new items go to the end; the same item can be
		// added twice.
		items.add(items.size(), item);
		if (fireEvent) {
			fireItemAdded(item);
		}
	}

	public void remove(ICComboItem item) {
		remove(item, true);
	}

	public void remove(ICComboItem items, boolean fireEvent) {
		// The removal event is fired when fireEvent is set, whether or not the item was in the
		// Vector.
		this.items.remove(items);
		if (fireEvent) {
			fireItemRemoved(items);
		}
	}

}
