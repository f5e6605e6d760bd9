/*
 * Models a fault of a WSDL operation. The constructor records the fault name and the QName from
 * its message attribute. resolveReferences later looks that message up through the given
 * definitions, leaving it null when the attribute is absent or no match is found.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.wli.ide.typesystem.core.XBeansUtil;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TFault;

public class WSDLFault extends WSDLObject implements IWSDLFault {

  private final String name;
  private final QName messageName;
  private IWSDLMessage message;
  private final IWSDLOperation enclosingOperation;

  public WSDLFault(AlsbWSDLTypeSystem typeSystem, IWSDLOperation operation, TFault fault) {
    super(typeSystem);

    this.enclosingOperation = operation;

    name = fault.getName();
    messageName = XBeansUtil.safeGetQName(fault, "message");
  }

  /**
   * Null until resolveReferences has run and found the message.
   */
  public IWSDLMessage getMessage() {
    return message;
  }

  public String getName() {
    return name;
  }

  public IWSDLOperation getEnclosingOperation() {
    return enclosingOperation;
  }

  public void resolveReferences(WSDLDefinitions defs) {
    if (messageName != null) {
      message = defs.findMessage(messageName);
    }
  }
}
