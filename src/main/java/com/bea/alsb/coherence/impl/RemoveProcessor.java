package com.bea.alsb.coherence.impl;

import com.tangosol.util.InvocableMap;
import com.tangosol.util.processor.AbstractProcessor;

/**
 * Processes the content of an entry by removing it.
 */
class RemoveProcessor extends AbstractProcessor
{
  private static final long serialVersionUID = -6457403181585270183L;
  
  @Override
  public Object process( final InvocableMap.Entry entry )
  {
    if ( entry.isPresent() )
    {
      // Absent entries are left alone; false makes this an ordinary, non-synthetic removal.
      entry.remove( false );
    }
    
    return null;
  }  
}
