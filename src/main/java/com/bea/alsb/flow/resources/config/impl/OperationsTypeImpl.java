/*
 * XML Type:  operationsType
 * Namespace: http://www.bea.com/alsb/flow/resources/config
 * Java type: com.bea.alsb.flow.resources.config.OperationsType
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.flow.resources.config.impl;
/**
 * An XML operationsType(@http://www.bea.com/alsb/flow/resources/config).
 *
 * This is a complex type.
 */
public class OperationsTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.OperationsType
{
    private static final long serialVersionUID = 1L;
    
    public OperationsTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Element names for the three optional children; each lives in the config namespace, and the
     * store looks them up by this full QName.
     */
    private static final javax.xml.namespace.QName SCHEDULERPOLICY$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "schedulerPolicy");
    private static final javax.xml.namespace.QName TRACINGENABLED$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "tracingEnabled");
    private static final javax.xml.namespace.QName LOGGING$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "logging");
    
    
    /**
     * Gets the "schedulerPolicy" element
     */
    public java.lang.String getSchedulerPolicy()
    {
        // Each accessor in this class locks the document monitor, so a check followed by an add
        // cannot interleave with another thread working on the same document, and check_orphaned
        // rejects use after this object has been detached.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SCHEDULERPOLICY$0, 0);
            // With no schedulerPolicy child the getter returns null instead of an empty string,
            // matching isSetSchedulerPolicy returning false.
            if (target == null)
            {
                return null;
            }
            // The policy is returned as raw element text; no set of allowed values is checked
            // here.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "schedulerPolicy" element
     */
    public org.apache.xmlbeans.XmlString xgetSchedulerPolicy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed XmlString held in the store, so it is null when the element is
            // missing.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SCHEDULERPOLICY$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "schedulerPolicy" element
     */
    public boolean isSetSchedulerPolicy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // count_elements gives the number of schedulerPolicy children; any nonzero count, such
            // as 1 or 2, counts as set.
            return get_store().count_elements(SCHEDULERPOLICY$0) != 0;
        }
    }
    
    /**
     * Sets the "schedulerPolicy" element
     */
    public void setSchedulerPolicy(java.lang.String schedulerPolicy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first child is ever looked up, so the add branch runs just on the first
            // call and later calls rewrite that same element's text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SCHEDULERPOLICY$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SCHEDULERPOLICY$0);
            }
            target.setStringValue(schedulerPolicy);
        }
    }
    
    /**
     * Sets (as xml) the "schedulerPolicy" element
     */
    public void xsetSchedulerPolicy(org.apache.xmlbeans.XmlString schedulerPolicy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The find-or-add step matches setSchedulerPolicy; set then takes its value from the
            // given XmlString instead of from plain text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SCHEDULERPOLICY$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SCHEDULERPOLICY$0);
            }
            target.set(schedulerPolicy);
        }
    }
    
    /**
     * Unsets the "schedulerPolicy" element
     */
    public void unsetSchedulerPolicy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first schedulerPolicy child, after which isSetSchedulerPolicy turns
            // false when it was the only one.
            get_store().remove_element(SCHEDULERPOLICY$0, 0);
        }
    }
    
    /**
     * Gets the "tracingEnabled" element
     */
    public boolean getTracingEnabled()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TRACINGENABLED$2, 0);
            // A missing tracingEnabled child reads as false, the same as an explicit false, so
            // only isSetTracingEnabled tells the two apart: no child gives get false and isSet
            // false, while a false child gives get false and isSet true.
            if (target == null)
            {
                return false;
            }
            // getBooleanValue converts the element's XML Schema boolean text, so a child holding
            // true or 1 returns true.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "tracingEnabled" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetTracingEnabled()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Unlike getTracingEnabled, this returns null for a missing child, so one call can
            // check presence and value together.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(TRACINGENABLED$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "tracingEnabled" element
     */
    public boolean isSetTracingEnabled()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(TRACINGENABLED$2) != 0;
        }
    }
    
    /**
     * Sets the "tracingEnabled" element
     */
    public void setTracingEnabled(boolean tracingEnabled)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add on the first child keeps one tracingEnabled element across repeated
            // calls, with the new boolean replacing the old text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TRACINGENABLED$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TRACINGENABLED$2);
            }
            target.setBooleanValue(tracingEnabled);
        }
    }
    
    /**
     * Sets (as xml) the "tracingEnabled" element
     */
    public void xsetTracingEnabled(org.apache.xmlbeans.XmlBoolean tracingEnabled)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Same find-or-add step, taking the value from an XmlBoolean rather than a primitive.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(TRACINGENABLED$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(TRACINGENABLED$2);
            }
            target.set(tracingEnabled);
        }
    }
    
    /**
     * Unsets the "tracingEnabled" element
     */
    public void unsetTracingEnabled()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getTracingEnabled falls back to false when no other tracingEnabled child
            // remains.
            get_store().remove_element(TRACINGENABLED$2, 0);
        }
    }
    
    /**
     * Gets the "logging" element
     */
    public com.bea.alsb.flow.resources.config.OperationsType.Logging getLogging()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns the first logging child as a Logging object, or null when the element is
            // absent, so a caller reading its flags must null-check first.
            com.bea.alsb.flow.resources.config.OperationsType.Logging target = null;
            target = (com.bea.alsb.flow.resources.config.OperationsType.Logging)get_store().find_element_user(LOGGING$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "logging" element
     */
    public boolean isSetLogging()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for logging; getLogging returns non-null exactly when this is true.
            return get_store().count_elements(LOGGING$4) != 0;
        }
    }
    
    /**
     * Sets the "logging" element
     */
    public void setLogging(com.bea.alsb.flow.resources.config.OperationsType.Logging logging)
    {
        // The singleton helper targets the first logging child, adding one only when none exists.
        generatedSetterHelperImpl(logging, LOGGING$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "logging" element
     */
    public com.bea.alsb.flow.resources.config.OperationsType.Logging addNewLogging()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.OperationsType.Logging target = null;
            // This appends unconditionally, so call it when isSetLogging is false; otherwise
            // getLogging keeps returning the earlier child and the new one goes unread.
            target = (com.bea.alsb.flow.resources.config.OperationsType.Logging)get_store().add_element_user(LOGGING$4);
            return target;
        }
    }
    
    /**
     * Unsets the "logging" element
     */
    public void unsetLogging()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first logging child together with its nested isEnabled and level
            // elements.
            get_store().remove_element(LOGGING$4, 0);
        }
    }
    /**
     * An XML logging(@http://www.bea.com/alsb/flow/resources/config).
     *
     * This is a complex type.
     */
    public static class LoggingImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.OperationsType.Logging
    {
        private static final long serialVersionUID = 1L;
        
        public LoggingImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The nested children of logging also use the config namespace, so isEnabled and level
         * written without it are not found.
         */
        private static final javax.xml.namespace.QName ISENABLED$0 = 
            new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "isEnabled");
        private static final javax.xml.namespace.QName LEVEL$2 = 
            new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "level");
        
        
        /**
         * Gets the "isEnabled" element
         */
        public boolean getIsEnabled()
        {
            // LoggingImpl locks through monitor() and checks for detachment in each accessor just
            // as the outer type does.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ISENABLED$0, 0);
                // A missing isEnabled reads as false, so get alone cannot separate disabled from
                // unset; for a logging element with only a level child, getIsEnabled gives false
                // and isSetIsEnabled gives false.
                if (target == null)
                {
                    return false;
                }
                return target.getBooleanValue();
            }
        }
        
        /**
         * Gets (as xml) the "isEnabled" element
         */
        public org.apache.xmlbeans.XmlBoolean xgetIsEnabled()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlBoolean target = null;
                // Null here means isEnabled is absent, which the primitive getter hides behind
                // false.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(ISENABLED$0, 0);
                return target;
            }
        }
        
        /**
         * True if has "isEnabled" element
         */
        public boolean isSetIsEnabled()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(ISENABLED$0) != 0;
            }
        }
        
        /**
         * Sets the "isEnabled" element
         */
        public void setIsEnabled(boolean isEnabled)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // The add branch runs only when no isEnabled child exists, so calling
                // setIsEnabled(true) then setIsEnabled(false) leaves one child holding false.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ISENABLED$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ISENABLED$0);
                }
                target.setBooleanValue(isEnabled);
            }
        }
        
        /**
         * Sets (as xml) the "isEnabled" element
         */
        public void xsetIsEnabled(org.apache.xmlbeans.XmlBoolean isEnabled)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlBoolean target = null;
                // Same find-or-add step as setIsEnabled, with the value supplied as an XmlBoolean.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(ISENABLED$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(ISENABLED$0);
                }
                target.set(isEnabled);
            }
        }
        
        /**
         * Unsets the "isEnabled" element
         */
        public void unsetIsEnabled()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first isEnabled child; getIsEnabled then reports false unless
                // another remains.
                get_store().remove_element(ISENABLED$0, 0);
            }
        }
        
        /**
         * Gets the "level" element
         */
        public com.bea.alsb.flow.resources.config.LogLevels.Enum getLevel()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The level child is read as an enumeration member, not as text.
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LEVEL$2, 0);
                // With no level child the result is null, unlike the boolean getters in this
                // class, which fall back to false.
                if (target == null)
                {
                    return null;
                }
                // getEnumValue maps the element text to the matching LogLevels.Enum constant, and
                // the cast narrows it to the generated enum type.
                return (com.bea.alsb.flow.resources.config.LogLevels.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "level" element
         */
        public com.bea.alsb.flow.resources.config.LogLevels xgetLevel()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.alsb.flow.resources.config.LogLevels target = null;
                // Returns the typed LogLevels value object from the store, giving access to its
                // XML form; null when level is absent.
                target = (com.bea.alsb.flow.resources.config.LogLevels)get_store().find_element_user(LEVEL$2, 0);
                return target;
            }
        }
        
        /**
         * True if has "level" element
         */
        public boolean isSetLevel()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(LEVEL$2) != 0;
            }
        }
        
        /**
         * Sets the "level" element
         */
        public void setLevel(com.bea.alsb.flow.resources.config.LogLevels.Enum level)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reuses the first level child when present, so only one level element is kept
                // across repeated calls.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LEVEL$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LEVEL$2);
                }
                // setEnumValue writes the enum member's text into the element.
                target.setEnumValue(level);
            }
        }
        
        /**
         * Sets (as xml) the "level" element
         */
        public void xsetLevel(com.bea.alsb.flow.resources.config.LogLevels level)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.alsb.flow.resources.config.LogLevels target = null;
                // Find-or-add as in setLevel, with the value taken from a LogLevels XML object via
                // set.
                target = (com.bea.alsb.flow.resources.config.LogLevels)get_store().find_element_user(LEVEL$2, 0);
                if (target == null)
                {
                    target = (com.bea.alsb.flow.resources.config.LogLevels)get_store().add_element_user(LEVEL$2);
                }
                target.set(level);
            }
        }
        
        /**
         * Unsets the "level" element
         */
        public void unsetLevel()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Afterwards getLevel returns null if this was the only level child.
                get_store().remove_element(LEVEL$2, 0);
            }
        }
    }
}
