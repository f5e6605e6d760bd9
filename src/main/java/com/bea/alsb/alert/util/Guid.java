/*
 * Builds identifier strings from a per-JVM numeric prefix plus a java.rmi.server.UID. The prefix
 * is computed on first use and kept in a static field.
 */
package com.bea.alsb.alert.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.server.UID;
import java.util.Random;

/**
 * A utility to generate a guid using a UID.
 */
public class Guid {

  /**
   * Set only after a successful local host lookup. After an UnknownHostException a fixed fallback
   * prefix is used, and the lookup is tried again on the next call.
   */
  private static String cachedAndHashedHostAddress = null;
  
  public static String generateGuid() 
  {
    UID uid = new UID();
    
    String iastr = null;
    
    if (cachedAndHashedHostAddress != null) 
    {
      iastr = cachedAndHashedHostAddress;
    }
    else
    {
      // prefix from the local host address hash plus a random value
      try 
      {
        InetAddress ia = InetAddress.getLocalHost();
        int hash = ia.getHostAddress().hashCode();
        // A time-seeded random long plus the host address hash, negated when it is negative.
        long initvalue = (new Random(System.currentTimeMillis())).nextLong() + (long) hash;
        if ( initvalue < 0L )
        {
          initvalue = -initvalue;
        }
        cachedAndHashedHostAddress = Long.toString(initvalue);
        iastr = cachedAndHashedHostAddress;
      } catch ( UnknownHostException uhe) 
      {
        iastr = "uknownhost";
      }
    }
    
    String guid = iastr + "-" +uid.toString();
    
    // replace ':' and square brackets
    guid = guid.replace(':', '.');
    guid = guid.replace('[', '(');
    guid = guid.replace(']', ')');
    return(guid);
  }
  
    /**
     * Returns the bare UID string, with no prefix and no character replacement.
     */
    public static String generateUID() {
      UID uid = new UID();
      return uid.toString();
    }
  
}
