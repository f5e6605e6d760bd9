/*
 * Models the input or output of an operation. It keeps the param name and the QName from its
 * message attribute. resolveReferences then stores the message found through the given
 * definitions.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.wli.ide.typesystem.core.XBeansUtil;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TParam;

public class WSDLParam extends WSDLObject implements IWSDLParam {

  private String name;
  private QName messageName;
  private IWSDLMessage message;

  public WSDLParam(AlsbWSDLTypeSystem typeSystem, TParam param) {
    super(typeSystem);

    name = param.getName();

    messageName = XBeansUtil.safeGetQName(param, "message");
  }

  public IWSDLMessage getMessage() {
    return message;
  }

  public String getName() {
    return name;
  }

  public void resolveReferences(WSDLDefinitions defs) {
    // With no message attribute the message stays null.
    if (messageName != null)
      message = defs.findMessage(messageName);
  }

}
