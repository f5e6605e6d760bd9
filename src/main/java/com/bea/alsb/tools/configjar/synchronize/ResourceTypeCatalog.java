package com.bea.alsb.tools.configjar.synchronize;

import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Statically populated catalog of resource types.
 */
public class ResourceTypeCatalog {

    private List<ResourceType> _types;
    
    private List<ResourceType> _sysTypes;
    
    private List<ResourceType> _coreTypes;
    
    private Map<String, ResourceType> _typesById;
    
    /**
     * Rebuilt as a new map on each update, never edited in place.
     */
    private Map<String, ResourceType> _typesByExt;
    
    /**
     * Types must exist before the id map is filled; the extension map needs both.
     */
    public ResourceTypeCatalog() {
        createTypes();
        _typesById = new HashMap<String, ResourceType>();
        for (ResourceType rt : _types) {
            _typesById.put(rt.getId(), rt);
        }
        // default extensions are resolvable before any extension configuration
        updateExtensionToTypeMap();
    }

    /**
     * Gets all resource types. This is unified list, containing all core and system types.
     * @return resource types list
     */
    public List<ResourceType> getResourceTypes() {
        return _types;
    }
    
    /**
     * Gets either system or core type list.
     * @param system  is system type list required.
     * @return resource types list
     */
    public List<ResourceType> getResourceTypes(boolean system) {
        return system ? _sysTypes : _coreTypes;
    }
    
    /**
     * Checks if given resource type id is known.
     * @param id resource type id
     * @return true, if resource type id is known
     */
    public boolean isResource(String id) {
        return _typesById.containsKey(id);
    }

    /**
     * Checks if the resource type is system or not.
     * @param id resource type id
     * @param system
     * @return true, if resource type id is known and is system/non-system
     */
    public boolean isResource(String id, boolean system) {
        ResourceType type = _typesById.get(id);
        return type != null && type.isSystem() == system;
    }

    /**
     * Gets resource type by resource type id.
     * @param typeId resource type id (Archive etc)
     * @return resource type
     */
    public ResourceType getResourceType(String typeId) {
        // Null for an unknown id.
        return _typesById.get(typeId);
    }

    /**
     * Gets resource type by extension.
     * @param ext extension
     * @return resource type
     */
    public ResourceType getResourceTypeByExt(String ext) {
        // The key is lower-cased. Configured extensions are lower-cased when the map is built, so an
        // upper-case one such as "XSLT" is matched too.
        return ext == null ? null : _typesByExt.get(ext.toLowerCase());
    }

