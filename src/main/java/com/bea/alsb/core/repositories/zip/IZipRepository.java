/*
 * Generic repository specialized to zip resource infos, the plain import context and a workspace
 * status. Its context gives a workspace location and the content as a raw byte array.
 */
package com.bea.alsb.core.repositories.zip;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.RepositoryException;

import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

 public abstract interface IZipRepository
   extends IRepository<IZipResourceInfo, IRepository.IImportContext, IZipRepository.IZipRepositoryContext, IWorkspaceStatus<IZipResourceInfo>>
 {
   /**
    * Takes the chosen subset of resource infos and returns a workspace status; only repository
    * exceptions are declared.
    */
   public abstract IWorkspaceStatus<IZipResourceInfo> doImport(Set<IZipResourceInfo> resources, IRepository.IImportContext context, IProgressMonitor monitor)
     throws RepositoryException;
   
   public static abstract interface IZipRepositoryContext
     extends IRepository.IRepositoryContext
   {
     public abstract IResource getLocation();
     
     public abstract byte[] getZipContent();
   }
 }
