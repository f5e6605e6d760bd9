/*
 * Holds a receive activity's WSDL settings in a single WSDLRef child node. initializeDefault must
 * run first, because setWSDLRef only updates an existing first WSDLRef child and silently does
 * nothing when none is present.
 */
package com.bea.alsb.process.flow.core.internal.design.activities.receive;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;
import com.bea.alsb.process.flow.core.design.activities.receive.IWSDLRef;

import javax.xml.namespace.QName;

public class ReceiveInfo extends BPELDefaultProcessModelObject implements
        IReceiveInfo {

    public ReceiveInfo(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }
    
    public void initializeDefault() {
        WSDLRef child = new WSDLRef(processModel, null);
        addProcessModelObject(child);
    }

    public IWSDLRef getWSDLRef() {
        // Returns whatever getFirstChild yields for the WSDLRef type; FlowGraphModel checks this
        // result for null before using it.
        return (IWSDLRef) getFirstChild(WSDLRef.class);
    }

    public void setWSDLRef(String path, QName wsdlName) {
        IWSDLRef wsdlRefChild = (IWSDLRef) getFirstChild(WSDLRef.class);
        if (wsdlRefChild != null) {
            wsdlRefChild.setWSDLefString(path);
            wsdlRefChild.setPortBindingQName(wsdlName);
        }        
    }
}
