/*
 * Maps resource type ids to the ValueRepresentation that reads and writes that type. get builds
 * one shared factory on first call. The constructor registers dedicated representations for the
 * XML and archive types, delegating ones for the service and configuration types, and then one
 * delegating representation for every resource type the config service reports, which replaces any
 * earlier entry with the same id. Because DelegateValueRepresentation looks up its type in the
 * config service when constructed, the service must be ready before the first get call.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.internal.config.service.AlsbConfigService;
import com.bea.alsb.core.resources.IResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for getting the ValueRepresentation instances based on their type.
 */
public class ValueRepresentationFactory
{
    private Map<String, ValueRepresentation> _representations = new HashMap<String, ValueRepresentation>();
    
    private static ValueRepresentationFactory FACTORY;
    
    /**
     * Lazily creates the single instance; later calls return the same one.
     */
    public static ValueRepresentationFactory get()
    {
        if (FACTORY == null)
            FACTORY = new ValueRepresentationFactory();
        
        return FACTORY;
    }

    private ValueRepresentationFactory()
    {
        _representations.put("ProxyService", new DelegateValueRepresentation("ProxyService"));
        _representations.put("BusinessService", new DelegateValueRepresentation("BusinessService"));
        _representations.put("FLOW", new FlowValueRepresentation());
        _representations.put("XMLSchema", new SchemaValueRepresentation());
        _representations.put("WSDL", new WsdlValueRepresentation());
        _representations.put("JCA", new JcaValueRepresentation());
        _representations.put("Xquery", new XQueryValueRepresentation());
        _representations.put("MFL", new MflValueRepresentation());
        _representations.put("XSLT", new XsltValueRepresentation());
        _representations.put("Policy", new WsPolicyValueRepresentation());
        _representations.put("ServiceAccount", new DelegateValueRepresentation("ServiceAccount"));
        _representations.put("ServiceProvider", new DelegateValueRepresentation("ServiceProvider"));
        _representations.put("XML", new XmlValueRepresentation());
        _representations.put("Archive", new ArchiveValueRepresentation());
        
        _representations.put("AlertDestination", new DelegateValueRepresentation("AlertDestination"));
        _representations.put("ForeignJNDIProvider", new DelegateValueRepresentation("ForeignJNDIProvider"));
        _representations.put("SMTPServer", new DelegateValueRepresentation("SMTPServer"));
        _representations.put("UDDIRegistry", new DelegateValueRepresentation("UDDIRegistry"));
        _representations.put("ProxyServer", new DelegateValueRepresentation("ProxyServer"));
       
        // Runs last, so a reported resource type whose id matches one registered above, say
        // XMLSchema, would be switched to a delegating representation.
        for (IResourceType resourceType : AlsbConfigService.instance().getResourceTypes())
        {
            _representations.put(resourceType.getId(), new DelegateValueRepresentation(resourceType.getId()));
        }
    }
    
    public ValueRepresentation getValueRepresentation(String id)
    {
        ValueRepresentation value = _representations.get(id);
        
        // Lookup is case sensitive, and an id never registered throws IllegalArgumentException
        // rather than returning null.
        if (value == null)
            throw new IllegalArgumentException(new StringBuilder().append("Unknow type: ").append(id).toString());
        
        return value;
    }
}
