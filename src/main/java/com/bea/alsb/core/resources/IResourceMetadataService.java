package com.bea.alsb.core.resources;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

 public abstract interface IResourceMetadataService
 {
   /**
    * Reports through a boolean. isValidLocationName below reports an invalid name only by
    * throwing.
    */
   public abstract boolean isValidResourceName(String paramString);
   
   /**
    * Returns nothing, so callers must catch ResourceException to detect an invalid location name.
    */
   public abstract void isValidLocationName(String paramString)
     throws ResourceException;
   
   public abstract boolean isValidResourceLocation(IResource paramIResource, String paramString)
     throws InvalidResourceException;
   
   public abstract boolean resourceAlreadyExists(IResource paramIResource, String paramString1, String paramString2)
     throws NotInContainerException, InvalidResourceException;
   
   public abstract IContainer getContainer(IResource paramIResource)
     throws NotInContainerException;
   
   public abstract Ref getRef(IResource paramIResource)
     throws InvalidResourceException, NotInContainerException;
   
   public abstract IResource getResource(Ref paramRef, IContainer paramIContainer)
     throws InvalidResourceException, NotInContainerException;
   
   public abstract Set<Ref> getRefs(String paramString, IContainer paramIContainer)
     throws InvalidResourceException, CoreException;
   
   public abstract Set<Ref> getRefs(ResourceQuery paramResourceQuery, IContainer paramIContainer)
     throws InvalidResourceException, CoreException;
   
   public abstract Set<Ref> getAllRefs(IContainer paramIContainer)
     throws CoreException;
   
   public abstract Set<IFile> getResources(String paramString, IContainer paramIContainer)
     throws InvalidResourceException, CoreException;
   
   public abstract Set<IFile> getResources(ResourceQuery paramResourceQuery, IContainer paramIContainer)
     throws InvalidResourceException, CoreException;
   
   /**
    * References come in both Ref and IResource forms. getReferences and getReferencedBy give the
    * two directions of the same relation.
    */
   public abstract Set<Ref> getReferences(Ref paramRef, IContainer paramIContainer)
     throws ResourceException, CoreException;
   
   public abstract Set<Ref> getReferencedBy(Ref paramRef, IContainer paramIContainer)
     throws ResourceException, CoreException;
   
   public abstract Set<IResource> getReferences(IResource paramIResource, IContainer paramIContainer)
     throws ResourceException, CoreException;
   
   public abstract Set<IResource> getReferencedBy(IResource paramIResource, IContainer paramIContainer)
     throws ResourceException, CoreException;
   
   /**
    * The value comes back as Object, so callers must cast it to the type expected for the given
    * key.
    */
   public abstract Object getKeyValue(Ref paramRef, IContainer paramIContainer, String paramString)
     throws ResourceException, CoreException;
   
   public abstract Object getKeyValue(IResource paramIResource, String paramString)
     throws ResourceException, CoreException;
   
   /**
    * Clone reports progress through the monitor and may throw CoreException as well as
    * ResourceException.
    */
   public abstract void clone(IResource paramIResource1, IResource paramIResource2, IContainer paramIContainer, IProgressMonitor paramIProgressMonitor)
     throws ResourceException, CoreException;
 }
