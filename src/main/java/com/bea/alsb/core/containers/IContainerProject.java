package com.bea.alsb.core.containers;

import com.bea.alsb.core.containers.exceptions.InvalidProjectAdditionException;

import org.eclipse.core.resources.IProject;

/**
 * Wrapper for a physical project associated with a container. This project is used for managing
 * resources.
 */
public interface IContainerProject {

  /**
   * Add a project to be contained
   * 
   * @param contained project to be contained
   * @throws InvalidProjectAdditionException thrown if project is cannot be added to the container project
   */
  void addContainedProject(IProject contained) throws InvalidProjectAdditionException;
  
  /**
  * Remove the project contained
  * 
  * @param contained project to be removed
  */
  void removeContainedProject(IProject contained);

  /**
   * Get all the projects contained by the container project
   * 
   * @return array of contained projects
   */
  IProject[] getContainedProjects();
  
  /**
   * Get a persistent property
   * 
   * @param key property name
   * @param defaultValue the default value if no previous property was set
   * @return the stored property
   */
  String getProperty(String key, String defaultValue);

  /**
   * Set a persistent property
   * 
   * @param key property name
   * @param value property value
   */
  void setProperty(String key, String value);

  /**
   * Set the physical project
   * 
   * @param project physical project
   */
  void setProject(IProject project);

  /**
   * Get the physical IProject
   * 
   * @return a physical project
   */
  IProject getProject();
}
