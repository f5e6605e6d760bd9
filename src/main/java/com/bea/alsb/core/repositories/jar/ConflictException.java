/*
 * Repository exception whose no-argument constructor supplies a fixed message about resources with
 * errors; the other constructors forward a message or a cause.
 */
package com.bea.alsb.core.repositories.jar;

import com.bea.alsb.core.repositories.RepositoryException;

 public class ConflictException
   extends RepositoryException
 {
   public ConflictException()
   {
     this("One or more resources to export/publish contains errors.");
   }
   
   public ConflictException(String msg)
   {
     super(msg);
   }
   
   public ConflictException(Throwable e)
   {
     super(e);
   }
 }
