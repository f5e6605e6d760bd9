/*
 * Base for named WSDL items that belong to one WSDLDefinitions. The qualified name is built on
 * each call from the enclosing definitions' target namespace and the subclass's getName.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinition;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;

import javax.xml.namespace.QName;

public abstract class WSDLDefinition
  extends WSDLObject
  implements IWSDLDefinition
{
  private final WSDLDefinitions enclosingDefinitions;

  public WSDLDefinition(AlsbWSDLTypeSystem typeSystem, WSDLDefinitions enclosingDefinitions)
  {
    super(typeSystem);

    this.enclosingDefinitions = enclosingDefinitions;
  }

  public QName getQName()
  {
    // For example, namespace "urn:orders" with name "OrderBinding" gives {urn:orders}OrderBinding,
    // and a new QName is built on every call.
    return new QName( enclosingDefinitions.getTargetNamespace(), getName() );
  }

  public IWSDLDefinitions getEnclosingDefinitions()
  {
    return enclosingDefinitions;
  }

}
