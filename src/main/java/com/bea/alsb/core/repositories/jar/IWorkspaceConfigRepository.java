/*
 * Binds the config repository to workspace types: the plain import context, a workspace status,
 * and a context with nothing beyond the config context's byte content.
 */
package com.bea.alsb.core.repositories.jar;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.RepositoryException;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

 public abstract interface IWorkspaceConfigRepository
   extends IConfigRepository<IWorkspaceConfigRepository.IWorkspaceRepositoryContext, IRepository.IImportContext, IWorkspaceStatus<IConfigResourceInfo>>
 {
   public abstract IWorkspaceStatus<IConfigResourceInfo> doImport(Set<IConfigResourceInfo> resources, IRepository.IImportContext context, IProgressMonitor monitor)
     throws CoreException, RepositoryException;
   
   /**
    * Declares no members of its own; it only gives the workspace repository a distinct context
    * type.
    */
   public static abstract interface IWorkspaceRepositoryContext
     extends IConfigRepository.IConfigRepositoryContext
   {}
 }
