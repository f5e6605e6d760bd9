/*
 * Adds to ServiceObject the name of an operation selector and a map from operation name to
 * selector value. All other construction data goes straight to the superclass.
 */
package com.bea.alsb.console.test.service;

import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.test.config.BaseServiceConfigurationType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;

public class ProxyObject extends ServiceObject {

    private String _selectorName;
    private Map<String, String> _selectorMap;

    public ProxyObject(ServiceMetadata serviceMetadata, LinkedHashMap<String, SchemaProperty> metadata, List<String> headers,
                BaseServiceConfigurationType cfgType, SchemaType invSchemaType, String selectorName, Map<String, String> selectorMap) {
        super(serviceMetadata, metadata, headers, cfgType, invSchemaType);
        _selectorName = selectorName;
        _selectorMap = selectorMap;
    }

    public String getSelectorName() {
        return _selectorName;
    }

    /**
     * Returns null for an operation that has no entry in the selector map.
     */
    public String getSelectorValue(String operation) {
        return _selectorMap.get(operation);
    }
}
