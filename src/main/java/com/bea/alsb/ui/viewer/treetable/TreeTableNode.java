/*
 * Base tree node that owns its child list and a lazily created listener list. Adding, updating and
 * removing a child goes through this node, which changes the list first and then notifies each
 * listener. A viewer listening here can then add, refresh or drop the matching row. Subclasses
 * supply column text and images and build their children in createChildren.
 */
package com.bea.alsb.ui.viewer.treetable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TreeTableNode implements ITreeTableNode {

	/**
	 * Created on the first registration; until then getModelChangedListeners hands back an empty
	 * list.
	 */
	private List<ITreeTableNodeChangedListener> fModelChangeListeners;

	protected ArrayList<ITreeTableNode> fChildren;
	protected ITreeTableNode fParent;
	
	protected String name;

	public TreeTableNode(ITreeTableNode parent) {
		this.fParent = parent;
		this.fChildren = new ArrayList<ITreeTableNode>();
	}
	
	@Override
	public boolean hasChildren() {
		return !fChildren.isEmpty();
	}
	
	

	@Override
	public ITreeTableNode getParent() {
		return fParent;
	}

	@Override
	public ArrayList<ITreeTableNode> getChildren() {
		// Returns the live list; changing it directly sends no notification, unlike addChild and
		// removeChild.
		return fChildren;
	}
	
	/**
	 * Keeps only the children that are instances of filter, in list order. For example, children
	 * of types X, Y, X with filter X give a two-element list of the X children, already cast to X.
	 */
	public <T> List<T> getChildren(Class<T> filter) {		
		List<T> filtered = new ArrayList<T>(4);
		if (fChildren != null) {			
			for (ITreeTableNode it : fChildren) {
				if(filter.isInstance(it)) {
					filtered.add(filter.cast(it));
				}
			}
			return filtered;
		} else {
			return filtered;
		}
	}

	public abstract void createChildren();
	
	public String getName() {
		return name;
	}

	@Override
	public void addTreeNodeChangeListener(ITreeTableNodeChangedListener listener) {
		if (fModelChangeListeners == null) {
			fModelChangeListeners = new ArrayList<ITreeTableNodeChangedListener>();
		}
		// A listener is stored at most once, so a repeated registration, as addListeners can make,
		// does not cause duplicate callbacks.
		if (fModelChangeListeners.contains(listener)) {
			return;
		}
		fModelChangeListeners.add(listener);
	}

	@Override
	public void removeTreeNodeChangeListener(ITreeTableNodeChangedListener listener) {
		if (fModelChangeListeners == null) {
			return;
		}
		fModelChangeListeners.remove(listener);
	}

	protected List<ITreeTableNodeChangedListener> getModelChangedListeners() {
		if (fModelChangeListeners == null) {
			return Collections.emptyList();
		}
		return fModelChangeListeners;
	}

	protected void fireTreeNodeUpdated() {
		for (ITreeTableNodeChangedListener listener : getModelChangedListeners()) {
			listener.onUpdate(this);
		}
	}
	
	protected void fireChildAdded(ITreeTableNode newChild) {
		for (ITreeTableNodeChangedListener listener : getModelChangedListeners()) {
			listener.onAddChild(this, newChild);
		}
	}
	
	protected void fireChildUpdated(ITreeTableNode child) {
		// Uses the one-argument onUpdate, so listeners are told about the child node rather than
		// this node.
		for (ITreeTableNodeChangedListener listener : getModelChangedListeners()) {
			listener.onUpdate(child);
		}
	}
	
	protected void fireChildUpdated(ITreeTableNode parent,ITreeTableNode child) {
		for (ITreeTableNodeChangedListener listener : getModelChangedListeners()) {
			listener.onUpdate(parent, child);
		}
	}
	
	protected void fireTreeNodeRemoved(ITreeTableNode child) {
		for (ITreeTableNodeChangedListener listener : getModelChangedListeners()) {
			listener.onDelete(this, child);
		}
	}

	public void addChild(ITreeTableNode child) {
		fChildren.add(child);
		this.fireChildAdded(child);
	}
	
	public void updateChild(ITreeTableNode child) {		
		this.fireChildUpdated(child);
	}
	
	public void updateChild(ITreeTableNode parent,ITreeTableNode child) {		
		this.fireChildUpdated(parent,child);
	}
	
	public void removeChild(ITreeTableNode child) {
		fChildren.remove(child);
		this.fireTreeNodeRemoved(child);
	}

}
