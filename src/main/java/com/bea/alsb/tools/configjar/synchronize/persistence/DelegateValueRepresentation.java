/*
 * Hands parsing to the value representation that the config service exports for a given type id,
 * looked up once when the instance is built.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.spi.TypeDef;

import java.util.HashMap;

public class DelegateValueRepresentation extends ValueRepresentation {

    protected com.bea.wli.config.spi.ValueRepresentation _vr;
    
    public DelegateValueRepresentation(ConfigService configService, String typeId) {
        _vr = getValueRepresentation(configService, typeId);
    }
    
    @Override
    public Object parse(Identity id, byte[] data) throws Exception {
        // A new map is created for each call, so no state carries over between files parsed by
        // this shared instance.
        return _vr.toCanonical(id.getRef(), data, new HashMap<>(), null);
    }

    protected com.bea.wli.config.spi.ValueRepresentation getValueRepresentation(ConfigService configService, String typeId) {
        TypeDef typeDef = configService.getTypeDef(typeId);
        return typeDef.getExportedValueRepresentation();
    }

}
