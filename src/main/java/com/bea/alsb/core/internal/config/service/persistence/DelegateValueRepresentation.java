/*
 * Hands parsing and serializing to the config framework's exported value representation for a
 * given type. The constructor looks that representation up once through the config service, so the
 * service must be available when an instance is built; parse and serialize then call toCanonical
 * and fromCanonical with the identity's ref.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.internal.config.service.AlsbConfigService;

import java.util.HashMap;
import java.util.Map;

/**
 * Delegates to config framework to get conversions
 * for representation types.
 */
public class DelegateValueRepresentation extends ValueRepresentation
{
    /**
     * Filled by the constructor through the overridable getValueRepresentation, so a subclass can
     * supply another source.
     */
    protected com.bea.wli.config.spi.ValueRepresentation _vr;
    
    public DelegateValueRepresentation(String configType)
    {
        _vr = getValueRepresentation(configType);
    }
    
    @SuppressWarnings("unchecked")
    public Object parse(Identity identity, byte[] data) throws Exception
    {
        // A fresh ref cache per call, so nothing is shared between conversions.
        Map refCache = new HashMap();

        return _vr.toCanonical(identity.getRef(), data, refCache, null);
    }

    @SuppressWarnings("unchecked")
    public byte[] serialize(Identity identity, Object value) throws Exception
    {
        Map refCache = new HashMap();
        
        return _vr.fromCanonical(identity.getRef(), value, refCache, null);
    }

    public boolean isLocationDependent()
    {
        return false;
    }

    public boolean hasLocationDependencies(Object object)
    {
        return false;
    }

    protected com.bea.wli.config.spi.ValueRepresentation getValueRepresentation(String configType)
    {
    	return AlsbConfigService.instance().getConfigService().getTypeDef(configType).getExportedValueRepresentation();
    }
}
