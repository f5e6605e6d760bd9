/*
 * Describes one resource type: id, name, system flag with its folder reference, custom flag, and a
 * default extension plus the full extension set.
 */
package com.bea.alsb.core.resources;

import com.bea.wli.config.Ref;

import java.util.Set;

 public abstract interface IResourceType
 {
   public abstract String getId();
   
   public abstract String getName();
   
   public abstract boolean isSystem();
   
   public abstract Ref getSystemFolder();
   
   public abstract boolean isCustom();
   
   public abstract String getDefaultExtension();
   
   public abstract Set<String> getExtensions();
 }
