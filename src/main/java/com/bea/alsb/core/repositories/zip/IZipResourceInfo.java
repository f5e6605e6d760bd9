/*
 * Resource info that also reports its file name as a string.
 */
package com.bea.alsb.core.repositories.zip;

import com.bea.alsb.core.repositories.IResourceInfo;

 public abstract interface IZipResourceInfo
   extends IResourceInfo
 {
   public abstract String getFileName();
 }
