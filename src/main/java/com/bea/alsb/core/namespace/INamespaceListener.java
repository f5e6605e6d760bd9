package com.bea.alsb.core.namespace;

/**
 * Provides information about the changes that occur to the namespaces in a
 * context.
 */
public interface INamespaceListener {
  /**
   * Method called when a namespace is added to the context.
   * 
   * @param namespace added namespace
   */
  public void namespaceAdded(INamespace namespace);

  /**
   * Method called when a namespace is removed from the context.
   * 
   * @param namespace removed namespace
   */
  public void namespaceRemoved(INamespace namespace);

  /**
   * Method called when the prefix of a namespace is changed.
   * 
   * @param namespace modified namespace
   */
  public void prefixChanged(INamespace namespace);

  /**
   * Method called when the uri of a namespace is changed.
   * 
   * @param namespace modified namespace
   */
  public void uriChanged(INamespace namespace);
}
