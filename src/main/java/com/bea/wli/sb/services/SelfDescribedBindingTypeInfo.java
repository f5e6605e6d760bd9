package com.bea.wli.sb.services;

import com.bea.wli.sb.resources.WsdlDescription;

import java.io.IOException;

/**
 * The binding of a service a self-described transport gives: with the WSDL it describes.
 */
public interface SelfDescribedBindingTypeInfo extends BindingTypeInfo
{
    WsdlDescription getWsdlDescription() throws IOException;
}
