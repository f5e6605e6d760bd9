/*
 * Holds a mutable prefix and URI pair and reports each change as a property event named
 * PREFIX_PROPERTY or URI_PROPERTY carrying the old and new value, which FlowNamespaceContext uses
 * to keep its indexes current.
 */
package com.bea.alsb.process.bpel.core.internal.design.namespace;

import com.bea.alsb.core.namespace.INamespace;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Implements a namespace as used within a bpel flow. Each namespace
 * is associated with a prefix and a namespace-uri.
 */
public class Namespace implements INamespace
{
  
  /**
   * This object is the event source, so listeners can recover the namespace from getSource.
   */
  private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

  private String prefix;
  private String uri;
  
  public Namespace(String prefix, String uri) 
  {
    this.uri = uri;
    this.prefix = prefix;
  }
  
  public void setPrefix(String prefix)
  {
    String oldPrefix = this.prefix;
    this.prefix = prefix; 
    // The field is updated before firing so listeners reading getPrefix see the new value;
    // PropertyChangeSupport fires nothing when old and new are equal and non-null.
    fireEvent("PREFIX_PROPERTY", oldPrefix, prefix);
  }
  
  public String getPrefix()
  {
    return prefix;
  }
  
  public void setURI(String uri)
  {
    String oldURI = this.uri;
    this.uri = uri; 
    fireEvent("URI_PROPERTY", oldURI, uri);
  }
  
  public String getURI()
  {
    return uri;
  }
  
  public void addPropertyListener(String property, PropertyChangeListener listener)
  {
    // Listeners are registered per property name and hear only events fired under that name.
    listeners.addPropertyChangeListener(property, listener);
  }
  
  public void removePropertyListener(String property, PropertyChangeListener listener)
  {
    listeners.removePropertyChangeListener(property, listener);
  }
  
  private void fireEvent(String property, Object oldValue, Object newValue)
  {
    listeners.firePropertyChange(property, oldValue, newValue);
  }
}
