/*
 * Catalog of resource types, listed whole or filtered by the system flag. Types are looked up by
 * id or by file extension, and extension sets are assigned per type through a map.
 */
package com.bea.alsb.core.resources;

import java.util.List;
import java.util.Map;
import java.util.Set;

 public abstract interface IResourceTypeCatalog
 {
   public abstract List<IResourceType> getResourceTypes();
   
   public abstract List<IResourceType> getResourceTypes(boolean system);
   
   public abstract boolean isResource(String typeId);
   
   public abstract boolean isResource(String typeId, boolean system);
   
   public abstract IResourceType getResourceType(String typeId);
   
   public abstract IResourceType getResourceTypeByExt(String extension);
   
   public abstract void setResourceTypeExtensions(Map<IResourceType, Set<String>> types);
 }
