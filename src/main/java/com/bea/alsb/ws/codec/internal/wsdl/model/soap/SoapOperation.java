/*
 * Holds the SOAP settings of one WSDL operation: its version, style and SOAP action, on top of
 * what BaseOperation provides. Input and output are typed as ISoapMessage, while faults are typed
 * as ISoapFaultMessage.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model.soap;

import com.bea.alsb.ws.codec.internal.wsdl.model.BaseOperation;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapFaultMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;
import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;

/**
 * <p>SOAP Operation class.</p>
 */
public class SoapOperation extends BaseOperation<ISoapMessage, ISoapFaultMessage> implements ISoapOperation
{
    private SoapConstants.Version _version;
    private SoapConstants.Style _style;
    private String _action;

    /**
     * Creates WSDL SOAP operation.
     * @param name operation name
     */
    public SoapOperation(String name)
    {
        super(name);
    }

    public SoapConstants.Version getVersion()
    {
        return _version;
    }

    public void setVersion(SoapConstants.Version version)
    {
        _version = version;
    }

    public SoapConstants.Style getStyle()
    {
        return _style;
    }

    public void setStyle(SoapConstants.Style style)
    {
        _style = style;
    }

    public String getSoapAction()
    {
        return _action;
    }

    public void setSoapAction(String action)
    {
        // A blank action is stored as null, so getSoapAction yields either null or text with at
        // least one non-space character. For example "  " becomes null, while " urn:x " is kept
        // with its spaces, because trim is only used for the test.
        if (action != null && action.trim().length() == 0)
            action = null;
        _action = action;
    }
}
