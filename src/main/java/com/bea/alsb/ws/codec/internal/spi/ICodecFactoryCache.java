/*
 * Contract for obtaining codec factories by codec map reference, with a pluggable ICacheFactory
 * that builds one for a reference.
 */
package com.bea.alsb.ws.codec.internal.spi;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.wli.config.Ref;

public interface ICodecFactoryCache
{
  interface ICacheFactory
  {
    ICodecFactory create(Ref codecMapRef)
        throws CodecException;
  }

  void setFactory(ICacheFactory factory);
  ICodecFactory getCodecFactory(Ref codecMapRef)
      throws CodecException;
}
