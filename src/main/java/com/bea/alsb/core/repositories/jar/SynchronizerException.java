/*
 * Repository exception built like the conflict exception: a no-argument form with a fixed errors
 * message, plus message and cause forms.
 */
package com.bea.alsb.core.repositories.jar;

import com.bea.alsb.core.repositories.RepositoryException;

 public class SynchronizerException
   extends RepositoryException
 {
   public SynchronizerException()
   {
     this("One or more resources to export/publish contains errors.");
   }
   
   public SynchronizerException(String msg)
   {
     super(msg);
   }
   
   public SynchronizerException(Throwable e)
   {
     super(e);
   }
 }
