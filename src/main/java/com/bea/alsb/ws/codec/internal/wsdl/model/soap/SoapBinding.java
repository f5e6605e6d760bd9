package com.bea.alsb.ws.codec.internal.wsdl.model.soap;

import com.bea.alsb.ws.codec.internal.wsdl.model.BaseBinding;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapBinding;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;
import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;

import javax.xml.namespace.QName;

/**
 * <p>SOAP Binding class.</p>
 * @see ISoapBinding
 * @see SoapOperation
 */
public class SoapBinding extends BaseBinding<ISoapOperation> implements ISoapBinding
{
    /**
     * Stays null until setVersion is called. The constructor does not fix SOAP 1.1 versus 1.2, so
     * the builder must set it.
     */
    private SoapConstants.Version _version;

    /**
     * Creates SOAP Binding (either SOAP 1.1 or SOAP 1.2).
     * @param name binding name
     */
    public SoapBinding(QName name)
    {
        // The binding type is SOAP for both versions. Only _version tells them apart.
        super(IWsdlBinding.Type.SOAP, name);
    }

    public SoapConstants.Version getVersion()
    {
        return _version;
    }

    /**
     * <p>Sets proper SOAP version.</p>
     */
    public void setVersion(SoapConstants.Version version)
    {
        _version = version;
    }
}
