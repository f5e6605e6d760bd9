/*
 * Form state for the property sets of one resource: a map of available sets, the selected set's
 * name, that set's property definitions and its current values held in a PropertiesInfos. The
 * constructor stores the resource name and then passes it to updateUserPropertySet. The other
 * fields are filled through init or, for the values, through setCurPropertyValueForSelPropertySet,
 * and the getters return them as stored.
 */
package com.bea.alsb.console.usermanagement.forms;

import java.util.Map;

import org.apache.beehive.netui.pageflow.FormData;

public class PropertySetForm extends FormData {
    public static final String CURSELPROPERTYSETNAME = "curSelPropertySetName";
    public static final String CURSELPROPERTYNAME = "curSelPropertySetName";

    // is a map of all the available property sets
    private Map propertySets;

    // represents the name of the current selected property set
    private String curSelPropertySetName;

    // is a map of all the property definitions for the current selected property set
    private Map curPropertyDefinitionsForSelPropertySet;

    // holds the property values for the current selected property set
    private PropertiesInfos curPropertyValueForSelPropertySet;
    
    private String resourceName;
    
    /**
     * Delegates with a null resource name, so getResourceName returns null for a form built this
     * way.
     */
    public PropertySetForm() {
        this(null);
    }
    
    /**
     * resourceName is assigned before updateUserPropertySet runs, so that call can already read it
     * through getResourceName.
     */
    public PropertySetForm(String resourceName) {
        this.resourceName = resourceName;
        updateUserPropertySet(resourceName);
    }
    
    public void updateUserPropertySet(String curSelPropertySetName) {
    }

    /**
     * Sets all five fields in one step, including resourceName, so it can replace the name given
     * to the constructor.
     */
    private void init(Map propertySets,
                      String curSelPropertySetName,
                      Map curPropertyDefinitionsForSelPropertySet,
                      PropertiesInfos curPropertyValueForSelPropertySet,
                      String resourceName) 
    {
        this.propertySets = propertySets;
        this.curSelPropertySetName = curSelPropertySetName;
        this.curPropertyDefinitionsForSelPropertySet = curPropertyDefinitionsForSelPropertySet;
        this.curPropertyValueForSelPropertySet = curPropertyValueForSelPropertySet;
        this.resourceName = resourceName;
    }
    
    
    public String getResourceName() {
        return resourceName;
    }

    public String getCurSelPropertySetName() {
        return curSelPropertySetName;
    }

    public void setCurSelPropertySetName(String curSelPropertySetName) {
        
    }

    public Map getPropertySets() {
        return this.propertySets;
    }

    public Map getCurPropertyDefinitionsForSelPropertySet() {
        return this.curPropertyDefinitionsForSelPropertySet;
    }

    /**
     * Returns null until init or the setter supplies a PropertiesInfos.
     */
    public PropertiesInfos getCurPropertyValueForSelPropertySet() {
        return this.curPropertyValueForSelPropertySet;
    }

    public void setCurPropertyValueForSelPropertySet(PropertiesInfos curPropertyValueForSelPropertySet) {
        this.curPropertyValueForSelPropertySet = curPropertyValueForSelPropertySet;
    }
}
