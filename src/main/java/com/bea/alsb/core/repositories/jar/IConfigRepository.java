/*
 * Specializes the generic repository to config resource infos. The context, import context and
 * status stay type parameters, each bounded to its config form. Callers can ask about
 * project-level scope, dependency support and whether a resource set needs a pass phrase, and can
 * expand a set to all resources.
 */
package com.bea.alsb.core.repositories.jar;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;

import java.util.Set;

 public abstract interface IConfigRepository<RC extends IConfigRepository.IConfigRepositoryContext, IC extends IRepository.IImportContext, S extends IStatus<IConfigResourceInfo>>
   extends IRepository<IConfigResourceInfo, IC, RC, S>
 {
   public abstract boolean isProjectLevel();
   
   public abstract boolean supportIncludeDepedencies();
   
   public abstract boolean isPassPhraseRequired(Set<IConfigResourceInfo> resources, boolean includeDependencies);
   
   public abstract Set<IConfigResourceInfo> getAllResources(Set<IConfigResourceInfo> resources);
   
   /**
    * Repository context that also hands over content as a raw byte array.
    */
   public static abstract interface IConfigRepositoryContext
     extends IRepository.IRepositoryContext
   {
     public abstract byte[] getJarContent();
   }
 }
