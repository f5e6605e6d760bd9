/*
 * Service over custom resource types keyed by type id. It lists the known ids and returns a
 * provider or a container-scoped UI binding for an id. It also turns a resource data object into
 * bytes and bytes back into one, each for a given reference and container. The lookups declare
 * resource and workspace exceptions, while the conversions declare only workspace exceptions.
 */
package com.bea.alsb.core.resources;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.resources.custom.ResourceProvider;
import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.custom.ResourceDataObject;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;

 public abstract interface ICustomResourceService
 {
   public abstract Set<String> getTypeIds();
   
   public abstract ResourceProvider getProvider(String typeId)
     throws ResourceException, CoreException;
   
   public abstract ResourceUIBinding getUIBinding(String typeId, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract byte[] serialize(Ref ref, ResourceDataObject rdo, IContainer container)
     throws CoreException;
   
   public abstract ResourceDataObject parse(Ref ref, byte[] data, IContainer container)
     throws CoreException;
 }
