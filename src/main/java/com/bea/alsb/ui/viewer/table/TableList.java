/*
 * A Vector-backed table model that notifies its registered listeners, such as
 * TableContentProvider, after each add, remove, update or clear. Each of these methods has an
 * overload whose flag suppresses the event. remove and update look up the item's index before
 * changing the Vector, so listeners receive its position. Subclasses supply the columns, editors
 * and cell modifier.
 */
package com.bea.alsb.ui.viewer.table;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Base class for changeable simple use. For more complex implementations (not
 * based on a vector as internal store) this class can be used as base class.
 * 
 */
public abstract class TableList implements ITableList {

	protected Vector<ITableItem> items = new Vector<ITableItem>();
	/**
	 * addChangeListener skips a listener already present, so each is notified once per event.
	 */
	private List<ITableListChangedListener> changeListeners = new ArrayList<ITableListChangedListener>();

	public Vector<ITableItem> getList() {
		return items;
	}

	public void addChangeListener(ITableListChangedListener l) {
		if (changeListeners.contains(l))
			return;
		changeListeners.add(l);
	}

	public void removeChangeListener(ITableListChangedListener l) {
		changeListeners.remove(l);
	}

	public void fireItemAdded(ITableItem addedItem) {
		for (ITableListChangedListener listener : changeListeners) {
			listener.onAdd(addedItem);
		}
	}

	public void fireItemRemoved(int removedIndex, ITableItem removedItem) {
		for (ITableListChangedListener listener : changeListeners) {
			listener.onRemove(removedIndex, removedItem);
		}
	}

	public void fireItemChanged(int index, ITableItem changedItem) {
		for (ITableListChangedListener listener : changeListeners) {
			listener.onUpdate(index, changedItem);
		}
	}

	public void add(ITableItem item) {
		add(item, true);
	}

	public void add(ITableItem item, boolean fireEvent) {
		items.add(items.size(), item);
		if (fireEvent) {
			fireItemAdded(item);
		}
	}

	public void remove(ITableItem item) {
		remove(item, true);
	}

	public void remove(ITableItem item, boolean fireEvent) {
		// The index is taken before removal, so the event carries the old position. An item not in
		// the list gives -1 and is still reported when fireEvent is set.
		int index = items.indexOf(item);
		items.remove(item);
		if (fireEvent) {
			fireItemRemoved(index, item);
		}
	}

	public void update(ITableItem item) {
		update(item, true);
	}

	public void update(ITableItem item, boolean fireEvent) {
		// The item must already be in the list: for an absent item indexOf gives -1, which set
		// rejects with an exception.
		int index = items.indexOf(item);
		items.set(index, item);
		if (fireEvent) {
			fireItemChanged(index, item);
		}
	}

	public void removeAll() {
		removeAll(true);
	}

	public void removeAll(boolean fireEvent) {
		Vector<ITableItem> itemsToRemove = new Vector<ITableItem>();
		// Iterating over a copy lets items shrink during the loop. Items leave from the front, so
		// each event reports index 0; for example, a, b and c give (0,a), (0,b) and (0,c).
		itemsToRemove.addAll(items);
		for (ITableItem item : itemsToRemove) {
			int index = items.indexOf(item);
			items.remove(item);
			if (fireEvent) {
				fireItemRemoved(index, item);
			}
		}
	}

	public int indexOf(ITableItem ti) {
		return items.indexOf(ti);
	}

}
