package com.bea.alsb.core.resources;

import java.util.List;
import java.util.Map;
import java.util.Set;

 public abstract interface IResourceTypeCatalog
 {
   public abstract List<IResourceType> getResourceTypes();
   
   public abstract List<IResourceType> getResourceTypes(boolean paramBoolean);
   
   public abstract boolean isResource(String paramString);
   
   public abstract boolean isResource(String paramString, boolean paramBoolean);
   
   public abstract IResourceType getResourceType(String paramString);
   
   public abstract IResourceType getResourceTypeByExt(String paramString);
   
   /**
    * Extensions for several types are set in one call, keyed by the IResourceType instance.
    */
   public abstract void setResourceTypeExtensions(Map<IResourceType, Set<String>> paramMap);
 }
