/*
 * Stores the WSDL reference path in the PC_REF property and the port binding's qualified name in
 * the PC_BINDING_NAME property of one process model node. FlowGraphModel reads the binding name
 * from here to find the WSDL binding and decide whether a receive is two-way.
 */
package com.bea.alsb.process.flow.core.internal.design.activities.receive;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.receive.IWSDLRef;

import javax.xml.namespace.QName;

public class WSDLRef extends BPELDefaultProcessModelObject implements IWSDLRef {

    public WSDLRef(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public String getWSDLRefString() {
        return getStringProperty(PropertyCode.PC_REF);
    }
 
    public void setWSDLefString(String path) {
        setPropertyFromDesignModel(PropertyCode.PC_REF, path);
    } 

    public QName getPortBindingQName() {
        return getQNameProperty(PropertyCode.PC_BINDING_NAME);
    }

    public void setPortBindingQName(QName portBindingName) {
        setPropertyFromDesignModel(PropertyCode.PC_BINDING_NAME, portBindingName);
    } 
    
}
