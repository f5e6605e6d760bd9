/*
 * An XML document type.
 * Localname: plugin
 * Namespace: http://www.bea.com/alsb/offline/extensions
 * Java type: com.bea.alsb.offline.extensions.PluginDocument
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.offline.extensions.impl;
/**
 * A document containing one plugin(@http://www.bea.com/alsb/offline/extensions) element.
 *
 * This is a complex type.
 */
public class PluginDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.offline.extensions.PluginDocument
{
    private static final long serialVersionUID = 1L;
    
    public PluginDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName PLUGIN$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/offline/extensions", "plugin");
    
    
    /**
     * Gets the "plugin" element
     */
    public com.bea.alsb.offline.extensions.PluginType getPlugin()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.offline.extensions.PluginType target = null;
            target = (com.bea.alsb.offline.extensions.PluginType)get_store().find_element_user(PLUGIN$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "plugin" element
     */
    public void setPlugin(com.bea.alsb.offline.extensions.PluginType plugin)
    {
        generatedSetterHelperImpl(plugin, PLUGIN$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "plugin" element
     */
    public com.bea.alsb.offline.extensions.PluginType addNewPlugin()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.offline.extensions.PluginType target = null;
            target = (com.bea.alsb.offline.extensions.PluginType)get_store().add_element_user(PLUGIN$0);
            return target;
        }
    }
}
