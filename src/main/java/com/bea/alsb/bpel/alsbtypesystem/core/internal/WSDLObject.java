/*
 * Base for the WSDL model objects: holds the type system they query and requires each to resolve
 * its references against given definitions.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLObject;

public abstract class WSDLObject implements IWSDLObject {

  private final AlsbWSDLTypeSystem typeSystem;

  protected WSDLObject(AlsbWSDLTypeSystem typeSystem) {
    this.typeSystem = typeSystem;
  }

  protected AlsbWSDLTypeSystem getTypeSystem() {
    return this.typeSystem;
  }

  public abstract void resolveReferences(WSDLDefinitions defs);
}
