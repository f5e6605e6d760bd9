/*
 * Generic repository specialized to URL resource infos, the plain import context and a workspace
 * status. Its context describes the source by a workspace location, a URI, a name and a type
 * string.
 */
package com.bea.alsb.core.repositories.url;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.RepositoryException;

import java.net.URI;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

 public abstract interface IUrlRepository
   extends IRepository<IUrlResourceInfo, IRepository.IImportContext, IUrlRepository.IUrlRepositoryContext, IWorkspaceStatus<IUrlResourceInfo>>
 {
   /**
    * Unlike the config repositories, import here declares only repository exceptions and no
    * workspace core exceptions.
    */
   public abstract IWorkspaceStatus<IUrlResourceInfo> doImport(Set<IUrlResourceInfo> resources, IRepository.IImportContext context, IProgressMonitor monitor)
     throws RepositoryException;
   
   public static abstract interface IUrlRepositoryContext
     extends IRepository.IRepositoryContext
   {
     public abstract IResource getLocation();
     
     public abstract URI getURI();
     
     public abstract String getName();
     
     public abstract String getType();
   }
 }
