/*
 * Holds a changeable prefix and URI for one namespace and reports each change as a java.beans
 * property event. Listeners register under the names "PREFIX_PROPERTY" or "URI_PROPERTY" and
 * receive the old and new values after the field has already been updated.
 */
package com.bea.alsb.core.internal.namespace;

import com.bea.alsb.core.namespace.INamespace;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Namespace implements INamespace {
	/**
	 * Uses this object as the source of every event, so listeners can cast getSource back to the
	 * namespace.
	 */
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private String uri;
	private String prefix;
	
	public Namespace(String prefix, String uri) {
		this.uri = uri;
		this.prefix = prefix;
	}
	
	public void setPrefix(String prefix) {
		String oldValue = this.prefix;
		this.prefix = prefix;
		
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
		// so setting the same prefix again notifies no one.
		fireEvent("PREFIX_PROPERTY", oldValue, prefix);
	}

	public String getPrefix() {
		return prefix;
	}

	public void setURI(String uri) {
		String oldValue = this.uri;
		this.uri = uri;
		
		fireEvent("URI_PROPERTY", oldValue, uri);
	}

	public String getURI() {
		return uri;
	}

	/**
	 * The name must match a string that fireEvent passes, or the listener is never called.
	 */
	public void addPropertyListener(String name, PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(name, listener);
	}

	public void removePropertyListener(String name, PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(name, listener);
	}
	
	private void fireEvent(String name, Object oldValue, Object newValue) {
		listeners.firePropertyChange(name, oldValue, newValue);
	}
}
