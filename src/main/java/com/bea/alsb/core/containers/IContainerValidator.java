package com.bea.alsb.core.containers;

import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectAdditionException;

import org.eclipse.core.resources.IProject;

/**
 * Checks a container name or a project addition in advance. Each method signals rejection by
 * throwing, never by returning a flag.
 */
public interface IContainerValidator {
  /**
   * Validate name for a container
   * @param name name for a container
   * @throws InvalidNameException thrown if name is invalid
   */
  void validateName(String name) throws InvalidNameException;
  
  /**
   * Validate the addition of a project
   * @param project a project
   * @throws InvalidProjectAdditionException if the project can not be added
   */
  void validateProjectAddition(IProject project) throws InvalidProjectAdditionException;
}
