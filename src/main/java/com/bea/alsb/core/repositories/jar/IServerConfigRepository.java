/*
 * Binds the config repository to server types. Its context adds a server, a session string and
 * resources to delete. Its import context adds a customization file and activation options, and
 * import returns a server status.
 */
package com.bea.alsb.core.repositories.jar;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IServerStatus;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.server.core.IAlsbServer;

import java.io.File;
import java.util.Collection;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

 public abstract interface IServerConfigRepository
   extends IConfigRepository<IServerConfigRepository.IServerRepositoryContext, IServerConfigRepository.IServerImportContext, IServerStatus<IConfigResourceInfo>>
 {
   /**
    * Imports the chosen subset of resource infos under the server import context with a progress
    * monitor and returns a server status. Both workspace core and repository exceptions are
    * declared.
    */
   public abstract IServerStatus<IConfigResourceInfo> doImport(Set<IConfigResourceInfo> resources, IServerImportContext context, IProgressMonitor monitor)
     throws CoreException, RepositoryException;
   
   /**
    * Import options for the server case: an activation flag, its description, what to do with the
    * session on an activation error, and a customization file.
    */
   public static abstract interface IServerImportContext
     extends IRepository.IImportContext
   {
     public abstract File getCustomizationFile();
     
     public abstract boolean isActivate();
     
     public abstract boolean discardSessionOnActivationError();
     
     public abstract String getActivationDescription();
   }
   
   public static abstract interface IServerRepositoryContext
     extends IConfigRepository.IConfigRepositoryContext
   {
     public abstract IAlsbServer getServer();
     
     public abstract String getSession();
     
     public abstract Collection<IResource> getResourcesToDelete();
   }
 }
