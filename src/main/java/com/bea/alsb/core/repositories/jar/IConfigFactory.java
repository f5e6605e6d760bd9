/*
 * Declares a factory that exposes a container and builds byte arrays from all projects, from
 * chosen projects, or from chosen resources. A separate setter takes a flag for allowing
 * conflicts. The project builds take a flag named for security settings, while the resource build
 * takes one named for dependencies. Every build can throw workspace core or repository exceptions.
 */
package com.bea.alsb.core.repositories.jar;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.RepositoryException;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

 public abstract interface IConfigFactory
 {
   public abstract IContainer getContainer();
   
   public abstract void setAllowConflicts(boolean allow);
   
   public abstract byte[] createAllProjects(boolean includeSecuritySettings)
     throws CoreException, RepositoryException;
   
   public abstract byte[] createAllProjects()
     throws CoreException, RepositoryException;
   
   public abstract byte[] createForProjects(Collection<IProject> projects, boolean includeSecuritySettings)
     throws CoreException, RepositoryException;
   
   public abstract byte[] createForResources(Collection<IResource> resources, boolean dependencies)
     throws CoreException, RepositoryException;
 }
