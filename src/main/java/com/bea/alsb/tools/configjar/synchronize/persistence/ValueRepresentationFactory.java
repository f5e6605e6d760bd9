/*
 * Maps each resource type id to one shared value representation instance, all built eagerly in the
 * constructor. Ten types delegate to the representation the config service exports for them. The
 * others use dedicated parsers, some of them built with the catalog. Lookup by an id with no entry
 * throws rather than returning null.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.wli.config.ConfigService;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory of value representations by resource type id.
 */
public class ValueRepresentationFactory {

    /**
     * Factory instances of value representations of each type.
     */
    private Map<String, ValueRepresentation> _representations;

    /**
     * Initializes implementation's factory.
     */
    public ValueRepresentationFactory(ConfigService configService, ResourceTypeCatalog catalog) {
        // Holds one entry for each type id the catalog defines, core and system alike, so any
        // catalog type can be synchronized.
        _representations = new HashMap<String, ValueRepresentation>();

        // Each delegate looks up its type definition here, once, so every later parse reuses the
        // same exported representation.
        _representations.put("ProxyService", new DelegateValueRepresentation(configService, "ProxyService"));
        _representations.put("BusinessService", new DelegateValueRepresentation(configService, "BusinessService"));
        _representations.put("FLOW", new FlowValueRepresentation());
        _representations.put("XMLSchema", new SchemaValueRepresentation(catalog));
        _representations.put("WSDL", new WsdlValueRepresentation(catalog));
        _representations.put("JCA", new JcaValueRepresentation(catalog));
        _representations.put("Xquery", new XQueryValueRepresentation(catalog));
        _representations.put("MFL", new MflValueRepresentation());
        _representations.put("XSLT", new XsltValueRepresentation(catalog));
        _representations.put("Policy", new WsPolicyValueRepresentation());
        _representations.put("ServiceAccount", new DelegateValueRepresentation(configService, "ServiceAccount"));
        _representations.put("ServiceProvider", new DelegateValueRepresentation(configService, "ServiceProvider"));
        _representations.put("XML", new XmlValueRepresentation());
        _representations.put("Archive", new ArchiveValueRepresentation(catalog));
        _representations.put("AlertDestination", new DelegateValueRepresentation(configService, "AlertDestination"));
        _representations.put("ForeignJNDIProvider", new DelegateValueRepresentation(configService, "ForeignJNDIProvider"));
        _representations.put("SMTPServer", new DelegateValueRepresentation(configService, "SMTPServer"));
        _representations.put("UDDIRegistry", new DelegateValueRepresentation(configService, "UDDIRegistry"));
        _representations.put("ProxyServer", new DelegateValueRepresentation(configService, "ProxyServer"));
        _representations.put("MQConnection", new DelegateValueRepresentation(configService, "MQConnection"));        
    }

    /**
     * Gets value representation for requested type.
     * @param id resource type id
     * @return value representation
     * @throws IllegalArgumentException if resource type is unknown
     */
    public ValueRepresentation getValueRepresentation(String id) {
        // The map is keyed by exact id, so a wrongly cased id such as xquery finds nothing and
        // throws, unlike extension lookup in the catalog, which lower-cases its key.
        ValueRepresentation vr = _representations.get(id);
        if (vr == null) {
            throw new IllegalArgumentException("Unknow type: " + id);
        }
        return vr;
    }

}
