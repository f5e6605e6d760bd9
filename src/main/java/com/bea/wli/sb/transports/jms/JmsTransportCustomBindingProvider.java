/*
 * Turns a JMS endpoint's configured URIs into the addresses shown for its binding:
 * getEndPointAddress normalizes each URI in configuration order, and getIdentifierURI takes the
 * first of that list.
 */
package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses a WSDL of a service on the JMS transport shows: its JMS URIs, the first one
 * identifying the service.
 */
public class JmsTransportCustomBindingProvider
{
    private final JmsTransportProvider _provider;

    public JmsTransportCustomBindingProvider(JmsTransportProvider provider)
    {
        _provider = provider;
    }

    public String getIdentifierURI(EndPointConfiguration endpoint, BindingTypeInfo.BindingTypeEnum bindingType, Ref serviceRef)
    {
        List<String> addresses = getEndPointAddress(endpoint, bindingType, serviceRef);
        // An endpoint with no URIs yields an empty list, so this returns null instead of indexing
        // past the end.
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    public List<String> getEndPointAddress(EndPointConfiguration endpoint, BindingTypeInfo.BindingTypeEnum bindingType, Ref serviceRef)
    {
        List<String> l = new ArrayList<String>();
        for (URIType u : endpoint.getURIArray())
        {
            try
            {
                l.add(JmsUtil.getCanonicalURI(u.getValue()));
            }
            catch (Exception e)
            {
                // A value that does not parse is kept as written, so the list holds one address
                // per configured URI, in order.
                l.add(u.getValue());
            }
        }
        return l;
    }
}
