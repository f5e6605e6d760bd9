package com.bea.alsb.core.containers;

import com.bea.alsb.core.containers.exceptions.ContainerDeleteException;
import com.bea.alsb.core.containers.exceptions.ContainerSessionResetException;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectModificationException;

import java.beans.PropertyChangeListener;
import java.util.Collection;

import org.eclipse.core.resources.IProject;

/**
 * Service to manage containers that represent servers.
 */
public interface IContainerService {

  /**
   * {@link java.beans.PropertyChangeEvent} when containers are modified
   */
  String CONTAINERS_MODIFIED_PROPERTY = "CONTAINERS_MODIFIED_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when a container is created
   */
  String CONTAINER_CREATED_PROPERTY = "CONTAINER_CREATED_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when a container is deleted
   */
  String CONTAINER_DELETED_PROPERTY = "CONTAINER_DELETED_PROPERTY";

  /**
   * Get all available containers
   * 
   * @return all available containers.
   */
  Collection<IContainer> getContainers();

  /**
   * Create a container
   * 
   * @param aName unique container name
   * @return a new container
   * @throws InvalidNameException thrown if the name cannot be used
   */
  IContainer createContainer(final String aName) throws InvalidNameException;

  /**
   * Check if name is valid for the contaienr
   * 
   * @param name container name
   * @throws InvalidNameException thrown if name is not valid
   */
  void validateName(final String name) throws InvalidNameException;

  /**
   * Remove a container
   * 
   * @param container container to delete
   * @throws ContainerDeleteException thrown if the container could nto be deleted
   */
  void deleteContainer(IContainer container) throws ContainerDeleteException;

  /**
   * Get container my name
   * 
   * @param name container name
   * @return container
   */
  IContainer getContainer(String name);

  /**
   * Get the container associated to the project
   * 
   * @param project a physical project.
   * @return container if project is associated
   */
  IContainer getContainer(IProject project);

  /**
   * Move and change the container to which a project is associated.
   * 
   * @param project a physical project
   * @param container a container to move project to
   * @throws InvalidProjectModificationException thrown if project move is not successful
   */
  void moveProject(IProject project, IContainer container) throws InvalidProjectModificationException;

  /**
   * Invoke a reset session on the associated server
   * 
   * @param container container to reset the server of
   * @throws ContainerSessionResetException thrown if the session reset was not successful
   */
  void resetSession(IContainer container) throws ContainerSessionResetException;

  /**
   * Add global property listener
   * 
   * @param listener property listener
   */
  void addPropertyListener(PropertyChangeListener listener);

  /**
   * Remove global property listener
   * 
   * @param listener property listener
   */
  void removePropertyListener(PropertyChangeListener listener);

  /**
   * Add property listener to a specific property
   * 
   * @param propertyName property name to listener to
   * @param listener property listener
   */
  void addPropertyListener(String propertyName, PropertyChangeListener listener);

  /**
   * Remove property listener from a specific property
   * 
   * @param propertyName property name to listener to
   * @param listener property listener
   */
  void removePropertyListener(String propertyName, PropertyChangeListener listener);
}
