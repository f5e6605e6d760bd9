/*
 * Maps between workspace resources and config references within containers and answers metadata
 * queries on them. Callers can check names, resolve a resource's container and convert between
 * resources and references. They can list references or files by type or query, follow
 * dependencies both ways, read key values, and clone one resource to another.
 */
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
   public abstract boolean isValidResourceName(String resourceName);
   
   /**
    * Returns nothing, so its verdict can only come out through the ResourceException, unlike the
    * boolean name check above.
    */
   public abstract void isValidLocationName(String locationName)
     throws ResourceException;
   
   public abstract boolean isValidResourceLocation(IResource resource, String resourceType)
     throws InvalidResourceException;
   
   /**
    * Besides the boolean answer for a name and type at a location, it declares exceptions for a
    * location outside a container and for an invalid resource.
    */
   public abstract boolean resourceAlreadyExists(IResource location, String resourceName, String resourceType)
     throws NotInContainerException, InvalidResourceException;
   
   public abstract IContainer getContainer(IResource resource)
     throws NotInContainerException;
   
   public abstract Ref getRef(IResource resource)
     throws InvalidResourceException, NotInContainerException;
   
   public abstract IResource getResource(Ref ref, IContainer container)
     throws InvalidResourceException, NotInContainerException;
   
   /**
    * getRefs returns references and getResources returns workspace files; each can select by a
    * type id string or by a query, always within the given container.
    */
   public abstract Set<Ref> getRefs(String resourceType, IContainer container)
     throws InvalidResourceException, CoreException;
   
   public abstract Set<Ref> getRefs(ResourceQuery query, IContainer container)
     throws InvalidResourceException, CoreException;
   
   public abstract Set<Ref> getAllRefs(IContainer container)
     throws CoreException;
   
   public abstract Set<IFile> getResources(String resourceType, IContainer container)
     throws InvalidResourceException, CoreException;
   
   public abstract Set<IFile> getResources(ResourceQuery query, IContainer container)
     throws InvalidResourceException, CoreException;
   
   /**
    * getReferences and getReferencedBy follow dependencies in opposite directions, and each comes
    * in a Ref form and a workspace resource form.
    */
   public abstract Set<Ref> getReferences(Ref ref, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract Set<Ref> getReferencedBy(Ref ref, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract Set<IResource> getReferences(IResource resource, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract Set<IResource> getReferencedBy(IResource resource, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract Object getKeyValue(Ref ref, IContainer container, String keyName)
     throws ResourceException, CoreException;
   
   /**
    * The only lookup that takes a resource without a container.
    */
   public abstract Object getKeyValue(IResource resource, String keyName)
     throws ResourceException, CoreException;
   
   /**
    * Copies from one resource to another inside the given container, with a progress monitor; it
    * returns nothing, so failures surface as exceptions.
    */
   public abstract void clone(IResource fromResource, IResource toResource, IContainer container, IProgressMonitor monitor)
     throws ResourceException, CoreException;
 }
