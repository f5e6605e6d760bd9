package com.bea.wli.sb.codec;

import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.alsb.ws.codec.internal.spi.ServiceFeature;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * A service as the codec service sees it: its WSDL, the binding it uses and its features.
 */
public class Service implements IService
{
    private final WsdlDefinitions _wsdl;
    private final QName _bindingName;
    private final Set<ServiceFeature> _features;

    /**
     * @param features the names of the service's features (see {@link ServiceFeature})
     * @throws IllegalArgumentException for a name that is no feature
     */
    public Service(WsdlDefinitions wsdl, QName bindingName, Set<String> features)
    {
        _wsdl = wsdl;
        _bindingName = bindingName;
        Set<ServiceFeature> f = EnumSet.noneOf(ServiceFeature.class);
        for (String name : features)
        {
            f.add(ServiceFeature.valueOf(name));
        }
        _features = Collections.unmodifiableSet(f);
    }

    public Set<ServiceFeature> getFeatures()
    {
        return _features;
    }

    public WsdlDefinitions getWsdlDefinitions()
    {
        return _wsdl;
    }

    public QName getWsdlBindingName()
    {
        return _bindingName;
    }
}
