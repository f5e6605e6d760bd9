/*
 * Names a partner link and an operation as strings, and also returns an IWSDLOperation for the
 * communication.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface ICommunication extends IBPELProcessModelObject {
    public String getPartnerLinkName();
    public String getOperationName();
    public void setOperationName(String operation);
    public void setPartnerLinkName(String pLink);
    public IWSDLOperation getWSDLOperation();
}
