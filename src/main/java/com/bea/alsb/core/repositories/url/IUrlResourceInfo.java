/*
 * Resource info that also carries its URI, held as a plain string.
 */
package com.bea.alsb.core.repositories.url;

import com.bea.alsb.core.repositories.IResourceInfo;

 public abstract interface IUrlResourceInfo
   extends IResourceInfo
 {
   public abstract String getURI();
 }
