/*
 * Models a fault of a WSDL operation in two steps. The constructor records the fault's name, its
 * enclosing operation and the qualified name of its message. resolveReferences later looks that
 * name up in the given definitions, so getMessage returns null until it has run.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.wli.ide.typesystem.core.XBeansUtil;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TFault;

/**
 * A fault of an operation; its message is found when references are resolved.
 */
public class WSDLFault extends WSDLObject implements IWSDLFault {

    private final String name;
    private final QName messageName;
    private IWSDLMessage message;
    private final IWSDLOperation enclosingOperation;

    public WSDLFault(WSDLTypeSystem system, IWSDLOperation operation, TFault fault) {
        super(system);
        enclosingOperation = operation;
        name = fault.getName();
        messageName = XBeansUtil.safeGetQName(fault, "message");
    }

    public String getName() {
        return name;
    }

    public IWSDLMessage getMessage() {
        return message;
    }

    public IWSDLOperation getEnclosingOperation() {
        return enclosingOperation;
    }

    public void resolveReferences(WSDLDefinitions definitions) {
        // A fault without a message attribute keeps a null message even after resolution;
        // otherwise the field takes whatever resolveMessage returns for the name.
        if (messageName != null) {
            message = definitions.resolveMessage(messageName);
        }
    }
}
