package com.bea.alsb.core.repositories;

/**
 * A failure to read from or write to a repository (a config jar, a zip, a URL, a server, the
 * workspace) while importing or exporting resources.
 */
public class RepositoryException extends Exception
{
   public RepositoryException(String msg)
   {
     super(msg);
   }

   public RepositoryException(String msg, Throwable cause)
   {
     super(msg, cause);
   }

   public RepositoryException(Throwable cause)
   {
     super(cause);
   }
}
