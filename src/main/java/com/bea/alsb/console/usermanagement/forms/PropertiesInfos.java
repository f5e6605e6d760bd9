/*
 * Form data for one user's custom properties within a single property set. It holds a list of
 * Property entries (name, value, description), the set and user names, and string arrays of
 * property names that a page submits for deletion or modification. getProperty searches the list
 * as last given to setPropertyInfo, so lookups see whatever entries were most recently set.
 */
package com.bea.alsb.console.usermanagement.forms;

import java.util.ArrayList;
import java.util.List;

import org.apache.beehive.netui.pageflow.FormData;

/**
 * This class encapsulates a list of <code>Property</code> objects, i.e.
 * the custom properties of a user.
 */
public class PropertiesInfos extends FormData {
    /**
     * These strings are the bean property names behind getPropertiesToDelete and the
     * propertiesModified field, so they must stay in step with those names.
     */
    public static String propertiesToDeleteProperty = "propertiesToDelete";
    public static String propertiesModifiedProperty = "propertiesModified";
    
    /**
     * Mutable holder for one property; the value is typed Object, so callers must cast it
     * according to what the property stores.
     */
    public static class Property {
        private String propertyName;
        private Object value;
        private String description;
        
        public Property(String propName, Object propValue, String propDescription) {
            this.propertyName = propName;
            this.value = propValue;
            this.description = propDescription;
        }
        
        public String getPropertyName() {
            return propertyName;
        }
        
        public void setPropertyName(String propName) {
            this.propertyName = propName;
        }
        
        public Object getValue() {
            return this.value;
        }
        
        public void setValue(Object value) {
            this.value = value;
        }
        
        public String getDescription() {
            return this.description;
        }
        
        public void setDescription(String propDescription) {
            this.description = propDescription;
        }
    };
    
    private List<Property> propertyInfo = new ArrayList<Property>();
    
    /**
     * Starts as an empty array rather than null, so getPropertiesToDelete returns no names until a
     * setter replaces it.
     */
    private String[] propertiesToDelete = new String[0];
    String[] propertiesModified;
    private String propertySetName;
    private String userName;
  
    public void setPropertyInfo(List<Property> propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    public List<Property> getPropertyInfo() {
        return this.propertyInfo;
    }
    
    /**
     * Return the slected property names for delete operation
     * @return
     */
    public String[] getPropertiesToDelete() {
        return this.propertiesToDelete;
    }

    public void setPropertiesToDelete(String[] properties) {
        this.propertiesToDelete = properties;
    }
    
    /**
     * Return the name of the in-context property set
     * @return
     */
    public String getPropertySetName() {
        return propertySetName;
    }

    /**
     * Set the name of the in-context property set
     * @param set
     */
    public void setPropertySetName(String set) {
        this.propertySetName = set;
    }
    
    public String getUserName() {
        return this.userName;
    }
    
    public void setUserName(String user) {
        this.userName = user;
    }
    
    /**
     * Linear scan that returns the first entry whose name equals propName exactly
     * (case-sensitive), or null when none matches or the list is empty; every stored Property
     * needs a non-null name, since equals is called on it.
     */
    public Property getProperty(String propName) {
        Property prp;
        for (int i = 0; i < propertyInfo.size(); i++) {
            prp = propertyInfo.get(i);
            if (prp.getPropertyName().equals(propName)) {
                return prp;
            }
        }
        return null;
    }
}
