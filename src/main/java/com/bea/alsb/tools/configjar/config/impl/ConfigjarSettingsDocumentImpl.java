/*
 * Wraps an XML document whose root is a single configjarSettings element in the config namespace,
 * exposing it through get, set and add-new accessors. The read and the add-new call lock monitor()
 * and check that the object is still attached before using get_store(). The setter goes through
 * the base singleton helper at position 0, and a missing root reads as null.
 */
package com.bea.alsb.tools.configjar.config.impl;

import com.bea.alsb.tools.configjar.config.ConfigjarSettings;
import com.bea.alsb.tools.configjar.config.ConfigjarSettingsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one configjarSettings(@http://www.bea.com/alsb/tools/configjar/config) element.
 *
 * This is a complex type.
 */
public class ConfigjarSettingsDocumentImpl extends XmlComplexContentImpl implements
                ConfigjarSettingsDocument
{
    
	private static final long serialVersionUID = 1L;

	public ConfigjarSettingsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName CONFIGJARSETTINGS$0 = 
        new QName("http://www.bea.com/alsb/tools/configjar/config", "configjarSettings");
    
    
    /**
     * Gets the "configjarSettings" element
     */
    public ConfigjarSettings getConfigjarSettings()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ConfigjarSettings target = null;
            // Index 0 is the root element; it is null on a document that has no root yet.
            target = (ConfigjarSettings)get_store().find_element_user(CONFIGJARSETTINGS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "configjarSettings" element
     */
    public void setConfigjarSettings(ConfigjarSettings configjarSettings)
    {
        generatedSetterHelperImpl(configjarSettings, CONFIGJARSETTINGS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "configjarSettings" element
     */
    public ConfigjarSettings addNewConfigjarSettings()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ConfigjarSettings target = null;
            // Appends a new empty root and returns it so the caller can build the settings tree
            // beneath it.
            target = (ConfigjarSettings)get_store().add_element_user(CONFIGJARSETTINGS$0);
            return target;
        }
    }
}
