/*
 * Returns the owner held by a stored CacheValue, for use wherever Coherence takes a
 * ValueExtractor; a null argument or any other type of object yields null.
 */
package com.bea.alsb.coherence.impl;

import com.tangosol.util.ValueExtractor;

import java.io.Serializable;

/**
 * Extracts the owner value from a stored value.
 */
public class OwnerValueExtractor  implements ValueExtractor, Serializable
{  
  private static final long serialVersionUID = -1636249227998946605L;
  
  public Object extract( final Object obj )
  {
    if ( obj == null )
    {
      return null;
    }
    
    if ( !( obj instanceof CacheValue ) )
    {
      return null;
    }
    
    final CacheValue cacheValue = (CacheValue) obj;
    
    return cacheValue.getOwner();
  }

  /**
   * Every instance has the same hash and equals every other instance, since the extractor holds no
   * state.
   */
  @Override
  public int hashCode()
  {
    return 37;
  }

  @Override
  public boolean equals(Object obj)
  {
    if ( obj == this )
    {
      return true;
    }
    return ( obj instanceof OwnerValueExtractor );    
  } 
}
