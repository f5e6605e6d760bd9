/*
 * Holds an operation's input or output. The constructor reads the name and the message QName, and
 * the message object itself is filled in only when resolveReferences looks that QName up in the
 * definitions.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.wli.ide.typesystem.core.XBeansUtil;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TParam;

public class WSDLParam  extends WSDLObject implements IWSDLParam {

    private String name;
    private QName messageName;
    private IWSDLMessage message;
    
    public WSDLParam(WSDLTypeSystem system, TParam param) {
        super(system);
        
        name = param.getName();
        messageName = XBeansUtil.safeGetQName(param, "message");
    }

    @Override
    public IWSDLMessage getMessage() {
        return message;
    }

    @Override
    public String getName() {
        return name;
    }

    public void resolveReferences(WSDLDefinitions definitions) {
        // Without a message QName, or before resolution, getMessage returns null.
        if (messageName != null) {
            message = definitions.resolveMessage(messageName);
        }
    }
}
