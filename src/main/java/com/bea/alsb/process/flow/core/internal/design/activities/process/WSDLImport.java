/*
 * Represents one WSDL import in the process model, with its reference held in the PC_REF string
 * property. setRef stores the value through setPropertyFromDesignModel, and getRef reads it back
 * through getStringProperty.
 */
package com.bea.alsb.process.flow.core.internal.design.activities.process;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.process.IWSDLImport;

public class WSDLImport extends BPELDefaultProcessModelObject implements
    IWSDLImport {

    public WSDLImport(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public String getRef() {
        return getStringProperty(PropertyCode.PC_REF);
    }
 
    public void setRef(String ref) {
        setPropertyFromDesignModel(PropertyCode.PC_REF, ref);
    } 
}
