/*
 * Model objects that take a SOAP fault as a string and report the name of the SOAP fault variable.
 */
package com.bea.alsb.process.bpel.core.design.handler.faulthandler;

import com.bea.alsb.process.common.core.design.IProcessModelObject;

public interface IHasSoapFault extends IProcessModelObject { 
    public void setSoapFault(final String soapFault);
    
    public String getSoapFaultVariable();
}
