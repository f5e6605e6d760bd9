/*
 * Exposes a service's features, its WSDL definitions and the qualified name of its WSDL binding.
 */
package com.bea.alsb.ws.codec.internal.spi;

import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlDefinitions;

public interface IService
{
  Set<ServiceFeature> getFeatures();

  WsdlDefinitions getWsdlDefinitions();
  
  QName getWsdlBindingName();
}
