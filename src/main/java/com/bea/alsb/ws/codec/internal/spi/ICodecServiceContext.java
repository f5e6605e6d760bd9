/*
 * Resolves a service from its reference, and WSDL definitions from a binding reference; either may
 * fail with CodecException.
 */
package com.bea.alsb.ws.codec.internal.spi;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.wli.config.Ref;

import weblogic.wsee.wsdl.WsdlDefinitions;

public interface ICodecServiceContext
{
  IService getService(Ref serviceRef)
      throws CodecException;

  WsdlDefinitions getWsdl(Ref bindingRef)
      throws CodecException;
}
