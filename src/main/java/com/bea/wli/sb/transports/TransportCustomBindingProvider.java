package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.BindingTypeInfo;

import java.util.List;

/**
 * A transport that gives the identifier and addresses under which its services are published
 * (e.g. in a WSDL's port or a UDDI registry).
 */
public interface TransportCustomBindingProvider
{
    String getIdentifierURI(EndPointConfiguration endpoint, BindingTypeInfo.BindingTypeEnum bindingType, Ref serviceRef);

    List<String> getEndPointAddress(EndPointConfiguration endpoint, BindingTypeInfo.BindingTypeEnum bindingType, Ref serviceRef);
}
