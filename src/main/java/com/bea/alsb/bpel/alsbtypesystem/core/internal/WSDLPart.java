/*
 * Models one part of a WSDL message, keeping the QNames from its element and type attributes.
 * resolveReferences looks up each one present through the given definitions, which delegate to the
 * type system with the document's file.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.wli.ide.typesystem.core.XBeansUtil;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TPart;

public class WSDLPart extends WSDLObject implements IWSDLPart {

  private String name;
  private QName elementName;
  private QName typeName;
  private IXSDElement element;
  private IXSDType type;

  public WSDLPart(AlsbWSDLTypeSystem typeSystem, TPart part) {
    super(typeSystem);
    name = part.getName();
    elementName = XBeansUtil.safeGetQName(part, "element");
    typeName = XBeansUtil.safeGetQName(part, "type");
  }

  public String getName() {
    return name;
  }

  public IXSDElement getElement() {
    return element;
  }

  public IXSDType getType() {
    return type;
  }

  public void resolveReferences(WSDLDefinitions defs) {
    // Both attributes are resolved independently, so a part naming both gets both; a missing
    // attribute or failed lookup leaves that getter null.
    if (elementName != null)
      element = defs.resolveElement(elementName);
    if (typeName != null)
      type = defs.resolveType(typeName);
  }

}
