/*
 * Resource info extended with a sensitive-data flag and the set of child references it holds.
 */
package com.bea.alsb.core.repositories.jar;

import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.wli.config.Ref;

import java.util.Set;

 public abstract interface IConfigResourceInfo
   extends IResourceInfo
 {
   public abstract boolean hasSensitiveData();
   
   public abstract Set<Ref> getChildren();
 }
