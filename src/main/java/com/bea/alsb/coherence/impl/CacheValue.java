package com.bea.alsb.coherence.impl;

import java.io.Serializable;

/**
 * An object that will be stored as the actual value in the data cache.
 * Contains the owner reference and the actual value.
 * <br/>
 * Instances of this type are <code>Serializable</code>
 * 
 * Cache value must implement equals/hashCode
 */
class CacheValue<T> implements Serializable
{
  private static final long serialVersionUID = 674586395460835301L;
  
  
  private final Object owner;
  private final T value;

  CacheValue(final Object owner, final T value)
  {
    // The value must be non-null because hashCode and equals dereference it unchecked, and this
    // assert only runs when assertions are enabled.
    assert(value != null);
    this.owner = owner;
    this.value = value;    
  }
  
  public Object getOwner()
  {
    return this.owner;
  }
  
  public T getValue()
  {
    return this.value;
  }
  
  @Override
  public int hashCode()
  {
    int hashcode = 37;
    // A null owner hashes as 37, which matches equals treating two null owners as equal.
    hashcode += 17 * ( this.owner != null ? this.owner.hashCode() : 37 );
    hashcode += 17 * this.value.hashCode();
    return hashcode;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if ( obj == this )
    {
      return true;
    }
    
    if ( !(obj instanceof CacheValue ) )
    {
      return false;
    }
    
    final CacheValue that = (CacheValue) obj;
    boolean equals = this.value.equals( that.value ) ;
    
    equals &= (this.owner == null ? that.owner == null : this.owner.equals( that.owner ));
    
    return equals;    
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append( "owner=" );
    builder.append( this.owner );
    builder.append( "," );
    builder.append( "value=" );
    builder.append( this.value );
    return builder.toString();
  }  
}
