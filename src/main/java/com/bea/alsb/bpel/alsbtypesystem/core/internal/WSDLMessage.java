/*
 * Models a WSDL message as a map of its named parts. When resolveReferences is called, it resolves
 * each part's element or type reference against the given definitions.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPart;

public class WSDLMessage extends WSDLDefinition implements IWSDLMessage {

  private String name;
  private Map<String, WSDLPart> parts = new HashMap<String, WSDLPart>();

  public WSDLMessage(AlsbWSDLTypeSystem typeSystem, WSDLDefinitions defs, TMessage messageDef) {
    super(typeSystem, defs);
    this.name = messageDef.getName();
    for (TPart p : messageDef.getPartArray()) {
      // Parts with no name are dropped, and a repeated name keeps only the last part.
      if (p.getName() != null) {
        parts.put(p.getName(), new WSDLPart(getTypeSystem(), p));
      }
    }
  }

  public String getName() {
    return name;
  }

  public Collection<? extends IWSDLPart> getParts() {
    // Returns the map's values view directly, in HashMap order rather than document order.
    return parts.values();
  }

  public IWSDLPart getPart(String name) {
    return (IWSDLPart) parts.get(name);
  }

  @Override
  public void resolveReferences(WSDLDefinitions defs) {
    for (WSDLPart part : this.parts.values())
      part.resolveReferences(defs);
  }
}