    /**
     * Creates resource types definitions.
     */
    private void createTypes() {
        // Lists are wrapped as unmodifiable once filled; ResourceType instances stay mutable
        // through setExtensions.
        List<ResourceType> types = new ArrayList<ResourceType>();
        List<ResourceType> sysTypes = new ArrayList<ResourceType>();
        List<ResourceType> coreTypes = new ArrayList<ResourceType>();
        
        coreTypes.add(new ResourceType("ProxyService", "Proxy Service", "proxy"));
        coreTypes.add(new ResourceType("BusinessService", "Business Service", "biz"));
        coreTypes.add(new ResourceType("FLOW", "Split-Join", "flow"));
        coreTypes.add(new ResourceType("WSDL", "WSDL", "wsdl"));
        coreTypes.add(new ResourceType("XMLSchema", "XML Schema", "xsd"));
        coreTypes.add(new ResourceType("JCA", "JCA Binding", "jca"));
        coreTypes.add(new ResourceType("Xquery", "XQuery", "xq"));
        coreTypes.add(new ResourceType("MFL", "MFL", "mfl"));
        coreTypes.add(new ResourceType("XSLT", "XSLT", "xsl"));
        coreTypes.add(new ResourceType("Policy", "WS-Policy", "policy"));
        coreTypes.add(new ResourceType("ServiceAccount", "Service Account", "sa"));
        coreTypes.add(new ResourceType("ServiceProvider", "Service Key Provider", "skp"));
        coreTypes.add(new ResourceType("XML", "XML", "xml"));
        coreTypes.add(new ResourceType("AlertDestination", "Alert Destination", "alert"));
        coreTypes.add(new ResourceType("Archive", "Java Archive", "jar"));

        sysTypes.add(new ResourceType("ForeignJNDIProvider", "JNDI Provider", "jndi", Refs.SYSTEM_JNDI_PROVIDER_FOLDER));
        sysTypes.add(new ResourceType("SMTPServer", "SMTP Server", "smtp", Refs.SYSTEM_SMTP_FOLDER));
        sysTypes.add(new ResourceType("UDDIRegistry", "UDDI Registry", "uddi", Refs.SYSTEM_UDDI_FOLDER));
        sysTypes.add(new ResourceType("ProxyServer", "Proxy Server", "ps", Refs.SYSTEM_PROXY_SERVER_FOLDER));
        // Added to the core list, so it is non-system and comes before the system types in
        // getResourceTypes().
        coreTypes.add(new ResourceType("MQConnection", "MQ Connection", "mqc"));
        
        // core types first, then system types
        types.addAll(coreTypes);
        // This order matters: in the extension map a later type wins a shared extension.
        types.addAll(sysTypes);
        _coreTypes = Collections.unmodifiableList(coreTypes);
        _sysTypes = Collections.unmodifiableList(sysTypes);
        _types = Collections.unmodifiableList(types);
    }
    
    /**
     * ResourceType does not override equals or hashCode, so map keys match only the instances held
     * by this catalog.
     */
    public Map<ResourceType, Set<String>> getDefaultExtensions() {
        Map<ResourceType, Set<String>> map = new HashMap<ResourceType, Set<String>>();
        map.put(getResourceType("XSLT"), Collections.singleton("xslt"));
        map.put(getResourceType("Xquery"), Collections.singleton("xquery"));
        return map;
    }

    /**
     * Mutates the caller's sets: any set holding its type's default extension must allow removal.
     * A null map leaves all types unchanged.
     */
    public void setResourceTypeExtensions(Map<ResourceType, Set<String>> extensions) throws IllegalArgumentException {
        if (extensions != null) {
            // exclude base extensions from configuration, if any
            for (ResourceType type : _types) {
                Set<String> exts = extensions.get(type);
                if (exts != null) {
                    // Example: for XSLT, {"xsl", "xslt"} becomes {"xslt"}; {"xsl"} alone becomes
                    // empty and is then skipped.
                    exts.remove(type.getDefaultExtension());
                }
            }
        }
        boolean modified = updateTypes(extensions);
        if (!modified) return;
        // update extensions -> typeId
        updateExtensionToTypeMap();
    }

    /**
     * Updates resource types extensions. 
     * @param map new extensions map
     * @return true, if resource types were modified
     */
    private boolean updateTypes(Map<ResourceType, Set<String>> map) {
        boolean modified = false;
        // A null or empty map changes nothing.
        if (map == null || map.isEmpty()) return modified;
        for (ResourceType type : _types) {
            // get and set extensions
            Set<String> newExts = map.get(type);
            // Types absent from the map, or given an empty set, keep their previous extensions;
            // they are not cleared.
            if (newExts == null || newExts.isEmpty()) continue;
            type.setExtensions(newExts);
            modified = true;
        }
        return modified;
    }

    /**
     * Updates extension to type map after resource types were modified.
     */
     private void updateExtensionToTypeMap() {
         // update extension->type map
         _typesByExt = new HashMap<String, ResourceType>();
         // The default extension goes in before the extra ones, so a type's own extras override
         // its default. Across types, a later type overrides an earlier one for the same key.
         for (ResourceType type : _types) {
             _typesByExt.put(type.getDefaultExtension(), type);
             for (String ext : type.getExtensions()) {
                 _typesByExt.put(ext.toLowerCase(), type);
             }
         }
     }
    
}
