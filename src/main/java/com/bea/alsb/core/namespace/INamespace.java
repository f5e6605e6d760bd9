package com.bea.alsb.core.namespace;

import java.beans.PropertyChangeListener;

/**
 * This interface defines the methods that must be implemented by an object
 * to be used as an ALSB namespace.
 */
public interface INamespace {
  /**
   * Bean property id for <code>setPrefix</code> and <code>getPrefix</code>.
   */
  public static final String PREFIX_PROPERTY = "PREFIX_PROPERTY";

  /**
   * Bean property id for <code>setURI</code> and <code>getURI</code>.
   */
  public static final String URI_PROPERTY = "URI_PROPERTY";

  /**
   * Sets the prefix for this namespace.
   * 
   * @param prefix prefix
   */
  public void setPrefix(String prefix);

  /**
   * Returns the prefix for this namespace.
   * 
   * @return prefix
   */
  public String getPrefix();

  /**
   * Sets the URI for this namespace.
   * 
   * @param uri URI
   */
  public void setURI(String uri);

  /**
   * Returns the URI for this namespace.
   * 
   * @return URI
   */
  public String getURI();

  /**
   * Adds a property change listener for a specific property.
   * 
   * @param property property id
   * @param propertyListener listener
   * @see INamespace#PREFIX_PROPERTY
   * @see INamespace#URI_PROPERTY
   */
  public void addPropertyListener(String property, PropertyChangeListener propertyListener);

  /**
   * Removes a property change listener for a specific property.
   * 
   * @param property property id
   * @param propertyListener listener
   * @see INamespace#PREFIX_PROPERTY
   * @see INamespace#URI_PROPERTY
   */
  public void removePropertyListener(String property, PropertyChangeListener propertyListener);
}
