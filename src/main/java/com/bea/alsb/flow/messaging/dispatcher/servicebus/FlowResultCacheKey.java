/*
 * A result cache key built from a Ref and two string tokens, all handed to the parent.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.resultcache.ResultCacheKey;

class FlowResultCacheKey extends ResultCacheKey
{
  private static final long serialVersionUID = -2829845172899081496L;

  FlowResultCacheKey( final Ref ref, final String token1, final String token2 )
  {
    super( ref, token1, token2 );
  }

  @Override
  public boolean equals( final Object obj )
  {
    // A plain ResultCacheKey never equals this key, even when its fields match.
    return ( obj instanceof FlowResultCacheKey ) && super.equals( obj );
  }
}
