/*
 * Contract for a set of prefix-and-URI namespaces split into system, variable and user groups.
 * Each group has a membership test and a getter, but only variable and user namespaces can be
 * added, by prefix and URI. The add methods report bad input through InvalidPrefixException and
 * InvalidURIException, whose subclasses cover empty prefixes or URIs and prefixes already in use.
 * Removal reports through NamespaceRemovalException and its not-found and invalid-removal
 * subclasses.
 */
package com.bea.alsb.core.namespace;

import com.bea.alsb.core.namespace.exceptions.InvalidPrefixException;
import com.bea.alsb.core.namespace.exceptions.InvalidURIException;
import com.bea.alsb.core.namespace.exceptions.NamespaceAdditionException;
import com.bea.alsb.core.namespace.exceptions.NamespaceRemovalException;

import java.util.Collection;

public interface INamespaceContext {
  public void validatePrefix(String prefix) throws InvalidPrefixException;

  public void validateURI(String uri) throws InvalidURIException;

  public INamespace getNamespace(String prefix);

  public Collection<INamespace> getNamespaces();

  /**
   * More than one namespace can match one URI, so the result is a collection.
   */
  public Collection<INamespace> getNamespaceByURI(String uri);

  public boolean inSystemNamespaces(INamespace namespace);

  public Collection<INamespace> getSystemNamespaces();

  public boolean inVariableNamespaces(INamespace namespace);

  public Collection<INamespace> getVariableNamespaces();

  public INamespace addVariableNamespace(String prefix, String uri) throws InvalidPrefixException,
      InvalidURIException, NamespaceAdditionException;

  public boolean inUserNamespaces(INamespace namespace);

  public Collection<INamespace> getUserNamespaces();

  public INamespace addUserNamespace(String prefix, String uri) throws InvalidPrefixException,
      InvalidURIException, NamespaceAdditionException;

  public void removeNamespace(INamespace namespace) throws NamespaceRemovalException;

  public void promoteNamespace(INamespace namespace);

  public void addNamespaceListener(INamespaceListener listener);

  public void removeNamespaceListener(INamespaceListener listener);
}
